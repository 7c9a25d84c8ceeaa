package com.braratra.captain;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.braratra.captain.base.ServerManage;

import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/** Runs the app against the platform stand-in on this machine, with the sample data unless a test gives its own. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestBase {

    protected PlatformServer server;

    @Before
    public void startPlatform() throws Exception {
        server = new PlatformServer("stubs/platform/sample-data.json", PlatformServer.DEFAULT_PORT).start();
        // what WelcomeActivity does on start: the platform address from assets/server.xml
        ServerManage.init(RuntimeEnvironment.getApplication());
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
    public void stopPlatform() {
        try {
            // ButterKnife's click debouncer re-enables clicks from a posted task: let it run
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            if (server != null) {
                server.stop();
            }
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
