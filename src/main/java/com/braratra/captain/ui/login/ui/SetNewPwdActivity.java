/*
 * Second step of password retrieval: takes the new password twice, checks it locally, and sends
 * acctName, newPass and confirmPass to modifyPwdNoNeedUser. The account name arrives as the
 * user_name extra. There is one InputWatcher per field: each keeps its own clear icon visible only
 * over text and enables the commit button only when both fields are filled. On success a toast is
 * shown and the page finishes.
 */
package com.braratra.captain.ui.login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.utils.StringUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.navigation.Navigation;

/**
 * 找回密码第二步：手机验证通过后为 user_name 设置新密码（无需登录），成功后回到登录页
 */
public class SetNewPwdActivity extends BaseActivity {

    private EditText etNewPwd;
    private EditText etNewPwdAgain;
    private ImageView ivNewPwdClear;
    private ImageView ivNewPwdAgainClear;
    private Button btCommit;
    /**
     * Stays empty when the user_name extra is absent, so the value put into the request is never
     * null.
     */
    private String userName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_pwd;
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("user_name");
        if (name != null) {
            userName = name;
        }
        Navigation navigation = findViewById(com.braratra.cloud.captain.R.id.navigation);
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getString(R.string.set_new_password));
        navigation.setListener(this);

        etNewPwd = findViewById(R.id.et_new_pwd);
        etNewPwdAgain = findViewById(R.id.et_new_pwd_again);
        ivNewPwdClear = findViewById(R.id.iv_new_pwd_clear);
        ivNewPwdAgainClear = findViewById(R.id.iv_new_pwd_again_clear);
        btCommit = findViewById(R.id.bt_commit);

        // Each watcher owns one clear icon but checks both fields, so typing in either one
        // re-evaluates the button.
        etNewPwd.addTextChangedListener(new InputWatcher(ivNewPwdClear));
        etNewPwdAgain.addTextChangedListener(new InputWatcher(ivNewPwdAgainClear));
        ivNewPwdClear.setOnClickListener(v -> etNewPwd.setText(""));
        ivNewPwdAgainClear.setOnClickListener(v -> etNewPwdAgain.setText(""));
        btCommit.setOnClickListener(v -> checkAndCommit());
        // Disabled until the watchers see both fields filled.
        btCommit.setEnabled(false);
    }

    @Override
    protected void initData() {
    }

    private void checkAndCommit() {
        String newPwd = etNewPwd.getText().toString();
        String newPwdAgain = etNewPwdAgain.getText().toString();
        // Both bounds are inclusive: "abc12345" (8) and a 16-character entry pass the length test,
        // while 7 or 17 characters fail. Whether the characters are accepted is decided by
        // StringUtil.isLetterDigit.
        if (newPwd.length() < 8 || newPwd.length() > 16 || !StringUtil.isLetterDigit(newPwd)) {
            ToastTools.showCustom(mContext, getString(R.string.modify_pwd_tip));
        } else if (!newPwd.equals(newPwdAgain)) {
            ToastTools.showCustom(mContext, getString(R.string.new_again_pwd_not_same));
        } else {
            showProgressDialog(false);
            clearParamsMap();
            httpParamsMap.put("acctName", userName);
            httpParamsMap.put("newPass", newPwd);
            // Both entries are sent, although they are already known to be equal here.
            httpParamsMap.put("confirmPass", newPwdAgain);
            RequestMethod.getInstance().modifyPwdNoNeedUser(this, httpParamsMap, new RxObserver<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse response) {
                    ToastTools.showSubmitCustom(mContext, getString(R.string.set_new_pwd_success), R.mipmap.icon_submit_success);
                    // Finishing returns to whatever screen lies below in the task.
                    finish();
                }

                @Override
                protected void onFinished() {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 有内容时显示清除按钮；两项都填写后才能提交
     */
    private class InputWatcher implements TextWatcher {
        private final View clearView;

        InputWatcher(View clearView) {
            this.clearView = clearView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the text of the field this watcher is attached to, so only that field's icon
            // changes.
            clearView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            // Reads both fields directly rather than s, because the button depends on both.
            boolean canCommit = !TextUtils.isEmpty(etNewPwd.getText()) && !TextUtils.isEmpty(etNewPwdAgain.getText());
            btCommit.setEnabled(canCommit);
            btCommit.setBackground(getResources().getDrawable(canCommit ? R.drawable.shape_bind_phone_btn_bg : R.drawable.bg_btn_disabled));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
