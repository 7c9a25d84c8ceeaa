/*
 * Collects an SMS code for the phone number passed in the intent and acts on it. initData sends a
 * code on one of two endpoints, chosen by the from_login extra. A 60-second CountDownTimer then
 * runs until the resend link appears, and tapping resend restarts both the timer and the send.
 * When the CodeEditView reports a complete entry, the code is checked on the matching endpoint. A
 * login check saves the returned user and opens MainActivity, while the other check picks its next
 * screen from the intent flags in a fixed order; the three event codes handled in onEvent close
 * the screen.
 */
package com.braratra.captain.ui.login.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.CheckResult;
import com.braratra.captain.entity.Event;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.ModifyPwdActivity;
import com.braratra.captain.ui.user.ui.PersonalInfoActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.CodeEditView;
import com.braratra.captain.view.navigation.Navigation;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证手机号
 */
public class VerifyCodeActivity extends BaseActivity {

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cev_code)
    CodeEditView cevCode;
    @BindView(R.id.tv_code_time)
    TextView tvCodeTime;
    @BindView(R.id.ll_code_time)
    LinearLayout llCodeTime;
    @BindView(R.id.ll_retrieve_code)
    LinearLayout llRetrieveCode;
    /**
     * Created in initView, started after each successful send and on each resend tap, and
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Never null after getIntentData, which falls back to the empty string.
     */
    private String phone = "";
    /**
     * Intent flags. Only isFromLogin picks the send and check endpoints; the others choose the
     * branch taken in checkVerifyCode after a passing code, where the first true flag in this
     * declared order wins.
     */
    private boolean isPwdSecurity;
    private boolean isPhoneSecurity;
    private boolean isFromUserInfo;
    private boolean isFromVerifyPhone;
    private boolean isBindNewPhone;
    private boolean isFromRetrievePwd;
    private boolean isFromLogin;
    /**
     * Account name sent with every request, taken from the intent or else from the cached user
     * name.
     */
    private String userName = "";
    /**
     * Sent as newPassword in the login check and copied onto the saved UserInfo; empty when the
     * intent carries none.
     */
    private String password = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    /**
     * 获取Intent数据
     */
    private void getIntentData() {
        // A null string extra falls back to a default, so neither the request maps nor tvPhone
        // ever receive null.
        phone = getIntent().getStringExtra("phone");
        if (null == phone) {
            phone = "";
        }
        isPwdSecurity = getIntent().getBooleanExtra("check_pwd_security", false);
        isPhoneSecurity = getIntent().getBooleanExtra("check_phone_security", false);
        isFromUserInfo = getIntent().getBooleanExtra("from_user_info", false);
        isFromVerifyPhone = getIntent().getBooleanExtra("from_verify_phone", false);
        isBindNewPhone = getIntent().getBooleanExtra("bind_new_phone", false);
        isFromRetrievePwd = getIntent().getBooleanExtra("from_retrieve_pwd", false);
        isFromLogin = getIntent().getBooleanExtra("from_login", false);
        // This local shadows the field so the null check can choose between the extra and the
        // cached name.
        String userName = getIntent().getStringExtra("user_name");
        if (null != userName) {
            this.userName = userName;
        } else {
            this.userName = CacheManage.getInstance().getUserName();
        }
        password = getIntent().getStringExtra("password");
        if (null == password) {
            password = "";
        }
    }

    @Override
    protected void initView() {
        // Must run first, because initNav, initData and the input callback all read the fields it
        // fills.
        getIntentData();
        initNav();
        // Only the countdown row shows until a send fails or the timer ends.
        llRetrieveCode.setVisibility(View.GONE);
        cevCode.setOnInputEndCallBack(new CodeEditView.InputEndListener() {
            @Override
            public void inputEnd(String text) {
                // The flag that chose the send endpoint also chooses the check, so a code is
                // always checked on the same path it was sent on.
                if (isFromLogin) {
                    checkLoginVerification(text);
                } else {
                    checkVerifyCode(text);
                }
            }

            @Override
            public void afterTextChanged(String code) {

            }
        });
        // Must exist before any send succeeds, because the success callbacks call start() on it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds are cut to whole seconds: 59400 ms shows as 59S.
                tvCodeTime.setText(l / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // When time runs out, the countdown row is replaced by the resend link.
                llCodeTime.setVisibility(View.GONE);
                llRetrieveCode.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    protected void initData() {
        tvPhone.setText(phone);
        if (isFromLogin) {
            sendLoginVerification();
        } else {
            sendVerifyCode();
        }
    }

    @Override
    public void onEvent(Event event) {
        int code = event.getCode();
        switch (code) {
            // Closes this screen on any of these three codes; every other code is ignored.
            case Constant.REPLACE_PHONE_SUCCESS:
            case Constant.REPLACE_PHONE_CANCEL:
            case Constant.MODIFY_PWD_OPERATE:
                finish();
                break;
        }
    }

    /**
     * 初始化Nav
     */
    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getString(R.string.write_verify_code));
        navigation.setListener(this);
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // The shared map is cleared first so that keys left by an earlier request, such as
        // smsVerification, are not sent with this one.
        clearParamsMap();
        httpParamsMap.put("ctcTel", phone);
        httpParamsMap.put("acctName", userName);
        RequestMethod.getInstance()
                .sendPhoneVerification(this, httpParamsMap, new RxObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The countdown starts only once the server accepts the send.
                        countDownTimer.start();
                        llRetrieveCode.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // On failure the resend link shows at once, so the user can retry without
                        // waiting.
                        llCodeTime.setVisibility(View.GONE);
                        llRetrieveCode.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onFinished() {

                    }
                });
    }

    /**
     * 登录验证码
     */
    private void sendLoginVerification() {
        // Same flow as sendVerifyCode, but on the login endpoint.
        clearParamsMap();
        httpParamsMap.put("ctcTel", phone);
        httpParamsMap.put("acctName", userName);
        RequestMethod.getInstance()
                .sendLoginVerification(this, httpParamsMap, new RxObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        countDownTimer.start();
                        llRetrieveCode.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        llCodeTime.setVisibility(View.GONE);
                        llRetrieveCode.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onFinished() {

                    }
                });
    }

    /**
     * 验证验证码
     *
     * @param code
     */
    private void checkVerifyCode(String code) {
        clearParamsMap();
        httpParamsMap.put("ctcTel", phone);
        httpParamsMap.put("smsVerification", code);
        httpParamsMap.put("acctName", userName);
        RequestMethod.getInstance()
                .checkPhoneVerification(this, httpParamsMap, new RxObserver<ObjectResponse<CheckResult>>() {
                    @Override
                    protected void onSuccess(ObjectResponse<CheckResult> checkResultObjectResponse) {
                        // A response without data leaves the screen and the entered code as they
                        // are, with no message.
                        if (null == checkResultObjectResponse.getData()) {
                            return;
                        }
                        if (checkResultObjectResponse.getData().isPass()) {
                            // The first true flag wins. In this branch ModifyPwdActivity opens on
                            // top and this screen stays open.
                            if (isPwdSecurity) {
                                Intent intent = new Intent(mContext, ModifyPwdActivity.class);
                                intent.putExtra("check_pwd_security", true);
                                startActivity(intent);
                            } else if (isPhoneSecurity) {
                                ToastTools.showSubmitCustom(mContext, getString(R.string.bind_phone_success), R.mipmap.icon_submit_success);
                                CacheManage.getInstance().saveBoundPhone(phone);
                                startActivity(PersonalInfoActivity.class);
                                EventBus.getDefault().post(new Event<>(Constant.MODIFY_PWD_OPERATE));
                                EventBus.getDefault().post(new Event<>(Constant.NOT_MAINLAND_PHONE_JUMP));
                                finish();
                            } else if (isFromUserInfo) {
                                ToastTools.showSubmitCustom(mContext, getString(R.string.bind_phone_success), R.mipmap.icon_submit_success);
                                CacheManage.getInstance().saveBoundPhone(phone);
                                EventBus.getDefault().post(new Event<>(Constant.BIND_PHONE_SUCCESS));
                                EventBus.getDefault().post(new Event<>(Constant.MODIFY_PWD_OPERATE));
                                finish();
                            } else if (isFromVerifyPhone) {
                                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                                intent.putExtra("bind_new_phone", true);
                                startActivity(intent);
                            } else if (isBindNewPhone) {
                                ToastTools.showSubmitCustom(mContext, getString(R.string.bind_phone_success), R.mipmap.icon_submit_success);
                                // REPLACE_PHONE_SUCCESS is one of the codes that onEvent finishes
                                // on.
                                EventBus.getDefault().post(new Event<>(Constant.REPLACE_PHONE_SUCCESS));
                                finish();
                            } else if (isFromRetrievePwd) {
                                EventBus.getDefault().post(new Event<>(Constant.RETRIEVE_PWD_VERIFY_SUCCESS));
                                Intent intent = new Intent(mContext, SetNewPwdActivity.class);
                                intent.putExtra("user_name", userName);
                                startActivity(intent);
                                finish();
                                // Returns early, so a password retrieval does not save the bound
                                // phone below.
                                return;
                            }
                            // Reached after every passing branch except retrieve-password,
                            // including when no flag is set.
                            CacheManage.getInstance().saveBoundPhone(phone);
                        } else {
                            // Wrong code: the box is cleared for a fresh entry and a toast
                            // explains why.
                            cevCode.clearText();
                            ToastTools.showCustom(mContext, getString(R.string.verify_code_wrong));
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // A failed request also clears the box, so the next complete entry
                        // triggers a new check.
                        cevCode.clearText();
                    }

                    @Override
                    protected void onFinished() {

                    }
                });
    }

    /**
     * 登录验证码验证
     *
     * @param code
     */
    private void checkLoginVerification(String code) {
        clearParamsMap();
        httpParamsMap.put("ctcTel", phone);
        httpParamsMap.put("smsVerification", code);
        httpParamsMap.put("acctName", userName);
        httpParamsMap.put("type", "OLOG0011");
        httpParamsMap.put("newPassword", password);
        RequestMethod.getInstance()
                .checkLoginVerification(this, httpParamsMap, new RxObserver<ObjectResponse<UserInfo>>() {
                    @Override
                    protected void onSuccess(ObjectResponse<UserInfo> userInfoObjectResponse) {
                        UserInfo userInfo = userInfoObjectResponse.getData();
                        if (null == userInfo) {
                            return;
                        }
                        // The password is set on the returned user before saving, so the saved
                        // UserInfo carries it.
                        userInfo.setPassword(password);
                        LoginUtil.getInstance().saveUserInfo(userInfo);
                        // Posted before MainActivity opens and this screen finishes.
                        EventBus.getDefault().post(new Event<>(Constant.LOGIN_SMS_VERIFY_SUCCESS));
                        startActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        cevCode.clearText();
                    }

                    @Override
                    protected void onFinished() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from updating the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.tv_retrieve_code)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retrieve_code:
                // The countdown restarts at once, before the server answers. If the send then
                // fails, its onFailure hides the countdown again and shows the link.
                llCodeTime.setVisibility(View.VISIBLE);
                llRetrieveCode.setVisibility(View.GONE);
                countDownTimer.start();
                cevCode.clearText();
                if (isFromLogin) {
                    sendLoginVerification();
                } else {
                    sendVerifyCode();
                }
                // Focus returns to the cleared box for the new code.
                cevCode.getFocus();
                break;
        }
    }
}
