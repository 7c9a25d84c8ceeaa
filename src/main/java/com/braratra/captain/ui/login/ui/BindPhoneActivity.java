/*
 * Screen for entering an 11-digit phone number, run in one of four modes chosen by boolean intent
 * extras: a secure-phone check before changing the password, one before changing the phone,
 * binding from user info, or binding a new phone. checkPhone validates the number locally, then
 * asks the server whether it can be bound, and on a pass opens VerifyCodeActivity with the phone
 * and one mode flag. The skip link acts per mode. EventBus events from later screens close this
 * one, except that isNotMainlandJump keeps it open on MODIFY_PWD_OPERATE.
 */
package com.braratra.captain.ui.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.CheckResult;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.user.ui.ModifyPwdActivity;
import com.braratra.captain.ui.user.ui.PersonalInfoActivity;
import com.braratra.captain.utils.PhoneHelper;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.navigation.Navigation;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.ll_bind_jump)
    LinearLayout llBindJump;
    @BindView(R.id.tv_bind_tip)
    TextView tvBindTip;
    /**
     * Set when the skip link opens ModifyPwdActivity in password mode, and cleared by a passing
     * check in that mode; while it is true, MODIFY_PWD_OPERATE does not finish this screen.
     */
    private boolean isNotMainlandJump;
    /**
     * Mode flags read from the intent in initView. When several are true, checkPhone and the skip
     * link each apply them in a different priority order.
     */
    private boolean isPwdSecurity;
    private boolean isPhoneSecurity;
    private boolean isFromUserInfo;
    private boolean isBindNewPhone;

    @Override
    protected void initView() {
        isPwdSecurity = getIntent().getBooleanExtra("check_pwd_security", false);
        isPhoneSecurity = getIntent().getBooleanExtra("check_phone_security", false);
        isFromUserInfo = getIntent().getBooleanExtra("from_user_info", false);
        isBindNewPhone = getIntent().getBooleanExtra("bind_new_phone", false);
        initNav();
        if (isPwdSecurity || isPhoneSecurity) {//修改密码,修改手机号校验安全手机
            llBindJump.setVisibility(View.GONE);
            tvBindTip.setVisibility(View.VISIBLE);
        }
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text.
                if (TextUtils.isEmpty(s)) {
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                // Next is enabled from 11 characters. Deleting inside afterTextChanged fires the
                // watcher again, so a paste of 13 digits is cut back one character at a time until
                // 11 remain.
                if (len >= 11) {
                    btNext.setEnabled(true);
                    btNext.setBackground(getResources().getDrawable(R.drawable.shape_bind_phone_btn_bg));
                } else {
                    btNext.setEnabled(false);
                    btNext.setBackground(getResources().getDrawable(R.drawable.bg_btn_disabled));
                }
                if (len > 11) {
                    // This removes the character at index 11, which is not necessarily the one
                    // just typed if the cursor was earlier in the text.
                    s.delete(11, 12);
                }
            }
        });
        // Losing focus always hides the clear icon; gaining focus shows it again only if there is
        // text.
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(etPhone.getText()))
                    ivPhoneClear.setVisibility(View.VISIBLE);
            } else {
                ivPhoneClear.setVisibility(View.INVISIBLE);
            }
        });
        // Queued on the field's message queue, so focus is requested after the current
        // initialisation pass rather than during it.
        etPhone.post(() -> {
            etPhone.setFocusable(true);
            etPhone.setFocusableInTouchMode(true);
            etPhone.requestFocus();
        });
        // The cursor blinks only while the soft keyboard is up.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                etPhone.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                etPhone.setCursorVisible(false);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getString(R.string.bind_phone));
        navigation.setMiddleCenter();
        navigation.setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity.
        ButterKnife.bind(this);
    }

    /*
     * @describe 检查手机号
     */
    private void checkPhone() {
        final String phone = etPhone.getText().toString();
        // A number that fails the local format check never reaches the server.
        if (!PhoneHelper.phoneNumberValid(phone)) {
            ToastTools.showCustom(mContext, getString(R.string.invalid_phone));
            return;
        }
        // httpParamsMap is inherited shared state, so it is cleared first and only ctcTel is sent.
        clearParamsMap();
        httpParamsMap.put("ctcTel", phone);
        RequestMethod.getInstance().checkPhoneBindValid(this, httpParamsMap, new DisposableObserver<ObjectResponse<CheckResult>>() {
            @Override
            public void onNext(ObjectResponse<CheckResult> baseResponse) {
                if (null == baseResponse) {
                    return;
                }
                // Only msgType 10000 reads the CheckResult; any other type shows the response
                // message. Within it, isPass chooses between moving on and showing the result's
                // own message.
                if (baseResponse.getMsgType() == 10000) {
                    if (baseResponse.getData().isPass()) {
                        Intent intent = new Intent(mContext, VerifyCodeActivity.class);
                        intent.putExtra("phone", phone);
                        // Only the first true flag, in the order password, phone, user info, new
                        // phone, is passed on to VerifyCodeActivity.
                        if (isPwdSecurity) {
                            intent.putExtra("check_pwd_security", true);
                            // Cleared so that a later MODIFY_PWD_OPERATE closes this screen again.
                            isNotMainlandJump = false;
                        } else if (isPhoneSecurity) {
                            intent.putExtra("check_phone_security", true);
                        } else if (isFromUserInfo) {
                            intent.putExtra("from_user_info", true);
                        } else if (isBindNewPhone) {
                            intent.putExtra("bind_new_phone", true);
                        }

                        startActivity(intent);
                    } else {
                        ToastTools.showCustom(mContext, baseResponse.getData().getMsg());
                    }
                } else {
                    ToastTools.showCustom(mContext, baseResponse.getMessage());
                }
            }

            // Errors and completion are ignored, so a failed request leaves the screen as it is
            // with no message.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Asks the server to stop prompting for a phone. All follow-up work is in onFinished, since
     * onSuccess is empty: it posts NOT_MAINLAND_PHONE_JUMP, opens PersonalInfoActivity and closes
     * this screen.
     */
    private void saveNoMorePromptMobile() {
        RequestMethod.getInstance().phoneNotPrompted(this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {

            }

            @Override
            protected void onFinished() {
                EventBus.getDefault().post(new Event(Constant.NOT_MAINLAND_PHONE_JUMP));
                startActivity(new Intent(mContext, PersonalInfoActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onEvent(Event event) {
        switch (event.getCode()) {
            case Constant.MODIFY_PWD_OPERATE: {
                if (!isNotMainlandJump) {
                    finish();
                }
                break;
            }
            case Constant.REPLACE_PHONE_SUCCESS: {
                finish();
                break;
            }
        }
    }

    @Override
    public void leftImageOnClick() {
        super.leftImageOnClick();
        // In new-phone mode, leaving by the navigation back icon posts REPLACE_PHONE_CANCEL, just
        // as the back key does.
        if (isBindNewPhone) {
            EventBus.getDefault().post(new Event(Constant.REPLACE_PHONE_CANCEL));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isBindNewPhone) {
            EventBus.getDefault().post(new Event(Constant.REPLACE_PHONE_CANCEL));
        }
    }

    @OnClick({R.id.iv_phone_clear, R.id.bt_next, R.id.tv_bind_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_clear:
                // Clearing the text runs the watchers, which hide the clear icon and disable Next.
                etPhone.setText("");
                break;
            case R.id.bt_next:
                checkPhone();
                break;
            case R.id.tv_bind_jump:
                // The skip link checks modes in the order phone, new phone, password, user info,
                // which differs from the order used by checkPhone.
                if (isPhoneSecurity) {
                    saveNoMorePromptMobile();
                } else if (isBindNewPhone) {
                    EventBus.getDefault().post(new Event(Constant.REPLACE_PHONE_CANCEL));
                    finish();
                } else if (isPwdSecurity) {
                    isNotMainlandJump = true;
                    Intent intent = new Intent(this, ModifyPwdActivity.class);
                    intent.putExtra("check_pwd_security", true);
                    startActivity(intent);
                } else if (isFromUserInfo) {
                    finish();
                }
                break;
        }
    }

}
