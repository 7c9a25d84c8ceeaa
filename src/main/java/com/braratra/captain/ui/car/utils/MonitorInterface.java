/*
 * Declares an invalidate hook, two methods that take a message id and a JSON string and return
 * strings, and a dialog Context getter.
 */
package com.braratra.captain.ui.car.utils;

import android.content.Context;

public interface MonitorInterface {

    void invalidate(Object object);
    String getMsgForMonitor(String msgId, String jsonString);//开始监控
    String cancelMsgForMonitor(String msgId, String jsonString);//取消监控
    Context getDialogContext();//对话框上下文

}
