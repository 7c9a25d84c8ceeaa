/*
 * Reaches the organ search through the assistant screen and checks its history and matches against
 * stubbed replies. open grants the microphone permission, taps the assistant button and then its
 * search link, and settles so the history reply lands before any search. The first test lists
 * history, saves a new entry and clears the history. The second picks a line from the grouped list
 * and a driver from the driver page. It checks what is cached as the chosen line or driver and as
 * where it appeared.
 */
package com.braratra.captain.ui.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.utils.CacheManage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The assistant's search from the home tab: lines, cars and drivers of the organ tree, and the history. */
public class SearchTest extends PlatformTestBase {

    /** The search screen, once its history has come (the history hides the results when it comes later). */
    private OrganSearchAllActivity open(MainActivity main) throws InterruptedException {
        // RECORD_AUDIO is granted before the assistant screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.nav_right_img).performClick();
        AIDialogActivity ai = next(main, AIDialogActivity.class);
        ai.findViewById(R.id.tv_search).performClick();
        OrganSearchAllActivity search = next(ai, OrganSearchAllActivity.class);
        settle();
        return search;
    }

    private static View resultPage(OrganSearchAllActivity search, String type) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // Result pages are SearchFragments told apart by their "type" argument; the first
            // match is returned, and no match fails the test with the type as message.
            if (f instanceof SearchFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void historyIsListedSavedAndDeletedOnTheServer() throws Exception {
        serve("search.json");
        MainActivity main = loginToMain();
        OrganSearchAllActivity search = open(main);
        waitUntil("the history", () -> texts(search.findViewById(R.id.rv_history)).equals(Arrays.asList("2路")));

        EditText box = search.findViewById(R.id.edt_search);
        box.setText("无此线");
        // The keyboard's search action sends the search, which also saves the text as history.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("无此线", server.awaitRequest("phoneSearchRelated/saveUserSearchContent", 5000).params.get("searchContent"));
        // No line matches 无此线, so the no-data view shows.
        waitUntil("no match", () -> search.findViewById(R.id.linear_no_data).isShown());

        // Clearing the box brings the history back in place of the results.
        search.findViewById(R.id.btn_clear).performClick();
        assertTrue(search.findViewById(R.id.linear_history).isShown());
        search.findViewById(R.id.relative_clear).performClick();
        // tv_ok confirms the clear-all dialog, which deletes the history of feature type HOME on
        // the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("HOME", server.awaitRequest("phoneSearchRelated/delUserContentByFeaturesType", 5000).params.get("featuresType"));
    }

    @Test
    public void aPickedLineOrDriverBecomesTheChosenOneAndItsTabOpens() throws Exception {
        serve("search.json");
        MainActivity main = loginToMain();
        OrganSearchAllActivity search = open(main);
        ((EditText) search.findViewById(R.id.edt_search)).setText("1");
        // setText alone, without the keyboard action, starts the match; the wait below relies on
        // that.
        ExpandableListView all = search.findViewById(R.id.list_search);
        // each group with its matches: a line with its company, a car with its line
        waitUntil("the matches", () -> texts(all).equals(Arrays.asList("线路", "1路", "第一分公司", "车辆", "示A00001(离线)", "1路")));
        // Flat position 1 is the first child of the 线路 group, since the group header is position
        // 0.
        all.performItemClick(null, 1, 0); // 1路
        assertEquals("line-1", CacheManage.getInstance().getLine().getId());
        assertEquals("1路", server.awaitRequest("phoneSearchRelated/saveUserSearchContent", 5000).params.get("searchContent"));
        assertEquals("线路", CacheManage.getInstance().getWhereAppear());
        // Picking a match also closes the search screen.
        assertTrue(search.isFinishing());

        // Going back to the home tab lets open tap the assistant button again.
        main.findViewById(R.id.ra_home).performClick();
        OrganSearchAllActivity again = open(main);
        ((EditText) again.findViewById(R.id.edt_search)).setText("赵");
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(3);
        RecyclerView drivers = resultPage(again, "DRIVER").findViewById(R.id.recyclerView);
        waitUntil("the driver match", () -> texts(drivers).contains("赵师傅"));
        drivers.getChildAt(0).performClick();
        // Picking the driver caches it as the chosen driver, with 驾驶员 as where it appeared.
        assertEquals("drv-2", CacheManage.getInstance().getDriver().getId());
        assertEquals("驾驶员", CacheManage.getInstance().getWhereAppear());
    }
}
