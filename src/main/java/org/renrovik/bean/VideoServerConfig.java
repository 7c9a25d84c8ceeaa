/*
 * Gson fills these string fields from the login response's config.
 */
package org.renrovik.bean;

/**
 * 视频服务器配置: the addresses the streams are served from.
 */
public class VideoServerConfig {
    private String videoserverip;
    private String rtmpport;
    private String httpserverip;

    public String getVideoserverip() {
        return videoserverip;
    }

    public String getRtmpport() {
        return rtmpport;
    }

    public String getHttpserverip() {
        return httpserverip;
    }
}
