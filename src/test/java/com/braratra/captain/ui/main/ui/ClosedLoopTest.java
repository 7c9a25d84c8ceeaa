/*
 * Tests the closed-loop banner on the home tab: each link in ClosedLoopManagerActivity must open
 * its own screen.
 */
package com.braratra.captain.ui.main.ui;

import android.app.Activity;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.line.ui.BehaviorListActivity;
import com.braratra.captain.ui.line.ui.LineDrivingCodeActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.ui.user.ui.KtInterviewManageActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The closed-loop banner on the home tab: the links in its sections. */
public class ClosedLoopTest extends PlatformTestBase {

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.iv_closed_loop).performClick();
        ClosedLoopManagerActivity loop = next(main, ClosedLoopManagerActivity.class);
        // links and screens are parallel: the link at index i must open the screen at index i.
        int[] links = {R.id.jump_line_driving_specifications, R.id.jump_work_behavior_detail, R.id.jump_alarm_processing,
                R.id.jump_by_questioning, R.id.jump_tracking_analysis};
        List<Class<? extends Activity>> screens = Arrays.asList(LineDrivingCodeActivity.class, BehaviorListActivity.class,
                MessageActivity.class, KtDriverTalkCreateActivity.class, KtInterviewManageActivity.class);
        for (int i = 0; i < links.length; i++) {
            idle(); // ButterKnife takes one click per frame
            loop.findViewById(links[i]).performClick();
            // next also checks the class, so a link that opens the wrong screen fails here.
            next(loop, screens.get(i));
        }
    }
}
