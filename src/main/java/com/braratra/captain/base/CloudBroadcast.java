/*
 * Registers, unregisters and sends broadcasts through the application context from
 * CloudCaptainApplication.getAppContext, so every call needs that application to have been created
 * first. The three register overloads differ only in how many actions go into a single
 * IntentFilter. Sending wraps an action and optional extras in an Intent.
 */
package com.braratra.captain.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.List;

/**
 * Android系统内置广播消息注册工具类
 */

public class CloudBroadcast {
    /**
     * 车辆信息数据变化广播ACTION
     */
    public static String ACTION_CAR = "com.braratra.captain.ui.car";

    /**
     * 司机信息数据变化广播ACTION
     */
    public static String ACTION_DRIVER = "com.braratra.captain.ui.driver";

    /**
     * 线路信息数据变化广播ACTION
     */
    public static String ACTION_LINE = "com.braratra.captain.ui.line";

    /**
     * 通知ACTION
     */
    public static String ACTION_NOTIFICATION = "com.braratra.captain.notification.LockScreenMsgReceiver";


    /**
     * The receiver is registered on the application context, so it stays registered beyond any
     * activity until unregistBroadcastReceiver is called with the same object.
     */
    public static void registBroadcastReceiver(String action, BroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        CloudCaptainApplication.getAppContext().registerReceiver(receiver,filter);
    }

    /**
     * All actions go into one filter, so the receiver gets any of them; an empty list gives a
     * filter that matches no action.
     */
    public static void registBroadcastReceiver( List<String> actions, BroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter();
        for(String action : actions){
            filter.addAction(action);
        }
        CloudCaptainApplication.getAppContext().registerReceiver(receiver,filter);
    }

    public static void registBroadcastReceiver(String[] actions, BroadcastReceiver receiver){
        IntentFilter filter = new IntentFilter();
        for(String action : actions){
            filter.addAction(action);
        }
        CloudCaptainApplication.getAppContext().registerReceiver(receiver,filter);
    }

    /**
     * 注销系统广播ACTION
     * @param receiver
     */
    public static void unregistBroadcastReceiver(BroadcastReceiver receiver){
        // Android throws IllegalArgumentException if the receiver is not currently registered, for
        // example on a second call with the same object.
        CloudCaptainApplication.getAppContext().unregisterReceiver(receiver);
    }

    /**
     * 发送系统广播ACTION
     * @param action
     */
    public static void broadcastAction(String action){
        // A null bundle means the intent carries only its action.
        broadcastAction(action,null);
    }

    /**
     * 发送系统广播ACTION
     * @param action
     * @param values
     */
    public static void broadcastAction(String action, Bundle values){
        Intent intent = new Intent(action);
        if(values != null){
            intent.putExtras(values);
        }
        // Sent as a normal system-wide broadcast from the application context, so receivers
        // registered for this action get it.
        CloudCaptainApplication.getAppContext().sendBroadcast(intent);
    }
}
