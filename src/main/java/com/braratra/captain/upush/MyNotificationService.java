/*
 * Receives the raw push JSON under "UmengMsg", rebuilds a UMessage and branches on its display
 * type. Messages of display type "custom" or "message" carry a WarnData in their text, which
 * WarnDialogActivity shows unless video playback is on top. Every other message goes to
 * showNotification. That method handles a forced sign-out, ignores "update", and posts a system
 * notification for a push dated today. Each notification gets click and dismiss PendingIntents
 * aimed at NotificationBroadcast. Two static fields are shared with other classes: oldMessage,
 * which NotificationBroadcast clears on click, and isMessageOut, which DialogActivity clears.
 */
package com.braratra.captain.upush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.braratra.captain.R;
import com.braratra.captain.base.ActivityManager;
import com.braratra.captain.base.CloudBroadcast;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.base.Constant;
import com.braratra.captain.entity.Event;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.entity.WarnData;
import com.braratra.captain.ui.hnsvideo.HnsRenroVikVideoListActivity;
import com.braratra.captain.ui.hnsvideo.HnsNmRealVideoPlayActivity;
import com.braratra.captain.ui.hnsvideo.HnsNmVideoListActivity;
import com.braratra.captain.ui.hnsvideo.HnsRealVideoPlayActivity;
import com.braratra.captain.ui.login.ui.LoginFirstActivity;
import com.braratra.captain.ui.login.ui.LoginMoreActivity;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.ui.WarnDialogActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelper;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {

    public static final String DISPLAY_TYPE_MESSAGE = "message";
    /**
     * Set when a sign-out push arrives while the user is logged in and the app is in the
     * background.
     */
    public static boolean isMessageOut =false;
    /**
     * Used both as the channel id and as the builder's channel, so the two must match.
     */
    String chanelId = "MyNotificationService";
    /**
     * Set when a notification is posted. While it stays non-null, each later start reports it to
     * UTrack as dismissed. A click clears it in NotificationBroadcast.
     */
    public static UMessage oldMessage;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service, and there is no
        // message to handle then.
        if(null==intent) return super.onStartCommand(intent, flags, startId);
        String jsonString = intent.getStringExtra("UmengMsg");
        UMessage msg;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            msg = new UMessage(jsonObject);

            // This report happens before the new message is looked at, so it runs even if that
            // message is later skipped.
            if(null!=oldMessage){
                UTrack.getInstance(this.getApplicationContext()).trackMsgDismissed(oldMessage);
            }

            // Both display types are handled the same way: as an in-app warning dialog, never as a
            // system notification.
            if ("custom".equals(msg.display_type) || DISPLAY_TYPE_MESSAGE.equals(msg.display_type)) {
                // If real-time video playback is the top activity, the message is dropped without
                // any dialog.
                if (null!=ActivityManager.getInstance().getLastActivity()) {
                    Class kivActivity  = ActivityManager.getInstance().getLastActivity().getClass();
                    if(null!=kivActivity){
                        if(kivActivity.equals(HnsRealVideoPlayActivity.class)){
                            return super.onStartCommand(intent, flags, startId);
                        }
                        if(kivActivity.equals(HnsNmRealVideoPlayActivity.class)){
                            return super.onStartCommand(intent, flags, startId);
                        }
                        // The video list activities suppress the message only when their static
                        // weak reference points at a live, non-finishing instance in full screen.
                        if(kivActivity.equals(HnsRenroVikVideoListActivity.class)){//推送消息不再显示
                            WeakReference<HnsRenroVikVideoListActivity> refInstance = HnsRenroVikVideoListActivity.refInstance;
                            if(null!=refInstance&&refInstance.get()!=null&&!refInstance.get().isFinishing()&&refInstance.get().IsFullScreen){
                                return super.onStartCommand(intent, flags, startId);
                            }
                        }
                        if(kivActivity.equals(HnsNmVideoListActivity.class)){
                            WeakReference<HnsNmVideoListActivity> refInstance = HnsNmVideoListActivity.refInstance;
                            if(null!=refInstance&&refInstance.get()!=null&&!refInstance.get().isFinishing()&&refInstance.get().IsFullScreen){
                                return super.onStartCommand(intent, flags, startId);
                            }
                        }
                    }
                }

                Gson gson = new Gson();
                // A message with empty text shows nothing.
                if(!TextUtils.isEmpty(msg.text)){
                    WarnData warnData = null;
                    try {
                        warnData = gson.fromJson(msg.text, WarnData.class);
                        if (warnData != null) {
                            // The dialog needs a logged-in user, a live MainActivity that is not
                            // showing its security dialog, and a warning dated today. An existing
                            // WarnDialogActivity is updated through setWarn instead of starting a
                            // second one.
                            if (LoginUtil.getInstance().isLogin&&MainActivity.instance!=null&&!MainActivity.instance.isShowSecurityDialog) {
                                if(DateHelper.IsToday(warnData.getWarnTime())){
                                    if (WarnDialogActivity.instance == null) {
                                        WarnDialogActivity.show(CloudCaptainApplication.getAppContext(), warnData);
                                    } else {
                                        WarnDialogActivity.instance.setWarn(warnData);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                showNotification(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Creating a channel that already exists with its original values does nothing, so calling
     * this before every notification is harmless.
     */
    private void createNotificationChannel(Context context, NotificationManager manager) {
        NotificationChannel notificationChannel = new NotificationChannel(chanelId, "新消息通知", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setShowBadge(true);
        notificationChannel.setBypassDnd(true);
        notificationChannel.setVibrationPattern(new long[] { 100, 200, 300, 400 });
        manager.createNotificationChannel(notificationChannel);
    }

    public static NotificationManager getNotificationManager(Context context) {
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        return (NotificationManager)context.getSystemService("notification");
    }

    private void showNotification(UMessage msg) {
        Gson gson = new Gson();
        PushPage page = gson.fromJson(msg.custom, PushPage.class);
        if (page != null) {
            // Forced sign-out is ignored while a login screen is on top. If the user is logged in
            // and the app is in the foreground, the home message timer is stopped and
            // DialogActivity opens with SIGN_OUT. If the user is logged in but the app is in the
            // background, only isMessageOut is raised. If the user is not logged in, nothing
            // happens.
            if ("OUT_NOTIFICATION".equals(page.getType())) {
                Object lastActivity = ActivityManager.getInstance().getLastActivity();
                Class kivActivity  = null == lastActivity ? null : lastActivity.getClass();
                if(LoginFirstActivity.class.equals(kivActivity)
                        ||LoginMoreActivity.class.equals(kivActivity)){
                    return;
                }
                if(LoginUtil.getInstance().isLogin&&CloudCaptainApplication.isAppForeground){
                    EventBus.getDefault().post(new Event(Constant.STOP_HOME_TODAY_MSG_TIMER));
                    Intent intentx = new Intent(getApplication(), DialogActivity.class).putExtra("type","SIGN_OUT")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentx);
                }else{
                    // Given the return above, this check reduces to: logged in and not in the
                    // foreground.
                    if(!LoginFirstActivity.class.equals(kivActivity)
                            &&!LoginMoreActivity.class.equals(kivActivity)&&LoginUtil.getInstance().isLogin&&!CloudCaptainApplication.isAppForeground) {
                        isMessageOut=true;

                    }
                }
            } else if("update".equals(page.getType())) {
                //不做处理
            } else {

                // Warnings not dated today are dropped without a notification.
                if(!DateHelper.IsToday(page.getWarnTime())){
                    return;
                }
                // A random id keeps each notification separate instead of replacing the last one.
                // The same id is broadcast below.
                final int id = new Random(System.nanoTime()).nextInt();

                oldMessage=msg;
                NotificationManager notificationManager = getNotificationManager(this);
                // API 26 and later require a channel before notify() will show anything.
                if (Build.VERSION.SDK_INT >= 26) {
                    createNotificationChannel(this,notificationManager);
                }
                PendingIntent pendingClickIntent = getClickPendingIntent(this,msg);
                PendingIntent pendingDismissIntent = getDismissPendingIntent(this,msg);
                NotificationCompat.Builder builder ;
                builder=new NotificationCompat.Builder(this, chanelId);
                builder.setContentTitle(msg.title).setContentText(msg.text)
                        .setSmallIcon(R.mipmap.logo).setDefaults(Notification.DEFAULT_ALL)
                        .setTicker(msg.title).setPriority(Notification.PRIORITY_MAX)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setDeleteIntent(pendingDismissIntent);
                // Type "other" gets no content intent, so a tap opens nothing; its full text is
                // shown in expanded form instead.
                if ("other".equals(page.getType())) {
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg.text));
                }else{
                    builder.setContentIntent(pendingClickIntent);
                }


                Notification notification = builder.build();

                notificationManager.notify(id, notification);
                // Broadcasts the notification id and raw message JSON under ACTION_NOTIFICATION.
                Bundle bundle3 = new Bundle();
                bundle3.putInt("NotificationId",id);
                bundle3.putString("MSG",msg.getRaw().toString());
                CloudBroadcast.broadcastAction(CloudBroadcast.ACTION_NOTIFICATION, bundle3);
            }
        }
    }

    /**
     *  点击事件
     */
    public PendingIntent getClickPendingIntent(Context context, UMessage msg) {
        // The receiver rebuilds the UMessage from the raw JSON extra. The user id is added only
        // when one is cached, and the title only when non-empty. MessageIntentUtil later compares
        // the user id with the cached user before opening a detail screen.
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg.getRaw().toString());

        UserInfo userInfo = CacheManage.getInstance().getUserInfo();
        if (null!=userInfo) {
            intent.putExtra(NotificationBroadcast.EXTRA_USERID, userInfo.getId());
        }

        if (!CommonUtil.checkStringEmpty(msg.title)){
            intent.putExtra(NotificationBroadcast.EXTRA_TITLE,msg.title);
        }

        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK);
        // use System.currentTimeMillis() to have a unique ID for the pending intent
        PendingIntent pIntent = null;
        // The request code is the current time cast to int, so each call gets a new PendingIntent.
        // API 31 and later require an explicit mutability flag. Older versions use
        // FLAG_CANCEL_CURRENT, which replaces a matching pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {// Android 12
            // version code > 30 . have to declare mutability explicitly,
            pIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                    intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return pIntent;
    }

    /**
     *  取消事件
     */
    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {
        // Carries only the raw message and ACTION_DISMISS, which the receiver needs to report the
        // dismissal.
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg.getRaw().toString());

        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_DISMISS);
        // use System.currentTimeMillis() to have a unique ID for the pending intent
        PendingIntent pIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {// Android 12
            // version code > 30 . have to declare mutability explicitly,
            pIntent = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1),
                    intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pIntent = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1),
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return pIntent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
