/*
 * Groups report entries into five separate lists named engine, battery1, battery2, controller and
 * motor, each holding ReportBean items. Each ReportBean carries a name, a standard value and a
 * list of DetailBean rows, and each row has a record time, an abnormal value and its own standard
 * value. Getters return the stored list references directly, so changes a caller makes to a
 * returned list show up in this object. Every list stays null until its setter is called.
 */
package com.braratra.captain.ui.car.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the lists and every element in them. The nested beans
 * therefore implement Serializable, and the List implementations passed to the setters must be
 * serializable as well, or writing the object fails.
 */
public class ExamineReportInfo implements Serializable {
    private List<ReportBean> engine;
    private List<ReportBean> battery1;
    private List<ReportBean> battery2;
    private List<ReportBean> controller;
    private List<ReportBean> motor;

    public List<ReportBean> getEngine() {
        return engine;
    }

    public void setEngine(List<ReportBean> engine) {
        this.engine = engine;
    }

    public List<ReportBean> getBattery1() {
        return battery1;
    }

    public void setBattery1(List<ReportBean> battery1) {
        this.battery1 = battery1;
    }

    public List<ReportBean> getBattery2() {
        return battery2;
    }

    public void setBattery2(List<ReportBean> battery2) {
        this.battery2 = battery2;
    }

    public List<ReportBean> getController() {
        return controller;
    }

    public void setController(List<ReportBean> controller) {
        this.controller = controller;
    }

    public List<ReportBean> getMotor() {
        return motor;
    }

    public void setMotor(List<ReportBean> motor) {
        this.motor = motor;
    }

    /**
     * This class is static and nested, so it holds no reference to an enclosing ExamineReportInfo
     * and can be built and serialized on its own.
     */
    public static class ReportBean implements Serializable {

        private String name;
        private String standardValue;
        /**
         * The accessors are named after dateial exactly as it is spelled, so renaming the field
         * means renaming getDateial and setDateial along with it.
         */
        private List<DetailBean> dateial;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStandardValue() {
            return standardValue;
        }

        public void setStandardValue(String standardValue) {
            this.standardValue = standardValue;
        }

        public List<DetailBean> getDateial() {
            return dateial;
        }

        public void setDateial(List<DetailBean> dateial) {
            this.dateial = dateial;
        }

        /**
         * This class is also static and nested, so each row can be created without a ReportBean
         * instance, and it implements Serializable so the enclosing lists can be written out.
         */
        public static class DetailBean implements Serializable{

            /**
             * Each row keeps its own standardValue, separate from the one on the enclosing
             * ReportBean. Nothing here keeps the two equal.
             */
            private String rcrdTime;
            private String abnormalValue;
            private String standardValue;

            public String getAbnormalValue() {
                return abnormalValue;
            }

            public void setAbnormalValue(String abnormalValue) {
                this.abnormalValue = abnormalValue;
            }

            public String getRcrdTime() {
                return rcrdTime;
            }

            public void setRcrdTime(String rcrdTime) {
                this.rcrdTime = rcrdTime;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public void setStandardValue(String standardValue) {
                this.standardValue = standardValue;
            }
        }
    }
}
