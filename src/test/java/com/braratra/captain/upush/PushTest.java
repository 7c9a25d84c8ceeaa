/*
 * Tests, under Robolectric, the three ways a push or server answer ends in the log-out dialog or a
 * notification: a sign-out push, a session time-out reported by a failing request, and a warning
 * push. push() builds the Umeng message body, gives it to UmengNotificationService.onMessage,
 * checks that it started MyNotificationService, and then runs that service with the same intent.
 * dialogLogsOut() builds DialogActivity from the app's started intent, checks the dialog's tip
 * text, taps OK, and expects the login screen, an empty cached user name and a finishing activity.
 * Every test logs in first.
 */
package com.braratra.captain.upush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.line.ui.WarnDeepDetailActivity;
import com.braratra.captain.ui.login.ui.LoginMoreActivity;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.PushSettingActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.DateHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Umeng pushes (sign-out, notifications) and the session time-out, both ending in DialogActivity. */
public class PushTest extends PlatformTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A push as Umeng hands it to UmengNotificationService, carried on to MyNotificationService. */
    private void push(String title, String custom) {
        // The title is spliced in unquoted, so it must hold no quote or backslash. The custom
        // value goes through JSONObject.quote, so the payload travels as a string inside the body:
        // {"type":"OUT_NOTIFICATION"} becomes "custom":"{\"type\":\"OUT_NOTIFICATION\"}".
        String body = "{\"msg_id\":\"m-1\",\"display_type\":\"notification\",\"body\":{\"title\":\"" + title
                + "\",\"text\":\"" + title + "\",\"custom\":" + org.json.JSONObject.quote(custom) + "}}";
        Robolectric.buildService(UmengNotificationService.class).create().get().onMessage(app, new Intent().putExtra("body", body));
        // getNextStartedService takes the intent that onMessage started off the queue; if none was
        // started it is null and the next line fails.
        Intent forwarded = shadowOf(app).getNextStartedService();
        assertEquals(MyNotificationService.class.getName(), forwarded.getComponent().getClassName());
        // startCommand runs onStartCommand with the forwarded intent (flags 0, start id 1), so the
        // body's extras reach MyNotificationService.
        Robolectric.buildService(MyNotificationService.class, forwarded).create().startCommand(0, 1);
    }

    /** The log-out dialog that the app opened: its text, then its button, which leads to the login screen. */
    private void dialogLogsOut(int text) {
        ActivityController<DialogActivity> dialog = Robolectric.buildActivity(DialogActivity.class, started(app)).setup();
        // The text is read from the latest Dialog shown, not from the activity's own views.
        assertEquals(app.getString(text), text(ShadowDialog.getLatestDialog(), R.id.tv_tip));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        started(dialog.get(), LoginMoreActivity.class);
        // An empty name shows that OK cleared the cached login, not just that it navigated.
        assertEquals("", CacheManage.getInstance().getUserName());
        assertTrue(dialog.get().isFinishing());
        dialog.destroy();
    }

    @Test
    public void aSignOutPushOpensTheDialogThatLogsOut() throws Exception {
        loginToMain();
        // The title is only display text; the "type" inside custom selects the sign-out handling.
        push("下线通知", "{\"type\":\"OUT_NOTIFICATION\"}");
        dialogLogsOut(R.string.sign_out);
    }

    @Test
    public void aSessionTimeOutOpensTheDialogThatLogsOut() throws Exception {
        MainActivity main = loginToMain();
        // The session check rests on this code 10007 coming back from getAppCommonSet.
        server.setFailure("phoneFeCheck/getAppCommonSet", 10007, "登录超时");
        fromDrawer(main, 2, PushSettingActivity.class);
        // The dialog starts only after the failed response arrives. peek leaves the intent queued
        // so that started(app) in dialogLogsOut can still read it.
        waitUntil("the time-out dialog", () -> shadowOf(app).peekNextStartedActivity() != null);
        dialogLogsOut(R.string.time_out);
    }

    @Test
    public void aWarningPushBecomesANotificationThatOpensItsScreenOrTheLogin() throws Exception {
        loginToMain();
        push("疲劳驾驶预警", "{\"type\":\"warn\",\"id\":\"w-1\",\"warnTime\":\"" + DateHelper.getCurrentTime() + "\"}");
        Notification notification = shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications().get(0);
        assertEquals("疲劳驾驶预警", shadowOf(notification).getContentTitle().toString());

        // Sending the content intent acts as a tap. While logged in, it opens the warning's detail
        // screen with the id as rcrdId.
        notification.contentIntent.send();
        Intent warn = awaitStarted(app, WarnDeepDetailActivity.class);
        assertEquals("w-1", warn.getStringExtra("rcrdId"));

        // a later tap, when the app's process has ended: nobody is logged in
        LoginUtil.getInstance().isLogin = false;
        // The same pending intent now goes to login, and the warning's id is kept as CacheManage's
        // push page.
        notification.contentIntent.send();
        awaitStarted(app, LoginMoreActivity.class);
        assertEquals("w-1", CacheManage.getInstance().getPushPage().getId());
    }
}
