/*
 * Gathers a BaseInfo, lists of BhvDetailsInfo and BhvShowListInfo, vids and pics, two int flags, a
 * voice flag and a WarnDetail list, and makes it Parcelable. Only part of this state goes through
 * the Parcel. writeToParcel and the protected constructor handle bhvDetails, vids, pics,
 * bhvShowList, the two ints and the voice flag, in that order. baseInfo and warnList are not
 * written, so on a rebuilt copy they are null and hasOtherDrv returns false.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class WarnBehavior implements Parcelable {

    private BaseInfo baseInfo;
    private List<BhvDetailsInfo> bhvDetails;
    private List<String> vids;
    //图片
    private List<String> pics;
    private List<BhvShowListInfo> bhvShowList;
    //全部行为是否已处理
    private int isAllBhvDeal;
    //全部行为是否已约谈
    private int isAllBhvInterviewed;
    //是否需要发送语音 false--不需要 true--需要
    private boolean whetherToSendVoice;
    private List<WarnDetail> warnList;

    /**
     * Reads back in writeToParcel's order. The typed lists are rebuilt through each element's
     * CREATOR, and a list written as null comes back as null.
     */
    protected WarnBehavior(Parcel in) {
        bhvDetails = in.createTypedArrayList(BhvDetailsInfo.CREATOR);
        vids = in.createStringArrayList();
        pics = in.createStringArrayList();
        bhvShowList = in.createTypedArrayList(BhvShowListInfo.CREATOR);
        isAllBhvDeal = in.readInt();
        isAllBhvInterviewed = in.readInt();
        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // as true.
        whetherToSendVoice = in.readByte() != 0;
    }

    public static final Creator<WarnBehavior> CREATOR = new Creator<WarnBehavior>() {
        @Override
        public WarnBehavior createFromParcel(Parcel in) {
            return new WarnBehavior(in);
        }

        @Override
        public WarnBehavior[] newArray(int size) {
            return new WarnBehavior[size];
        }
    };

    public List<WarnDetail> getWarnList() {
        return warnList;
    }

    public void setWarnList(List<WarnDetail> warnList) {
        this.warnList = warnList;
    }

    public boolean isWhetherToSendVoice() {
        return whetherToSendVoice;
    }

    public void setWhetherToSendVoice(boolean whetherToSendVoice) {
        this.whetherToSendVoice = whetherToSendVoice;
    }

    public int getIsAllBhvDeal() {
        return isAllBhvDeal;
    }

    public void setIsAllBhvDeal(int isAllBhvDeal) {
        this.isAllBhvDeal = isAllBhvDeal;
    }

    public int getIsAllBhvInterviewed() {
        return isAllBhvInterviewed;
    }

    public void setIsAllBhvInterviewed(int isAllBhvInterviewed) {
        this.isAllBhvInterviewed = isAllBhvInterviewed;
    }

    public List<BhvShowListInfo> getBhvShowList() {
        return bhvShowList;
    }

    public void setBhvShowList(List<BhvShowListInfo> bhvShowList) {
        this.bhvShowList = bhvShowList;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<BhvDetailsInfo> getBhvDetails() {
        return bhvDetails;
    }

    public void setBhvDetails(List<BhvDetailsInfo> bhvDetails) {
        this.bhvDetails = bhvDetails;
    }

    public List<String> getVids() {
        return vids;
    }

    public void setVids(List<String> vids) {
        this.vids = vids;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    /**
     * True only when baseInfo exists and its getDrvName() is neither null nor empty; a missing
     * baseInfo gives false instead of a NullPointerException.
     */
    public boolean hasOtherDrv() {
        if (baseInfo != null) {
            return !TextUtils.isEmpty(baseInfo.getDrvName());
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any value written here needs a read at the same position in the constructor, or every
        // later value is misread.
        dest.writeTypedList(bhvDetails);
        dest.writeStringList(vids);
        dest.writeStringList(pics);
        dest.writeTypedList(bhvShowList);
        dest.writeInt(isAllBhvDeal);
        dest.writeInt(isAllBhvInterviewed);
        dest.writeByte((byte) (whetherToSendVoice ? 1 : 0));
    }
}
