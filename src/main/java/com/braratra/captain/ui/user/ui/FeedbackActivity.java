/*
 * Collects a feedback message, a contact email, a phone number and an account name, and sends them
 * to the server through RequestMethod.saveFeedback. The account box is prefilled from the cached
 * UserInfo when one exists. Submitting needs non-empty content and email, checked in that order,
 * with a toast for the first one missing; phone and account may be empty. On success it thanks the
 * user and closes the screen.
 */
package com.braratra.captain.ui.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.navigation.Navigation;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {


    /**
     * The navigation field is bound through the com.braratra.cloud.captain R class, while the other
     * fields use com.braratra.captain.R.
     */
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtAccount)
    EditText edtAccount;

    @BindView(R.id.edtphone)
    EditText edtphone;
    /**
     * Read from the cache in initData; when it is null the account box is left empty for the user
     * to fill in.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getResources().getString(R.string.feedback));
        navigation.setListener(this);

    }

    @Override
    protected void initData() {
        userInfo = CacheManage.getInstance().getUserInfo();
        if (userInfo != null) {
            edtAccount.setText(userInfo.getName());
        }
    }

    @OnClick(R.id.commit_btn)
    public void Commit(View view) {
        // Values are read as typed, without trimming, so a box holding only spaces passes the
        // empty checks below.
        String email = edtEmail.getText().toString();
        String content = edtContent.getText().toString();
        String account = edtAccount.getText().toString();
        String phone = edtphone.getText().toString();

        if (TextUtils.isEmpty(content)) {
            ToastTools.showCustom(mContext, getString(R.string.viii_feedback_hint));
            return;
        }

        if (TextUtils.isEmpty(email)) {
            ToastTools.showCustom(mContext, getString(R.string.viii_email_hint));
            return;
        }

        // httpParamsMap is shared from BaseActivity, so it is cleared first to leave no values
        // from an earlier request.
        clearParamsMap();
        httpParamsMap.put("customerMailbox", email);
        httpParamsMap.put("feedback", content);
        httpParamsMap.put("contactNumber", phone);
        httpParamsMap.put("contacts", account);


        RequestMethod.getInstance().saveFeedback(this, httpParamsMap, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                ToastTools.showCustom(mContext, "感谢您的反馈！");
                finish();
            }

            @Override
            protected void onFinished() {

            }
        });
    }


}
