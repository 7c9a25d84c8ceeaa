/*
 * Checks the unsafe-behaviour list and detail screens against the fleet server fed from
 * behavior.json. The list is opened from a Home tile, whose organ or line variant sets the type
 * sent, and its tabs change the processStatus of a new query. A row opens the detail, whose
 * buttons start a talk, save a handling chosen in a dialog, or mark a false alarm through the
 * shared markFalseAlarm helper. The second test swaps the detail reply for one already handled by
 * a talk.
 */
package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.ui.user.ui.TalkResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Unsafe behaviours: the list with its handled-state tabs and the detail with its actions. */
public class BehaviorTest extends LineTestBase {

    @Test
    public void aBehaviourOpensItsDetailToHandleMarkAndTalk() throws Exception {
        serve("behavior.json");
        BehaviorListActivity list = next(openHomeTile("行为明细"), BehaviorListActivity.class);
        waitUntil("the behaviours", () -> list.mContentAdapter.getItemCount() == 2);
        // Organ level: type ORGAN, organ org-1 and behaviour codes 51 and 52, each followed by a
        // comma; processStatus is empty at first, and the dealt tab sends 2.
        assertEquals("ORGAN org-1 51,52, ",
                sent("phoneDrivingBhvEs/findDrivingBehaviors", 0, "type", "organPid", "drvsctbhv", "processStatus"));
        assertEquals("闭眼 人民广场站 示A00001（1001） 2024-05-01 08:29:00", text(row(page(list), R.id.rv_content, 0),
                R.id.tv_behavior, R.id.tv_station, R.id.tv_car_name, R.id.tv_time));
        click(list, R.id.tv_dealt);
        waitUntil("the handled ones", () -> server.requests("phoneDrivingBhvEs/findDrivingBehaviors").size() == 2);
        assertEquals("2", sent("phoneDrivingBhvEs/findDrivingBehaviors", 1, "processStatus"));

        row(page(list), R.id.rv_content, 0).findViewById(R.id.ll_item).performClick();
        BehaviorDetailActivity detail = next(list, BehaviorDetailActivity.class);
        waitUntil("the detail", () -> text(page(detail), R.id.tv_licPltNo).length() > 0);
        assertEquals("示A00001（1001） 闭眼 人民广场站 30km/h 1路 第一分公司 王师傅", text(page(detail), R.id.tv_licPltNo,
                R.id.tv_bhv_name, R.id.tv_happen_site, R.id.tv_speed, R.id.tv_line, R.id.tv_organ, R.id.tv_driver));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_show)).getAdapter().getItemCount());

        click(detail, R.id.btn_talk);
        Intent talk = started(detail, KtDriverTalkCreateActivity.class);
        // The talk gets the driver's id and a reason built from the time, the line, the car and
        // the behaviour.
        assertEquals("drv-1 2024-05-01 08:29，在1路驾驶示A00001（1001）时，发生闭眼1次", talk.getStringExtra("driver_id") + " "
                + talk.getStringExtra("detail_reason"));

        click(detail, R.id.btn_deal);
        // The dialog's txv_deal choice is saved as DEALW0002, with remark t1, for the behaviour's
        // record and car.
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_deal).performClick();
        waitUntil("the handling", () -> toastShown("处理成功"));
        assertEquals("b-1 car-1 DEALW0002 t1", sent("phoneDrvBhv/saveOrUpdateDeal", 0, "rcrdId", "carId", "dealWay", "remark"));

        // Returns the rcrdId that the false-alarm request sent.
        assertEquals("b-1", markFalseAlarm(detail, "phoneDrvBhv/revisionDetails"));
    }

    @Test
    public void aBehaviourHandledByATalkShowsTheTalk() throws Exception {
        serve("behavior.json");
        // The replaced detail reply marks the behaviour as interviewed with id i-7, so the detail
        // shows the talk state and its detail button.
        server.setData("phoneDrivingBhvEs/getBhvPicVid", "{\"baseInfo\":{\"rcrdId\":\"b-2\",\"bhvTypeName\":\"打电话\","
                + "\"driver\":\"赵师傅\",\"rcrdTimeStr\":\"2024-05-01 09:10\",\"interviewed\":\"1\",\"interviewId\":\"i-7\"}}");
        BehaviorListActivity list = next(openHomeTile("线路行为明细"), BehaviorListActivity.class);
        waitUntil("the behaviours", () -> list.mContentAdapter.getItemCount() == 2);
        assertEquals("LINE", sent("phoneDrivingBhvEs/findDrivingBehaviors", 0, "type"));
        row(page(list), R.id.rv_content, 1).findViewById(R.id.ll_item).performClick();
        BehaviorDetailActivity detail = next(list, BehaviorDetailActivity.class);
        waitUntil("the detail", () -> detail.findViewById(R.id.btn_talkDetail).isShown());
        assertEquals("已约谈 张三", text(page(detail), R.id.btn_talk, R.id.tv_user));
        click(detail, R.id.btn_talkDetail);
        // The talk detail receives the interview as the parcelable "talk", carrying the id and
        // driver name from that reply.
        InterviewInfo talk = next(detail, TalkResultActivity.class).getIntent().getParcelableExtra("talk");
        assertEquals("i-7 赵师傅", talk.getInterviewId() + " " + talk.getDrvName());
    }
}
