/*
 * Login screen where the user enters a user name and password and must accept the agreement before
 * logging in. login() checks the input, clears cached data when the account differs from the last
 * one, and hands the request to LoginUtil with mHandler. LoginUtil then reports progress to
 * mHandler through message codes. While a login runs, isInLogin swaps the button for a progress
 * bar and swallows touches. A required SMS verification opens VerifyCodeActivity, and this screen
 * closes when the success event for that check arrives.
 */
package com.braratra.captain.ui.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.base.Constant;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.ui.login.view.NetworkSetDialog;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.PrivacyPolicyActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.db.OrganDbUtil;

/**
 * First login: the user types a user name and a password. Used when no recent login history
 * exists, after the splash guide, and for "other user" on the returning-user screen.
 */
public class LoginFirstActivity extends BaseActivity {

    @BindView(R.id.edt_user)
    EditText mEdtUser;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.login_first_password_showStyle)
    ImageButton mLoginFirstPasswordShowStyle;
    @BindView(R.id.login_first_network_set)
    TextView mLoginFirstNetworkSet;
    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R.id.iv_pwd_clear)
    ImageView ivPwdClear;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    @BindView(R.id.iv_pwd)
    ImageView mIvPwd;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;

    /**
     * True from the start message until the finish message; dispatchTouchEvent reads it to block
     * new touches.
     */
    private boolean isInLogin;

    /**
     * The name captured when login was submitted, so the verification screen gets that name even
     * if the field is edited later.
     */
    private String loginUserName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置不推送
        IsNeedPushAgent = false;
        // The flag is assigned before super.onCreate so it already holds while the base class's
        // creation steps run.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initNetSet();
        cb_agreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Push is started only when the box is checked. Unchecking it does not stop push.
            if (isChecked) {
                CloudCaptainApplication.getAppContext().initUPush();
            }
        });

        // The cursors are hidden until the soft keyboard shows.
        mEdtUser.setCursorVisible(false);
        mEdtPassword.setCursorVisible(false);

        mEdtUser.addTextChangedListener(new ClearIconWatcher(ivNameClear));
        mEdtPassword.addTextChangedListener(new ClearIconWatcher(ivPwdClear));

        // 删除功能与图标：有焦点时显示清除按钮和高亮图标
        mEdtUser.setOnFocusChangeListener((view, hasFocus) -> {
            mIvUser.setImageResource(hasFocus ? R.mipmap.icon_user_active : R.mipmap.icon_user);
            // Shown only when the field has focus and text; losing focus always hides it.
            ivNameClear.setVisibility(hasFocus && !TextUtils.isEmpty(mEdtUser.getText()) ? View.VISIBLE : View.INVISIBLE);
        });
        mEdtPassword.setOnFocusChangeListener((view, hasFocus) -> {
            mIvPwd.setImageResource(hasFocus ? R.mipmap.icon_passoword_active : R.mipmap.icon_passoword);
            // Same rule as the user field: focus and text are both needed for the clear icon.
            ivPwdClear.setVisibility(hasFocus && !TextUtils.isEmpty(mEdtPassword.getText()) ? View.VISIBLE : View.INVISIBLE);
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mEdtUser.setCursorVisible(true);
                mEdtPassword.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                mEdtUser.setCursorVisible(false);
                mEdtPassword.setCursorVisible(false);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.login_first_password_showStyle, R.id.login_first_network_set, R.id.iv_name_clear, R.id.iv_pwd_clear,
            R.id.login_first_login_button, R.id.tv_useragreement, R.id.tv_forget_pwd, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_first_password_showStyle:
                // 密码显示样式
                LoginUtil.getInstance().setPasswordStyle(this, mEdtPassword, mLoginFirstPasswordShowStyle);
                // Changing the display style resets the cursor, so it is moved back to the end of
                // the text.
                mEdtPassword.setSelection(mEdtPassword.getText().toString().length());
                break;
            case R.id.login_first_network_set:
                // 网络设置
                NetworkSetDialog.newInstance().show(getSupportFragmentManager(), NetworkSetDialog.TAG);
                break;
            case R.id.iv_name_clear:
                mEdtUser.setText("");
                break;
            case R.id.iv_pwd_clear:
                mEdtPassword.setText("");
                break;
            case R.id.login_first_login_button:
                // 登录
                if (cb_agreement.isChecked()) {
                    login();
                } else {
                    //未同意 用户协议
                    ToastTools.showMsg(this, R.string.login_and_agree_hint);
                }
                break;
            case R.id.tv_useragreement:
                //查看 用户协议
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsAgreement", true);
                startActivity(PrivacyPolicyActivity.class, bundle);
                break;
            case R.id.tv_privacy_policy:
                //隐私政策
                startActivity(PrivacyPolicyActivity.class);
                break;
            case R.id.tv_forget_pwd:
                //忘记密码
                startActivity(RetrievePwdActivity.class);
                break;
            default:
                break;
        }
    }

    private void initNetSet() {
        // 正式版不显示网络设置
        if ("com.braratra.cloud.captain".equals(CommonUtil.getAppProcessName(this))) {
            mLoginFirstNetworkSet.setVisibility(View.GONE);
        }
    }

    private void login() {
        // The user name is trimmed but the password is sent as typed. A password of only spaces is
        // rejected, while " ab " is sent with its spaces.
        String userName = mEdtUser.getText().toString().trim();
        String password = mEdtPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastTools.showCustom(mContext, getString(R.string.user_name_input));
        } else if (TextUtils.isEmpty(password) || password.trim().length() == 0) {
            ToastTools.showCustom(mContext, getString(R.string.password_input));
        } else {
            loginUserName = userName;
            // Switching to a different account clears the cached cars, lines, drivers and
            // organizations, so the previous user's data is not reused.
            if (!userName.equals(CacheManage.getInstance().getLastLoginUser())) {
                CacheManage.getInstance().ClearCar();
                CacheManage.getInstance().ClearLine();
                CacheManage.getInstance().ClearDriver();
                OrganDbUtil.getInstance().delALLOrganization();
                // Marks the organizations as not cached, to match the database rows deleted just
                // above.
                CacheManage.getInstance().saveIsCacheOrgan(false);
            }
            // Runs asynchronously; everything after this point arrives as messages to mHandler.
            LoginUtil.getInstance().login(userName, password, this, mHandler);
        }
    }

    /**
     * Message codes as in LoginMoreActivity: 1 login started, 2 success, 4 login ended without
     * success, 5 a verification code is required (phone number in obj).
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case LoginUtil.MSG_LOGIN_START:
                    isInLogin = true;
                    tvLogin.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case LoginUtil.MSG_LOGIN_SUCCESS:
                    // MainActivity replaces this screen; the finish message, if any, only resets
                    // views that are about to go away.
                    startActivity(MainActivity.class);
                    finish();
                    break;
                case LoginUtil.MSG_LOGIN_FINISH:
                    isInLogin = false;
                    tvLogin.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    break;
                case LoginUtil.MSG_LOGIN_SMS_VERIFY:
                    Intent intent = new Intent(mContext, VerifyCodeActivity.class);
                    intent.putExtra("phone", (String) msg.obj);
                    intent.putExtra("user_name", loginUserName);
                    // The password is read from the field at this moment, not from the value that
                    // was submitted.
                    intent.putExtra("password", mEdtPassword.getText().toString());
                    intent.putExtra("from_login", true);
                    // This screen stays open under VerifyCodeActivity and is closed by onEvent
                    // once verification succeeds.
                    startActivity(intent);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; here that does
            // nothing more.
            return false;
        }
    });

    /**
     * 登录中屏蔽触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is consumed, which stops any new gesture from starting; events of a
        // gesture already under way still pass through.
        if (isInLogin && ev.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onEvent(Event event) {
        // 短信验证登录成功
        if (event.getCode() == Constant.LOGIN_SMS_VERIFY_SUCCESS) {
            // Closes this screen once SMS login has succeeded on the verification screen, so the
            // back stack no longer holds it.
            finish();
        }
    }

    /**
     * 有内容时显示清除按钮
     */
    private static class ClearIconWatcher implements TextWatcher {
        private final View clearView;

        ClearIconWatcher(View clearView) {
            this.clearView = clearView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs for every change, including setText("") from the clear icons, which hides the
            // icon again.
            clearView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
