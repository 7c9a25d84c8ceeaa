/*
 * Application subclass that holds the process-wide instance used as a context elsewhere, starts
 * push setup, the database and the download library in onCreate, and tracks whether the app is in
 * the foreground. Lifecycle callbacks count started activities. While MainActivity is alive, the
 * count's 0-to-1 and 1-to-0 transitions update isAppForeground. A return to the foreground can
 * open a sign-out dialog when the push service has flagged the user offline. Push setup depends on
 * the stored agreement flag and stored credentials.
 */
package com.braratra.captain.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.arialyy.aria.core.Aria;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.upush.DialogActivity;
import com.braratra.captain.upush.MyNotificationService;
import com.braratra.captain.upush.helper.PushHelper;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.db.DaoManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局应用变量
 *
 */
public class CloudCaptainApplication extends MultiDexApplication {
    private static final String TAG = "CloudCaptainApplication";
    /**
     * Set at the start of onCreate; getAppContext returns null before that.
     */
    private static CloudCaptainApplication instance;
    /**
     * 消息推送deviceToken，通知唯一标识
     */
    public static String deviceToken = "";
    /**
     * Starts true and changes only when the started-activity count reaches zero while MainActivity
     * is alive.
     */
    public static boolean isAppForeground = true;
    /**
     * Number of activities between onStart and onStop; each start adds one and each stop subtracts
     * one.
     */
    private int count = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code that reaches getAppContext during onCreate sees
        // this instance.
        instance = this;

        String username = CacheManage.getInstance().getUserName();
        String userpwd = CacheManage.getInstance().getUserPwd();

        // preInit runs on every launch; the full init below runs only when the agreement was
        // accepted and a username and password are stored.
        PushHelper.preInit(this);
        //推送初始化
        if (CacheManage.getInstance().getIsAgreement() && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(userpwd)) {
            initUPush();
        }
        //app在前台还是后台
        initLifyCycle();
        //创建数据库
        DaoManager.getInstance().initGreenDao(this);
        //下载配置
        // In blocks: without them Aria 3.8.16 writes a part that starts off a 64 KB boundary past
        // the file's end (it fails), and checks a one-part file before its last buffer is written.
        Aria.get(this)
                .getDownloadConfig()
                .setUseBlock(true)
                .setReTryNum(1);
    }

    //app生命周期
    private void initLifyCycle() {

        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

                // The count is checked before it is incremented, so 0 here means this start brings
                // the app back from the background; if MainActivity is gone or finishing, no
                // transition is recorded.
                if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                    if (count == 0) {
                        //变为前台
                        isAppForeground = true;
                        //被推送设为下线
                        if (MyNotificationService.isMessageOut) {
                            EventBus.getDefault().post(new Event<>(Constant.STOP_HOME_TODAY_MSG_TIMER));
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the application context, not from an activity.
                            startActivity(new Intent(getApplicationContext(), DialogActivity.class).putExtra("type", "SIGN_OUT").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                }
                // Incremented whether or not MainActivity exists, which keeps starts and stops
                // balanced.
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decremented first, so reaching 0 means the last started activity just stopped;
                // one open activity stopping takes the count from 1 to 0.
                count--;
                if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                    if (count == 0) {
                        //变为后台
                        isAppForeground = false;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


    /**
     * 初始化推送
     */
    public void initUPush() {
        String username = CacheManage.getInstance().getUserName();
        // An empty name or the user "AppTest" skips push registration entirely.
        if (TextUtils.isEmpty(username) || "AppTest".equals(username))
            return;
        // PushHelper.init runs on a new thread, so it may still be running when onCreate returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushHelper.init(getApplicationContext());
            }
        }).start();
    }

    public static CloudCaptainApplication getAppContext() {
        return instance;
    }

    public String getVersion() {
        try {
            // Prefixes the manifest versionName with V, so versionName 1.2.0 gives V1.2.0; any
            // failure returns null.
            return new StringBuilder().append("V").append(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
