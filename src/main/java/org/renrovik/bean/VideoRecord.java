/*
 * A recording row as the platform sends it, plus two fields the app fills itself.
 */
package org.renrovik.bean;

/**
 * 一条录像: channel, time span and alarm flag of a recording on the terminal, and, once the
 * terminal has uploaded it, its file on the platform (status "upload_completed", filepath/path;
 * filepath2/path2 when the platform keeps a second copy). plateNo and progess are kept by the
 * app: progess is the album download progress, -1 while no download runs.
 */
public class VideoRecord {
    /**
     * Gson fills the fields by name, so each name must match the platform's JSON key exactly.
     */
    private String vehicleId;
    private String channelid;
    private String startdate;
    private String enddate;
    private String alarmstatus;
    /**
     * Kept settable, so the app can change the upload status after a later platform reply.
     */
    private String status;
    private String filepath;
    private String path;
    private String filepath2;
    private String path2;
    /**
     * Not part of the response; the app sets it so a row keeps its vehicle's plate number.
     */
    private String plateNo;
    /**
     * Set to -1 in the initializer; a record the JSON creates without this field keeps that value.
     */
    private int progess = -1;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getAlarmstatus() {
        return alarmstatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getPath() {
        return path;
    }

    public String getFilepath2() {
        return filepath2;
    }

    public String getPath2() {
        return path2;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public int getProgess() {
        return progess;
    }

    public void setProgess(int progess) {
        this.progess = progess;
    }
}
