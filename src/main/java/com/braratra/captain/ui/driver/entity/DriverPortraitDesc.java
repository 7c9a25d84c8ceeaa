/*
 * Holds the portrait of one period in two parts filled by JSON parsing: a nested score object and
 * a list of evaluation beans. The nested classes are static, so each parsed part stands alone
 * without a reference to an outer object. All values stay text.
 */
package com.braratra.captain.ui.driver.entity;

import java.util.List;

/**
 * The driver portrait of one period: the four class scores and the evaluation chips. Either part
 * is null when the server leaves it out.
 */
public class DriverPortraitDesc {
    /**
     * Null when absent; read the score fields only after checking this object.
     */
    private DriverBhvScoreVo driverBhvScoreVo;
    /**
     * A null list and an empty list are different states: null means the part was left out, and
     * empty means it came with no evaluations.
     */
    private List<DriverEvaluationBean> driverEvaluationList;

    public DriverBhvScoreVo getDriverBhvScoreVo() {
        return driverBhvScoreVo;
    }

    public void setDriverBhvScoreVo(DriverBhvScoreVo driverBhvScoreVo) {
        this.driverBhvScoreVo = driverBhvScoreVo;
    }

    public List<DriverEvaluationBean> getDriverEvaluationList() {
        return driverEvaluationList;
    }

    public void setDriverEvaluationList(List<DriverEvaluationBean> driverEvaluationList) {
        this.driverEvaluationList = driverEvaluationList;
    }

    /**
     * Scores of the four classes, as text: score1 driving skills, score2 bad habits, score3
     * driving attitude, score4 other behaviour.
     */
    public static class DriverBhvScoreVo {
        /**
         * Scores are text, so "85.5" and "85" both pass through unchanged; any conversion is up to
         * the reader.
         */
        private String score1;
        private String score2;
        private String score3;
        private String score4;

        public String getScore1() {
            return score1;
        }

        public void setScore1(String score1) {
            this.score1 = score1;
        }

        public String getScore2() {
            return score2;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public String getScore3() {
            return score3;
        }

        public void setScore3(String score3) {
            this.score3 = score3;
        }

        public String getScore4() {
            return score4;
        }

        public void setScore4(String score4) {
            this.score4 = score4;
        }
    }

    /**
     * One evaluation of the driver; bhvDesc is the text shown as a chip.
     */
    public static class DriverEvaluationBean {
        /**
         * One chip text per bean; the bean holds nothing else.
         */
        private String bhvDesc;

        public String getBhvDesc() {
            return bhvDesc;
        }

        public void setBhvDesc(String bhvDesc) {
            this.bhvDesc = bhvDesc;
        }
    }
}
