/*
 * Runs the app's start path in Robolectric against a local PlatformServer, from WelcomeActivity
 * through the agreement dialog and the splash guide to whatever activity the splash button starts.
 * Each screen is handed to show(), which prints its non-empty texts and tries to draw a 1080x1920
 * PNG of it. The server must be started first and is stopped in the finally block even if a step
 * throws.
 */
package com.braratra.captain.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.login.ui.SplashFragment;
import com.braratra.captain.ui.login.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.stream.Collectors;

import platform.PlatformServer;

/**
 * Starts the app in Robolectric the way Android does (the Application from the manifest, then the
 * launcher activity) against the platform stand-in with the sample data, prints what each screen
 * shows on the start path to the login screen, and saves screenshots in target/screens/.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.redirect=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is started before any activity is built, so the activity's first requests
        // already find it.
        PlatformServer server = new PlatformServer("stubs/platform/sample-data.json", PlatformServer.DEFAULT_PORT).start();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            show("welcome", welcome.getWindow().getDecorView());
            // Moves the fake clock 3 s so that work posted with a delay runs; the agreement dialog
            // is read only after this.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            Dialog agreement = ShadowDialog.getLatestDialog();
            show("agreement", agreement.getWindow().getDecorView());
            agreement.findViewById(R.id.tv_confirm).performClick();
            // Runs what the confirm click posted before the splash fragment is looked up.
            shadowOf(Looper.getMainLooper()).idle();

            SplashFragment splash = (SplashFragment) welcome.getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG);
            show("guide", welcome.getWindow().getDecorView());
            splash.getView().findViewById(R.id.splash_button).performClick();

            Intent next = shadowOf(welcome).getNextStartedActivity();
            // The started class is read from the intent, so the test follows whichever login
            // screen the app chose and builds it with that same intent.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity login = Robolectric.buildActivity(screen, next).setup().get();
            show("login", login.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
    }

    private static void show(String name, View root) {
        // Each non-empty text gets its own indented line; for the texts "" and "A" this prints "==
        // name screen:" followed by a line "   A".
        System.out.println("== " + name + " screen:" + PlatformTestBase.texts(root).stream().filter(text -> !text.isEmpty())
                .map(text -> "\n   " + text).collect(Collectors.joining()));
        try {
            // The root is measured and laid out at exactly 1080x1920 by hand, because a view that
            // was never laid out would draw nothing into the bitmap.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + file);
        } catch (Throwable e) {
            System.out.println("   (no screenshot: " + e + ")");
        }
    }
}
