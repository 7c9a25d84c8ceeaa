/*
 * Holds one AI-assistant reply: the answer text, the screen reference (menu_id, menu_name,
 * front_menu, main_para), the ids and names of the objects involved, behaviour and time codes, and
 * two lists whose entries are the nested BuChangBean and ParamsBean. Every member is a plain field
 * with a matching getter and setter. Nothing is validated, derived or defaulted, so any field the
 * reply leaves unset stays null and callers must check before use.
 */
package com.braratra.captain.ui.main.entity;

import java.util.List;

/**
 * The AI assistant's answer (phoneAiAssistant/aiFourthStage and its statistic variant): the text
 * to speak, the screen it points to (menu_id with the line, car, driver or organ it concerns) and,
 * when the question was not precise enough, follow-up questions (buchang) or candidates (params).
 */
public class AIResultInfo {

    private String answer;//回答
    /**
     * Stays null when the reply has no follow-up questions; callers should not assume an empty
     * list.
     */
    private List<BuChangBean> buchang;//补充问题
    private List<ParamsBean> params;//待选参数
    /**
     * Kept as text; nothing in this class interprets its value.
     */
    private String return_type;//返回类型
    private String menu_id;//菜单id
    private String menu_name;//菜单名称
    private String main_para;//主参数
    private String front_menu;//前置菜单
    /**
     * Line, car and driver each come as an id with a display name, while organ has only an id
     * here; ParamsBean also carries organ_name.
     */
    private String line_id;
    private String line_name;
    private String car_id;
    private String car_name;
    private String drv_id;
    private String drv_name;
    private String organ_id;
    private String three_cd;//行为三级编码
    private String bhvName;//行为名称
    private String time_cd;//时间编码

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by a caller are seen by every holder of
     * this reply.
     */
    public List<BuChangBean> getBuchang() {
        return buchang;
    }

    public void setBuchang(List<BuChangBean> buchang) {
        this.buchang = buchang;
    }

    /**
     * Same as getBuchang: the stored list is returned as is and may be null.
     */
    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public String getReturn_type() {
        return return_type;
    }

    public void setReturn_type(String return_type) {
        this.return_type = return_type;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getMain_para() {
        return main_para;
    }

    public void setMain_para(String main_para) {
        this.main_para = main_para;
    }

    public String getFront_menu() {
        return front_menu;
    }

    public void setFront_menu(String front_menu) {
        this.front_menu = front_menu;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getDrv_id() {
        return drv_id;
    }

    public void setDrv_id(String drv_id) {
        this.drv_id = drv_id;
    }

    public String getDrv_name() {
        return drv_name;
    }

    public void setDrv_name(String drv_name) {
        this.drv_name = drv_name;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public String getThree_cd() {
        return three_cd;
    }

    public void setThree_cd(String three_cd) {
        this.three_cd = three_cd;
    }

    public String getBhvName() {
        return bhvName;
    }

    public void setBhvName(String bhvName) {
        this.bhvName = bhvName;
    }

    public String getTime_cd() {
        return time_cd;
    }

    public void setTime_cd(String time_cd) {
        this.time_cd = time_cd;
    }

    /**
     * A follow-up question offered when the question was ambiguous.
     */
    public static class BuChangBean {
        /**
         * These three strings are stored as given; the class does not relate them to the outer
         * answer.
         */
        private String answer;
        private String question;
        private String sec_qs;//追问

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getSec_qs() {
            return sec_qs;
        }

        public void setSec_qs(String sec_qs) {
            this.sec_qs = sec_qs;
        }
    }

    /**
     * A candidate line, car or driver the question may be about.
     */
    public static class ParamsBean {
        /**
         * Unlike the outer reply, a candidate also carries car_in_cd and organ_name; like it, any
         * field may be null when the reply leaves it out.
         */
        private String line_id;
        private String line_name;
        private String car_id;
        private String car_name;
        private String car_in_cd;//车辆自编号
        private String drv_id;
        private String drv_name;
        private String organ_id;
        private String organ_name;

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public String getLine_name() {
            return line_name;
        }

        public void setLine_name(String line_name) {
            this.line_name = line_name;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getCar_in_cd() {
            return car_in_cd;
        }

        public void setCar_in_cd(String car_in_cd) {
            this.car_in_cd = car_in_cd;
        }

        public String getDrv_id() {
            return drv_id;
        }

        public void setDrv_id(String drv_id) {
            this.drv_id = drv_id;
        }

        public String getDrv_name() {
            return drv_name;
        }

        public void setDrv_name(String drv_name) {
            this.drv_name = drv_name;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }
    }
}
