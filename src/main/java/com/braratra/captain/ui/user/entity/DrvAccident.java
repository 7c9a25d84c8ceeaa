/*
 * Holds one driver accident record as a flat Android Parcelable bean, so a full record can be
 * written into and rebuilt from a Parcel. The Parcel constructor and writeToParcel move every
 * field in one fixed sequence, with the nested FileUrl list last. CREATOR hands incoming parcels
 * to that constructor, so the read and write sequences must stay in step. Plain getters and
 * setters expose each field. getAcdnDeterResponName turns three known codes into display labels.
 */
package com.braratra.captain.ui.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 事故详情
 */

public class DrvAccident implements Parcelable {
    /**
     * First value in the parcel sequence. As an int it holds 0 when never set, and it is stored
     * and parceled separately from the String accidentType.
     */
    private int accType;

    /**
     * Strings such as this one go through writeString and readString, which carry null through a
     * parcel round trip, so callers must still expect null after unmarshalling.
     */
    private String accidentId;

    private String acdnAdr;

    private String acdnDate;

    private String acdnDeterRespon;

    private String acdnEstimRespon;

    private String acdnOverview;

    private String acdnSummary;

    /**
     * Amount and count fields like this one are plain int, so they hold whole units only and
     * cannot exceed Integer.MAX_VALUE. A value that was never set is indistinguishable from an
     * explicit 0.
     */
    private int amtSum;

    private int carDamage;

    private String carId;

    private String carInCd;

    private String closedDate;

    private String closedSit;

    private String corpId;

    private String crtTime;

    private String crtUser;

    private int deathNbr;

    private String driveStyle;

    private int drvBearAmt;

    private String drvCharacter;

    private String drvId;

    private String drvName;

    /**
     * A single string kept and parceled independently of fileList; neither one is derived from the
     * other.
     */
    private String fileUrl;

    private int injuredNbr;

    private int insuranceSettlclAmt;

    private String licPltNo;

    private String lineId;
// 机构名称
    private String organName;
    /**
     * Declared after organName but parceled before it. The parcel sequence, not the declaration
     * order, is what the constructor and writeToParcel must agree on.
     */
    private String lineName;

    private String organId;

    private String other;

    private int otherBearAmt;

    private String otherCarType;

    private String otherCtcAdr;

    private String otherCtcTel;

    private int otherInsuranceSettlclAmt;

    private String otherLicPltNo;

    private String otherName;

    private String otherUnit;

    private String otherUnitAdr;

    private int passNbr;

    private String pcsSt;

    private String picUrl;

    private String rectifMeasures;

    private String rsnAnl;

    private String scenePcs;

    private String timecardCardno;

    private int unitBearAmt;

    private String updateTime;

    private String updateUser;

    private String usualWorkSit;

    private String workEmpeEmpno;

    /**
     * Declared last among the strings yet parceled seventh, right after acdnEstimRespon. Moving
     * only the read or only the write would shift every later value.
     */
    private String accidentType;
    /**
     * Nested attachment records, parceled last as a typed list. FileUrl must be Parcelable with a
     * CREATOR for the constructor to rebuild it.
     */
    private List<FileUrl> fileList;
// 事故类型
    public String getAccidentType() {
        return accidentType;
    }

    public void setAccidentType(String accidentType) {
        this.accidentType = accidentType;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    /**
     * Rebuilds a record by reading values in exactly the sequence writeToParcel writes them. Each
     * readInt or readString consumes the next slot, so one read out of place mismatches types and
     * values for everything after it. Because this is the only declared constructor, the class has
     * no no-argument constructor.
     */
    protected DrvAccident(Parcel in) {
        accType = in.readInt();
        accidentId = in.readString();
        acdnAdr = in.readString();
        acdnDate = in.readString();
        acdnDeterRespon = in.readString();
        acdnEstimRespon = in.readString();
        // Read here, not at the end, to match where writeToParcel writes it.
        accidentType = in.readString();
        acdnOverview = in.readString();
        acdnSummary = in.readString();
        amtSum = in.readInt();
        carDamage = in.readInt();
        carId = in.readString();
        carInCd = in.readString();
        closedDate = in.readString();
        closedSit = in.readString();
        corpId = in.readString();
        crtTime = in.readString();
        crtUser = in.readString();
        // deathNbr is an int between strings; reading it with readString would consume the wrong
        // kind of slot and corrupt every later field.
        deathNbr = in.readInt();
        driveStyle = in.readString();
        drvBearAmt = in.readInt();
        drvCharacter = in.readString();
        drvId = in.readString();
        drvName = in.readString();
        fileUrl = in.readString();
        injuredNbr = in.readInt();
        insuranceSettlclAmt = in.readInt();
        licPltNo = in.readString();
        lineId = in.readString();
        lineName = in.readString();
        // organName follows lineName here to mirror the write sequence.
        organName = in.readString();
        organId = in.readString();
        other = in.readString();
        otherBearAmt = in.readInt();
        otherCarType = in.readString();
        otherCtcAdr = in.readString();
        otherCtcTel = in.readString();
        otherInsuranceSettlclAmt = in.readInt();
        otherLicPltNo = in.readString();
        otherName = in.readString();
        otherUnit = in.readString();
        otherUnitAdr = in.readString();
        passNbr = in.readInt();
        pcsSt = in.readString();
        picUrl = in.readString();
        rectifMeasures = in.readString();
        rsnAnl = in.readString();
        scenePcs = in.readString();
        timecardCardno = in.readString();
        unitBearAmt = in.readInt();
        updateTime = in.readString();
        updateUser = in.readString();
        usualWorkSit = in.readString();
        workEmpeEmpno = in.readString();
        // createTypedArrayList reads the length written by writeTypedList and builds each element
        // through FileUrl.CREATOR. A list written as null comes back as null rather than empty.
        fileList = in.createTypedArrayList(FileUrl.CREATOR);
    }

    /**
     * Writes each field in the fixed order the Parcel constructor reads. A field added to the
     * class must go in at the same position in both places, or it will be dropped or misaligned on
     * the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accType);
        dest.writeString(accidentId);
        dest.writeString(acdnAdr);
        dest.writeString(acdnDate);
        dest.writeString(acdnDeterRespon);
        dest.writeString(acdnEstimRespon);
        // accidentType is written seventh, matching the read directly after acdnEstimRespon.
        dest.writeString(accidentType);
        dest.writeString(acdnOverview);
        dest.writeString(acdnSummary);
        dest.writeInt(amtSum);
        dest.writeInt(carDamage);
        dest.writeString(carId);
        dest.writeString(carInCd);
        dest.writeString(closedDate);
        dest.writeString(closedSit);
        dest.writeString(corpId);
        dest.writeString(crtTime);
        dest.writeString(crtUser);
        dest.writeInt(deathNbr);
        dest.writeString(driveStyle);
        dest.writeInt(drvBearAmt);
        dest.writeString(drvCharacter);
        dest.writeString(drvId);
        dest.writeString(drvName);
        dest.writeString(fileUrl);
        dest.writeInt(injuredNbr);
        dest.writeInt(insuranceSettlclAmt);
        dest.writeString(licPltNo);
        dest.writeString(lineId);
        dest.writeString(lineName);
        // organName is written after lineName and before organId, the same slot the constructor
        // reads it from.
        dest.writeString(organName);
        dest.writeString(organId);
        dest.writeString(other);
        dest.writeInt(otherBearAmt);
        dest.writeString(otherCarType);
        dest.writeString(otherCtcAdr);
        dest.writeString(otherCtcTel);
        dest.writeInt(otherInsuranceSettlclAmt);
        dest.writeString(otherLicPltNo);
        dest.writeString(otherName);
        dest.writeString(otherUnit);
        dest.writeString(otherUnitAdr);
        dest.writeInt(passNbr);
        dest.writeString(pcsSt);
        dest.writeString(picUrl);
        dest.writeString(rectifMeasures);
        dest.writeString(rsnAnl);
        dest.writeString(scenePcs);
        dest.writeString(timecardCardno);
        dest.writeInt(unitBearAmt);
        dest.writeString(updateTime);
        dest.writeString(updateUser);
        dest.writeString(usualWorkSit);
        dest.writeString(workEmpeEmpno);
        // Written last. writeTypedList records the size and then each element through its own
        // writeToParcel, and writes a marker for null so the reader can restore null.
        dest.writeTypedList(fileList);
    }

    /**
     * Returns 0; the values this class writes directly are ints and strings, none of them file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to unmarshal the class. createFromParcel delegates
     * to the Parcel constructor, and newArray supplies correctly typed arrays.
     */
    public static final Creator<DrvAccident> CREATOR = new Creator<DrvAccident>() {
        @Override
        public DrvAccident createFromParcel(Parcel in) {
            // Each call builds a fresh instance. The parcel's read position must be at the start
            // of a record written by writeToParcel.
            return new DrvAccident(in);
        }

        @Override
        public DrvAccident[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new DrvAccident[size];
        }
    };

    /**
     * Returns the stored list reference itself, so changes made by the caller affect this record.
     */
    public List<FileUrl> getFileList() {
        return fileList;
    }

    /**
     * Keeps the given reference without copying. A null list is accepted and parcels as null.
     */
    public void setFileList(List<FileUrl> fileList) {
        this.fileList = fileList;
    }

    /**
     * Numeric counterpart to getAccidentType. The two are stored and parceled independently and
     * are never synchronized by this class.
     */
    public int getAccType() {
        return accType;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }

    public String getAccidentId() {
        return accidentId;
    }

    public void setAccidentId(String accidentId) {
        this.accidentId = accidentId;
    }

    public String getAcdnAdr() {
        return acdnAdr;
    }

    public void setAcdnAdr(String acdnAdr) {
        this.acdnAdr = acdnAdr;
    }

    /**
     * Returned as the raw stored string; no date parsing or format check happens in this class.
     */
    public String getAcdnDate() {
        return acdnDate;
    }

    public void setAcdnDate(String acdnDate) {
        this.acdnDate = acdnDate;
    }

    public String getAcdnDeterRespon() {
        return acdnDeterRespon;
    }

    /**
     * Maps three fixed codes held in acdnDeterRespon to display labels: injury accident, fatal
     * accident and property-loss accident. Any other value, including null, is returned unchanged.
     * For example, a stored ACIJ0002 yields the fatal-accident label, while an unknown code comes
     * back as-is. Comparing from the literal side keeps a null field from throwing.
     */
    public String getAcdnDeterResponName() {
        if ("ACIJ0001".equals(acdnDeterRespon)) {
            return "伤人事故";
        }else if ("ACIJ0002".equals(acdnDeterRespon)) {
            return "亡人事故";
        } else if ("ACIJ0003".equals(acdnDeterRespon)) {
            return "财产损失事故";
        }
        return acdnDeterRespon;
    }

    public void setAcdnDeterRespon(String acdnDeterRespon) {
        this.acdnDeterRespon = acdnDeterRespon;
    }

    public String getAcdnEstimRespon() {
        return acdnEstimRespon;
    }

    public void setAcdnEstimRespon(String acdnEstimRespon) {
        this.acdnEstimRespon = acdnEstimRespon;
    }

    public String getAcdnOverview() {
        return acdnOverview;
    }

    public void setAcdnOverview(String acdnOverview) {
        this.acdnOverview = acdnOverview;
    }

    public String getAcdnSummary() {
        return acdnSummary;
    }

    public void setAcdnSummary(String acdnSummary) {
        this.acdnSummary = acdnSummary;
    }

    /**
     * Returned as stored; the class never computes it from drvBearAmt, unitBearAmt, otherBearAmt
     * or the insurance amounts.
     */
    public int getAmtSum() {
        return amtSum;
    }

    public void setAmtSum(int amtSum) {
        this.amtSum = amtSum;
    }

    public int getCarDamage() {
        return carDamage;
    }

    public void setCarDamage(int carDamage) {
        this.carDamage = carDamage;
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

    public String getClosedDate() {
        return closedDate;
    }

    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }

    public String getClosedSit() {
        return closedSit;
    }

    public void setClosedSit(String closedSit) {
        this.closedSit = closedSit;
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

    public int getDeathNbr() {
        return deathNbr;
    }

    public void setDeathNbr(int deathNbr) {
        this.deathNbr = deathNbr;
    }

    public String getDriveStyle() {
        return driveStyle;
    }

    public void setDriveStyle(String driveStyle) {
        this.driveStyle = driveStyle;
    }

    public int getDrvBearAmt() {
        return drvBearAmt;
    }

    public void setDrvBearAmt(int drvBearAmt) {
        this.drvBearAmt = drvBearAmt;
    }

    public String getDrvCharacter() {
        return drvCharacter;
    }

    public void setDrvCharacter(String drvCharacter) {
        this.drvCharacter = drvCharacter;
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

    /**
     * Returns the single stored string; the attachments held in fileList are not consulted.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getInjuredNbr() {
        return injuredNbr;
    }

    public void setInjuredNbr(int injuredNbr) {
        this.injuredNbr = injuredNbr;
    }

    public int getInsuranceSettlclAmt() {
        return insuranceSettlclAmt;
    }

    public void setInsuranceSettlclAmt(int insuranceSettlclAmt) {
        this.insuranceSettlclAmt = insuranceSettlclAmt;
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

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getOtherBearAmt() {
        return otherBearAmt;
    }

    public void setOtherBearAmt(int otherBearAmt) {
        this.otherBearAmt = otherBearAmt;
    }

    public String getOtherCarType() {
        return otherCarType;
    }

    public void setOtherCarType(String otherCarType) {
        this.otherCarType = otherCarType;
    }

    public String getOtherCtcAdr() {
        return otherCtcAdr;
    }

    public void setOtherCtcAdr(String otherCtcAdr) {
        this.otherCtcAdr = otherCtcAdr;
    }

    public String getOtherCtcTel() {
        return otherCtcTel;
    }

    public void setOtherCtcTel(String otherCtcTel) {
        this.otherCtcTel = otherCtcTel;
    }

    public int getOtherInsuranceSettlclAmt() {
        return otherInsuranceSettlclAmt;
    }

    public void setOtherInsuranceSettlclAmt(int otherInsuranceSettlclAmt) {
        this.otherInsuranceSettlclAmt = otherInsuranceSettlclAmt;
    }

    public String getOtherLicPltNo() {
        return otherLicPltNo;
    }

    public void setOtherLicPltNo(String otherLicPltNo) {
        this.otherLicPltNo = otherLicPltNo;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherUnit() {
        return otherUnit;
    }

    public void setOtherUnit(String otherUnit) {
        this.otherUnit = otherUnit;
    }

    public String getOtherUnitAdr() {
        return otherUnitAdr;
    }

    public void setOtherUnitAdr(String otherUnitAdr) {
        this.otherUnitAdr = otherUnitAdr;
    }

    public int getPassNbr() {
        return passNbr;
    }

    public void setPassNbr(int passNbr) {
        this.passNbr = passNbr;
    }

    public String getPcsSt() {
        return pcsSt;
    }

    public void setPcsSt(String pcsSt) {
        this.pcsSt = pcsSt;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRectifMeasures() {
        return rectifMeasures;
    }

    public void setRectifMeasures(String rectifMeasures) {
        this.rectifMeasures = rectifMeasures;
    }

    public String getRsnAnl() {
        return rsnAnl;
    }

    public void setRsnAnl(String rsnAnl) {
        this.rsnAnl = rsnAnl;
    }

    public String getScenePcs() {
        return scenePcs;
    }

    public void setScenePcs(String scenePcs) {
        this.scenePcs = scenePcs;
    }

    public String getTimecardCardno() {
        return timecardCardno;
    }

    public void setTimecardCardno(String timecardCardno) {
        this.timecardCardno = timecardCardno;
    }

    public int getUnitBearAmt() {
        return unitBearAmt;
    }

    public void setUnitBearAmt(int unitBearAmt) {
        this.unitBearAmt = unitBearAmt;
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

    public String getUsualWorkSit() {
        return usualWorkSit;
    }

    public void setUsualWorkSit(String usualWorkSit) {
        this.usualWorkSit = usualWorkSit;
    }

    /**
     * Last scalar value in the parcel sequence, immediately before fileList.
     */
    public String getWorkEmpeEmpno() {
        return workEmpeEmpno;
    }

    public void setWorkEmpeEmpno(String workEmpeEmpno) {
        this.workEmpeEmpno = workEmpeEmpno;
    }
}
