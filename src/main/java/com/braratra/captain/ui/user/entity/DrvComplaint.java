/*
 * Holds one customer-service complaint record against a driver as plain Strings plus a list of
 * FileUrl attachments, and makes it Parcelable so Android components can pass it to each other.
 * The Parcel constructor and writeToParcel move every field in one fixed sequence, so the two must
 * stay in step. CREATOR is the entry point Android uses to rebuild instances from that stream.
 * Apart from getComplTypeName, which turns a known category code into a display label, the
 * accessors only read or replace fields, with no checks or copies.
 */
package com.braratra.captain.ui.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
客服投诉
 */
public class DrvComplaint implements Parcelable {

    /**
     * Every scalar field, dates and times included, is kept as the raw String it was given;
     * nothing here parses, formats or validates it, so callers must handle null and whatever
     * format the source supplied.
     */
    private String carId;//车辆ID
    private String carInCd;//车内编号
    private String complDate;//投诉日期
    private String complId;//投诉编号
    private String complSource;//投诉来源
    private String complTel;//投诉人手机号码
    private String complType;//投诉类别
    private String complUser;//投诉人
    private String corpId;//公司ID
    private String crtTime;//创建时间
    private String crtUser;//创建用户
    private String drvId;//司机ID
    private String drvName;//司机名称
    private String drvStyle;//司机风格
    /**
     * fileUrls and picUrls are single Strings kept alongside fileList; nothing in this class
     * derives one from another, so setting one leaves the others unchanged.
     */
    private String fileUrls;//文件地址
    private String licPltNo;//车牌号码
    private String lineId;//线路ID
    private String lineName;//线路名称
    private String organName;//所属部门
    private String natureComplaint;//投诉性质
    private String organId;//机构id
    private String picUrls;//图片列表
    private String reasonComplaint;//投诉事由
    private String recMea;//记录措施
    private String timecardCardno;//IC卡号
    private String treData;//处理日期
    private String treOver;//处理结果
    private String treUser;//处理人
    private String updateTime;//修改时间
    private String updateUser;//修改用户
    private String workEmpeEmpno;//工号
    /**
     * The only non-String field; it travels through the Parcel as a typed list, which is why the
     * constructor needs FileUrl.CREATOR to rebuild its elements.
     */
    private List<FileUrl> fileList;//投诉文件

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them. A
     * Parcel carries no field names, so adding, removing or reordering a read here without the
     * same change there shifts every later value into the wrong field.
     */
    protected DrvComplaint(Parcel in) {
        carId = in.readString();
        carInCd = in.readString();
        complDate = in.readString();
        complId = in.readString();
        complSource = in.readString();
        complTel = in.readString();
        complType = in.readString();
        complUser = in.readString();
        corpId = in.readString();
        crtTime = in.readString();
        crtUser = in.readString();
        drvId = in.readString();
        drvName = in.readString();
        drvStyle = in.readString();
        fileUrls = in.readString();
        licPltNo = in.readString();
        lineId = in.readString();
        lineName = in.readString();
        organName = in.readString();
        natureComplaint = in.readString();
        organId = in.readString();
        picUrls = in.readString();
        reasonComplaint = in.readString();
        recMea = in.readString();
        timecardCardno = in.readString();
        treData = in.readString();
        treOver = in.readString();
        treUser = in.readString();
        updateTime = in.readString();
        updateUser = in.readString();
        workEmpeEmpno = in.readString();
        // Read last because it is written last; when writeTypedList was given null,
        // createTypedArrayList returns null, so fileList can come back null rather than empty.
        fileList = in.createTypedArrayList(FileUrl.CREATOR);
    }

    /**
     * Writes the 31 String fields and then the list, in field-declaration order; a new field must
     * be inserted at the same position both here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carId);
        dest.writeString(carInCd);
        dest.writeString(complDate);
        dest.writeString(complId);
        dest.writeString(complSource);
        dest.writeString(complTel);
        dest.writeString(complType);
        dest.writeString(complUser);
        dest.writeString(corpId);
        dest.writeString(crtTime);
        dest.writeString(crtUser);
        dest.writeString(drvId);
        dest.writeString(drvName);
        dest.writeString(drvStyle);
        dest.writeString(fileUrls);
        dest.writeString(licPltNo);
        dest.writeString(lineId);
        dest.writeString(lineName);
        dest.writeString(organName);
        dest.writeString(natureComplaint);
        dest.writeString(organId);
        dest.writeString(picUrls);
        dest.writeString(reasonComplaint);
        dest.writeString(recMea);
        dest.writeString(timecardCardno);
        dest.writeString(treData);
        dest.writeString(treOver);
        dest.writeString(treUser);
        dest.writeString(updateTime);
        dest.writeString(updateUser);
        dest.writeString(workEmpeEmpno);
        // Each FileUrl element is flattened through its own writeToParcel; a null list is written
        // as a marker so the reading side restores null.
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
     * Android finds this static field by name when unmarshalling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<DrvComplaint> CREATOR = new Creator<DrvComplaint>() {
        @Override
        public DrvComplaint createFromParcel(Parcel in) {
            return new DrvComplaint(in);
        }

        @Override
        public DrvComplaint[] newArray(int size) {
            // Returns an array of the requested length with every slot null, used when an array of
            // complaints is read from a Parcel.
            return new DrvComplaint[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this object and
     * are written on the next writeToParcel.
     */
    public List<FileUrl> getFileList() {
        return fileList;
    }

    /**
     * Stores the reference as given; null is accepted and is written to the Parcel as a null list.
     */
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

    public String getComplDate() {
        return complDate;
    }

    public void setComplDate(String complDate) {
        this.complDate = complDate;
    }

    public String getComplId() {
        return complId;
    }

    public void setComplId(String complId) {
        this.complId = complId;
    }

    public String getComplSource() {
        return complSource;
    }

    public void setComplSource(String complSource) {
        this.complSource = complSource;
    }

    public String getComplTel() {
        return complTel;
    }

    public void setComplTel(String complTel) {
        this.complTel = complTel;
    }

    public String getComplType() {
        return complType;
    }

    /**
     * Maps the three known category codes to their display labels and returns any other value
     * unchanged; for example complType "CMPT0003" yields "运营类", while "CMPT0009" yields
     * "CMPT0009". equals is called on the literal, so a null complType falls through every branch
     * without an exception and null is returned.
     */
    public String getComplTypeName() {
        if ("CMPT0001".equals(complType)) {
            return "安全类";
        } else if ("CMPT0002".equals(complType)) {
            return "服务类";
        } else if ("CMPT0003".equals(complType)) {
            return "运营类";
        }
        return complType;
    }

    /**
     * The stored code is what getComplTypeName translates, so replacing it also changes that
     * label.
     */
    public void setComplType(String complType) {
        this.complType = complType;
    }

    public String getComplUser() {
        return complUser;
    }

    public void setComplUser(String complUser) {
        this.complUser = complUser;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getCrtUser() {
        return crtUser;
    }

    public void setCrtUser(String crtUser) {
        this.crtUser = crtUser;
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

    public String getDrvStyle() {
        return drvStyle;
    }

    public void setDrvStyle(String drvStyle) {
        this.drvStyle = drvStyle;
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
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

    public String getNatureComplaint() {
        return natureComplaint;
    }

    public void setNatureComplaint(String natureComplaint) {
        this.natureComplaint = natureComplaint;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getReasonComplaint() {
        return reasonComplaint;
    }

    public void setReasonComplaint(String reasonComplaint) {
        this.reasonComplaint = reasonComplaint;
    }

    public String getRecMea() {
        return recMea;
    }

    public void setRecMea(String recMea) {
        this.recMea = recMea;
    }

    public String getTimecardCardno() {
        return timecardCardno;
    }

    public void setTimecardCardno(String timecardCardno) {
        this.timecardCardno = timecardCardno;
    }

    public String getTreData() {
        return treData;
    }

    public void setTreData(String treData) {
        this.treData = treData;
    }

    public String getTreOver() {
        return treOver;
    }

    public void setTreOver(String treOver) {
        this.treOver = treOver;
    }

    public String getTreUser() {
        return treUser;
    }

    public void setTreUser(String treUser) {
        this.treUser = treUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getWorkEmpeEmpno() {
        return workEmpeEmpno;
    }

    public void setWorkEmpeEmpno(String workEmpeEmpno) {
        this.workEmpeEmpno = workEmpeEmpno;
    }

    /**
     * organName sits between lineName and natureComplaint in the Parcel sequence, even though its
     * accessors come last in the class.
     */
    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }
}
