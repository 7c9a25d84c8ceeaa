/*
 * Lets a signed-in user change their password. Three text fields each drive a clear icon and share
 * one submit button. The button turns on only once all three hold text, and any field becoming
 * empty turns it off again. A tap on the button runs checkAndCommit, which checks the input
 * locally, then sends oldPass, newPass and confirmPass through RequestMethod.changePwd; on success
 * it calls LoginUtil.loginOut. When opened with the check_pwd_security extra, leaving by the back
 * arrow or the back key posts a MODIFY_PWD_OPERATE event on EventBus.
 */
package com.braratra.captain.ui.user.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.utils.StringUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.view.navigation.Navigation;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * @Title: ModifyPwdActivity
 * @Description: 修改密码页面
 */
public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.iv_old_pwd_clear)
    ImageView ivOldPwdClear;
    @BindView(R.id.iv_new_pwd_clear)
    ImageView ivNewPwdClear;
    @BindView(R.id.iv_new_pwd_again_clear)
    ImageView ivNewPwdAgainClear;
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;

    /**
     * Set once in initView from the intent; the two exit paths below read it to decide whether to
     * post the event.
     */
    private boolean isPwdSecurity;//登录后密码安全检测

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initView() {
        // Defaults to false, so a screen opened without the extra never posts the exit event.
        isPwdSecurity = getIntent().getBooleanExtra("check_pwd_security", false);
        initNav();
        //监听
        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An emptied field disables the button right here; typing a character back calls
                // checkCanCommit, which re-enables it only if the other two fields also hold text.
                if (TextUtils.isEmpty(charSequence)) {
                    ivOldPwdClear.setVisibility(View.INVISIBLE);
                    btCommit.setEnabled(false);
                    btCommit.setBackground(getResources().getDrawable(R.drawable.bg_btn_disabled));
                } else {
                    ivOldPwdClear.setVisibility(View.VISIBLE);
                    checkCanCommit();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Hiding on focus loss ties the clear icon to the focused field; regaining focus shows it
        // again only when the field still has text.
        etOldPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(etOldPwd.getText())) {
                    ivOldPwdClear.setVisibility(View.VISIBLE);
                }
            } else {
                ivOldPwdClear.setVisibility(View.INVISIBLE);
            }
        });

        // Posting defers the focus request until the view's message queue runs it, after the
        // layout is attached, so the old-password field gets focus when the screen first appears.
        etOldPwd.post(() -> {
            etOldPwd.setFocusable(true);
            etOldPwd.setFocusableInTouchMode(true);
            etOldPwd.requestFocus();
        });

        // Same empty/non-empty handling as the old-password watcher, driving this field's own
        // clear icon.
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    ivNewPwdClear.setVisibility(View.INVISIBLE);
                    btCommit.setEnabled(false);
                    btCommit.setBackground(getResources().getDrawable(R.drawable.bg_btn_disabled));
                } else {
                    ivNewPwdClear.setVisibility(View.VISIBLE);
                    checkCanCommit();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etNewPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(etNewPwd.getText())) {
                    ivNewPwdClear.setVisibility(View.VISIBLE);
                }
            } else {
                ivNewPwdClear.setVisibility(View.INVISIBLE);
            }
        });

        // Same handling for the repeat field; all three watchers share the one submit button.
        etNewPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    ivNewPwdAgainClear.setVisibility(View.INVISIBLE);
                    btCommit.setEnabled(false);
                    btCommit.setBackground(getResources().getDrawable(R.drawable.bg_btn_disabled));
                } else {
                    ivNewPwdAgainClear.setVisibility(View.VISIBLE);
                    checkCanCommit();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etNewPwdAgain.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(etNewPwdAgain.getText())) {
                    ivNewPwdAgainClear.setVisibility(View.VISIBLE);
                }
            } else {
                ivNewPwdAgainClear.setVisibility(View.INVISIBLE);
            }
        });
        //软键盘弹出时显示光标，收起时隐藏光标
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                etOldPwd.setCursorVisible(true);
                etNewPwd.setCursorVisible(true);
                etNewPwdAgain.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                etOldPwd.setCursorVisible(false);
                etNewPwd.setCursorVisible(false);
                etNewPwdAgain.setCursorVisible(false);
            }
        });
    }

    /**
     * The activity is registered as the navigation listener, so a tap on the left image reaches
     * leftImageOnClick below.
     */
    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getString(R.string.modify_password));
        navigation.setMiddleCenter();
        navigation.setListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * All four clickable views arrive here. Setting a field's text to empty fires its watcher,
     * which hides that clear icon and disables the submit button.
     */
    @OnClick({R.id.bt_commit, R.id.iv_old_pwd_clear, R.id.iv_new_pwd_clear, R.id.iv_new_pwd_again_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                checkAndCommit();
                break;
            case R.id.iv_old_pwd_clear:
                etOldPwd.setText("");
                break;
            case R.id.iv_new_pwd_clear:
                etNewPwd.setText("");
                break;
            case R.id.iv_new_pwd_again_clear:
                etNewPwdAgain.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: old
     * password differs from the cached one, new equals old, new fails the length or
     * StringUtil.isLetterDigit check, new differs from the repeat. Only when all pass is the
     * request sent.
     */
    private void checkAndCommit() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String newPwdAgain = etNewPwdAgain.getText().toString();

        // The old password is compared with the one held by CacheManage, so a wrong old password
        // is rejected without any network call.
        if (!oldPwd.equals(CacheManage.getInstance().getUserPwd())) {
            ToastTools.showCustom(mContext, getString(R.string.old_pwd_wrong));
        } else if (oldPwd.equals(newPwd)) {
            ToastTools.showCustom(mContext, getString(R.string.old_new_pwd_same));
        } else if (newPwd.length() < 8 || newPwd.length() > 16 || !StringUtil.isLetterDigit(newPwd)) {
            ToastTools.showCustom(mContext, getString(R.string.modify_pwd_tip));
        } else if (!newPwd.equals(newPwdAgain)) {
            ToastTools.showCustom(mContext, getString(R.string.new_again_pwd_not_same));
        } else {//请求后台
            // The dialog shown here is dismissed in onComplete or onError, never in onNext.
            showProgressDialog(false);
            // Clearing first keeps parameters from any earlier request out of this one.
            clearParamsMap();
            httpParamsMap.put("oldPass", oldPwd);
            httpParamsMap.put("newPass", newPwd);
            httpParamsMap.put("confirmPass", newPwdAgain);
            RequestMethod.getInstance().changePwd(this, httpParamsMap, new DisposableObserver<BaseResponse>() {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    if (baseResponse != null) {
                        // Only a msgType of 10000 counts as success; any other value shows the
                        // failure toast, and a null response shows the error-contact toast,
                        // neither logging out.
                        if (baseResponse.getMsgType() == 10000) {
                            ToastTools.showSubmitCustom(mContext,
                                    getString(R.string.modify_pwd_success), R.mipmap.icon_submit_success);
                            LoginUtil.getInstance().loginOut(mContext, true);
                        } else {
                            ToastTools.showCustom(mContext,
                                    getString(R.string.modify_password_failed));
                        }
                    } else {
                        ToastTools.showCustom(mContext, getString(R.string.error_contact));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    ToastTools.showCustom(mContext, getString(R.string.error_contact));
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 是否都输入了，是否可以提交参数
     */
    private void checkCanCommit() {
        // Only ever enables the button; disabling is left to the watchers, which do it whenever
        // their field becomes empty.
        if (!TextUtils.isEmpty(etOldPwd.getText()) && !TextUtils.isEmpty(etNewPwd.getText())
                && !TextUtils.isEmpty(etNewPwdAgain.getText())) {
            btCommit.setEnabled(true);
            btCommit.setBackground(getResources().getDrawable(R.drawable.shape_bind_phone_btn_bg));
        }
    }

    @Override
    public void leftImageOnClick() {
        super.leftImageOnClick();
        // super runs first, then the event is posted only when the screen was opened with the
        // extra.
        if (isPwdSecurity) {
            EventBus.getDefault().post(new Event<>(Constant.MODIFY_PWD_OPERATE));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same rule as the back arrow, so both exits report the same way.
        if (isPwdSecurity) {
            EventBus.getDefault().post(new Event<>(Constant.MODIFY_PWD_OPERATE));
        }
    }
}
