/*
 * Payload of the login response, which holds the token and the server addresses.
 */
package org.renrovik.bean;

/**
 * 视频平台登录返回: the token sent with later requests and the video server configuration.
 */
public class VideoLoginData {
    private String token;
    private VideoServerConfig config;

    public String getToken() {
        return token;
    }

    public VideoServerConfig getConfig() {
        return config;
    }
}
