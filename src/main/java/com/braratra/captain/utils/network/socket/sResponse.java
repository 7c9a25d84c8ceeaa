package com.braratra.captain.utils.network.socket;

import org.java_websocket.handshake.ServerHandshake;

/**
 * 监控长连接的回调，均在主线程调用
 */
public abstract class sResponse {

    /**
     * 连接已建立
     */
    public void onOpen(ServerHandshake handshake) {
    }

    /**
     * 收到一条消息
     */
    public abstract void onMessage(String message);

    /**
     * 连接或收发出错
     */
    public abstract void onError(Exception e);

    /**
     * 超过 SocketMonitorClient.TIME_OUT 毫秒没有收到消息
     */
    public void onTimeOut(String message) {
    }
}
