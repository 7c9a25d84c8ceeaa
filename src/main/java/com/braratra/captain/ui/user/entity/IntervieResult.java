/*
 * Holds one interview result as plain getters and setters with no logic of its own. Each field is
 * read and written on its own, so any of them stays null until it is set. Attachments are FileUrl
 * objects, while the pictures and videos stay together in the single picUrl string.
 */
package com.braratra.captain.ui.user.entity;

import java.util.List;

/**
 * The result of an interview: who, where and when, the result text, the attached files and the
 * pictures or videos (picUrl, several addresses separated by ",").
 */
public class IntervieResult {
    private String drvName;
    private String organName;
    /**
     * Stored as text exactly as given; nothing here parses the time or checks its format.
     */
    private String occurTime;
    private String interviewAchievements;//面谈结果
    private List<FileUrl> fileList;
    /**
     * The class never splits this string, so every reader must split on "," itself; a null value
     * is returned as is.
     */
    private String picUrl;

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getInterviewAchievements() {
        return interviewAchievements;
    }

    public void setInterviewAchievements(String interviewAchievements) {
        this.interviewAchievements = interviewAchievements;
    }

    public List<FileUrl> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileUrl> fileList) {
        this.fileList = fileList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
