/*
 * Models one paged attendance answer three levels deep. The outer object carries the success and
 * failure counts, pageInfo wraps the page, and list holds the records. Only the innermost records
 * are Serializable, so a screen can pass single records but not the whole answer. The counts cover
 * the whole query while list holds only the current page, so the counts may exceed the list size.
 */
package com.braratra.captain.ui.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of face-recognition attendance records of a driver, with the numbers of successful
 * and failed recognitions over the whole query.
 */
public class FaceAttendance {
    /**
     * Null if the server leaves it out; reach the records through getPageInfo().getList(),
     * checking each step for null.
     */
    private PageInfoBean pageInfo;
    /**
     * Primitive ints read 0 when omitted. With 12 successes and 3 failures, the counts total 15
     * even if the current page lists only 10 records.
     */
    private int recogSucceedCount;
    private int recogFailedCount;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getRecogSucceedCount() {
        return recogSucceedCount;
    }

    public void setRecogSucceedCount(int recogSucceedCount) {
        this.recogSucceedCount = recogSucceedCount;
    }

    public int getRecogFailedCount() {
        return recogFailedCount;
    }

    public void setRecogFailedCount(int recogFailedCount) {
        this.recogFailedCount = recogFailedCount;
    }

    /**
     * Static, so it can be created without a FaceAttendance instance.
     */
    public static class PageInfoBean {
        /**
         * Null when the page is absent; an empty list means a page without records.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One sign-in/sign-out record. It is passed between screens as a Serializable extra, so
         * every field stays a String.
         */
        public static class ListBean implements Serializable {
            /**
             * Every field is serialized, so a record passed to another screen arrives with its
             * plate, line, photos and reasons.
             */
            private String licPltNo;
            private String lineName;
            /**
             * Both times stay as the server formats them. Nothing here derives workingHours from
             * them; it is sent alongside.
             */
            private String signInTime;
            private String signOutTime;
            private String workingHours;
            /**
             * Splitting on ";" gives each photo, e.g. "a;b" gives two URLs, and a value without
             * ";" is one URL.
             */
            private String imgUrl;//考勤照片, several URLs separated by ";"
            private String driverName;
            private String timecardCardno;//考勤卡号
            private String address;
            /**
             * Kept as text, so compare it with "1" as a string rather than as a number.
             */
            private String status;//识别状态, "1" success
            private String otherRemark;
            /**
             * For example, "a,b" splits on "," into two reasons. Note that this separator differs
             * from the ";" used in imgUrl.
             */
            private String exeReason;//异常原因, several separated by ","

            public String getLicPltNo() {
                return licPltNo;
            }

            public void setLicPltNo(String licPltNo) {
                this.licPltNo = licPltNo;
            }

            public String getLineName() {
                return lineName;
            }

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }

            public String getSignInTime() {
                return signInTime;
            }

            public void setSignInTime(String signInTime) {
                this.signInTime = signInTime;
            }

            public String getSignOutTime() {
                return signOutTime;
            }

            public void setSignOutTime(String signOutTime) {
                this.signOutTime = signOutTime;
            }

            public String getWorkingHours() {
                return workingHours;
            }

            public void setWorkingHours(String workingHours) {
                this.workingHours = workingHours;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getTimecardCardno() {
                return timecardCardno;
            }

            public void setTimecardCardno(String timecardCardno) {
                this.timecardCardno = timecardCardno;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOtherRemark() {
                return otherRemark;
            }

            public void setOtherRemark(String otherRemark) {
                this.otherRemark = otherRemark;
            }

            public String getExeReason() {
                return exeReason;
            }

            public void setExeReason(String exeReason) {
                this.exeReason = exeReason;
            }
        }
    }
}
