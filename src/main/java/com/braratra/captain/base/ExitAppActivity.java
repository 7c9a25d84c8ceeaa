/*
 * Base activity whose back key first closes MainActivity's start drawer if it is open; otherwise
 * two presses within three seconds clear the login flag and finish the activity.
 */
package com.braratra.captain.base;

import android.view.Gravity;
import android.view.KeyEvent;

import com.braratra.captain.R;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;

public abstract class ExitAppActivity extends BaseActivity {
    // 退出时间
    public long exitTime = 0;

    /**
     * 退出处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MainActivity.instance != null && MainActivity.instance.mDrawerLayout.isDrawerVisible(Gravity.START)) {
                MainActivity.instance.mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                // Only the first down event of a press counts; key repeats and up events fall
                // through to return true and are swallowed.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    // exitTime starts at 0, so the first press always shows the tip; presses at 0
                    // s and 2.5 s exit, while a second press at 3.5 s shows the tip again.
                    if ((System.currentTimeMillis() - exitTime) > (3 * 1000)) {
                        ToastTools.showCustom(mContext, CommonUtil.getResourceString(mContext, R.string.exist_app_tip));
                        exitTime = System.currentTimeMillis();
                    } else {
                        // 退出时重置登录状态
                        LoginUtil.getInstance().isLogin = false;
                        finish();
                    }
                }
            }
            // Every back key event is consumed here, so the default back handling in super never
            // runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
