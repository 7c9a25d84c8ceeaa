/*
 * Tests the AI assistant opened from the home title bar. Voice input is started and fails with a
 * network message, and a blank typed question is refused. A question whose reply has return_type
 * 09 only shows the answer. A reply with return_type 01 and a menu_id shows its answer, closes the
 * assistant and opens the named screen.
 */
package com.braratra.captain.ui.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.line.ui.LineDrivingCodeActivity;
import com.braratra.captain.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The AI assistant from the home title bar: voice (not available here), a typed question, its answer and the screen it names. */
public class AIAssistantTest extends PlatformTestBase {

    @Test
    public void aTypedQuestionIsAnsweredAndAnAnswerNamingAScreenOpensIt() throws Exception {
        // With the audio permission granted, tapping the tip starts recording instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = loginToMain();
        main.findViewById(com.braratra.cloud.captain.R.id.nav_right_img).performClick();
        AIDialogActivity ai = next(main, AIDialogActivity.class);

        TextView sayTip = ai.findViewById(R.id.tv_say_tip);
        sayTip.performClick();
        assertEquals("the recording starts", ai.getString(R.string.say_all), sayTip.getText().toString());
        // Speech recognition fails in the test, which shows the network error and resets the tip
        // text.
        waitUntil("the speech error", () -> ai.findViewById(R.id.tv_net_error).getVisibility() == View.VISIBLE);
        assertEquals("网络不给力，请检查网络后重试", ((TextView) ai.findViewById(R.id.tv_net_error)).getText().toString());
        assertEquals("点击说话", sayTip.getText().toString());

        ai.findViewById(R.id.img_change).performClick();
        EditText say = ai.findViewById(R.id.edt_say);
        // Whitespace alone counts as blank and is refused before any request.
        say.setText("  ");
        ai.findViewById(R.id.btn_send).performClick();
        assertTrue(toastShown("不能发送空白消息"));

        server.setData("phoneAiAssistant/aiFourthStage", "{\"answer\":\"驾驶规范列出线路对驾驶员行为的要求\",\"return_type\":\"09\"}");
        say.setText("驾驶规范是什么");
        ai.findViewById(R.id.btn_send).performClick();
        TextView answer = ai.findViewById(R.id.tv_answer);
        waitUntil("the answer", () -> answer.getVisibility() == View.VISIBLE);
        assertEquals("驾驶规范列出线路对驾驶员行为的要求", answer.getText().toString());
        // The request sends the typed question with type 0; params joins the two values with a
        // space.
        assertEquals("驾驶规范是什么 0", params(server.requests("phoneAiAssistant/aiFourthStage").get(0), "question", "type"));

        server.setData("phoneAiAssistant/aiFourthStage", "{\"answer\":\"正在为您打开驾驶规范\",\"return_type\":\"01\",\"menu_id\":\"00028\"}");
        say.setText("打开驾驶规范");
        ai.findViewById(R.id.btn_send).performClick();
        // The assistant closes itself before the named screen shows.
        waitUntil("the jump", ai::isFinishing);
        assertEquals("正在为您打开驾驶规范", answer.getText().toString());
        next(ai, LineDrivingCodeActivity.class);
    }
}
