/*
 * Drives the home grid's 更多 tile through the function-list screen on Robolectric's main looper. It
 * checks both lists, switches to edit mode, adds functions until the cap refuses one, removes one,
 * drags one and then saves. The helpers advance the main looper by set durations after each step,
 * because list layout, the tab scroll and ItemTouchHelper's long press only happen when queued
 * work runs. The platform stub is given its reply before saving, so the home grid rebuilt after
 * the save shows exactly that reply plus 更多.
 */
package com.braratra.captain.ui.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.MainActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** 更多 on the home grid: my functions and all functions, edited, reordered and saved. */
public class FunctionListTest extends PlatformTestBase {

    /** Taps a category tab, which scrolls its section to the top of the all-functions list. */
    private static void scrollTo(FunctionListActivity list, String tab) {
        tap(list.findViewById(R.id.mi_tab), tab);
        // One second of looper time lets the tab's scroll finish, so the chosen section becomes
        // child 0 of the all-functions list, which is what mark and the assertions read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The add/remove mark of a function in the all-functions list. */
    private static View mark(RecyclerView all, int section, int index) {
        // Section and index are child positions of laid-out views, not adapter positions, so they
        // only hold for what is on screen after scrollTo. The section's title sits outside its
        // GridView, so index 0 is the section's first function.
        GridView grid = all.getChildAt(section).findViewById(R.id.grid_view);
        return grid.getChildAt(index).findViewById(R.id.iv_edit);
    }

    /** A long press on one tile of my functions, then a drag onto another, as ItemTouchHelper reads it. */
    private static void drag(RecyclerView mine, int from, int to) {
        View a = mine.findViewHolderForAdapterPosition(from).itemView, b = mine.findViewHolderForAdapterPosition(to).itemView;
        // The gesture starts at the centre of the source tile.
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling 100 ms past the long-press timeout makes ItemTouchHelper start the drag before
        // any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // past the target's centre by a quarter tile, as ItemTouchHelper swaps once the tile crosses it
        float bx = x + (b.getLeft() - a.getLeft()) * 1.25f, by = y + (b.getTop() - a.getTop()) * 1.25f;
        // The finger moves a tenth of the way each step, 20 ms apart; for tiles 100 px apart
        // horizontally it goes 12.5 px per step and ends 125 px away. Every event keeps down time
        // t, so they read as one gesture.
        for (int i = 1; i <= 10; i++) {
            mine.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (bx - x) * i / 10, y + (by - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        mine.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, bx, by, 0));
        // 500 ms lets the drop and the swap settle before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void editAddsRemovesAndReordersAndSaveSendsTheListTheHomeGridShows() throws Exception {
        serve("functions.json");
        MainActivity main = loginToMain();
        RecyclerView tiles = main.findViewById(R.id.rv_func_list);
        // Seven tiles means the home grid has loaded; the seventh, index 6, is the 更多 tile, as the
        // final grid ending in 更多 shows.
        waitUntil("the function tiles", () -> texts(tiles).size() == 7);
        tiles.getChildAt(6).findViewById(R.id.fl_item).performClick();
        FunctionListActivity list = next(main, FunctionListActivity.class);
        RecyclerView mine = list.findViewById(R.id.rv_my_function);
        RecyclerView all = list.findViewById(R.id.rv_all_function);
        // Waiting on both category tabs makes sure the all-functions data is shown before any
        // section is read.
        waitUntil("all functions", () -> texts(list.findViewById(R.id.mi_tab)).equals(Arrays.asList("安全管理", "车辆")));
        assertEquals(Arrays.asList("功能1", "功能2", "功能3", "功能4", "功能5", "功能6"), texts(mine));
        // Before any scroll, child 0 is the first section, 安全管理, with its title first.
        assertEquals(Arrays.asList("安全管理", "功能1", "功能2", "功能3", "功能4"), texts(all.getChildAt(0)));
        scrollTo(list, "车辆");
        assertEquals(Arrays.asList("车辆", "功能5", "功能6", "功能7", "功能8"), texts(all.getChildAt(0)));

        list.findViewById(R.id.tv_edit).performClick();
        idle();
        mark(all, 0, 2).performClick(); // adds 功能7: the seventh, no room left
        mark(all, 0, 3).performClick(); // 功能8 is refused
        assertTrue(toastShown("首页最多添加7个功能"));
        idle();
        // After the add and the refusal, removing 功能1 leaves six tiles, 功能2 to 功能7, so positions 5
        // and 4 in the drag below are 功能7 and 功能6.
        mine.getChildAt(0).findViewById(R.id.iv_edit).performClick(); // removes 功能1
        idle();
        drag(mine, 5, 4); // 功能7 before 功能6
        idle();
        assertEquals(Arrays.asList("功能2", "功能3", "功能4", "功能5", "功能7", "功能6"), texts(mine));

        // what the platform answers once it has stored a list
        server.setData("userFunc/getUserFuncList", "[{\"funcId\":\"f07\",\"funcName\":\"功能7\",\"icon\":\"\",\"addFlag\":1}]");
        list.findViewById(R.id.nav_right_text).performClick();
        // The saved list is the funcIds of my functions, joined by commas in the order shown after
        // the drag.
        assertEquals("f02,f03,f04,f05,f07,f06", server.awaitRequest("userFunc/saveUserFuncList", 5000).params.get("funcList"));
        // The grid is rebuilt from the stored reply set above, a single function, plus the 更多
        // tile, so setData has to come before the save click.
        waitUntil("the new home grid", () -> texts(tiles).equals(Arrays.asList("功能7", "更多")));
    }
}
