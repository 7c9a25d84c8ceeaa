/*
 * Downloads the file named by the download_url extra with Aria and shows its progress in a
 * foreground notification. When the download finishes, the service records the file path and
 * passes it to CommonUtil.installApk. Aria events reach the public onTask* methods only while the
 * service is registered, which lasts from onCreate to onDestroy. onTaskStart creates the builder
 * that onTaskRunning later updates, and all notification calls use id 1, so each update replaces
 * the foreground notification.
 */
package com.braratra.captain.ui.main.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;

public class DownloadService extends Service {

    private NotificationCompat.Builder builder;
    /**
     * Static, so the last completed path outlives this service instance for other code in the same
     * process; it stays null until a download completes.
     */
    public static String filePath;


    @Override
    public void onCreate() {
        super.onCreate();
        Aria.download(this).register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a restarted sticky service can receive, falls back to an empty URL,
        // so nothing is loaded.
        String url = intent != null ? intent.getStringExtra("download_url") : "";
        if (!TextUtils.isEmpty(url)) {
            // Keeps the last path segment together with its leading slash; for example, a/b/x.apk
            // gives /x.apk, so appending it to the external cache dir yields a file inside that
            // directory.
            String suffix = url.substring(url.lastIndexOf("/"));
            Aria.download(this)
                    .load(url)     //读取下载地址
                    .setFilePath(getExternalCacheDir() + suffix)
                    .ignoreFilePathOccupy()
                    .ignoreCheckPermissions()
                    .create();   //创建并启动下载
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTaskStart(DownloadTask task) {
        startForeground(1, getNotification());
    }

    public void onTaskFail(DownloadTask task) {
        ToastTools.showCustom(this, "下载失败");
        stopForeground(true);
    }

    public void onTaskRunning(DownloadTask task) {
        // getPercent feeds both the text and a determinate bar whose maximum is 100; for example,
        // 42 shows "42%" and a bar 42/100 full.
        builder.setContentText(task.getPercent() + "%");
        builder.setProgress(100, task.getPercent(), false);
        getNotificationManager().notify(1, builder.build());
    }

    public void onTaskComplete(DownloadTask task) {
        // stopForeground(true) also removes the progress notification before the installer is
        // launched.
        stopForeground(true);
        filePath = task.getFilePath();
        CommonUtil.installApk(this, filePath);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    private Notification getNotification() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "进度通知";
            String channelId = "progress";
            createNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        }
        // This channel id must equal the channelId created above; otherwise, on API 26 and later,
        // the notification has no channel to post to.
        builder = new NotificationCompat.Builder(this, "progress");
        builder.setSmallIcon(R.mipmap.logo);
        builder.setContentTitle("正在下载...");
        return builder.build();
    }

    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }


}
