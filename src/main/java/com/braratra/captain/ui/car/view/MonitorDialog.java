/*
 * Runs a live monitoring session over a WebSocket for a screen supplied through MonitorInterface.
 * startMonitor shows a progress dialog and waits one second on the handler. It then opens a
 * SocketMonitorClient whose URL query the interface builds from the current time span and
 * interval, and each parsed T is pushed back through invalidate. The socket callbacks, stopMonitor
 * and onDestory share isOpened and isShowError: stopMonitor sends the cancel message only while
 * isOpened is true, and onDestory mutes further error toasts, drops a pending start and
 * disconnects.
 */
package com.braratra.captain.ui.car.view;

import android.content.Context;
import android.os.Handler;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.ServerManage;
import com.braratra.captain.ui.car.utils.MonitorInterface;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.LogUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.Head;
import com.braratra.captain.utils.network.json.ObjectSokcetResponse;
import com.braratra.captain.utils.network.json.ResponseParser;
import com.braratra.captain.utils.network.socket.SocketMonitorClient;
import com.braratra.captain.utils.network.socket.sResponse;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorDialog<T> {

    /** 取消监控时发送给服务器的值 */
    public static final int CANCEL_MONITOR_VALUE = 0;

    MonitorInterface monitorInterface;
    Class<T> clazz;
    Context context;
    /**
     * Latches after the first server error toast, so repeated error frames in one session show it
     * only once. It is reset at each start and forced true by onDestory.
     */
    boolean isShowError = false;
    SocketMonitorClient socketClient;
    boolean isOpened; // socket客户端是否是open状态

    /**
     * Both values are read only when the delayed start runs, so the setters affect the next
     * session, not one already open.
     */
    private String timeSpan = "1";
    private String interval = "2";

    /**
     * Bound to the looper of the thread that constructs this object. It delays the socket start,
     * and onDestory clears it.
     */
    private final Handler handler = new Handler();

    public MonitorDialog(MonitorInterface monitorInterface, Class<T> clazz, String driverName) {
        this.monitorInterface = monitorInterface;
        // The context must be a BaseActivity, because the progress dialog calls cast it.
        this.context = monitorInterface.getDialogContext();
        this.clazz = clazz;
        isOpened = false;
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {

    }

    /*
     * 开启socket
     */
    public void startMonitor() {
        ((BaseActivity) context).showProgressDialog();
        // onDestory removes this 1000 ms callback if it has not fired yet, so a closed screen
        // never opens a socket.
        handler.postDelayed(() -> {
            isShowError = false;
            String msgForMonitor = monitorInterface.getMsgForMonitor(getTimeSpan(), getInterval());
            socketClient = SocketMonitorClient.initMonitor(ServerManage.getWs() + "?" + msgForMonitor, new sResponse() {
                // Counts bodies forwarded to invalidate since the last open. This count decides
                // between the no-data and finished toasts when the stream ends.
                private int receiveDataCount = 0;

                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    super.onOpen(serverHandshake);
                    isOpened = true;
                    receiveDataCount = 0;
                }

                @Override
                public void onMessage(String message) {
                    LogUtil.e("---", "CarMonitor = " + message);
                    ((BaseActivity) context).dismissProgressDialog();
                    ObjectSokcetResponse<T> socketResponse = ResponseParser.toObjectSocketResponse(message, clazz);
                    // The raw body is read again as text because the parsed object cannot show
                    // whether the server sent an empty body. A length of 2 or less, such as {} or
                    // [], counts as no data.
                    String bodyJson = null;
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        bodyJson = jsonObject.getString("body");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Defaults to stopping. A null response, a null head, or state 0 with an empty
                    // body all end the session, while data frames and error frames keep it.
                    boolean isNeedStopMonitor = true;
                    if (socketResponse != null) {
                        Head head = socketResponse.getHead();
                        if (head != null) {
                            if (head.getState_code() == 0) {
                                T obj = socketResponse.getBody();
                                if (obj != null && bodyJson != null && bodyJson.length() > 2) {
                                    isNeedStopMonitor = false;
                                    receiveDataCount++;
                                    monitorInterface.invalidate(obj);
                                }
                            } else {
                                String error = head.getState_desc();
                                if (!CommonUtil.checkStringEmpty(error) && !isShowError) {
                                    isShowError = true;
                                    ToastTools.showCustom(context, error);
                                }

                                // The session is marked closed without stopping, so a later
                                // stopMonitor sends no cancel message.
                                isOpened = false;
                                isNeedStopMonitor = false;
                            }
                        }
                    }
                    if (isNeedStopMonitor) {
                        // stopMonitor runs while isOpened is still true, so the cancel message is
                        // actually sent. The flag is cleared afterwards.
                        stopMonitor();
                        isOpened = false;
                        // For example, three data frames followed by an empty frame leave
                        // receiveDataCount at 3, so the finish notice is sent instead of the
                        // no-data toast.
                        if (receiveDataCount == 0) {
                            ToastTools.showCustom(context, CommonUtil.getResourceString(context, R.string.no_monitor_data));
                        } else {
                            monitorInterface.invalidate("监控结束");
                            ToastTools.showCustom(context, CommonUtil.getResourceString(context, R.string.monitor_finish));
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    ((BaseActivity) context).dismissProgressDialog();
                    isOpened = false;
                    ToastTools.showCustom(context, CommonUtil.getResourceString(context, R.string.connection_failed));
                }

                @Override
                public void onTimeOut(String msg) {
                    super.onTimeOut(msg);
                    ((BaseActivity) context).dismissProgressDialog();
                    isOpened = false;
                    // isOpened was just cleared, so this stopMonitor sends nothing. The static
                    // disConnect below is what closes the client.
                    if (socketClient != null) {
                        stopMonitor();
                    }
                    SocketMonitorClient.disConnect();
                    ToastTools.showCustom(context, CommonUtil.getResourceString(context, R.string.car_monitor_time_out));

                }
            });
        }, 1000);
    }

    // 停止监控
    public void stopMonitor() {
        // Nothing is sent unless the socket is open. The cancel message fills both the time span
        // and interval slots with the value 0.
        if (isOpened) {
            String msgForMonitor = monitorInterface.cancelMsgForMonitor(String.valueOf(MonitorDialog.CANCEL_MONITOR_VALUE), String.valueOf(MonitorDialog.CANCEL_MONITOR_VALUE));
            try {
                // Send failures are logged and swallowed, so callers such as onDestory still go on
                // to disconnect.
                socketClient.send(msgForMonitor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters. Setting isShowError first stops late error frames from toasting, removing
     * callbacks keeps a queued start from opening a socket, and the cancel is sent before the
     * disconnect.
     */
    public void onDestory() {
        isShowError = true;
        handler.removeCallbacksAndMessages(null);
        stopMonitor();
        SocketMonitorClient.disConnect();
    }

    public String getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
