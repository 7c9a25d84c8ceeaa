/*
 * Tests phone binding from two entry points. Two tests restart the platform server with the sample
 * data edited so the user has no phone and must bind one. They log in and answer the security
 * dialog, then one finishes the bind and the other skips it after a refused number. The third test
 * keeps the normal data, clears the cached phone and binds from the personal info screen. bind
 * holds the number entry and code steps that these tests share.
 */
package com.braratra.captain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.login.ui.BindPhoneActivity;
import com.braratra.captain.ui.login.ui.VerifyCodeActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.PersonalInfoActivity;
import com.braratra.captain.utils.CacheManage;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformServer;

/** Binding a phone: asked for by the security dialog after login, or chosen in the personal info. */
public class BindPhoneTest extends PlatformTestBase {

    /**
     * Kept in a field so the tests can check later that the dialog was dismissed; it is assigned
     * inside the wait's condition.
     */
    private Dialog securityDialog;

    /** zhangsan has no phone and must bind one: the main screen's dialog opens the bind screen. */
    private BindPhoneActivity fromTheSecurityDialog() throws Exception {
        // The running server is stopped first because the new one takes the same default port.
        server.stop();
        // replaceFirst edits the raw JSON text, so it depends on the file's exact spacing; if
        // nothing matches, the data stays unchanged and no bind is demanded.
        server = new PlatformServer(new String(Files.readAllBytes(Paths.get("stubs/platform/sample-data.json")), StandardCharsets.UTF_8)
                .replaceFirst("\"ctcTel\": \"13800000001\"", "\"ctcTel\": \"\"")
                .replaceFirst("\"forceBindCtcTel\": \"0\"", "\"forceBindCtcTel\": \"1\""), PlatformServer.DEFAULT_PORT).start();
        serve("account.json");
        MainActivity main = loginToMain();
        // Requiring the tv_ok button passes over any latest dialog that is not the security one.
        waitUntil("the security dialog", () -> (securityDialog = ShadowDialog.getLatestDialog()) != null
                && securityDialog.isShowing() && securityDialog.findViewById(R.id.tv_ok) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.security_mobile_tip),
                text(securityDialog, R.id.tv_content));
        securityDialog.findViewById(R.id.tv_ok).performClick();
        return next(main, BindPhoneActivity.class);
    }

    /** Types the number, goes on and enters the code that the platform accepts. */
    private VerifyCodeActivity bind(BindPhoneActivity bind, String phone) throws Exception {
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.bt_next).performClick();
        VerifyCodeActivity verify = awaitNext(bind, VerifyCodeActivity.class);
        // The typed number is what goes to checkPhoneBindingUser; the code screen then asks for an
        // SMS before a code is typed.
        assertEquals(phone, server.requests("phoneSmsVerification/checkPhoneBindingUser").get(0).param("ctcTel"));
        waitUntil("the code", () -> !server.requests("phoneSmsVerification/sendSmsVerification").isEmpty());
        // typeCode comes from RetrievePwdTest; the wait after it confirms the code reached the
        // platform for checking.
        RetrievePwdTest.typeCode(verify, "135790");
        waitUntil("the check", () -> !server.requests("phoneSmsVerification/checkSmsVerification").isEmpty());
        return verify;
    }

    @Test
    public void theSecurityDialogBindsThePhoneAndOpensThePersonalInfo() throws Exception {
        VerifyCodeActivity verify = bind(fromTheSecurityDialog(), "13912345678");
        assertEquals("13912345678", text(awaitNext(verify, PersonalInfoActivity.class), R.id.tv_phone));
        // A finished bind saves the number as the bound phone and dismisses the security dialog.
        assertEquals("13912345678", CacheManage.getInstance().getBoundPhone());
        assertFalse(securityDialog.isShowing());
    }

    @Test
    public void notNowTellsThePlatformAndAWrongNumberIsRefused() throws Exception {
        BindPhoneActivity bind = fromTheSecurityDialog();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("12345678901");
        bind.findViewById(R.id.bt_next).performClick();
        // The invalid number is refused on the device, as the empty checkPhoneBindingUser record
        // below shows.
        assertTrue(toastShown(bind.getString(R.string.invalid_phone)));
        idle(); // ButterKnife takes the next click after a posted task

        bind.findViewById(R.id.tv_bind_jump).performClick();
        awaitStarted(bind, PersonalInfoActivity.class);
        // Skipping tells the platform once through phoneNotPrompted, never checks a number, and
        // still opens personal info with the dialog gone.
        assertEquals(1, server.requests("phoneSmsVerification/phoneNotPrompted").size());
        assertTrue(server.requests("phoneSmsVerification/checkPhoneBindingUser").isEmpty());
        assertFalse(securityDialog.isShowing());
    }

    @Test
    public void thePersonalInfoBindsAPhoneWhenNoneIsBound() throws Exception {
        serve("account.json");
        MainActivity main = loginToMain();
        // Clearing the cached phone makes personal info show it as unbound, so the phone row leads
        // to binding.
        CacheManage.getInstance().saveBoundPhone("");
        PersonalInfoActivity info = fromDrawer(main, 1, PersonalInfoActivity.class);
        assertEquals("未绑定", text(info, R.id.tv_phone));
        info.findViewById(R.id.rl_phone).performClick();
        VerifyCodeActivity verify = bind(next(info, BindPhoneActivity.class), "13700001111");

        // After the bind, the personal info screen under the code screen updates its phone text,
        // and the code screen finishes.
        waitUntil("the phone shown", () -> "13700001111".equals(text(info, R.id.tv_phone)));
        assertTrue(verify.isFinishing());
    }
}
