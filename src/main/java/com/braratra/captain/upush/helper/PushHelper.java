/*
 * Sets up push messaging in two steps. preInit only registers the app key and the channel, and
 * init later completes the setup and registers the device. init sends incoming messages to
 * UmengNotificationService. After a successful registration the device token is stored both in the
 * static CloudCaptainApplication.deviceToken and through CacheManage, so later code can read it
 * from either place.
 */
package com.braratra.captain.upush.helper;

import android.content.Context;

import com.braratra.captain.BuildConfig;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.upush.UmengNotificationService;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.LogUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送初始化
 */
public class PushHelper {

    private static final String TAG = "PushHelper";
    /**
     * The same channel name is passed to both preInit and init, so both steps report one channel.
     */
    private static final String CHANNEL = "Umeng";

    /**
     * 预初始化：不采集设备信息，可在用户同意隐私协议前调用
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, BuildConfig.UMENG_APPKEY, CHANNEL);
    }

    /**
     * 正式初始化并注册推送（同意隐私协议后、在子线程调用）。
     * 所有推送消息交给 UmengNotificationService；注册得到的 deviceToken 保存到缓存，供上传到服务器。
     */
    public static void init(Context context) {
        UMConfigure.init(context, BuildConfig.UMENG_APPKEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE,
                BuildConfig.UMENG_MESSAGE_SECRET);
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        // The callbacks run after register returns, so both token stores stay unset until
        // onSuccess has run.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Each successful registration overwrites both stores with the newest token.
                CloudCaptainApplication.deviceToken = deviceToken;
                CacheManage.getInstance().saveDeviceTokenId(deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // A failed registration is only logged; no token is stored and nothing here
                // retries.
                LogUtil.e(TAG, "register failed: " + errCode + " " + errDesc);
            }
        });
    }
}
