package com.braratra.captain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.login.ui.LoginFirstActivity;
import com.braratra.captain.ui.login.ui.SplashFragment;
import com.braratra.captain.ui.login.ui.WelcomeActivity;
import com.braratra.captain.ui.login.ui.WelcomeFragment;
import com.braratra.captain.ui.user.ui.PrivacyPolicyActivity;
import com.braratra.captain.utils.CacheManage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** First start: the agreement, the guide, then the first login screen. */
public class StartTest extends PlatformTestBase {

    @Test
    public void firstStartAcceptsTheAgreementAndLeadsThroughTheGuideToLogin() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        TextView content = agreement.findViewById(R.id.tv_content);
        String text = content.getText().toString();
        assertEquals("《隐私政策》", text.substring(56, 62));

        // the agreement link opens the privacy policy
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) content.getText())
                .getSpans(63, 70, android.text.style.ClickableSpan.class);
        links[0].onClick(content);
        assertTrue(started(welcome, PrivacyPolicyActivity.class).getBooleanExtra("IsAgreement", false));

        agreement.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(CacheManage.getInstance().getIsAgreement());
        SplashFragment splash = (SplashFragment) welcome.getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG);
        splash.getView().findViewById(R.id.splash_button).performClick();

        started(welcome, LoginFirstActivity.class);
        assertTrue(!CacheManage.getInstance().getIsFirstRun());
    }

    @Test
    public void aStartWhileTheAppIsOpenOnlyClosesTheNewWelcomeScreen() {
        ActivityController<WelcomeActivity> start = Robolectric.buildActivity(WelcomeActivity.class);
        shadowOf(start.get()).setIsTaskRoot(false);
        start.create();
        // what the framework checks after onCreate (else SuperNotCalledException)
        assertTrue(ReflectionHelpers.<Boolean>getField(start.get(), "mCalled"));
        assertTrue(start.get().isFinishing());
        assertNull(start.get().getSupportFragmentManager().findFragmentByTag(WelcomeFragment.TAG));
    }

    @Test
    public void aStartAfterTheCacheVersionChangedDropsTheOldCache() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cloudCaptain", Context.MODE_PRIVATE).edit()
                .putString("cacheManage", "cacheManage0").putString("userName", "zhangsan").commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals("", CacheManage.getInstance().getUserName());
    }
}
