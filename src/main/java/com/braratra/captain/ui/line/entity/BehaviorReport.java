/*
 * Carries one behavior-category row of four strings and implements Parcelable, so it can be
 * written into and rebuilt from an Android Parcel. The only constructor takes a Parcel and reads
 * bhvCount, drvSctBhv, rn and accounting in that order, which matches the order writeToParcel
 * writes them. CREATOR calls that constructor, and changing the order on either side alone would
 * swap values between fields on read.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BehaviorReport implements Parcelable {

    /**
     * bhvCount : 3
     * drvSctBhv : A
     * rn : 1
     * accounting : 3
     */

    private String bhvCount;
    private String drvSctBhv;
    private String rn;
    private String accounting;


    protected BehaviorReport(Parcel in) {
        bhvCount = in.readString();
        drvSctBhv = in.readString();
        rn = in.readString();
        accounting = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bhvCount);
        dest.writeString(drvSctBhv);
        dest.writeString(rn);
        dest.writeString(accounting);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written data holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<BehaviorReport> CREATOR = new Creator<BehaviorReport>() {
        @Override
        public BehaviorReport createFromParcel(Parcel in) {
            return new BehaviorReport(in);
        }

        @Override
        public BehaviorReport[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new BehaviorReport[size];
        }
    };

    public String getBhvCount() {
        return bhvCount;
    }

    public void setBhvCount(String bhvCount) {
        this.bhvCount = bhvCount;
    }

    public String getDrvSctBhv() {
        return drvSctBhv;
    }

    public void setDrvSctBhv(String drvSctBhv) {
        this.drvSctBhv = drvSctBhv;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getAccounting() {
        return accounting;
    }

    public void setAccounting(String accounting) {
        this.accounting = accounting;
    }
}
