/*
 * Tests the main screen after a real login: switching the bottom tabs, a user with no saved organ,
 * and logging out from the drawer. The helper shown finds the one tab fragment that is visible in
 * the container, so that each tap can be checked against the fragment it should reveal.
 */
package com.braratra.captain.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.driver.DriverFragment;
import com.braratra.captain.ui.login.ui.LoginMoreActivity;
import com.braratra.captain.ui.maintenance.ui.MaintenanceFragment;
import com.braratra.captain.ui.safety.ui.SafetyFragment;
import com.braratra.captain.utils.CacheManage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen after a real login: its tabs and the logout from the drawer. */
public class MainTest extends PlatformTestBase {

    /**
     * Returns the only fragment in R.id.container that is not hidden, or null if all are hidden.
     * It fails if two are visible. It idles first so that a pending fragment transaction from the
     * last tap is committed before the fragments are read.
     */
    private static Fragment shown(MainActivity main) {
        idle();
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container && !fragment.isHidden()) {
                assertEquals("one tab shows at a time", null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void tabsSwitchTheirFragmentsAndTheDriverTabShowsTheDriverPage() throws Exception {
        MainActivity main = loginToMain();
        assertTrue(shown(main) instanceof HomeFragment);

        main.findViewById(R.id.ra_safety).performClick();
        assertTrue(shown(main) instanceof SafetyFragment);
        main.findViewById(R.id.ra_maintenance).performClick();
        assertTrue(shown(main) instanceof MaintenanceFragment);
        main.findViewById(R.id.ra_driver).performClick();
        assertTrue(shown(main) instanceof DriverFragment);
        // The driver tab stores where the driver page was opened from in the cache.
        assertEquals("驾驶员", CacheManage.getInstance().getWhereAppear());
        main.findViewById(R.id.ra_home).performClick();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void aUserWithoutASavedOrganGetsTheHomeTab() throws Exception {
        // A null organ cache reply must not stop the home tab from loading its tiles.
        server.setData("phoneIndex/getUserOrganCache", "null");
        MainActivity main = awaitNext(typeAndLogin("zhangsan", "123456"), MainActivity.class);
        waitUntil("the home tiles", () -> !texts(main.findViewById(R.id.rv_func_list)).isEmpty());
    }

    @Test
    public void logoutFromTheDrawerReturnsToTheLoginScreen() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.frame_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();

        started(main, LoginMoreActivity.class);
        // Logout clears the saved user name and password to empty strings, not to null.
        assertEquals("", CacheManage.getInstance().getUserName());
        assertEquals("", CacheManage.getInstance().getUserPwd());
        assertTrue(main.isFinishing());
        // The push token is removed after the screen has already left, so the test waits for that
        // request.
        waitUntil("the push token removal", () -> !server.requests("phoneMsg/deleteUserToken").isEmpty());
        assertFalse(confirm.isShowing());
    }
}
