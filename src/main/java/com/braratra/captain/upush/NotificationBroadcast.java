/*
 * Handles taps on and dismissals of the notifications posted by MyNotificationService. An intent
 * with the ACTION_NOTIFICATION action only logs whether the screen is locked. Any other intent has
 * its "MSG" extra rebuilt into a UMessage and is handled by its ACTION extra. A click clears
 * oldMessage, reports the click to UTrack and starts the screen chosen by MessageIntentUtil. A
 * dismissal only reports to UTrack.
 */
package com.braratra.captain.upush;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.braratra.captain.base.CloudBroadcast;
import com.braratra.captain.base.CloudCaptainApplication;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBroadcast extends BroadcastReceiver {
    /**
     * Values of the EXTRA_KEY_ACTION extra, set by MyNotificationService's PendingIntent builders.
     */
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final String EXTRA_KEY_MSG = "MSG";
    public static final String EXTRA_USERID = "UserId";
    public static final String EXTRA_TITLE = "title";

    /**
     * Default when the action extra is missing; it matches neither case, so the message is parsed
     * but nothing is done.
     */
    public static final int EXTRA_ACTION_NOT_EXIST = -1;
    private static final String TAG = NotificationBroadcast.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // "MSG" is the same key as EXTRA_KEY_MSG.
        String msgString = intent.getStringExtra("MSG");
        String userId = intent.getStringExtra(EXTRA_USERID);
        String msg_title = intent.getStringExtra(EXTRA_TITLE);
        int action = intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST);
        String actionIntent = intent.getAction();
        if(CloudBroadcast.ACTION_NOTIFICATION.equals(actionIntent)){
            String text;
            KeyguardManager mKeyguardManager =
                    (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
                text = "锁屏了";
            } else {
                text = "屏幕亮着的";
            }
            Log.i(TAG, "text: " + text);
        }else{
            try {
                JSONObject msgJson = new JSONObject(msgString);
                UMessage msg = new UMessage(msgJson);
                switch (action) {
                    case ACTION_CLICK:
                        // Cleared so the next incoming push does not also report this clicked
                        // notification as dismissed.
                        MyNotificationService.oldMessage = null;
                        UTrack.getInstance(context).trackMsgClick(msg);
                        Intent it = MessageIntentUtil.getIntent(context, msg, userId, msg_title);
                        // Starting from the application context works because getIntent always
                        // sets FLAG_ACTIVITY_NEW_TASK.
                        CloudCaptainApplication.getAppContext().startActivity(it);
                        break;
                    case ACTION_DISMISS:
                        UTrack.getInstance(context).trackMsgDismissed(msg);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
