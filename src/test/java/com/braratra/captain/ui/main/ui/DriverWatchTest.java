/*
 * Tests the start-up notice about drivers whose rank fell, served from driver-watch.json. Its
 * first page opens the watch list, and a row in that list opens the driver's portrait. The
 * notice's second page, about expired extinguishers, opens the report. The home card for the watch
 * list uses the same date range as the notice.
 */
package com.braratra.captain.ui.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.utils.CacheManage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start-up notice of drivers whose rank fell, the watch list it and the home card open, and a driver's portrait. */
public class DriverWatchTest extends PlatformTestBase {

    @Test
    public void theNoticeOpensTheWatchListAndARowOpensThePortrait() throws Exception {
        serve("driver-watch.json");
        // Starting an activity that the manifest does not declare now throws, so every screen
        // opened below must be a real one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = loginToMain();
        DriverConcernDialogActivity notice = awaitNext(main, DriverConcernDialogActivity.class);
        ViewPager pages = notice.findViewById(R.id.vp_msg);
        assertEquals(2, pages.getAdapter().getCount());
        // barred ends each text with a bar, which is why every expected text ends with one; the
        // whole string is the failure message.
        assertTrue(barred(pages), barred(pages).contains("有5名驾驶员排名下跌，共20名驾驶员参与排名（2024-05-13~2024-05-19），请及时关注|")
                && barred(pages).contains("您有3个灭火器已失效，请及时处理|"));

        ((ViewGroup) pages.getChildAt(0)).findViewById(R.id.btn).performClick();
        // The notice click reports the ranking week it showed.
        assertEquals("2024-05-13~2024-05-19",
                server.awaitRequest("phoneIndex/clickDriverNoticeInfo", 5000).param("dateRange"));
        // Dismissing the rank page leaves only the extinguisher page in the pager.
        assertEquals("the expired extinguisher page stays", 1, pages.getAdapter().getCount());

        DriverWatchRankActvity list = next(notice, DriverWatchRankActvity.class);
        waitUntil("the watch list", () -> list.mContentAdapter.getItemCount() == 2);
        // The list asks for as many fallen drivers as the notice counted.
        assertEquals("5", server.requests("phoneIndex/getDriverWatchlist").get(0).param("fallDrvNum"));
        View rows = list.findViewById(R.id.rv_content);
        waitUntil("the rows", () -> barred(rows).contains("赵师傅"));
        // The first row reads rank, name, a count and a score, in that order.
        assertTrue(barred(rows), barred(rows).startsWith("18|王师傅|7|71.5|"));

        ((ViewGroup) rows).getChildAt(0).findViewById(R.id.linear).performClick();
        next(list, DriverPortraitActivity.class);
        // Opening the portrait stores the row's driver in the cache.
        assertEquals("drv-1", CacheManage.getInstance().getDriver().getId());

        // After the idle, child 0 of the pager is the extinguisher page, since the rank page is
        // gone.
        idle();
        ((ViewGroup) pages.getChildAt(0)).findViewById(R.id.btn).performClick();
        assertEquals("org-1", server.awaitRequest("phoneFeCheck/readExpiredFeInfo", 5000).param("organId"));
        // The notice opens the report with abnormalType 2, while the list opened from home asks
        // for 1.
        assertEquals("2", next(notice, ExtinguisherReportActivity.class).getIntent().getStringExtra("abnormalType"));
        // The notice closes once its last page has been acted on.
        assertTrue(notice.isFinishing());

        main.findViewById(R.id.LLdriverWatch).performClick();
        assertEquals("2024-05-13~2024-05-19", started(main).getStringExtra("dateRange"));
    }
}
