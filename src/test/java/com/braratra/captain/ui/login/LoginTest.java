package com.braratra.captain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.login.ui.LoginFirstActivity;
import com.braratra.captain.ui.login.ui.LoginMoreActivity;
import com.braratra.captain.ui.login.ui.VerifyCodeActivity;
import com.braratra.captain.ui.login.ui.WelcomeActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.utils.CacheManage;

import org.junit.Test;
import org.robolectric.Robolectric;

import platform.PlatformServer;

/** The first login with a typed user name and password, against the platform stand-in. */
public class LoginTest extends PlatformTestBase {

    private LoginFirstActivity typeAndLogin(String user, String password) {
        LoginFirstActivity activity = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_user)).setText(user);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        activity.findViewById(R.id.login_first_login_button).performClick();
        return activity;
    }

    @Test
    public void rightPasswordCachesTheUserAndOpensTheMainScreen() throws Exception {
        LoginFirstActivity activity = typeAndLogin("zhangsan", "123456");
        waitUntil("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        PlatformServer.Request login = server.requests(PlatformServer.LOGIN_PATH).get(0);
        assertEquals("zhangsan", login.param("acctName"));
        assertEquals("123456", login.param("password"));
        assertEquals("zhangsan", CacheManage.getInstance().getUserName());
        assertEquals("张三", CacheManage.getInstance().getUserInfo().getName());
        assertEquals("zhangsan", CacheManage.getInstance().getLastLoginUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartWithHistoryOpensLoginMoreWhichLogsTheRememberedUserIn() throws Exception {
        LoginFirstActivity first = typeAndLogin("zhangsan", "123456");
        waitUntil("the first login", () -> shadowOf(first).peekNextStartedActivity() != null);
        CacheManage.getInstance().saveIsFirstRun(false);
        // a later run is a new process: nobody is logged in yet
        com.braratra.captain.ui.login.utils.LoginUtil.getInstance().isLogin = false;
        server.clearRequests();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent more = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginMoreActivity.class.getName(), more.getComponent().getClassName());

        LoginMoreActivity remembered = Robolectric.buildActivity(LoginMoreActivity.class, more).setup().get();
        waitUntil("the main screen", () -> shadowOf(remembered).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(remembered).getNextStartedActivity().getComponent().getClassName());
        assertEquals("zhangsan", server.requests(PlatformServer.LOGIN_PATH).get(0).param("acctName"));
    }

    @Test
    public void aUserWhoMustVerifyByTextMessageGoesToTheCodeScreen() throws Exception {
        server.stop();
        server = new PlatformServer("{\"users\":[{\"acctName\":\"wangwu\",\"password\":\"654321\",\"id\":\"u-3\","
                + "\"name\":\"王五\",\"ctcTel\":\"13800000003\",\"forceSecondVerification\":\"1\"}],\"paths\":{}}",
                PlatformServer.DEFAULT_PORT).start();
        LoginFirstActivity activity = typeAndLogin("wangwu", "654321");
        waitUntil("the code screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("13800000003", verify.getStringExtra("phone"));
        assertEquals("wangwu", verify.getStringExtra("user_name"));
        assertTrue(verify.getBooleanExtra("from_login", false));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginFirstActivity activity = typeAndLogin("zhangsan", "000000");
        waitUntil("the server's message", () -> toastShown("用户名或密码错误"));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutAsking() {
        typeAndLogin("zhangsan", " ");

        assertTrue(toastShown(activityString(R.string.password_input)));
        assertTrue(server.requests(PlatformServer.LOGIN_PATH).isEmpty());
    }

    private static String activityString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
