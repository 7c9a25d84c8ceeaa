/*
 * Holds the page fields read from a push message, and is Serializable so it can be passed in an
 * Intent or Bundle. type, id, carId and warnTime have no setters, so they are filled only by
 * whatever builds the object from the payload. title and useId can also be set afterwards.
 */
package com.braratra.captain.upush;

import java.io.Serializable;

/**
 * 推送消息中携带的页面信息（UMessage.custom 的 JSON）
 */
public class PushPage implements Serializable {

    /**
     * Every value is kept as a string, including the ids and warnTime; nothing here converts or
     * validates them.
     */
    private String type;
    private String id;
    private String carId;
    private String warnTime;
    private String title;
    private String useId;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getCarId() {
        return carId;
    }

    public String getWarnTime() {
        return warnTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUseId() {
        return useId;
    }

    public void setUseId(String useId) {
        this.useId = useId;
    }
}
