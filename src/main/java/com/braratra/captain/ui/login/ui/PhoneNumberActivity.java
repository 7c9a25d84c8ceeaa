/*
 * Shows the phone number cached as bound to the account and starts the change-number flow. The
 * next button sends that bound number to VerifyCodeActivity flagged from_verify_phone, while the
 * "number invalid" link only shows a tip. The page stays on the back stack during verification and
 * closes itself when the replace-phone success event reaches onEvent.
 */
package com.braratra.captain.ui.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.entity.Event;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.view.navigation.Navigation;

/**
 * 已绑定的手机号。更换时先向原手机号发验证码（VerifyCodeActivity，from_verify_phone），
 * 通过后绑定新手机号；换绑成功（Event 7）后关闭。
 */
public class PhoneNumberActivity extends BaseActivity {

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_number;
    }

    @Override
    protected void initView() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getString(R.string.phone_number));
        navigation.setListener(this);
    }

    @Override
    protected void initData() {
        // The number comes only from CacheManage, so this shows whatever value is cached; no
        // request is made here.
        tvPhone.setText(CacheManage.getInstance().getBoundPhone());
    }

    @OnClick({R.id.tv_phone_invalid, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // 验证原手机号
                Intent intent = new Intent(mContext, VerifyCodeActivity.class);
                // VerifyCodeActivity gets the old, already bound number under "phone", not a new
                // one, because the old number is verified first.
                intent.putExtra("phone", CacheManage.getInstance().getBoundPhone());
                intent.putExtra("from_verify_phone", true);
                startActivity(intent);
                break;
            case R.id.tv_phone_invalid:
                // 原手机号无法接收验证码
                ToastTools.showCustom(mContext, getString(R.string.phone_invalid_tip));
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(Event event) {
        // 新手机号绑定成功
        if (event.getCode() == Constant.REPLACE_PHONE_SUCCESS) {
            finish();
        }
    }
}
