/*
 * Opens drawer entries by position from a logged-in main screen and checks each one through the
 * test server and Robolectric's shadows. The entries checked are: the feedback request and its
 * refusal of empty text, the about screen's version and dial intent, the privacy and agreement
 * pages loaded into a WebView, and the push settings list with the save each switch triggers. The
 * positions used are 2 for push settings, 3 for feedback, 4 for about, 6 for privacy and 7 for the
 * agreement.
 */
package com.braratra.captain.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.AboutActivity;
import com.braratra.captain.ui.user.ui.FeedbackActivity;
import com.braratra.captain.ui.user.ui.PrivacyPolicyActivity;
import com.braratra.captain.ui.user.ui.PushSettingActivity;
import com.braratra.captain.utils.CacheManage;

import org.junit.Test;

import platform.PlatformServer;

/** The drawer's feedback, about, privacy, agreement and push settings. */
public class SettingsTest extends PlatformTestBase {

    @Test
    public void feedbackIsSentWithItsTextButAnEmptyTextIsRefused() throws Exception {
        serve("account.json");
        FeedbackActivity feedback = fromDrawer(loginToMain(), 3, FeedbackActivity.class);
        // The account field is filled in advance from the fixture's user name, and it is later
        // sent as "contacts".
        assertEquals("张三", text(feedback, R.id.edtAccount));
        // With no content the click only shows the hint toast. The first saveCustomerFeedback
        // request read below already holds the typed text, so the empty attempt sent nothing.
        feedback.findViewById(R.id.commit_btn).performClick();
        assertTrue(toastShown(feedback.getString(R.string.viii_feedback_hint)));
        idle(); // ButterKnife takes the next click after a posted task

        feedback.<EditText>findViewById(R.id.edtContent).setText("预警太多");
        feedback.<EditText>findViewById(R.id.edtEmail).setText("zs@example.com");
        feedback.findViewById(R.id.commit_btn).performClick();
        // The screen finishes once the server replies, so the test waits on isFinishing before
        // reading the request.
        waitUntil("the feedback sent", feedback::isFinishing);
        PlatformServer.Request sent = server.requests("phoneSysUser/saveCustomerFeedback").get(0);
        assertEquals("预警太多", sent.param("feedback"));
        assertEquals("zs@example.com", sent.param("customerMailbox"));
        assertEquals("张三", sent.param("contacts"));
        assertTrue(toastShown("感谢您的反馈！"));
    }

    @Test
    public void aboutShowsTheVersionAndDialsTheHotlinesAndThePoliciesLoadTheirPages() throws Exception {
        MainActivity main = loginToMain();
        AboutActivity about = fromDrawer(main, 4, AboutActivity.class);
        // The version name is shown with a "V" prefix.
        assertEquals("V3.1.5", text(about, R.id.tvVersionName));
        about.findViewById(R.id.tel2).performClick();
        // tel2 starts ACTION_DIAL, which only opens the dialler with the number and places no
        // call.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-1000002", dial.getDataString());

        // Privacy and agreement share PrivacyPolicyActivity, and the drawer position alone decides
        // the title and the page loaded.
        PrivacyPolicyActivity privacy = fromDrawer(main, 6, PrivacyPolicyActivity.class);
        assertEquals(main.getString(R.string.privacy_policy), text(privacy, R.id.tv_title));
        assertEquals("https://help.example/static/privacy.html", shadowOf(privacy.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());
        PrivacyPolicyActivity agreement = fromDrawer(main, 7, PrivacyPolicyActivity.class);
        assertEquals(main.getString(R.string.useragreement), text(agreement, R.id.tv_title));
        assertEquals("https://help.example/static/agreement.html", shadowOf(agreement.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The switch in the list row that shows this text. */
    private static View switchOf(ExpandableListView list, String text) {
        // Scans only the rows the list has laid out (its children), so a row scrolled out of view
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            TextView group = row.findViewById(R.id.tv_title);
            // Matches either an item row by tv_name or a group header by tv_title. && binds
            // tighter than ||, so each side checks its own view for null.
            if (name != null && text.contentEquals(name.getText()) || group != null && text.contentEquals(group.getText())) {
                return row.findViewById(R.id.ib_switch);
            }
        }
        // Throws an AssertionError that names the text, so a missing row fails the test with that
        // message.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void pushSettingsShowBothGroupsAndSaveEachSwitch() throws Exception {
        serve("account.json");
        PushSettingActivity settings = fromDrawer(loginToMain(), 2, PushSettingActivity.class);
        waitUntil("the warning types", () -> !server.requests("phoneEarlyWarning/getPhoneNoticeSet").isEmpty());
        ExpandableListView list = settings.findViewById(R.id.listView);
        // Five laid-out rows mean both groups and their items are shown.
        waitUntil("both groups", () -> list.getChildCount() == 5);
        assertEquals("org-1", server.requests("phoneEarlyWarning/getPhoneNoticeSet").get(0).param("organId"));
        // Called only for its check that the assistant's row exists; an absent row throws.
        switchOf(list, "小森助手");

        // The voice switch is saved through updateAppCommonSet with type APPSET0001. The tap sends
        // "0" and also stores "0" as the cached AI voice setting.
        switchOf(list, "开启语音播报").performClick();
        waitUntil("the assistant saved", () -> toastShown("保存成功"));
        PlatformServer.Request ai = server.requests("phoneFeCheck/updateAppCommonSet").get(0);
        assertEquals("APPSET0001", ai.param("type"));
        assertEquals("0", ai.param("enabledSt"));
        assertEquals("0", CacheManage.getInstance().getAIInitVoice());

        switchOf(list, "接打电话").performClick();
        waitUntil("the warning types saved", () -> toastShown("设置成功"));
        // The warning-type switch sends all enabled types as one comma-joined phoneNotice value.
        assertEquals("BHV01,BHV02", server.requests("phoneEarlyWarning/updatePhoneNoticeSet").get(0).param("phoneNotice"));
    }
}
