/*
 * Tests the first login screen against the platform server. A right password caches the user and
 * opens the main screen. A remembered user is logged in again through the welcome and
 * LoginMoreActivity screens. A user flagged for second verification is sent to the code screen,
 * and a wrong or blank password keeps the screen open. typeAndLogin fills and submits the form,
 * and each test checks what the server recorded.
 */
package com.braratra.captain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

    @Test
    public void rightPasswordCachesTheUserAndOpensTheMainScreen() throws Exception {
        LoginFirstActivity activity = typeAndLogin("zhangsan", "123456");
        awaitStarted(activity, MainActivity.class);
        // The first recorded login request carries both typed fields unchanged.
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
        // Waiting for any started activity is enough to know the first login finished before the
        // state is turned into that of a later run.
        waitUntil("the first login", () -> shadowOf(first).peekNextStartedActivity() != null);
        // With the first-run flag cleared, the welcome screen sends a user with history to
        // LoginMoreActivity, as the next checks show.
        CacheManage.getInstance().saveIsFirstRun(false);
        // a later run is a new process: nobody is logged in yet
        com.braratra.captain.ui.login.utils.LoginUtil.getInstance().isLogin = false;
        // Clearing the requests makes index 0 below the remembered login rather than the first
        // one.
        server.clearRequests();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen moves on only after time passes on the main looper, so the looper is
        // advanced three seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        LoginMoreActivity remembered = next(welcome, LoginMoreActivity.class);
        awaitStarted(remembered, MainActivity.class);
        assertEquals("zhangsan", server.requests(PlatformServer.LOGIN_PATH).get(0).param("acctName"));
    }

    @Test
    public void aUserWhoMustVerifyByTextMessageGoesToTheCodeScreen() throws Exception {
        server.stop();
        // A minimal data set with one user whose forceSecondVerification is 1 and no paths; the
        // old server was stopped to free the port.
        server = new PlatformServer("{\"users\":[{\"acctName\":\"wangwu\",\"password\":\"654321\",\"id\":\"u-3\","
                + "\"name\":\"王五\",\"ctcTel\":\"13800000003\",\"forceSecondVerification\":\"1\"}],\"paths\":{}}",
                PlatformServer.DEFAULT_PORT).start();
        LoginFirstActivity activity = typeAndLogin("wangwu", "654321");
        Intent verify = awaitStarted(activity, VerifyCodeActivity.class);
        assertEquals("13800000003", verify.getStringExtra("phone"));
        assertEquals("wangwu", verify.getStringExtra("user_name"));
        assertTrue(verify.getBooleanExtra("from_login", false));
        // The login screen stays open under the code screen instead of finishing.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginFirstActivity activity = typeAndLogin("zhangsan", "000000");
        waitUntil("the server's message", () -> toastShown("用户名或密码错误"));

        // started returning null means no activity was launched.
        assertNull(started(activity));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutAsking() {
        // A password of one space counts as empty and is refused before any request, with the
        // password_input toast.
        typeAndLogin("zhangsan", " ");

        assertTrue(toastShown(activityString(R.string.password_input)));
        assertTrue(server.requests(PlatformServer.LOGIN_PATH).isEmpty());
    }

    /**
     * Reads the app's string resource so the expected toast text follows the app's resources.
     */
    private static String activityString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
