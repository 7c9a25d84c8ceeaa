/*
 * Keeps one WebSocket monitor connection at a time in the static sClient and relays its events to
 * an sResponse on the main thread. Library callbacks arrive on the socket's own thread; post()
 * moves them onto mainHandler and drops them once the client has been disconnected. A timer
 * restarted on open and on each message fires onTimeOut after a quiet spell. An error suppresses
 * the close report that follows it, so the listener sees one failure.
 */
package com.braratra.captain.utils.network.socket;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 车辆监控长连接（WebSocket）。同一时间只保持一个连接：initMonitor 会先断开上一个。
 * 回调转到主线程交给 sResponse；连接后超过 TIME_OUT 毫秒没有消息时回调 onTimeOut。
 */
public class SocketMonitorClient extends WebSocketClient {

    /**
     * 等待消息的超时时间
     */
    public static final long TIME_OUT = 30 * 1000L;

    private static SocketMonitorClient sClient;

    /**
     * Main-thread handler used for both callback delivery and the timeout timer, so the two run in
     * order with each other.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final sResponse response;
    /**
     * 断开后不再回调
     */
    private volatile boolean active = true;
    /**
     * onError 已回调过，随后的 onClose 不再回调
     */
    private volatile boolean errorReported = false;

    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (active && response != null) {
                response.onTimeOut("等待消息超时");
            }
        }
    };

    private SocketMonitorClient(URI serverUri, sResponse response) {
        super(serverUri);
        this.response = response;
    }

    /**
     * 断开当前连接，连接 url 并开始计时
     */
    public static synchronized SocketMonitorClient initMonitor(String url, sResponse response) {
        // Disconnecting first clears the old client's active flag and timer, so its late callbacks
        // never reach its listener.
        disConnect();
        SocketMonitorClient client = new SocketMonitorClient(URI.create(url), response);
        sClient = client;
        // The timer starts before connect(), so a connection that never opens still ends in
        // onTimeOut after TIME_OUT.
        client.restartTimeOut();
        client.connect();
        return client;
    }

    /**
     * 断开当前连接
     */
    public static synchronized void disConnect() {
        if (sClient != null) {
            SocketMonitorClient client = sClient;
            // Cleared and deactivated before close(), so callbacks from the closing socket find
            // active already false.
            sClient = null;
            client.active = false;
            client.mainHandler.removeCallbacks(client.timeOutRunnable);
            client.close();
        }
    }

    private void restartTimeOut() {
        mainHandler.removeCallbacks(timeOutRunnable);
        mainHandler.postDelayed(timeOutRunnable, TIME_OUT);
    }

    private void post(Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (active && response != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void onOpen(final ServerHandshake handshake) {
        post(new Runnable() {
            @Override
            public void run() {
                restartTimeOut();
                response.onOpen(handshake);
            }
        });
    }

    @Override
    public void onMessage(final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                restartTimeOut();
                response.onMessage(message);
            }
        });
    }

    @Override
    public void onClose(final int code, final String reason, boolean remote) {
        // Cancelled at once on the socket thread so a pending timeout cannot fire after the close.
        mainHandler.removeCallbacks(timeOutRunnable);
        // When onError already ran, the close is not reported again, leaving one onError for the
        // failure.
        if (errorReported) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                response.onError(new Exception("连接已关闭: " + code + " " + reason));
            }
        });
    }

    @Override
    public void onError(final Exception ex) {
        // Set before posting so an onClose arriving right after sees it even before the posted
        // error runs.
        errorReported = true;
        post(new Runnable() {
            @Override
            public void run() {
                response.onError(ex);
            }
        });
    }
}
