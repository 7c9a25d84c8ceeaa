/*
 * Base class for the line and safety screen tests. It adds helpers on top of PlatformTestBase and
 * installs the ShadowAMap map shadow. sent reads recorded request parameters, and markFalseAlarm
 * runs the revise dialog that warning and behaviour details share. ask drives the AI assistant so
 * that it jumps to a screen, and pick chooses a row in an open picker.
 */
package com.braratra.captain.ui.line.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ShadowAMap;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.ui.AIDialogActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import platform.PlatformServer;

/**
 * Reaches the safety and line screens as the user does: through the Home and Safety tabs' tiles and
 * list rows, and the AI assistant's answers for those only it opens.
 */
@Config(shadows = ShadowAMap.class)
public abstract class LineTestBase extends PlatformTestBase {

    /** These parameters of the i-th request the platform got for a path (-1: the last), joined by spaces. */
    protected String sent(String path, int i, String... names) {
        List<PlatformServer.Request> requests = server.requests(path);
        // A negative index counts from the end: with three requests, -1 becomes index 2; an index
        // out of range throws from List.get.
        return params(requests.get(i < 0 ? requests.size() + i : i), names);
    }

    /** Marks the shown warning or behaviour as a false alarm and confirms: the rcrdId sent to the path. */
    protected String markFalseAlarm(Activity detail, String path) throws Exception {
        click(detail, R.id.btn_revise);
        // The confirm button lives in the dialog the revise button just opened, which is the
        // latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Success is judged by the toast; only then is the rcrdId of the first request to the path
        // read.
        waitUntil("the false alarm mark", () -> toastShown("修订成功"));
        return sent(path, 0, "rcrdId");
    }

    /** Opens the AI assistant and types a question that the platform answers with this menu; the assistant opens its screen. */
    protected AIDialogActivity ask(MainActivity main, String menuAndIds) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(com.braratra.cloud.captain.R.id.nav_right_img).performClick();
        AIDialogActivity ai = next(main, AIDialogActivity.class);
        // The answer must be set before sending so it is the reply to this question; menuAndIds is
        // spliced into the JSON object, so it has to be comma-separated pairs with quoted keys.
        server.setData("phoneAiAssistant/aiFourthStage", "{\"answer\":\"好的\",\"return_type\":\"01\"," + menuAndIds + "}");
        ai.findViewById(R.id.img_change).performClick();
        ((EditText) ai.findViewById(R.id.edt_say)).setText("打开");
        ai.findViewById(R.id.btn_send).performClick();
        // The assistant finishes once it has opened the answered screen, so callers pass the
        // returned activity to next.
        waitUntil("the assistant's jump", ai::isFinishing);
        return ai;
    }

    /** Taps the row of the open organ picker that shows this name (a line or car is picked, an organ opened). */
    protected static void pick(Activity screen, String name) {
        // Tapping changes the picker's state through posted work, so the looper is run before the
        // caller checks the result.
        tap(page(screen), name);
        idle();
    }
}
