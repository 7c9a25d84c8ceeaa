/*
 * Tests the organ picker on the main screen and the security dialog that a login can bring up. A
 * default password leads to the change-password screen, and an account that must bind a phone but
 * has none leads to binding. The helper securityDialog waits for the dialog and checks its text.
 * The unbound-phone case restarts the stub server with changed sample data.
 */
package com.braratra.captain.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.login.ui.BindPhoneActivity;
import com.braratra.captain.ui.user.ui.ModifyPwdActivity;
import com.braratra.captain.utils.CacheManage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import platform.Json;
import platform.PlatformServer;

/** The organ picker of the main screen, and the security dialog for a default password or an unbound phone. */
public class OrganSecurityTest extends PlatformTestBase {

    @Test
    public void theOrganPickerChangesTheOrgan() throws Exception {
        MainActivity main = loginToMain();
        // The organ picker opens as a page; a group is tapped first, then a branch under it.
        main.findViewById(R.id.frame_todo).performClick();
        tap(page(main), "示例公交集团");
        tap(page(main), "第一分公司");
        // Two organ saves are expected, and the later one carries the chosen branch.
        waitUntil("the organ saved", () -> server.requests("phoneIndex/setUserOrganCache").size() == 2);
        assertEquals("org-2", server.requests("phoneIndex/setUserOrganCache").get(1).param("organId"));
        assertEquals("org-2", CacheManage.getInstance().getTopOrgan().getOrganId());
        // The organ label's id belongs to the com.braratra.cloud.captain R class, not to the app's
        // R class.
        assertEquals("第一分公司", text(main, com.braratra.cloud.captain.R.id.tvOrgan));
    }

    /** The security dialog the main screen shows after the login, with its text. */
    private Dialog securityDialog(String text) throws Exception {
        // The latest dialog counts only once it has a tv_ok button, which tells the security
        // dialog apart from other dialogs shown after the login.
        waitUntil("the security dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, text(dialog, R.id.tv_content));
        return dialog;
    }

    @Test
    public void aDefaultPasswordLeadsToItsChange() throws Exception {
        // lisi's account is served as one still using its initial password.
        MainActivity main = loginToMain("lisi", "888888");
        securityDialog("您当前使用的是初始密码，为了账号安全，请立即修改密码。").findViewById(R.id.tv_ok).performClick();
        // The flag tells ModifyPwdActivity that it was opened by the security check.
        assertTrue(started(main, ModifyPwdActivity.class).getBooleanExtra("check_pwd_security", false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anUnboundPhoneLeadsToItsBinding() throws Exception {
        // the sample data with a user who must bind a phone and has none
        Map<String, Object> data = (Map<String, Object>) Json.parse(new String(
                Files.readAllBytes(Paths.get("stubs/platform/sample-data.json")), "UTF-8"));
        ((List<Object>) data.get("users")).add(Json.parse("{\"acctName\":\"wangwu\",\"password\":\"666666\",\"id\":\"u-3\","
                + "\"name\":\"王五\",\"tokenId\":\"token-wangwu\",\"organId\":\"org-1\",\"ctcTel\":\"\","
                + "\"whetherDefaultPassword\":\"0\",\"forceBindCtcTel\":\"1\",\"assistantProp\":\"1\"}"));
        // The running server holds the old data, so it is stopped and a new one is started on
        // DEFAULT_PORT, the port the app calls.
        server.stop();
        server = new PlatformServer(Json.write(data), PlatformServer.DEFAULT_PORT).start();
        MainActivity main = loginToMain("wangwu", "666666");
        securityDialog("为了您的账号安全，请绑定手机号。").findViewById(R.id.tv_ok).performClick();
        BindPhoneActivity bind = next(main, BindPhoneActivity.class);
        assertTrue(bind.getIntent().getBooleanExtra("check_phone_security", false));
    }
}
