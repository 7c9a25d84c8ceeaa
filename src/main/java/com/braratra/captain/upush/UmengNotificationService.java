/*
 * Receives push messages from the Umeng SDK and hands the raw JSON "body" to MyNotificationService
 * under the "UmengMsg" key. All parsing and display happen in that service.
 */
package com.braratra.captain.upush;

import android.content.Context;
import android.content.Intent;

import com.braratra.captain.utils.LogUtil;
import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(final Context context, Intent intent) {
        //获取到推送的消息
        //获取到推送的自定义消息内容
        String jsonString = intent.getStringExtra("body");
        LogUtil.e("---","msg = "+jsonString);
        Intent intent_start_service = new Intent();
        intent_start_service.setClass(context, MyNotificationService.class);
        intent_start_service.putExtra("UmengMsg", jsonString);
        // Each message starts the service again; onStartCommand handles one message per start.
        context.startService(intent_start_service);
    }

}
