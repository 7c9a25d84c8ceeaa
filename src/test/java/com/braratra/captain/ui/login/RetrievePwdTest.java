/*
 * Tests the forgotten-password flow against the stub platform server, from the first login screen
 * through the username check, the SMS code screen and the new password, ending with a login that
 * uses that password. The helper toCodeScreen brings both tests to the same code screen and checks
 * the requests on the way. Each test then either types the right code and sets the password, or
 * makes the server reject the code.
 */
package com.braratra.captain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.login.ui.LoginFirstActivity;
import com.braratra.captain.ui.login.ui.RetrievePwdActivity;
import com.braratra.captain.ui.login.ui.SetNewPwdActivity;
import com.braratra.captain.ui.login.ui.VerifyCodeActivity;
import com.braratra.captain.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import platform.PlatformServer;

/** 忘记密码 on the first login screen: the account's phone gets a code, then a new password is set. */
public class RetrievePwdTest extends PlatformTestBase {

    /** Types a code into a CodeEditView (its input is the EditText over the boxes). */
    public static void typeCode(VerifyCodeActivity verify, String code) {
        ((EditText) ((ViewGroup) verify.findViewById(R.id.cev_code)).getChildAt(1)).setText(code);
    }

    /** From the login screen to the code screen for zhangsan, whose code was sent. */
    private VerifyCodeActivity toCodeScreen(LoginFirstActivity login) throws Exception {
        // The account.json data must be served before the tap, because the username check and the
        // SMS send both answer from it.
        serve("account.json");
        login.findViewById(R.id.tv_forget_pwd).performClick();
        RetrievePwdActivity retrieve = next(login, RetrievePwdActivity.class);
        ((EditText) retrieve.findViewById(R.id.et_user_name)).setText("zhangsan");
        retrieve.findViewById(R.id.bt_next).performClick();
        VerifyCodeActivity verify = awaitNext(retrieve, VerifyCodeActivity.class);
        // The username typed on the retrieve screen must reach the lookup as acctName.
        assertEquals("zhangsan", server.requests("phoneSmsVerification/checkUserNameNoNeedUser").get(0).param("acctName"));
        // The SMS is sent after the code screen opens, so the test waits for the request rather
        // than reading it at once.
        waitUntil("the code", () -> !server.requests("phoneSmsVerification/sendSmsVerification").isEmpty());
        // The code goes to the phone number the server holds for zhangsan, not to anything typed.
        assertEquals("13800000001", server.requests("phoneSmsVerification/sendSmsVerification").get(0).param("ctcTel"));
        return verify;
    }

    @Test
    public void theCodeLetsTheUserSetANewPasswordAndLogInWithIt() throws Exception {
        LoginFirstActivity login = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        VerifyCodeActivity verify = toCodeScreen(login);
        typeCode(verify, "246810");
        SetNewPwdActivity setPwd = awaitNext(verify, SetNewPwdActivity.class);
        // Typing all six digits is enough to send the check, with no button tap.
        assertEquals("246810", server.requests("phoneSmsVerification/checkSmsVerification").get(0).param("smsVerification"));
        ((EditText) setPwd.findViewById(R.id.et_new_pwd)).setText("abc12345");
        ((EditText) setPwd.findViewById(R.id.et_new_pwd_again)).setText("abc12345");
        setPwd.findViewById(R.id.bt_commit).performClick();
        waitUntil("the new password saved", setPwd::isFinishing);
        // The reset is sent for the account found at the start of the flow.
        assertEquals("zhangsan", server.requests(PlatformServer.RESET_PASSWORD_PATH).get(0).param("acctName"));

        // Logging in with the new password on the original login screen proves the reset took
        // effect.
        awaitStarted(typeAndLogin(login, "zhangsan", "abc12345"), MainActivity.class);
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() throws Exception {
        LoginFirstActivity login = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        VerifyCodeActivity verify = toCodeScreen(login);
        // The failure is set only after the code screen is reached, so the lookup and the SMS send
        // still succeed.
        server.setFailure("phoneSmsVerification/checkSmsVerification", 10001, "验证码错误");
        typeCode(verify, "111111");
        waitUntil("the server's message", () -> toastShown("验证码错误"));
        assertTrue(!verify.isFinishing());
        // A null result from started means the code screen opened no other activity.
        assertEquals(null, started(verify));
    }
}
