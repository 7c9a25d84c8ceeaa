/*
 * Drives the Safety tab of a logged-in MainActivity against the test server from LineTestBase,
 * checking what the tab requests, what its function grid and driver list show, and which screen
 * each tap starts. One test serves a two-tile function list and one low-ranking driver. The other
 * serves no function list, so the fragment shows its own six tiles.
 */
package com.braratra.captain.ui.safety.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.driver.ui.AttendanceRecordActivity2;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.line.ui.DriverRankActivity;
import com.braratra.captain.ui.line.ui.LineTestBase;
import com.braratra.captain.ui.line.ui.WarnListActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.utils.CacheManage;

import org.junit.Test;

/** The Safety tab: its function grid and the low-ranking drivers. */
public class SafetyTest extends LineTestBase {

    /**
     * Reports the last activity that main started as its class name plus its "type" extra, so one
     * string comparison checks both. A missing extra reads "null" through string concatenation.
     */
    private static String opened(MainActivity main) {
        Intent intent = started(main);
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("type");
    }

    @Test
    public void serverTilesAndLowRankingDriversOpenTheirScreens() throws Exception {
        // Both tiles come with empty urls, and the assertions below show which screen each name
        // opens.
        server.setData("userFunc/getMasterFuncList",
                "[{\"name\":\"预警明细\",\"url\":\"\"},{\"name\":\"驾驶员考勤\",\"url\":\"\"}]");
        // The ranking is served as the string "58", and the row shows it unchanged in tv_Rank.
        server.setData("driverInfo/getLowRankingDrv", "[{\"drvId\":\"drv-1\",\"drvName\":\"王师傅\","
                + "\"ranking\":\"58\",\"lineId\":\"line-1\",\"organName\":\"第一分公司\"}]");
        MainActivity main = loginToMain();
        main.findViewById(R.id.ra_safety).performClick();
        View root = tab(main, SafetyFragment.class);
        // One served driver gives two items because the driver list adds a trailing "more" row,
        // checked further down.
        waitUntil("the tiles and drivers", () -> ((RecyclerView) root.findViewById(R.id.rv_DriverRank)).getAdapter().getItemCount() == 2
                && ((RecyclerView) root.findViewById(R.id.rv_func_list)).getAdapter().getItemCount() == 2);
        // The function list is requested with type "1" and the drivers with the organ id "org-1"
        // of the logged-in user.
        assertEquals("1", sent("userFunc/getMasterFuncList", 0, "type"));
        assertEquals("org-1", sent("driverInfo/getLowRankingDrv", 0, "organId"));

        row(root, R.id.rv_func_list, 0).performClick();
        assertEquals(WarnListActivity.class.getName() + " CAR", opened(main));
        row(root, R.id.rv_func_list, 1).performClick();
        // The attendance tile starts its screen without a "type" extra, hence " null".
        assertEquals(AttendanceRecordActivity2.class.getName() + " null", opened(main));

        View driver = row(root, R.id.rv_DriverRank, 0);
        // The line cell shows a line name rather than the served lineId "line-1".
        assertEquals("58 王师傅 1路 第一分公司", text(driver, R.id.tv_Rank, R.id.tvDriverName, R.id.tv_LineName, R.id.tvOrgan));
        driver.findViewById(R.id.llItem).performClick();
        assertEquals(DriverPortraitActivity.class.getName() + " null", opened(main));
        // Tapping a driver also stores it in CacheManage, so the portrait screen can read the
        // driver without a "type" extra.
        assertEquals("王师傅", CacheManage.getInstance().getDriver().getName());

        View more = row(root, R.id.rv_DriverRank, 1);
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_more).getVisibility());
        more.findViewById(R.id.llItem).performClick();
        // The "more" row opens DriverRankActivity with tag "DRIVER" and passes the organ id under
        // the extra key "lineId".
        DriverRankActivity rank = next(main, DriverRankActivity.class);
        assertEquals("DRIVER", rank.getIntent().getStringExtra("tag"));
        assertEquals("org-1", rank.getIntent().getStringExtra("lineId"));
    }

    @Test
    public void withoutAServerListTheSixLocalTilesShow() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.ra_safety).performClick();
        // Waits only for the request to be made, because no served list arrives to count.
        waitUntil("the function list request", () -> !server.requests("userFunc/getMasterFuncList").isEmpty());
        View root = tab(main, SafetyFragment.class);
        assertEquals(6, ((RecyclerView) root.findViewById(R.id.rv_func_list)).getAdapter().getItemCount());
        assertEquals("修订明细", text(row(root, R.id.rv_func_list, 2), R.id.tv_name));
        row(root, R.id.rv_func_list, 0).performClick();
        // The first local tile opens BehaviorListActivity with type "CAR". The class is named by a
        // literal string, not a class reference.
        assertEquals("com.braratra.captain.ui.line.ui.BehaviorListActivity CAR", opened(main));
    }
}
