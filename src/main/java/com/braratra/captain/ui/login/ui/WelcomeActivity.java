package com.braratra.captain.ui.login.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.ServerManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;

import java.io.IOException;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.linear_container)
    LinearLayout linear_container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // When another activity already sits below this one in the task, finish at once; initView
        // then skips the server and screen setup.
        if (!isTaskRoot()) {
            finish();
        }
        // Set before super.onCreate so it is already false when the base setup runs.
        IsNeedPushAgent = false;
        super.onCreate(bundle);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        if (isFinishing()) {
            return;
        }
        // initServer may call finish() on IOException; initUI still runs after it.
        initServer();
        initUI();
    }

    @Override
    protected void initData() {
    }

    private void initUI() {
        changeFragment(new WelcomeFragment(), WelcomeFragment.TAG);
    }

    /**
     * Replaces whatever occupies linear_container and adds a back-stack entry.
     * commitAllowingStateLoss lets this run after state is saved, but the change is lost if the
     * activity is later restored.
     */
    public void changeFragment(Fragment fragment, String TAG) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.linear_container, fragment, TAG);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void initServer() {
        try {
            ServerManage.init(this);
        } catch (IOException e) {
            e.printStackTrace();
            ToastTools.showCustom(mContext, CommonUtil.getResourceString(this, R.string.init_server_error));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the whole activity rather than popping the fragments that changeFragment
        // pushed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
