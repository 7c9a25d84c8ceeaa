/*
 * Holds an interview record as plain fields and lets Android pass it between components through a
 * Parcel. The protected constructor and writeToParcel form a matched pair: writeToParcel flattens
 * every field in a fixed sequence, and the constructor reads them back in that same sequence.
 * CREATOR is the entry point the platform calls to rebuild instances. The getters and setters only
 * read and replace fields and do no checks, so any value may be null.
 */
package com.braratra.captain.ui.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InterviewInfo implements Parcelable {
    /**
     * Every field is a String or a list of strings, including the time fields and isRead, so
     * callers parse them as needed; the no-argument constructor sets none of them, so all start as
     * null.
     */
    private String id;
    private String interviewId;
    private String drvId;
    private String interviewType;
    private String rcrdTime;
    private String remarks;
    private String recType;
    private String drvName;
    private String sponsor;
    private String assignor;
    /**
     * The four list fields, pic, interviewPic, remorkPic and videos, go through the parcel as
     * string lists rather than single strings, so their read and write calls differ from the rest.
     */
    private List<String> pic;
    private String interviewSoundRecording;
    private String interviewAchievements;
    private List<String> interviewPic;
    private String interviewRemark;
    private String interviewRemarkUser;
    private String interviewRemarkTime;
    private String interviewSignature;
    private List<String> remorkPic;
    private String occurTime;
    private String crtUser;
    private String createTime;
    private List<String> videos;
    private String ctcway;
    private String userId;
    private String cancelTime;
    private String operator;
    private String deadline;
    private String isRead;
    private String reason;//取消原因

    /**
     * Creates an empty record whose fields stay null until a setter fills them.
     */
    public InterviewInfo() {
    }

    /**
     * Rebuilds a record from a parcel made by writeToParcel, and the reads must follow the exact
     * write sequence. That sequence is not the declaration order: crtUser, deadline, operator and
     * reason come right after sponsor. When adding a field, insert a matching read here and a
     * write below at the same position; otherwise every later field gets another field's value.
     */
    protected InterviewInfo(Parcel in) {
        id = in.readString();
        interviewId = in.readString();
        drvId = in.readString();
        interviewType = in.readString();
        rcrdTime = in.readString();
        remarks = in.readString();
        recType = in.readString();
        drvName = in.readString();
        sponsor = in.readString();
        crtUser = in.readString();
        deadline = in.readString();
        operator = in.readString();
        reason = in.readString();
        assignor = in.readString();
        // createStringArrayList pairs with writeStringList below, and a list written as null comes
        // back as null rather than empty.
        pic = in.createStringArrayList();
        interviewSoundRecording = in.readString();
        interviewAchievements = in.readString();
        interviewPic = in.createStringArrayList();
        interviewRemark = in.readString();
        interviewRemarkUser = in.readString();
        interviewRemarkTime = in.readString();
        interviewSignature = in.readString();
        remorkPic = in.createStringArrayList();
        occurTime = in.readString();
        createTime = in.readString();
        videos = in.createStringArrayList();
        ctcway = in.readString();
        userId = in.readString();
        cancelTime = in.readString();
        // isRead is read last, matching the last write, so the whole written record is consumed.
        isRead = in.readString();
    }

    /**
     * Android finds this constant by the name CREATOR when unmarshalling, so it must stay public,
     * static and final.
     */
    public static final Creator<InterviewInfo> CREATOR = new Creator<InterviewInfo>() {
        @Override
        public InterviewInfo createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the parcel in write order.
            return new InterviewInfo(in);
        }

        @Override
        public InterviewInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new InterviewInfo[size];
        }
    };

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCrtUser() {
        return crtUser;
    }

    public void setCrtUser(String crtUser) {
        this.crtUser = crtUser;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getInterviewType() {
        return interviewType;
    }

    public void setInterviewType(String interviewType) {
        this.interviewType = interviewType;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getAssignor() {
        return assignor;
    }

    public void setAssignor(String assignor) {
        this.assignor = assignor;
    }

    public List<String> getPic() {
        return pic;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getPic and are written on the next parcel.
     */
    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public String getInterviewSoundRecording() {
        return interviewSoundRecording;
    }

    public void setInterviewSoundRecording(String interviewSoundRecording) {
        this.interviewSoundRecording = interviewSoundRecording;
    }

    public String getInterviewAchievements() {
        return interviewAchievements;
    }

    public void setInterviewAchievements(String interviewAchievements) {
        this.interviewAchievements = interviewAchievements;
    }

    public List<String> getInterviewPic() {
        return interviewPic;
    }

    /**
     * Keeps the given list by reference, as setPic does.
     */
    public void setInterviewPic(List<String> interviewPic) {
        this.interviewPic = interviewPic;
    }

    public String getInterviewRemark() {
        return interviewRemark;
    }

    public void setInterviewRemark(String interviewRemark) {
        this.interviewRemark = interviewRemark;
    }

    public String getInterviewRemarkUser() {
        return interviewRemarkUser;
    }

    public void setInterviewRemarkUser(String interviewRemarkUser) {
        this.interviewRemarkUser = interviewRemarkUser;
    }

    public String getInterviewRemarkTime() {
        return interviewRemarkTime;
    }

    public void setInterviewRemarkTime(String interviewRemarkTime) {
        this.interviewRemarkTime = interviewRemarkTime;
    }

    public String getInterviewSignature() {
        return interviewSignature;
    }

    public void setInterviewSignature(String interviewSignature) {
        this.interviewSignature = interviewSignature;
    }

    public List<String> getRemorkPic() {
        return remorkPic;
    }

    /**
     * Keeps the given list by reference, as setPic does.
     */
    public void setRemorkPic(List<String> remorkPic) {
        this.remorkPic = remorkPic;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getVideos() {
        return videos;
    }

    /**
     * Keeps the given list by reference, as setPic does.
     */
    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public String getCtcway() {
        return ctcway;
    }

    public void setCtcway(String ctcway) {
        this.ctcway = ctcway;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors, since every field is a string
        // or a string list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout the constructor reads, so keep both sequences in
        // step when adding or moving a field.
        dest.writeString(id);
        dest.writeString(interviewId);
        dest.writeString(drvId);
        dest.writeString(interviewType);
        dest.writeString(rcrdTime);
        dest.writeString(remarks);
        dest.writeString(recType);
        dest.writeString(drvName);
        dest.writeString(sponsor);
        // crtUser is written here, ahead of its declared position, because the constructor reads
        // it right after sponsor.
        dest.writeString(crtUser);
        dest.writeString(deadline);
        dest.writeString(operator);
        dest.writeString(reason);
        dest.writeString(assignor);
        // A null list is written as a marker that the reader turns back into null.
        dest.writeStringList(pic);
        dest.writeString(interviewSoundRecording);
        dest.writeString(interviewAchievements);
        dest.writeStringList(interviewPic);
        dest.writeString(interviewRemark);
        dest.writeString(interviewRemarkUser);
        dest.writeString(interviewRemarkTime);
        dest.writeString(interviewSignature);
        dest.writeStringList(remorkPic);
        dest.writeString(occurTime);
        dest.writeString(createTime);
        dest.writeStringList(videos);
        dest.writeString(ctcway);
        dest.writeString(userId);
        dest.writeString(cancelTime);
        dest.writeString(isRead);
    }
}
