/*
 * Feeds a warning push through the app's two notification services, then drives the warning dialog
 * activity that opens over the main screen. push builds a warning dated today and wraps it as a
 * custom message, then lets UmengNotificationService forward it. It runs the forwarded intent in
 * MyNotificationService by hand, since Robolectric records a started service without running it.
 * The test handles the lone warning with a template, pushes a second one that brings a
 * previous/next bar, revises the second, and opens the car of the one left.
 */
package com.braratra.captain.ui.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.upush.MyNotificationService;
import com.braratra.captain.upush.UmengNotificationService;
import com.braratra.captain.utils.CacheManage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import platform.PlatformServer;

/** A pushed warning of today opens the warning dialog over the main screen: handle a lone one, revise one of two, open its car's monitor. */
public class PushedWarningTest extends PlatformTestBase {

    /**
     * The application whose started activities and services the test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a warning push as the Umeng SDK hands it to the app's message service. */
    private void push(String rcrdId, String title) throws Exception {
        // warnTime is today's date at 09:30, so the warning counts as one of today;
        // whetherToSendVoice is a boolean and the rest are strings.
        JSONObject warn = new JSONObject().put("rcrdId", rcrdId).put("carId", "car-1").put("licPltNo", "示A00001")
                .put("drvName", "王师傅").put("lineName", "1路").put("organName", "第一分公司").put("warnTitle", title)
                .put("warnTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 09:30:00")
                .put("dealStatus", "0").put("whetherToSendVoice", true);
        // The warning goes in as a JSON string under body.text, not as a nested object.
        JSONObject message = new JSONObject().put("msg_id", "m-" + rcrdId).put("display_type", "custom")
                .put("body", new JSONObject().put("text", warn.toString()));
        UmengNotificationService umeng = Robolectric.buildService(UmengNotificationService.class).create().get();
        umeng.onMessage(umeng, new Intent().putExtra("body", message.toString()));
        // UmengNotificationService only starts the next service; its intent is taken here and run
        // with startCommand.
        Intent forward = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MyNotificationService.class, forward).create().startCommand(0, 1);
    }

    @Test
    public void aWarningOfTodayIsHandledRevisedAndOpensItsCar() throws Exception {
        serve("push-warning.json");
        loginToMain();
        push("w-1", "疲劳驾驶预警");
        // The activity is built from the intent the app started, so it gets the extras the push
        // produced.
        WarnDialogActivity warning = Robolectric.buildActivity(WarnDialogActivity.class, started(app)).setup().get();
        String shown = barred(page(warning));
        assertTrue(shown, shown.contains("疲劳驾驶预警|") && shown.contains("示A00001|"));

        tap(page(warning), "处理"); // a lone warning: no previous/next bar
        waitUntil("the templates", () -> !server.requests("phoneWarn/getBhvDetailTemplateManagement").isEmpty());
        Dialog deal = ShadowDialog.getLatestDialog();
        // Dealing before a template is picked is refused with a toast, as the next line checks.
        deal.findViewById(R.id.txv_deal).performClick();
        assertTrue(toastShown("请选择语音描述"));
        deal.findViewById(R.id.ll_selectModel).performClick();
        PopupWindow templates = shadowOf(app).getLatestPopupWindow();
        ListView list = templates.getContentView().findViewById(R.id.lv);
        // Picks the template at position 1; its dealWay, content and remark are what phoneDealWarn
        // must then carry.
        list.performItemClick(null, 1, 1);
        deal.findViewById(R.id.txv_deal).performClick();
        PlatformServer.Request dealt = server.awaitRequest("phoneEarlyWarning/phoneDealWarn", 5000);
        // The four values are joined with spaces in the order named.
        assertEquals("w-1 DEALW0001 请注意休息，谨慎驾驶 连续打哈欠,闭眼", params(dealt, "rcrdId", "dealWay", "content", "remark"));
        waitUntil("the handled button", () -> "已处理".equals(text(warning, R.id.btn_handle)));

        push("w-2", "抽烟预警");
        // The second warning brings the previous/next bar, and 下一条 moves to it.
        tap(page(warning), "下一条");
        assertEquals("抽烟预警", text(warning, R.id.tv_warn_title));
        tap(page(warning), "误报修订");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("w-2", server.awaitRequest("phoneEarlyWarning/reviseFatigue", 5000).param("rcrdId"));
        // Once w-2 is revised it leaves the dialog, which falls back to w-1.
        waitUntil("the revised warning gone", () -> "疲劳驾驶预警".equals(text(warning, R.id.tv_warn_title)));

        tap(page(warning), "车辆监控");
        started(warning, CarMonitorActivity.class);
        // Opening the monitor caches the warning's car, car-1 from the push.
        assertEquals("car-1", CacheManage.getInstance().getCar().getId());
    }
}
