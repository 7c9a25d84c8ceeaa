/*
 * Tests the line screens' filter bars against a fake server loaded from filter.json (and
 * battery.json for charging). For each pick, a test checks both the parameters of the newest
 * request and the label the screen now shows. The organ search runs through nested activities that
 * start each other for results. back() delivers each finished screen's result to its caller by
 * hand, innermost screen first, so the picked car travels back to ChargeActivity.
 */
package com.braratra.captain.view.organization.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.braratra.captain.R;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.ui.BehaviorListActivity;
import com.braratra.captain.ui.line.ui.ChargeActivity;
import com.braratra.captain.ui.line.ui.LineTestBase;
import com.braratra.captain.ui.line.ui.WarnListActivity;
import com.braratra.captain.view.organization.util.CloudTime;

import org.junit.Test;

/** The line screens' filters: organ, time, warning type, driver and behaviour pickers, and the organ search. */
public class FilterTest extends LineTestBase {

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void back(Activity finished, Activity caller) {
        // receiveResult matches the request code through the intent the caller started.
        // getNextStartedActivityForResult removes that intent from the queue, so back must run
        // once per started screen, in reverse order.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Ticks the type at this position in the screen's warning or behaviour type filter and confirms. */
    private static void pickType(Activity screen, int listId, int position) {
        // Opens the type filter, ticks the row's name, and confirms; nothing is asked before the
        // confirm.
        click(screen, R.id.db_behavior);
        row(page(screen), listId, position).findViewById(R.id.tv_typeName).performClick();
        click(screen, R.id.tv_confirm);
    }

    @Test
    public void aLinesWarningsAskForThePickedLineTimeAndWarningType() throws Exception {
        serve("filter.json");
        WarnListActivity warns = next(openHomeTile("线路预警明细"), WarnListActivity.class);
        String path = "phoneEarlyWarning/getViolationFatigueDetails";
        waitUntil("the warnings", () -> server.requests(path).size() == 1);
        // The trailing space is an empty warnType: the first load asks for line-1 with no type
        // filter.
        assertEquals("line-1 ", sent(path, 0, "lineId", "warnType"));
        settle();

        click(warns, R.id.db_param);
        // A new line triggers a new request. -1 reads the newest one, since the count now grows
        // with each pick.
        pick(warns, "2路");
        waitUntil("the other line's warnings", () -> "line-2".equals(sent(path, -1, "lineId")));

        click(warns, R.id.db_time);
        row(page(warns), R.id.recyclerview, 1).performClick();
        // Row 1 of the time list is CloudTime's second date, so both the sent beginTime and the
        // label come from that entry.
        DateEntity yesterday = CloudTime.getInstance().getDates().get(1);
        waitUntil("yesterday's warnings", () -> yesterday.getBeginTime().equals(sent(path, -1, "beginTime")));
        assertEquals(yesterday.getName(), text(warns, R.id.db_time));

        pickType(warns, R.id.rvWarning, 1);
        // Ticking position 1 sends only its code, W2, and the filter's label becomes that type's
        // name.
        waitUntil("one type's warnings", () -> "W2".equals(sent(path, -1, "warnType")));
        assertEquals("分神预警", text(warns, R.id.db_behavior));
    }

    @Test
    public void driversBehavioursAskForThePickedDriverAndBehaviours() throws Exception {
        serve("filter.json");
        BehaviorListActivity behaviours = next(openHomeTile("驾驶员行为明细"), BehaviorListActivity.class);
        String path = "phoneDrivingBhvEs/findDrivingBehaviors";
        waitUntil("the behaviours", () -> server.requests(path).size() == 1);
        settle();

        click(behaviours, R.id.db_param);
        // The first organ row is expanded, and its second driver is picked.
        row(page(behaviours), R.id.rv_organ, 0).findViewById(R.id.fl_item).performClick();
        row(page(behaviours), R.id.rv_driver, 1).findViewById(R.id.ll_item).performClick();
        // A driver pick is sent as type DRV, with the driver's id in orgIds.
        waitUntil("the driver's behaviours", () -> "DRV drv-2".equals(sent(path, -1, "type", "orgIds")));
        settle();
        assertEquals("赵师傅", text(behaviours, R.id.db_param));

        pickType(behaviours, R.id.rvDangerous, 1);
        // Behaviour ids are sent each followed by a comma, so one pick gives "52,".
        waitUntil("one behaviour", () -> "52,".equals(sent(path, -1, "drvsctbhv")));
        assertEquals("打电话", text(behaviours, R.id.db_behavior));
    }

    @Test
    public void theOrganSearchHandsThePickedCarBackThroughItsMoreAndDrillDownPages() throws Exception {
        serve("battery.json");
        serve("filter.json");
        // ChargeActivity is reached through ask() with a menu id and a line id, not through a home
        // tile.
        ChargeActivity charge = next(ask(loginToMain(), "\"menu_id\":\"00026\",\"line_id\":\"line-1\""), ChargeActivity.class);
        String path = "battery/getPhonechargingStatistics";
        waitUntil("the charging", () -> server.requests(path).size() == 1);

        OrganSearchActivity search = search(charge, "无此车");
        // A name matching nothing shows the empty view instead of results.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_empty).getVisibility());
        ((EditText) search.findViewById(R.id.edt_search)).setText("示A");
        ((ExpandableListView) search.findViewById(R.id.list_search)).performItemClick(null, 4, 0);
        // Clicking flat position 4 of the result list opens the "more" page.
        SearchMoreActivity more = next(search, SearchMoreActivity.class);
        // Row 3 there is 示A00004 on line-2, which the next request must carry.
        row(page(more), R.id.recyclerview, 3).performClick();
        back(more, search);
        back(search, charge);
        waitUntil("the picked car's charging", () -> server.requests(path).size() == 2);
        // Index 1 is the second charging request, the one made after the pick.
        assertEquals("line-2 示A00004", sent(path, 1, "lineId", "licPltNo"));

        search = search(charge, "1路");
        ((ExpandableListView) search.findViewById(R.id.list_search)).performItemClick(null, 1, 0);
        // Searching "1路" and clicking flat position 1 opens the line's own car list.
        LastSearchActivity last = next(search, LastSearchActivity.class);
        // This list's id comes from com.braratra.cloud.captain.R, not the app's R.
        ListView cars = last.findViewById(com.braratra.cloud.captain.R.id.listView);
        // The cars load after the screen opens, so the test waits for all three rows.
        waitUntil("the line's cars", () -> cars.getAdapter().getCount() == 3);
        // getView builds row 2 outside the list, and its click listener still handles the pick.
        cars.getAdapter().getView(2, null, cars).findViewById(R.id.linear_item).performClick();
        back(last, search);
        back(search, charge);
        waitUntil("the other car's charging", () -> server.requests(path).size() == 3);
        assertEquals("line-1 示A00003", sent(path, 2, "lineId", "licPltNo"));
    }

    /** Opens the organ search from the screen's organ picker and types a name. */
    private OrganSearchActivity search(ChargeActivity charge, String name) {
        // tv_organ opens the organ picker, and its tv_search button opens the search screen.
        click(charge, R.id.tv_organ);
        click(charge, R.id.tv_search);
        OrganSearchActivity search = next(charge, OrganSearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_search)).setText(name);
        return search;
    }
}
