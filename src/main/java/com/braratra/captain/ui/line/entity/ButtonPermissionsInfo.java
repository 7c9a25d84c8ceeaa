/*
 * Carries two voice permission flags, one for voice handling and one for voice reminding, so they
 * can be passed between Android components as a Parcelable.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonPermissionsInfo implements Parcelable {
    private boolean voiceDeal;
    private boolean voiceRemind;

    public boolean isVoiceDeal() {
        return voiceDeal;
    }

    public void setVoiceDeal(boolean voiceDeal) {
        this.voiceDeal = voiceDeal;
    }

    public boolean isVoiceRemind() {
        return voiceRemind;
    }

    public void setVoiceRemind(boolean voiceRemind) {
        this.voiceRemind = voiceRemind;
    }

    /**
     * Reads the flags back in the same order writeToParcel writes them, each as one byte where any
     * nonzero value means true. Reordering either side would swap the two flags.
     */
    protected ButtonPermissionsInfo(Parcel in) {
        voiceDeal = in.readByte() != 0;
        voiceRemind = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (voiceDeal ? 1 : 0));
        dest.writeByte((byte) (voiceRemind ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns a null-filled array
     * of the requested size.
     */
    public static final Creator<ButtonPermissionsInfo> CREATOR = new Creator<ButtonPermissionsInfo>() {
        @Override
        public ButtonPermissionsInfo createFromParcel(Parcel in) {
            return new ButtonPermissionsInfo(in);
        }

        @Override
        public ButtonPermissionsInfo[] newArray(int size) {
            return new ButtonPermissionsInfo[size];
        }
    };
}
