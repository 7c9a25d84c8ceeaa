/*
 * Plain holder for one charging session's begin and end labels and times. It has a getter and
 * setter per field and does no conversion or validation.
 */
package com.braratra.captain.ui.line.entity;

public class ChargeDetailData {

    /**
     * chargeBeginStr : 开始充电
     * chargeBeginTime : 08:54:56
     * chargeEndStr : 结束充电
     * chargeEndTime :
     */

    private String chargeBeginStr;
    private String chargeBeginTime;
    private String chargeEndStr;
    /**
     * As the sample above shows, chargeEndTime can be blank while the other fields are set, so
     * readers should not assume an end time exists.
     */
    private String chargeEndTime;

    public String getChargeBeginStr() {
        return chargeBeginStr;
    }

    public void setChargeBeginStr(String chargeBeginStr) {
        this.chargeBeginStr = chargeBeginStr;
    }

    public String getChargeBeginTime() {
        return chargeBeginTime;
    }

    public void setChargeBeginTime(String chargeBeginTime) {
        this.chargeBeginTime = chargeBeginTime;
    }

    public String getChargeEndStr() {
        return chargeEndStr;
    }

    public void setChargeEndStr(String chargeEndStr) {
        this.chargeEndStr = chargeEndStr;
    }

    public String getChargeEndTime() {
        return chargeEndTime;
    }

    public void setChargeEndTime(String chargeEndTime) {
        this.chargeEndTime = chargeEndTime;
    }
}
