package com.braratra.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.braratra.captain.base.ServerManage;
import com.braratra.captain.ui.login.ui.LoginFirstActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;

import java.util.function.BooleanSupplier;

import platform.MonitorSocketServer;
import platform.PlatformServer;
import platform.VideoPlatformServer;

/** Runs the app against the platform stand-ins (fleet, video) on this machine, with the sample data unless a test gives its own. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestBase {

    protected PlatformServer server;
    /** The monitor web socket stand-in, started by serve() for a data file with "sockets". */
    protected MonitorSocketServer sockets;
    /** The video platform stand-in, with its sample data (the app's video account) unless a test restarts it. */
    protected VideoPlatformServer video;

    /** App singletons that hold data or a context: the next test starts as a new process does. */
    private static final Class<?>[] SINGLETONS = {
            com.braratra.captain.utils.CacheManage.class,
            com.braratra.captain.ui.main.utils.OrganizationManage.class,
            com.braratra.captain.entity.OrganManage.class,
            com.braratra.captain.ui.login.utils.LoginUtil.class,
            com.braratra.captain.utils.db.OrganDbUtil.class,
            com.braratra.captain.utils.db.DaoManager.class,
            com.braratra.captain.base.ActivityManager.class,
            com.braratra.captain.utils.VideoLoginUtil.class,
    };

    @Before
    public void startPlatform() throws Exception {
        server = new PlatformServer("stubs/platform/sample-data.json", PlatformServer.DEFAULT_PORT).start();
        video = new VideoPlatformServer("stubs/platform/video-sample-data.json", VideoPlatformServer.DEFAULT_PORT).start();
        // what WelcomeActivity does on start: the platform address from assets/server.xml
        ServerManage.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Adds the "paths" of a data file under src/test/resources/platform/ (same shape as the sample
     * data) to what the platform stand-in serves, and its "sockets" (monitor frames) to the web socket one.
     */
    @SuppressWarnings("unchecked")
    protected void serve(String file) throws Exception {
        String text = new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("src/test/resources/platform", file)), java.nio.charset.StandardCharsets.UTF_8);
        java.util.Map<String, Object> paths = (java.util.Map<String, Object>)
                ((java.util.Map<String, Object>) platform.Json.parse(text)).get("paths");
        for (java.util.Map.Entry<String, Object> e : paths.entrySet()) {
            server.setData(e.getKey(), platform.Json.write(e.getValue()));
        }
        if (text.contains("\"sockets\"") && sockets == null) {
            sockets = new MonitorSocketServer(text, MonitorSocketServer.DEFAULT_PORT).startAndWait();
        }
    }

    /** Logs zhangsan in as LoginFirstActivity does and opens the main screen once the organ tree is loaded. */
    protected MainActivity loginToMain() throws Exception {
        return loginToMain("zhangsan", "123456");
    }

    /** Logs this user in as LoginFirstActivity does and opens the main screen once the organ tree is loaded. */
    protected MainActivity loginToMain(String user, String password) throws Exception {
        LoginFirstActivity login = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_user)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.login_first_login_button).performClick();
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil("the organ tree", () -> OrganizationManage.getInstance().getTopOrgan() != null
                && CacheManage.getInstance().getTopOrgan() != null);
        return main;
    }

    /** The activity that the given one started last, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether a toast with this text was shown (the app's custom toasts carry it in a TextView). */
    protected static boolean toastShown(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            TextView tv = view == null ? null : view.findViewById(R.id.tv);
            if (tv != null && text.equals(tv.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @After
    public void stopPlatform() throws Exception {
        try {
            // ButterKnife's click debouncer re-enables clicks from a posted task: let it run
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            if (server != null) {
                server.stop();
            }
            if (sockets != null) {
                sockets.shutdown();
            }
            if (video != null) {
                video.stop();
            }
            for (Class<?> c : SINGLETONS) {
                java.lang.reflect.Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
            // FileProvider keeps each authority's roots, which lie in this test's own folders
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        }
    }

    /** Lets every request the platform got be answered and its reply reach the screen. */
    protected void settle() throws InterruptedException {
        waitUntil("the platform's replies", server::allAnswered);
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main thread run until the condition holds: replies come back on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
