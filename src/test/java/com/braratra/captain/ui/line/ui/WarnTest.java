/*
 * Covers the warning list, the warning detail and the line warning statistics, with warn.json
 * served. The first test loads the list and filters it by one warning type. It then opens the
 * detail and uses its actions in order: switching behaviour tabs, handling through the deal
 * dialog, starting a driver talk and opening car monitoring. It ends by marking a false alarm
 * through the helper from LineTestBase. The second test checks the statistics request and one
 * car's row.
 */
package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.utils.CacheManage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Warnings: the list, the detail with its actions, and the handling statistics. */
public class WarnTest extends LineTestBase {

    @Test
    public void aWarningOpensItsDetailToHandleMarkTalkAndMonitor() throws Exception {
        serve("warn.json");
        WarnListActivity list = next(openHomeTile("预警明细"), WarnListActivity.class);
        waitUntil("the warnings", () -> list.mContentAdapter.getItemCount() == 1);
        // The first load sends status 0, and warnType adds no text, as the trailing space shows.
        assertEquals("org-1 0 ", sent("phoneEarlyWarning/getViolationFatigueDetails", 0, "organId", "status", "warnType"));
        assertEquals("示A00001 1路 王师傅 疲劳驾驶预警 08:30:00 闭眼 3次", text(row(page(list), R.id.rv_content, 0), R.id.tv_car_num, R.id.tv_line,
                R.id.tv_driver_name, R.id.tv_warn_type, R.id.tv_time, R.id.tv_bev_name_one, R.id.tv_bev_num_one));

        click(list, R.id.db_behavior);
        withText(page(list), "分神驾驶预警").performClick();
        click(list, R.id.tv_confirm);
        // Confirming the filter sends a second request carrying code 02 for the chosen type, and
        // the chosen label replaces the filter button's text.
        waitUntil("the filtered warnings", () -> server.requests("phoneEarlyWarning/getViolationFatigueDetails").size() == 2);
        assertEquals("02 分神驾驶预警", sent("phoneEarlyWarning/getViolationFatigueDetails", 1, "warnType") + " "
                + text(list, R.id.db_behavior));

        row(page(list), R.id.rv_content, 0).findViewById(R.id.rl_item).performClick();
        WarnDeepDetailActivity detail = next(list, WarnDeepDetailActivity.class);
        // The detail counts as ready once its data request has reached the platform.
        waitUntil("the detail", () -> !server.requests("phoneDrivingBhvEs/getWarnDetailsFromEs").isEmpty());
        assertEquals("示A00001（1001） 1路 王师傅 第一分公司", text(page(detail), R.id.tv_carNo, R.id.tv_line_name,
                R.id.tv_driver_name, R.id.tv_warn_organ));
        assertEquals("闭眼 2次 打哈欠 1次", allTexts(detail.findViewById(R.id.tab)));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_img_video)).getAdapter().getItemCount());
        assertEquals("人民广场站", text(row(page(detail), R.id.rv_behavior, 0), R.id.tv_site));
        // Each behaviour tab lists its own rows, so switching tabs changes the first row's site.
        withText(detail.findViewById(R.id.tab), "打哈欠 1次").performClick();
        assertEquals("体育馆站", text(row(page(detail), R.id.rv_behavior, 0), R.id.tv_site));

        click(detail, R.id.btn_deal);
        Dialog deal = ShadowDialog.getLatestDialog();
        deal.findViewById(R.id.txv_deal).performClick();
        // A handling with no way chosen is refused with a toast until a radio button is checked.
        assertTrue(toastShown("请选择语音描述"));
        ((RadioButton) deal.findViewById(R.id.rb_deal)).setChecked(true);
        deal.findViewById(R.id.txv_deal).performClick();
        // A successful handling reloads the detail, seen as the second request to the detail path;
        // the deal request carries the record, the way and the remark t1,t2.
        waitUntil("the handling", () -> server.requests("phoneWarn/getPhoneEarlyBhvRelDetails").size() == 2);
        assertEquals("w-1 DEALW0002 t1,t2", sent("phoneEarlyWarning/phoneDealWarn", 0, "rcrdId", "dealWay", "remark"));

        click(detail, R.id.btn_talk);
        Intent talk = started(detail, KtDriverTalkCreateActivity.class);
        // The talk reason is built from the warning's time, line, car and per-behaviour counts:
        // two of the first behaviour and one of the second.
        assertEquals("drv-1 示A00001 2024-05-01 08:30，在1路驾驶示A00001（1001）时，发生闭眼2次，打哈欠1次", talk.getStringExtra("driver_id")
                + " " + talk.getStringExtra("carNo") + " " + talk.getStringExtra("detail_reason"));
        click(detail, R.id.tv_car_monitor);
        started(detail, CarMonitorActivity.class);
        // Opening monitoring stores the warning's car in CacheManage.
        assertEquals("示A00001", CacheManage.getInstance().getCar().getName());

        // The revise request carries the same record id as the handling request.
        assertEquals("w-1", markFalseAlarm(detail, "phoneEarlyWarning/reviseFatigue"));
    }

    @Test
    public void theLineStatisticsListEachCarsWarningsAndHandling() throws Exception {
        serve("warn.json");
        WarnStatisticsActivity stats = next(openHomeTile("线路预警统计"), WarnStatisticsActivity.class);
        waitUntil("the statistics", () -> allTexts(laidOut(page(stats), R.id.rv)).contains("示A00001"));
        // The statistics are requested for the line starting at page 1, and the line's name fills
        // the filter.
        assertEquals("line-1 1", sent("phoneEarlyWarning/getEarlyWarningDealStatistics", 0, "lineId", "page"));
        assertEquals("1路", text(stats, R.id.db_param));
        assertEquals("示A00001 王师傅 5次 2次 1次 - 3次", text(row(page(stats), R.id.rv, 0), R.id.tv_CarNo, R.id.tv_DriverName,
                R.id.tv_earlyWarningCnt, R.id.tv_depth, R.id.tv_depthDeal, R.id.tv_serious, R.id.tv_general));
    }
}
