/*
 * Holds one traffic-violation record for a driver, mostly as Strings with two int counters and a
 * list of FileUrl attachments, and makes it Parcelable so it can be passed between Android
 * components. The Parcel constructor reads and writeToParcel writes the fields in one shared fixed
 * sequence, using readInt/writeInt at the two int positions. CREATOR rebuilds instances from that
 * stream. Several codes come paired with a name field, such as illegalType with illegalTypeName;
 * the class stores both independently and never derives one from the other, and the accessors only
 * read or replace fields.
 */
package com.braratra.captain.ui.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
违章记录
 */
public class IllegalPeccancy implements Parcelable {

    /**
     * Like the other String fields, identifiers and times are held as raw strings with no parsing
     * or validation.
     */
    private String carId;//车辆id
    private String carInCd;//车内编号
    private String circularSource;//统报来源编码
    private String circularSourceName;//统报来源名称
    private String corpId;//公司ID
    private String corpName;//公司名称
    /**
     * An int rather than a String, so it defaults to 0 when never set and moves through the Parcel
     * with readInt/writeInt instead of readString/writeString.
     */
    private int countNum;//次数
    private String dealPer;//经办人
    private String dealRecord;//处理记录
    private String dealResult;//处理结果
    private String dealTime;//处理时间
    private String dealType;//处理类型
    /**
     * Code and name are set separately; nothing keeps dealTypeName consistent with dealType, and
     * the same holds for circularSource, illegalType and upDn and their name fields.
     */
    private String dealTypeName;//处理类型名称
    private String drvId;//司机ID
    private String drvName;//司机名称
    private String fileUrl;//附件
    private String happenLocation;//发生地点
    private String illegalContent;//违章内容
    private String illegalType;//违章类别
    private String illegalTypeName;//违章类别名称
    /**
     * Also an int defaulting to 0; its Parcel slot between illegalTypeName and licPltNo must match
     * in both directions.
     */
    private int interviewed;//约谈次数
    private String licPltNo;//车牌号
    private String lineId;//线路id
    private String lineName;//线路名称
    private String lineRank;//线路等级
    private String organId;//组织id
    private String organName;//组织名称
    private String organRank;//组织等级
    private String picUrl;//图片
    private String rcrdId;//记录ID
    private String rcrdTime;//记录时间
    private String upDn;//上下行编码
    private String upDnName;//上下行名称
    private String workEmpeEmpno;//工号
    private List<FileUrl> fileList;//违章文件

    /**
     * Reads values back in the exact sequence writeToParcel produced them. A Parcel carries no
     * field names, so a mismatched type or position, such as reading a String where an int was
     * written, corrupts every later field.
     */
    protected IllegalPeccancy(Parcel in) {
        carId = in.readString();
        carInCd = in.readString();
        circularSource = in.readString();
        circularSourceName = in.readString();
        corpId = in.readString();
        corpName = in.readString();
        // Read with readInt because writeToParcel uses writeInt at this position; switching either
        // side to a String call would misalign the rest of the stream.
        countNum = in.readInt();
        dealPer = in.readString();
        dealRecord = in.readString();
        dealResult = in.readString();
        dealTime = in.readString();
        dealType = in.readString();
        dealTypeName = in.readString();
        drvId = in.readString();
        drvName = in.readString();
        fileUrl = in.readString();
        happenLocation = in.readString();
        illegalContent = in.readString();
        illegalType = in.readString();
        illegalTypeName = in.readString();
        interviewed = in.readInt();
        licPltNo = in.readString();
        lineId = in.readString();
        lineName = in.readString();
        lineRank = in.readString();
        organId = in.readString();
        organName = in.readString();
        organRank = in.readString();
        picUrl = in.readString();
        rcrdId = in.readString();
        rcrdTime = in.readString();
        upDn = in.readString();
        upDnName = in.readString();
        workEmpeEmpno = in.readString();
        // Last in both directions; a null fileList written by writeTypedList comes back as null,
        // not as an empty list.
        fileList = in.createTypedArrayList(FileUrl.CREATOR);
    }

    /**
     * Writes 32 Strings, 2 ints and the list in field-declaration order; any new field must be
     * inserted at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carId);
        dest.writeString(carInCd);
        dest.writeString(circularSource);
        dest.writeString(circularSourceName);
        dest.writeString(corpId);
        dest.writeString(corpName);
        dest.writeInt(countNum);
        dest.writeString(dealPer);
        dest.writeString(dealRecord);
        dest.writeString(dealResult);
        dest.writeString(dealTime);
        dest.writeString(dealType);
        dest.writeString(dealTypeName);
        dest.writeString(drvId);
        dest.writeString(drvName);
        dest.writeString(fileUrl);
        dest.writeString(happenLocation);
        dest.writeString(illegalContent);
        dest.writeString(illegalType);
        dest.writeString(illegalTypeName);
        // Second of the two int slots, matching the readInt for interviewed in the constructor.
        dest.writeInt(interviewed);
        dest.writeString(licPltNo);
        dest.writeString(lineId);
        dest.writeString(lineName);
        dest.writeString(lineRank);
        dest.writeString(organId);
        dest.writeString(organName);
        dest.writeString(organRank);
        dest.writeString(picUrl);
        dest.writeString(rcrdId);
        dest.writeString(rcrdTime);
        dest.writeString(upDn);
        dest.writeString(upDnName);
        dest.writeString(workEmpeEmpno);
        // Each FileUrl is written through its own writeToParcel, so changing that class's layout
        // changes the bytes produced here too.
        dest.writeTypedList(fileList);
    }

    /**
     * Returning 0 declares that the flattened object contains no special contents such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must remain public, static and named CREATOR, since Android locates it by that name when
     * unmarshalling IllegalPeccancy objects, including those inside lists rebuilt with
     * createTypedArrayList.
     */
    public static final Creator<IllegalPeccancy> CREATOR = new Creator<IllegalPeccancy>() {
        @Override
        public IllegalPeccancy createFromParcel(Parcel in) {
            return new IllegalPeccancy(in);
        }

        @Override
        public IllegalPeccancy[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new IllegalPeccancy[size];
        }
    };

    /**
     * Returns the stored reference, so edits made by the caller change this object's list
     * directly.
     */
    public List<FileUrl> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileUrl> fileList) {
        this.fileList = fileList;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
    }

    public String getCircularSource() {
        return circularSource;
    }

    public void setCircularSource(String circularSource) {
        this.circularSource = circularSource;
    }

    public String getCircularSourceName() {
        return circularSourceName;
    }

    public void setCircularSourceName(String circularSourceName) {
        this.circularSourceName = circularSourceName;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    /**
     * Returns 0 when the record was built without a count, since the field is a primitive int.
     */
    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public String getDealPer() {
        return dealPer;
    }

    public void setDealPer(String dealPer) {
        this.dealPer = dealPer;
    }

    public String getDealRecord() {
        return dealRecord;
    }

    public void setDealRecord(String dealRecord) {
        this.dealRecord = dealRecord;
    }

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getDealTypeName() {
        return dealTypeName;
    }

    public void setDealTypeName(String dealTypeName) {
        this.dealTypeName = dealTypeName;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getHappenLocation() {
        return happenLocation;
    }

    public void setHappenLocation(String happenLocation) {
        this.happenLocation = happenLocation;
    }

    public String getIllegalContent() {
        return illegalContent;
    }

    public void setIllegalContent(String illegalContent) {
        this.illegalContent = illegalContent;
    }

    public String getIllegalType() {
        return illegalType;
    }

    public void setIllegalType(String illegalType) {
        this.illegalType = illegalType;
    }

    public String getIllegalTypeName() {
        return illegalTypeName;
    }

    public void setIllegalTypeName(String illegalTypeName) {
        this.illegalTypeName = illegalTypeName;
    }

    /**
     * Same default of 0 as countNum when never set or when 0 was written to the Parcel.
     */
    public int getInterviewed() {
        return interviewed;
    }

    public void setInterviewed(int interviewed) {
        this.interviewed = interviewed;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineRank() {
        return lineRank;
    }

    public void setLineRank(String lineRank) {
        this.lineRank = lineRank;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getOrganRank() {
        return organRank;
    }

    public void setOrganRank(String organRank) {
        this.organRank = organRank;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRcrdId() {
        return rcrdId;
    }

    public void setRcrdId(String rcrdId) {
        this.rcrdId = rcrdId;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getUpDn() {
        return upDn;
    }

    public void setUpDn(String upDn) {
        this.upDn = upDn;
    }

    public String getUpDnName() {
        return upDnName;
    }

    public void setUpDnName(String upDnName) {
        this.upDnName = upDnName;
    }

    public String getWorkEmpeEmpno() {
        return workEmpeEmpno;
    }

    public void setWorkEmpeEmpno(String workEmpeEmpno) {
        this.workEmpeEmpno = workEmpeEmpno;
    }
}
