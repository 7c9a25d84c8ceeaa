package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.button.DropdownButton;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Warnings: the list, the detail with its actions, and the handling statistics. */
public class WarnTest extends LineTestBase {

    @Test
    public void aWarningOpensItsDetailToHandleMarkTalkAndMonitor() throws Exception {
        serve("warn.json");
        MainActivity main = openHomeTile("预警明细");
        WarnListActivity list = next(main, WarnListActivity.class);
        waitUntil("the warnings", () -> list.mContentAdapter.getItemCount() == 1);
        Map<String, String> asked = server.requests("phoneEarlyWarning/getViolationFatigueDetails").get(0).params;
        assertEquals("org-1 0 ", asked.get("organId") + " " + asked.get("status") + " " + asked.get("warnType"));
        View row = row(list.getWindow().getDecorView(), R.id.rv_content, 0);
        assertEquals(Arrays.asList("示A00001", "1路", "王师傅", "疲劳驾驶预警", "08:30:00"), Arrays.asList(text(row, R.id.tv_car_num),
                text(row, R.id.tv_line), text(row, R.id.tv_driver_name), text(row, R.id.tv_warn_type), text(row, R.id.tv_time)));
        assertEquals("闭眼 3次", text(row, R.id.tv_bev_name_one) + " " + text(row, R.id.tv_bev_num_one));

        row.findViewById(R.id.rl_item).performClick();
        WarnDeepDetailActivity detail = next(list, WarnDeepDetailActivity.class);
        waitUntil("the detail", () -> !server.requests("phoneDrivingBhvEs/getWarnDetailsFromEs").isEmpty());
        View page = detail.getWindow().getDecorView();
        assertEquals("示A00001（1001） 1路 王师傅 第一分公司", text(page, R.id.tv_carNo) + " " + text(page, R.id.tv_line_name)
                + " " + text(page, R.id.tv_driver_name) + " " + text(page, R.id.tv_warn_organ));
        assertEquals(Arrays.asList("闭眼 2次", "打哈欠 1次"), texts(page.findViewById(R.id.tab)));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_img_video)).getAdapter().getItemCount());
        assertEquals("人民广场站", text(row(page, R.id.rv_behavior, 0), R.id.tv_site));
        ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(R.id.tab))
                .getChildAt(0)).getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
        assertEquals("体育馆站", text(row(page, R.id.rv_behavior, 0), R.id.tv_site));

        click(detail, R.id.btn_deal);
        Dialog deal = ShadowDialog.getLatestDialog();
        deal.findViewById(R.id.txv_deal).performClick();
        assertTrue(toastShown("请选择语音描述"));
        ((RadioButton) deal.findViewById(R.id.rb_deal)).setChecked(true);
        deal.findViewById(R.id.txv_deal).performClick();
        waitUntil("the handling", () -> server.requests("phoneWarn/getPhoneEarlyBhvRelDetails").size() == 2);
        Map<String, String> dealt = server.requests("phoneEarlyWarning/phoneDealWarn").get(0).params;
        assertEquals("w-1 DEALW0002 t1,t2", dealt.get("rcrdId") + " " + dealt.get("dealWay") + " " + dealt.get("remark"));

        click(detail, R.id.btn_talk);
        Intent talk = shadowOf(detail).getNextStartedActivity();
        assertEquals(KtDriverTalkCreateActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("drv-1 示A00001 2024-05-01 08:30，在1路驾驶示A00001（1001）时，发生闭眼2次，打哈欠1次", talk.getStringExtra("driver_id")
                + " " + talk.getStringExtra("carNo") + " " + talk.getStringExtra("detail_reason"));
        click(detail, R.id.tv_car_monitor);
        assertEquals(CarMonitorActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("示A00001", CacheManage.getInstance().getCar().getName());

        assertEquals("w-1", markFalseAlarm(detail, "phoneEarlyWarning/reviseFatigue"));
    }

    @Test
    public void theLineStatisticsListEachCarsWarningsAndHandling() throws Exception {
        serve("warn.json");
        WarnStatisticsActivity stats = next(openHomeTile("线路预警统计"), WarnStatisticsActivity.class);
        waitUntil("the statistics", () -> !server.requests("phoneEarlyWarning/getEarlyWarningDealStatistics").isEmpty());
        Map<String, String> asked = server.requests("phoneEarlyWarning/getEarlyWarningDealStatistics").get(0).params;
        assertEquals("line-1 1", asked.get("lineId") + " " + asked.get("page"));
        assertEquals("1路", ((DropdownButton) stats.findViewById(R.id.db_param)).getText());
        View row = row(stats.getWindow().getDecorView(), R.id.rv, 0);
        assertEquals(Arrays.asList("示A00001", "王师傅", "5次", "2次", "1次", "-", "3次"), Arrays.asList(text(row, R.id.tv_CarNo),
                text(row, R.id.tv_DriverName), text(row, R.id.tv_earlyWarningCnt), text(row, R.id.tv_depth),
                text(row, R.id.tv_depthDeal), text(row, R.id.tv_serious), text(row, R.id.tv_general)));
    }
}
