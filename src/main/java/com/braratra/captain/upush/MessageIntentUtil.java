/*
 * Turns a tapped push message into the Intent that opens the screen for it. getIntent parses the
 * message's custom JSON into a PushPage and stamps it with the user id and title. When logged in,
 * PushPageIntent maps the page type to a detail screen. Otherwise the page is cached through
 * CacheManage and the login screen opens instead.
 */
package com.braratra.captain.upush;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.line.ui.BehaviorDetailActivity;
import com.braratra.captain.ui.line.ui.FaultDetailActivity;
import com.braratra.captain.ui.line.ui.WarnDeepDetailActivity;
import com.braratra.captain.ui.login.ui.LoginMoreActivity;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.ui.main.ui.MessageActivity;
import com.braratra.captain.ui.main.ui.RealtimeRangeAnalysisActivity;
import com.braratra.captain.utils.CacheManage;
import com.umeng.message.entity.UMessage;

public class MessageIntentUtil {

    /**
     * Type codes compared with PushPage.getType() in PushPageIntent.
     */
    private static final String BehaviorDetail = "bhv"; //行为详情
    private static final String WarnDetail = "warn"; //警情详情
    private static final String FaultDetail = "fault"; //故障详情
    private static final String LowerDetail = "ele"; //电量过低详情

    public static Intent getIntent(Context context, UMessage msg, String userId, String title) {
        Intent intent = new Intent();
        Gson gson = new Gson();
        PushPage page = gson.fromJson(msg.custom, PushPage.class);
        if (page!=null){
            page.setUseId(userId);
            page.setTitle(title);
        }
        // When logged in but the custom JSON gave no page, the intent stays on MessageActivity.
        if(LoginUtil.getInstance().isLogin){
            intent.setClass(context,MessageActivity.class);
            if(page!=null)
            intent=PushPageIntent(context,page);
        }else{
            // The page may be null here and is saved as it is.
            CacheManage.getInstance().savePushPage(page);
            intent.setClass(context, LoginMoreActivity.class);
        }
        // NEW_TASK is needed because NotificationBroadcast starts this intent from the application
        // context, not from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Falls back to MessageActivity unless a user is cached and that user's id equals the page's
     * user id. An unknown type also falls back. For example, type "ele" opens
     * RealtimeRangeAnalysisActivity with the page's carId, and type "warn" opens
     * WarnDeepDetailActivity with the title and record id.
     */
    public static Intent PushPageIntent(Context context, PushPage page) {
        Intent it=new Intent(context, MessageActivity.class);
        UserInfo userInfo = CacheManage.getInstance().getUserInfo();
        if (page!=null&&null!=userInfo&&userInfo.getId().equals(page.getUseId())){
            if (BehaviorDetail.equals(page.getType())) {
                it.setClass(context, BehaviorDetailActivity.class);
                it.putExtra("rcrdId",page.getId());
            } else if(WarnDetail.equals(page.getType())){
                it.setClass(context, WarnDeepDetailActivity.class);
                it.putExtra("title",page.getTitle());
                it.putExtra("rcrdId",page.getId());
            } else if(LowerDetail.equals(page.getType())){
                it.setClass(context, RealtimeRangeAnalysisActivity.class);
                it.putExtra("carId",page.getCarId());
            } else if(FaultDetail.equals(page.getType())){
                it.setClass(context, FaultDetailActivity.class);
                it.putExtra("rcrdId",page.getId());
            }
        }
        return it;
    }

}
