/*
 * Opens the message list of each warning kind from the home cards' 查看更多 and checks what it sends
 * to the platform stub. open switches the home ViewPager to a kind, follows the look-more link and
 * waits for rows, so each call adds exactly one getImproveMessageData request, which the first
 * test indexes by tab. shownDialog finds the confirm dialog by its cancel button and returns null
 * until it shows, so it can be polled. The second test narrows the list by warn type, marks all
 * read, then sets the unread count to zero to get the other dialog.
 */
package com.braratra.captain.ui.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.line.ui.FaultDetailActivity;
import com.braratra.captain.ui.line.ui.WarnDeepDetailActivity;
import com.braratra.captain.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** 查看更多 on the home warning cards: the message list of each kind, its filter, mark read. */
public class MessageTest extends PlatformTestBase {

    /** The all-read (or no-unread) dialog while it shows. */
    private static Dialog shownDialog() {
        // Every dialog shown so far is listed, so only one that is still showing and holds
        // tv_cancel counts; both the all-read and the no-unread dialogs match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_cancel) != null) {
                return d;
            }
        }
        return null;
    }

    private MessageActivity open(MainActivity main, int tab) throws Exception {
        ((ViewPager) main.findViewById(R.id.vp_msg)).setCurrentItem(tab);
        main.findViewById(R.id.rl_look_more).performClick();
        idle();
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView rows = messages.findViewById(R.id.rv_content);
        // A row with 示A00001 means the list reply is shown; each kind's list has that car.
        waitUntil("the message rows", () -> texts(rows).contains("示A00001"));
        return messages;
    }

    @Test
    public void eachKindListsItsMessagesAndARowOpensItsDetail() throws Exception {
        serve("message.json");
        MainActivity main = loginToMain();
        List<Class<? extends Activity>> details = Arrays.asList(WarnDeepDetailActivity.class, RealtimeRangeAnalysisActivity.class,
                FaultDetailActivity.class);
        String[] titles = {"AI行为预警", "低电量告警", "严重故障告警"};
        for (int tab = 0; tab < 3; tab++) {
            MessageActivity messages = open(main, tab);
            // Each open sends one list request, so request number tab belongs to this pass; on tab
            // 2 it is the third request and carries messageType 3.
            assertEquals(String.valueOf(tab + 1), server.requests("phoneWarn/getImproveMessageData").get(tab).params.get("messageType"));
            assertTrue(texts(messages.findViewById(R.id.navigation)).contains(titles[tab]));
            RecyclerView rows = messages.findViewById(R.id.rv_content);
            View row = rows.getChildAt(0);
            // The red dot shows that the first row is unread before its click.
            assertEquals(View.VISIBLE, row.findViewById(R.id.view_red_dot).getVisibility());
            row.findViewById(R.id.rl_item).performClick();
            started(messages, details.get(tab));
            // The count goes into a final local because the lambda can't capture the loop
            // variable; after tab t the stub holds t+1 mark-read requests.
            final int marked = tab + 1;
            waitUntil("the row marked read", () -> server.requests("phoneWarn/markWarnMessage").size() == marked);
        }
    }

    @Test
    public void theTypeFilterNarrowsTheListAndAllReadAsksTheUnreadCountFirst() throws Exception {
        serve("message.json");
        MessageActivity messages = open(loginToMain(), 0);
        messages.findViewById(R.id.db_warn_type).performClick();
        idle();
        RecyclerView types = messages.findViewById(R.id.rvWarning);
        types.getChildAt(0).findViewById(R.id.tv_typeName).performClick();
        idle(); // ButterKnife takes one click per frame
        messages.findViewById(R.id.tv_confirm).performClick();
        // The first list request came from open, so a second one is the filtered list.
        waitUntil("the filtered list", () -> server.requests("phoneWarn/getImproveMessageData").size() == 2);
        // The first type in the picker sends warnType 01 and labels the filter button 疲劳驾驶.
        assertEquals("01", server.requests("phoneWarn/getImproveMessageData").get(1).params.get("warnType"));
        assertEquals("疲劳驾驶", text(messages, R.id.db_warn_type));

        messages.findViewById(R.id.nav_right_text).performClick();
        waitUntil("the all-read dialog", () -> shownDialog() != null);
        shownDialog().findViewById(R.id.tv_confirm).performClick();
        Map<String, String> all = server.awaitRequest("phoneWarn/markWarnMessageAll", 5000).params;
        // messageType 1 is the kind of tab 0, the one open showed.
        assertEquals("1", all.get("messageType"));
        assertEquals("org-1", all.get("organId"));

        // With the unread count at "0" the same button shows the no-unread dialog instead of the
        // all-read one, so it asks getUnreadMessageNum before choosing.
        server.setData("phoneWarn/getUnreadMessageNum", "\"0\"");
        messages.findViewById(R.id.nav_right_text).performClick();
        waitUntil("the no-unread dialog", () -> shownDialog() != null);
        assertEquals("当前没有未读消息", text(shownDialog(), R.id.tv_title));
    }
}
