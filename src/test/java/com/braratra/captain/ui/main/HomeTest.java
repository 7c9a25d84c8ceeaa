/*
 * Tests the home tab after a login with home.json served. It reads the function tiles, the
 * counters, the warning tabs with their badges and the guide overlay, then taps the warning cards.
 * A card with an unread message opens its screen and sends a read mark, and a card without one
 * does neither. Finally it pulls to refresh with a new tile reply.
 */
package com.braratra.captain.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.line.ui.WarnDeepDetailActivity;
import com.braratra.captain.ui.main.ui.HomeMsgBevWarnFragment;
import com.braratra.captain.ui.main.ui.HomeMsgLowPowerFragment;
import com.braratra.captain.ui.main.ui.HomeMsgSeriousFaultFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;

/** The home tab after a login: function tiles, counters, warning cards and their badges, pull to refresh. */
public class HomeTest extends PlatformTestBase {

    @Test
    public void homeShowsTilesCountersAndCardsAndACardMarksItsMessageRead() throws Exception {
        serve("home.json");
        MainActivity main = loginToMain();
        View tiles = main.findViewById(R.id.rv_func_list);
        // Waits until all three tiles are there before comparing their order.
        waitUntil("the function tiles", () -> texts(tiles).size() == 3);
        assertEquals(Arrays.asList("预警明细", "约谈管理", "更多"), texts(tiles));
        // One counter is the signal that the counters reply has arrived; the other three are read
        // from the same reply.
        waitUntil("the counters", () -> "3".equals(text(main, R.id.tvTalkCount)));
        assertEquals("5", text(main, R.id.tvUncheckedFeCount));
        assertEquals("4", text(main, R.id.tvFeChangeCount));
        assertEquals("2", text(main, R.id.tvAbnormalCount));
        settle(); // the warning tabs' counters come in their own replies
        // The list holds each tab title followed by its badge text, and the last tab has no badge.
        assertEquals(Arrays.asList("AI行为预警", "99+", "低电量", "2", "严重故障"), texts(main.findViewById(R.id.mi_tab)));
        // the guide over the home tab dims the nav bar until its close button is tapped
        waitUntil("the home guide", () -> main.isShowGuide);
        page(main).findViewById(R.id.iv_close).performClick();
        assertFalse(main.isShowGuide);
        // After the close tap, the close button is gone from the page.
        assertEquals(null, page(main).findViewById(R.id.iv_close));

        View ai = tab(main, HomeMsgBevWarnFragment.class);
        assertEquals("疲劳驾驶", text(ai, R.id.tv_warn_type));
        View lowPower = tab(main, HomeMsgLowPowerFragment.class);
        assertEquals(Arrays.asList("示A00002", "15%", "30KM"), Arrays.asList(text(lowPower, R.id.tv_car_num),
                text(lowPower, R.id.tv_soc), text(lowPower, R.id.tv_mileage)));
        lowPower.findViewById(R.id.rl_item).performClick();
        // The low-power card passes its car id to the screen it opens.
        assertEquals("car-2", started(main).getStringExtra("carId"));
        // The read mark is sent for the card's message record, which differs from the car id.
        assertEquals("b-1", server.awaitRequest("phoneWarn/markWarnMessage", 5000).params.get("rcrdId"));

        idle(); // ButterKnife takes one click per frame
        ai.findViewById(R.id.rl_item).performClick();
        started(main, WarnDeepDetailActivity.class);
        // the serious-fault card has no unread message: a tap on it does nothing
        idle();
        // Counts the read marks before the tap, so the comparison below shows that no new mark was
        // sent.
        int marked = server.requests("phoneWarn/markWarnMessage").size();
        tab(main, HomeMsgSeriousFaultFragment.class).findViewById(R.id.rl_item).performClick();
        assertEquals(null, started(main));
        assertEquals(marked, server.requests("phoneWarn/markWarnMessage").size());

        // The refreshed reply lists one tile, yet the list that follows still ends with the extra
        // tile seen before.
        server.setData("userFunc/getUserFuncList", "[{\"funcId\":\"f02\",\"funcName\":\"行为明细\",\"icon\":\"\",\"addFlag\":1}]");
        ((SmartRefreshLayout) main.findViewById(R.id.srl)).autoRefresh();
        waitUntil("the refreshed tiles", () -> texts(tiles).equals(Arrays.asList("行为明细", "更多")));
    }
}
