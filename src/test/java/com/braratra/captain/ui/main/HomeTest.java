package com.braratra.captain.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.line.ui.WarnDeepDetailActivity;
import com.braratra.captain.ui.main.ui.HomeMsgBevWarnFragment;
import com.braratra.captain.ui.main.ui.HomeMsgLowPowerFragment;
import com.braratra.captain.ui.main.ui.RealtimeRangeAnalysisActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab after a login: function tiles, counters, warning cards and their badges, pull to refresh. */
public class HomeTest extends PlatformTestBase {

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView) {
                out.add(((TextView) root).getText().toString());
            } else if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /** The view of a home warning card. */
    public static View card(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void homeShowsTilesCountersAndCardsAndACardMarksItsMessageRead() throws Exception {
        serve("home.json");
        MainActivity main = loginToMain();
        View tiles = main.findViewById(R.id.rv_func_list);
        waitUntil("the function tiles", () -> texts(tiles).size() == 3);
        assertEquals(Arrays.asList("预警明细", "约谈管理", "更多"), texts(tiles));
        waitUntil("the counters", () -> "3".equals(((TextView) main.findViewById(R.id.tvTalkCount)).getText().toString()));
        assertEquals("5", ((TextView) main.findViewById(R.id.tvUncheckedFeCount)).getText().toString());
        assertEquals("4", ((TextView) main.findViewById(R.id.tvFeChangeCount)).getText().toString());
        settle(); // the warning tabs' counters come in their own replies
        assertEquals(Arrays.asList("AI行为预警", "99+", "低电量", "2", "严重故障"), texts(main.findViewById(R.id.mi_tab)));
        // the guide over the home tab dims the nav bar until its close button is tapped
        waitUntil("the home guide", () -> main.isShowGuide);
        main.getWindow().getDecorView().findViewById(R.id.iv_close).performClick();
        assertFalse(main.isShowGuide);
        assertEquals(null, main.getWindow().getDecorView().findViewById(R.id.iv_close));

        View ai = card(main, HomeMsgBevWarnFragment.class);
        assertEquals("疲劳驾驶", ((TextView) ai.findViewById(R.id.tv_warn_type)).getText().toString());
        View lowPower = card(main, HomeMsgLowPowerFragment.class);
        assertEquals(Arrays.asList("示A00002", "15%", "30KM"), Arrays.asList(
                ((TextView) lowPower.findViewById(R.id.tv_car_num)).getText().toString(),
                ((TextView) lowPower.findViewById(R.id.tv_soc)).getText().toString(),
                ((TextView) lowPower.findViewById(R.id.tv_mileage)).getText().toString()));
        lowPower.findViewById(R.id.rl_item).performClick();
        assertEquals("car-2", shadowOf(main).getNextStartedActivity().getStringExtra("carId"));
        assertEquals("b-1", server.awaitRequest("phoneWarn/markWarnMessage", 5000).params.get("rcrdId"));

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        ai.findViewById(R.id.rl_item).performClick();
        assertEquals(WarnDeepDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        server.setData("userFunc/getUserFuncList", "[{\"funcId\":\"f02\",\"funcName\":\"行为明细\",\"icon\":\"\",\"addFlag\":1}]");
        ((SmartRefreshLayout) main.findViewById(R.id.srl)).autoRefresh();
        waitUntil("the refreshed tiles", () -> texts(tiles).equals(Arrays.asList("行为明细", "更多")));
    }
}
