/*
 * First step of password retrieval: the user types an account name, checkUserNameExist looks it
 * up, and if the account has a contact phone the page opens VerifyCodeActivity with that phone,
 * the name and the from_retrieve_pwd flag. A TextWatcher keeps the next button enabled only while
 * the field has text. An unknown name or a missing phone is reported as a toast and leaves the
 * user here. The page closes only when the verify-success event arrives.
 */
package com.braratra.captain.ui.login.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.navigation.Navigation;

/**
 * 找回密码第一步：输入用户名，查到账号绑定的手机号后去 VerifyCodeActivity（from_retrieve_pwd）验证，
 * 验证通过后由 VerifyCodeActivity 打开 SetNewPwdActivity 并发出 Event(6)，本页随之关闭。
 */
public class RetrievePwdActivity extends BaseActivity {

    /**
     * These views are looked up in initView, and the watcher and click handlers below rely on them
     * being set first.
     */
    private EditText etUserName;
    private ImageView ivNameClear;
    private Button btNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_pwd;
    }

    @Override
    protected void initView() {
        Navigation navigation = findViewById(com.braratra.cloud.captain.R.id.navigation);
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getString(R.string.retrieve_password));
        navigation.setListener(this);

        etUserName = findViewById(R.id.et_user_name);
        ivNameClear = findViewById(R.id.iv_name_clear);
        btNext = findViewById(R.id.bt_next);

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isEmpty counts spaces as text, so "  " enables the button; checkUserName trims
                // and rejects it.
                boolean empty = TextUtils.isEmpty(s);
                ivNameClear.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
                btNext.setEnabled(!empty);
                // The background is chosen from the same flag as the enabled state, so the two
                // always change together.
                btNext.setBackground(getResources().getDrawable(empty ? R.drawable.bg_btn_disabled : R.drawable.shape_bind_phone_btn_bg));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting empty text fires onTextChanged, which hides this icon and disables the button
        // again.
        ivNameClear.setOnClickListener(v -> etUserName.setText(""));
        btNext.setOnClickListener(v -> checkUserName());
        // Starts disabled because the watcher has not run yet.
        btNext.setEnabled(false);
    }

    @Override
    protected void initData() {
    }

    /**
     * 查询账号；有绑定手机号时发送验证码
     */
    private void checkUserName() {
        final String userName = etUserName.getText().toString().trim();
        // Catches input that passed the watcher but trims to nothing, for example "  ".
        if (TextUtils.isEmpty(userName)) {
            ToastTools.showCustom(mContext, getString(R.string.user_name_input));
            return;
        }
        // The dialog is dismissed in onFinished.
        showProgressDialog(false);
        // httpParamsMap is a shared member, so it is cleared before this request is built.
        clearParamsMap();
        httpParamsMap.put("acctName", userName);
        RequestMethod.getInstance().checkUserNameExist(this, httpParamsMap, new RxObserver<ObjectResponse<UserInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<UserInfo> response) {
                UserInfo userInfo = response.getData();
                // Null data means no account has this name. A found account with an empty ctcTel
                // has no number to send a code to, so both cases stop here.
                if (userInfo == null) {
                    ToastTools.showCustom(mContext, getString(R.string.user_name_not_exist));
                } else if (TextUtils.isEmpty(userInfo.getCtcTel())) {
                    ToastTools.showCustom(mContext, getString(R.string.user_not_bind_phone));
                } else {
                    Intent intent = new Intent(mContext, VerifyCodeActivity.class);
                    intent.putExtra("phone", userInfo.getCtcTel());
                    // The name is passed on so the later SetNewPwdActivity knows which account to
                    // reset.
                    intent.putExtra("user_name", userName);
                    intent.putExtra("from_retrieve_pwd", true);
                    startActivity(intent);
                }
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onEvent(Event event) {
        // 验证码校验通过，已进入设置新密码
        if (event.getCode() == Constant.RETRIEVE_PWD_VERIFY_SUCCESS) {
            finish();
        }
    }
}
