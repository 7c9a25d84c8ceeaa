/*
 * Tests the driver ranking screen from two entry points: the home tile, which ranks the organ, and
 * an assistant answer naming a line, which ranks that line. The first test checks the grouped
 * list, in which group headers and driver rows share one adapter, along with the tabs, a period
 * change through a dialog and the opening of a driver's portrait. The second test checks the title
 * and then the search screen. Typing queries the same ranking path with a name, and a blank entry
 * clears the results without a request. Tapping a found row returns result 257, after which the
 * ranking finishes.
 */
package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.navigation.Navigation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Driver ranking: score groups and their tabs, the score period, a driver's portrait, and the search by name. */
public class DriverRankTest extends LineTestBase {

    @Test
    public void theOrgansRankingIsGroupedByScoreAndARowOpensThePortrait() throws Exception {
        serve("rank.json");
        DriverRankActivity rank = next(openHomeTile("驾驶员排名"), DriverRankActivity.class);
        RecyclerView list = rank.findViewById(R.id.Rv);
        // Five items are two score-group headers plus three drivers; the tabs below show groups of
        // 1 and 2 people, so 2 + 1 + 2 = 5.
        waitUntil("the ranking", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("c1", sent("driverInfo/getDriverScoreDateRange", 0, "corpId"));
        // For the organ ranking, the organ id is sent in the lineId parameter together with type
        // ORGAN.
        assertEquals("org-1 2024-04 ORGAN", sent("driverInfo/getDrvRanking", 0, "lineId", "dateRange", "type"));
        // Row 0 is a group header, labelled with its score band and head count.
        assertEquals("60~70分(1)", text(row(page(rank), R.id.Rv, 0), R.id.tv_group));
        assertEquals("1 王师傅 2 88", text(row(page(rank), R.id.Rv, 3), R.id.tv_Rank, R.id.tv_DriverName, R.id.tv_RankSituation, R.id.tv_score));
        // One tab per score group, each labelled with its head count.
        assertEquals("60~70分 (1人) 80~90分 (2人)", allTexts(rank.findViewById(R.id.tab)));

        click(rank, R.id.relative_date);
        Dialog periods = ShadowDialog.getLatestDialog();
        // Choosing the second period in the dialog reloads the ranking, seen as a second request
        // carrying that period's dateRange.
        row(periods.getWindow().getDecorView(), R.id.recyclerView, 1).findViewById(R.id.rl_item).performClick();
        waitUntil("the other period", () -> server.requests("driverInfo/getDrvRanking").size() == 2);
        assertEquals("2024-03", sent("driverInfo/getDrvRanking", 1, "dateRange"));

        // Row 1 is the only driver under the first header; tapping it stores that driver in
        // CacheManage and opens the portrait.
        row(page(rank), R.id.Rv, 1).performClick();
        next(rank, DriverPortraitActivity.class);
        assertEquals("drv-2", CacheManage.getInstance().getDriver().getId());
    }

    @Test
    public void aLinesRankingIsSearchedByNameAsTypedAndARowShowsTheDriverTab() throws Exception {
        serve("rank.json");
        // The answer carries a menu id and a line id, so the ranking opens for that line with type
        // LINE.
        DriverRankActivity rank = next(ask(loginToMain(), "\"menu_id\":\"00029\",\"line_id\":\"line-2\""),
                DriverRankActivity.class);
        waitUntil("the ranking", () -> ((RecyclerView) rank.findViewById(R.id.Rv)).getAdapter().getItemCount() == 5);
        assertEquals("line-2 2024-04 LINE", sent("driverInfo/getDrvRanking", 0, "lineId", "dateRange", "type"));
        Navigation title = rank.findViewById(com.braratra.cloud.captain.R.id.navigation);
        assertEquals("2路驾驶员排名", title.getMiddleDropDown().getText());

        title.getMiddleDropDown().performClick();
        click(rank, R.id.tv_search);
        DriverRankSearchActivity search = next(rank, DriverRankSearchActivity.class);
        assertEquals("2024-04", text(page(search), R.id.tv_date));
        // The ranking reply is replaced so the search gets back a single driver in one group,
        // leaving the other groups empty.
        server.setData("driverInfo/getDrvRanking", "{\"drvList2\":[{\"drvId\":\"drv-2\",\"drvName\":\"赵师傅\",\"ranking\":\"2\",\"score\":\"65\"}],"
                + "\"drvList3\":[],\"drvList4\":[],\"drvList5\":[]}");
        EditText name = search.findViewById(R.id.edt_search);
        name.setText("赵");
        RecyclerView found = search.findViewById(R.id.rv);
        waitUntil("the found drivers", () -> found.getAdapter().getItemCount() == 1);
        // Typing alone sends the query; the name is added to the same line, period and type
        // parameters.
        assertEquals("line-2 赵 2024-04 LINE", sent("driverInfo/getDrvRanking", 1, "lineId", "drvName", "dateRange", "type"));
        assertEquals("1 2 赵师傅 65", text(page(search), com.braratra.cloud.captain.R.id.tv_num)
                + " " + text(row(page(search), R.id.rv, 0), R.id.tv_Rank, R.id.tv_DriverName, R.id.tv_score));

        // A blank name clears the count and the list without sending anything, so the request
        // count stays at two.
        name.setText(" ");
        assertEquals("0 0", text(page(search), com.braratra.cloud.captain.R.id.tv_num) + " " + found.getAdapter().getItemCount());
        assertEquals(2, server.requests("driverInfo/getDrvRanking").size());

        name.setText("赵");
        waitUntil("the found drivers", () -> found.getAdapter().getItemCount() == 1);
        // Tapping a found driver caches that driver, checks the driver tab on the main screen and
        // finishes with result 257.
        row(page(search), R.id.rv, 0).performClick();
        assertEquals(257, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());
        assertEquals("drv-2", CacheManage.getInstance().getDriver().getId());
        assertTrue(((RadioButton) MainActivity.instance.findViewById(R.id.ra_driver)).isChecked());
        // receiveResult hands the search's result to the ranking screen, which finishes on 257 as
        // well.
        shadowOf(rank).receiveResult(shadowOf(rank).getNextStartedActivityForResult().intent, 257, null);
        assertTrue(rank.isFinishing());
    }
}
