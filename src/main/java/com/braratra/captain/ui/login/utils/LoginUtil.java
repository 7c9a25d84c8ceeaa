/*
 * Runs the login lifecycle as a lazily created singleton: login posts START to the caller's
 * Handler, sends the credentials through RequestMethod, then posts either SMS_VERIFY or SUCCESS,
 * and always FINISH. saveUserInfo writes credentials, token and a login-history entry to
 * CacheManage and only then sets isLogin, which uploadPushToken checks before registering the push
 * alias and device token with the server. loginOut reverses this by clearing the caches,
 * organization data and push alias. The Umeng PushAgent is held in mPushAgent, which only login
 * assigns, so the push helpers depend on a prior login call.
 */
package com.braratra.captain.ui.login.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageButton;

import com.braratra.captain.R;
import com.braratra.captain.base.ActivityManager;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.OrganManage;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.login.ui.LoginMoreActivity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.VideoLoginUtil;
import com.braratra.captain.utils.db.OrganDbUtil;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RetrofitManager;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录工具类
 */
public class LoginUtil {

    /**
     * 登录开始
     */
    public static final int MSG_LOGIN_START = 1;
    /**
     * 登录成功
     */
    public static final int MSG_LOGIN_SUCCESS = 2;

    /**
     * 登录失败
     */
    public static final int MSG_LOGIN_FAIL = 3;

    /**
     * 登录结束
     */
    public static final int MSG_LOGIN_FINISH = 4;

    /**
     * 登录二次认证
     */
    public static final int MSG_LOGIN_SMS_VERIFY = 5;

    /**
     * Created on first getInstance call; every caller shares this object and its isLogin and
     * mPushAgent state.
     */
    private static LoginUtil instance;

    /**
     * Becomes true only at the end of saveUserInfo and false in loginOut; uploadPushToken does
     * nothing while it is false.
     */
    public boolean isLogin = false;
    /**
     * Assigned only in login, and only for a non-empty user name other than "AppTest";
     * addPushAlias and deleteAlias skip their work while it is null.
     */
    private PushAgent mPushAgent;

    private static final String TAG = "LoginUtil";

    public static LoginUtil getInstance() {
        if (instance == null) {
            instance = new LoginUtil();
        }
        return instance;
    }

    /**
     * 登录，成功后保存登录账号密码
     *
     * @param userName
     * @param userPwd
     * @param context
     * @param mHandler
     */
    public void login(String userName, final String userPwd, final BaseActivity context, final Handler mHandler) {
        // For an empty name or the "AppTest" account the push agent is not started, and any agent
        // from an earlier login stays in place.
        if (!TextUtils.isEmpty(userName)&&!"AppTest".equals(userName)) {
            mPushAgent = PushAgent.getInstance(context);
            mPushAgent.onAppStart();
        }
        // START is posted before the request so the caller can show progress; the matching FINISH
        // comes from onFinished once the request ends.
        mHandler.sendEmptyMessage(MSG_LOGIN_START);
        HashMap<String, String> params = new HashMap<>();
        params.put("acctName", userName);
        params.put("password", userPwd);
        // The same type value is sent as phoneType when the push token is uploaded or deleted.
        params.put("type", "OLOG0011");
        // When the organization table already has rows, they are loaded into OrganizationManage on
        // an io thread while the login request runs.
        if (OrganDbUtil.getInstance().count() > 0) {
            initOrganizationManage();
        }
        RequestMethod.getInstance().login(params, context, new RxObserver<ObjectResponse<UserInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<UserInfo> response) {
                UserInfo userInfo = response.getData();
                // When the response carries no data, neither SUCCESS nor SMS_VERIFY is posted; the
                // caller receives only FINISH.
                if (userInfo != null) {
                    /*根据是否开启二次认证选定是否跳转验证界面*/
                    userInfo.setPassword(userPwd);
                    // With second verification forced, the bound phone number travels as
                    // Message.obj, nothing is cached and isLogin stays false.
                    if ("1".equals(userInfo.getForceSecondVerification())) {
                        Message message = Message.obtain(mHandler, MSG_LOGIN_SMS_VERIFY, userInfo.getCtcTel());
                        mHandler.sendMessage(message);
                    } else {
                        saveUserInfo(userInfo);
                        mHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                    }
                }
                // The shared Retrofit manager reference is cleared after every successful
                // response, whether or not data came back.
                RetrofitManager.mRetrofitManager = null;
            }

            @Override
            protected void onFinished() {
                mHandler.sendEmptyMessage(MSG_LOGIN_FINISH);
            }
        });
    }

    /**
     * 保存用户相关信息
     *
     * @param userInfo
     */
    public void saveUserInfo(UserInfo userInfo) {
        // The user object, account name, password, phone, token and assistant voice are cached
        // before the history entry is written.
        CacheManage.getInstance().saveUserInfo(userInfo);
        CacheManage.getInstance().saveUserName(userInfo.getAcctName());
        CacheManage.getInstance().saveUserPwd(userInfo.getPassword());
        CacheManage.getInstance().saveBoundPhone(userInfo.getCtcTel());
        CacheManage.getInstance().saveLastLoginUser(userInfo.getAcctName());
        CacheManage.getInstance().saveUserTokenId(userInfo.getTokenId());
        CacheManage.getInstance().saveAIInitVoice(userInfo.getAssistantInitVoice());

        // The history entry keeps only the account name, avatar URL and current time in
        // milliseconds.
        UserInfo loginHistory = new UserInfo();
        loginHistory.setName(userInfo.getAcctName());
        loginHistory.setPic_url(userInfo.getPic_url());
        loginHistory.setLastLoginTime(System.currentTimeMillis());
        saveLoginHistory(loginHistory);
        isLogin = true;

    }

    /**
     * 保存登录历史记录
     *
     * @param userInfo
     */
    private void saveLoginHistory(UserInfo userInfo) {
        // An earlier entry with the same name is removed first, so each account appears once in
        // the list.
        List<UserInfo> loginHistory = CacheManage.getInstance().getLoginHistory();
        if (loginHistory != null) {
            boolean isHas = false;
            int index = -1;
            for (int i = 0; i < loginHistory.size(); i++) {
                if (loginHistory.get(i).getName().equals(userInfo.getName())) {
                    isHas = true;
                    index = i;
                    break;
                }
            }
            if (isHas) {
                loginHistory.remove(index);
            }

            // Insertion point depends on the size after removal. Example: [A,B,C] with B gives
            // [A,C] and then [A,B,C]; [A,B] with D gives [A,D,B]; [A] with D gives [A,D]; no
            // stored list gives [D].
            if (loginHistory.size() > 1) {
                loginHistory.add(1, userInfo);
            } else {
                loginHistory.add(userInfo);
            }

        } else {
            loginHistory = new ArrayList<>();
            loginHistory.add(userInfo);
        }

        CacheManage.getInstance().saveLoginHistory(loginHistory);
    }

    /**
     * 登出注销
     */
    public void loginOut(Context activity, boolean deletePushToken) {
        // With a null context nothing is cleared and no request is sent.
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginMoreActivity.class));
            CacheManage.getInstance().ClearCar();
            CacheManage.getInstance().ClearLine();
            CacheManage.getInstance().ClearDriver();
            CacheManage.getInstance().ClearOrgan();
            CacheManage.getInstance().ClearTopOrgan();
            // Blanking the cached name and password makes isAutoLogin return false from here on.
            CacheManage.getInstance().saveUserName("");
            CacheManage.getInstance().saveUserPwd("");
            CacheManage.getInstance().saveBoundPhone("");
            ActivityManager.getInstance().finishAllActivity();
            CacheManage.getInstance().saveIsLoginOut(true);

            CacheManage.getInstance().saveIsCacheOrgan(false);
            OrganDbUtil.getInstance().delALLOrganization();
            OrganizationManage.getInstance().clean();
            OrganManage.getInstance().clean();
            VideoLoginUtil.getInstance(activity, null).isLogin = false;
            isLogin = false;
            // The alias is removed with the cached user's id and device token; this does nothing
            // when no push agent was created.
            deleteAlias(CacheManage.getInstance().getUserInfo().getId(), CacheManage.getInstance().getDeviceTokenId());
            // The server-side token is deleted only when the caller asks for it.
            if (deletePushToken) {
                deletePushToken();
            }
        }
    }

    public void setPasswordStyle(Context context, EditText editText, ImageButton imageButton) {
        if (context == null || editText == null){
            return;
        }
        // 129 is the value the second branch writes (text class with password variation) and 144
        // the visible-password value the first branch writes, so each call flips between them; any
        // other input type is left unchanged.
        if (editText.getInputType() == 129) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            if (imageButton != null){
                imageButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.login_show_pwd));
            }
        } else if (editText.getInputType() == 144) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (imageButton != null){
                imageButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_login_encrypt_pwd));
            }
        }
    }

    /**
     * 是否可自动登录
     *
     * @return
     */
    public boolean isAutoLogin() {
        // Both the cached user name and password must be non-empty according to
        // CommonUtil.checkStringEmpty.
        if (CommonUtil.checkStringEmpty(CacheManage.getInstance().getUserName())
                || CommonUtil.checkStringEmpty(CacheManage.getInstance().getUserPwd())) {
            return false;
        }
        return true;
    }

    /**
     * The observable never emits; subscribing only runs OrganizationManage.init on an io thread,
     * and no result or error is observed.
     */
    private void initOrganizationManage() {
        // 初始化组织结构数据
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                OrganizationManage.getInstance().init(OrganDbUtil.getInstance().FindALLOrganization());
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 向服务器注册推送
     */
    public void uploadPushToken(BaseActivity baseActivity) {
        // Skips when no user or no device token is cached, or when isLogin is false.
        UserInfo user = CacheManage.getInstance().getUserInfo();
        if (user == null) {
            return;
        }
        String deviceToken = CacheManage.getInstance().getDeviceTokenId();
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        if (getInstance().isLogin) {
            // The alias is set before the server call, and the empty callbacks ignore the server
            // result.
            addPushAlias(user.getId(), CacheManage.getInstance().getDeviceTokenId());
            Map<String, String> params = new HashMap<>();
            params.put("tokenId", CacheManage.getInstance().getDeviceTokenId());
            params.put("phoneType", "OLOG0011");

            RequestMethod.getInstance().updatePushToken(params, baseActivity, new RxObserver<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse response) {
                }

                @Override
                protected void onFinished() {
                }
            });
        }
    }

    /**
     * 删除推送token
     */
    private void deletePushToken() {

        Map<String, String> params = new HashMap<>();
        // The token comes from CloudCaptainApplication.deviceToken here, while uploadPushToken
        // reads it from CacheManage.
        params.put("tokenId", CloudCaptainApplication.deviceToken);
        params.put("phoneType", "OLOG0011");

        RequestMethod.getInstance().deletePushToken(params, new RxObserver<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response) {
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    private void addPushAlias(String userName, String deviceToken) {
        if (mPushAgent != null) {
            // Push is enabled only after the alias is set successfully; a failed enable is
            // ignored.
            mPushAgent.setAlias(userName, deviceToken, new UTrack.ICallBack() {

                @Override
                public void onMessage(boolean isSuccess, String message) {
                    if (isSuccess) {
                        mPushAgent.enable(new IUmengCallback() {

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure(String s, String s1) {

                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Only a successful removal is logged; failures pass silently.
     */
    private void deleteAlias(String userName, String deviceToken) {
        if (mPushAgent != null) {
            mPushAgent.deleteAlias(userName, deviceToken, new UTrack.ICallBack() {

                @Override
                public void onMessage(boolean isSuccess, String message) {
                    if (isSuccess) {
                        Log.i(TAG, "Delete alias was set successfully.");
                    }
                }
            });
        }
    }

    /**
     * 添加推送TAG
     *
     * @param tag
     */
    public void AddPushTag(String tag) {
        // The tag result is ignored. Unlike the alias helpers, this uses mPushAgent without a null
        // check.
        TagManager.TCallBack callBack = new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
            }
        };
        mPushAgent.getTagManager().addTags(callBack, tag);
    }

    /**
     * 删除推送TAG
     *
     * @param tag
     */
    public void deletTag(String tag) {
        // Logs the result and logs again when the removal succeeded.
        TagManager.TCallBack callBack = new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                Log.i(TAG, "isSuccess:" + isSuccess);
                if (isSuccess) {
                    Log.i(TAG, "deletTag was set successfully.");
                }
            }
        };
        mPushAgent.getTagManager().deleteTags(callBack, tag);
    }

}
