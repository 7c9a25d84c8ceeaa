/*
 * Base class for the app's screens. onCreate sets the subclass layout, registers with EventBus and
 * the activity stack, and may start push. It then binds ButterKnife views, applies the immersion
 * bar, and calls initView, initData and setListener in that order; onDestroy undoes those steps.
 * Every activity start passes through eventIntercept, after which dispatchTouchEvent swallows
 * touch-downs for 500 ms. The same method hides the keyboard when a touch lands outside the
 * focused EditText. It also holds progress-dialog, keyboard and runtime-permission helpers, plus
 * the settings round trip that ends by installing a downloaded package.
 */
package com.braratra.captain.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.R;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.service.DownloadService;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.view.navigation.NavigationListener;
import com.braratra.captain.view.progress.LoadProgress;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements NavigationListener {

    private static final int INSTALL_PACKAGES_REQUEST_CODE = 0x400;// 安装应用的权限申请

    public Context mContext;
    public Unbinder bind;

    public OrganizationEntity selectedOrgan;//选中组织
    protected DateEntity selectedDate;// 选中日期
    private InputMethodManager inputMethodManager;// 输入管理

    protected int pageSize = 15;
    protected int page = 1;

    /**
     * Static, so one map is shared by every instance of every subclass, and its entries persist
     * across screens until clearParamsMap empties it.
     */
    protected static LinkedHashMap<String, String> httpParamsMap = new LinkedHashMap<>();

    public CompositeDisposable mDisposable = new CompositeDisposable();
    private LoadProgress mLoadProgress;

    // 是否使用友盟统计
    protected boolean IsNeedPushAgent = true;

    /**
     * Found by R.id.linear_navi in onCreate; it stays null when the layout has no such view, and
     * that selects the plainer branch of initImmersionBar.
     */
    private LinearLayout mLinearNavigation;
    // 是否需要防止快速点击
    protected boolean isNeedFastClick = true;
    private long lastClickTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        this.mContext = this;

        // 注册EventBus
        EventBus.getDefault().register(this);
        // 将Acitivity加入栈管理
        ActivityManager.getInstance().pushActivity(this);
        // 获取软键盘的服务对象
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //已经登录过
        String username = CacheManage.getInstance().getUserName();
        // Push starts only when the flag is on and a non-empty user name other than "AppTest" is
        // cached. A subclass can turn the flag off in its own field initializer, since that runs
        // in the constructor before onCreate.
        if (IsNeedPushAgent && !TextUtils.isEmpty(username) && !"AppTest".equals(username)){
            // 注册推送
            PushAgent.getInstance(this).onAppStart();
        }
        // 初始化ButterKnife
        bind = ButterKnife.bind(this);
        mLinearNavigation = this.findViewById(R.id.linear_navi);

        // 初始化沉浸式
        initImmersionBar();

        // Views are ready when initData runs, and listeners are attached last.
        initView();
        initData();
        setListener();
    }

    protected void initImmersionBar() {
        if(mLinearNavigation!=null){
            ImmersionBar.with(this).titleBar(R.id.linear_navi).navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 1.0F)
                    .init();
        }else{
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 1.0F)
                    .init();
        }
    }
    /**
     * 获取布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听器
     */
    protected void setListener() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
    }

    /**
     *  获取控件轮询参数
     *
     * @return
     */
    public String getMsg(String canId, String carId, String timeSpan, String interval, String eqmtCd){
        // Builds a query-string style message with values appended as given. For example, canId
        // "1", carId "2", timeSpan "60", interval "5" and eqmtCd "E" give
        // canId=1&carId=2&timeSpan=60&interval=5&userId=<cached id>&type=0&eqmtCd=E. A cached user
        // info object is needed for its id.
        StringBuilder builder = new StringBuilder();
        builder.append("canId=").append(canId)
                .append("&carId=").append(carId)
                .append("&timeSpan=").append(timeSpan)
                .append("&interval=").append(interval)
                .append("&userId=").append(CacheManage.getInstance().getUserInfo().getId())
                .append("&type=0").append("&eqmtCd=").append(eqmtCd);
        return builder.toString();
    }
    protected String getStopMsg(String canId, String carId, String timeSpan, String interval, String eqmtCd){
        // Produces a brace-delimited message with unquoted keys and quoted values. timeSpan,
        // interval and type are written as "0"; canId, carId, eqmtCd and the cached user id come
        // from the arguments and cache.
        return  "{" +
                "canId:\"" + canId + "\"," +
                "carId:\"" + carId + "\"," +
                "timeSpan:\"" + "0" + "\"," +
                "interval:\"" + "0" + "\"," +
                "eqmtCd:\"" + eqmtCd + "\"," +
                "userId:\"" + CacheManage.getInstance().getUserInfo().getId() + "\"," +
                "type:\"" + "0" + "\"" +
                "}";
    }

    public void showProgressDialog(boolean isShowTitle) {
        dismissProgressDialog();
        mLoadProgress = new LoadProgress(this, R.style.custom_dialog);
        mLoadProgress.setCancelable(isShowTitle);

        try {
            // Dismissing first keeps one dialog on screen. Any exception from show() is swallowed
            // here, while the no-argument overload below lets it reach the caller.
            mLoadProgress.show();
        } catch (Exception e) {
        }
    }

    public void showProgressDialog(String message, boolean cancelable) {
        dismissProgressDialog();
        mLoadProgress = new LoadProgress(this, R.style.custom_dialog);
        mLoadProgress.setTvMessage(message);
        mLoadProgress.setCancelable(cancelable);

        try {
            mLoadProgress.show();
        } catch (Exception e) {
        }
    }

    public void showProgressDialog() {
        dismissProgressDialog();
        mLoadProgress = new LoadProgress(this, R.style.custom_dialog);
        mLoadProgress.show();
    }

    public void dismissProgressDialog() {
        // The reference is cleared only when the dialog was showing; a dialog that never showed
        // stays referenced until the next show call replaces it.
        if (mLoadProgress != null && mLoadProgress.isShowing()) {
            mLoadProgress.dismiss();
            mLoadProgress = null;
        }
    }

    protected void clearParamsMap() {
        if (!httpParamsMap.isEmpty()) {
            httpParamsMap.clear();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        // Arming the touch guard here covers every start, including the Class-based helpers and
        // the install settings screen.
        eventIntercept();
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        eventIntercept();
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 事件拦截
     */
    public void eventIntercept() {
        // Clearing the flag makes dispatchTouchEvent consult isFastDoubleClick. Stamping
        // lastClickTime now means any touch-down within 500 ms is consumed, and the delayed
        // runnable on handler then restores the flag.
        isNeedFastClick = false;
        lastClickTime = System.currentTimeMillis();
        // 延时500毫秒后允许点击
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNeedFastClick = true;
            }
        }, 500);
    }

    /**
     * 如果点击的不是EditText就隐藏键盘
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touch-downs are filtered. Example: eventIntercept at 0 ms and a tap at 200 ms. The
        // flag is false and isFastDoubleClick sees a gap of 200, so the event is consumed; after
        // 500 ms the flag is back and taps pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isNeedFastClick || !isFastDoubleClick()) {
                View view = getCurrentFocus();
                if (isShouldHideKeyboard(view, event)) {
                    hideSoftKeyboard();
                }
            } else {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 防重复快速点击
     */
    protected boolean isFastDoubleClick() {
        // Example: with lastClickTime 1000 and now 1400, the gap of 400 counts as fast, and
        // lastClickTime stays 1000. At 1600 the gap is 600, so it returns false and lastClickTime
        // becomes 1600. A negative gap counts as not fast.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 500L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断是否隐藏软键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding. Its rectangle comes from getLocationInWindow
        // plus its size, and the strict comparisons treat a touch on the border as outside, which
        // returns true.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // 保留点击EditText的事件
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 强制弹出软键盘
     *
     * @param edView
     */
    public void showSoftInput(final View edView) {
        // Each call creates a new Timer, and the show request runs after 300 ms on that Timer's
        // background thread rather than the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                //这里自动弹出键盘
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edView, 0);
            }

        }, 300);
    }

    /**
     * Created during construction, this handler carries both eventIntercept's flag-reset runnables
     * and the delayed EditText messages from showInput. Non-EditText messages are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.obj instanceof EditText) {
                EditText et = (EditText) msg.obj;
                //请求获取焦点
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                inputMethodManager.showSoftInput(et, InputMethodManager.SHOW_FORCED);
                if (et.getText() != null) {
                    et.setSelection(et.getText().toString().length());
                }
            }
            return false;
        }
    });

    public void showInput(EditText editText) {
        Message msg = new Message();
        msg.obj = editText;
        handler.sendMessageDelayed(msg, 300);
    }

    @Override
    public void leftImageOnClick() {
        finish();
    }

    @Override
    public void leftTextOnClick() {

    }

    @Override
    public void middleDropDownOnClick() {

    }

    @Override
    public void rightImageOnClick() {

    }

    @Override
    public void rightTextOnClick() {

    }

    @Override
    public void rightCustomViewOnClick() {

    }

    public void startInstallPermissionSettingActivity() {
        // The package: URI opens this app's own unknown-sources settings. The start goes through
        // the overridden startActivityForResult, so the touch guard is armed as well.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSTALL_PACKAGES_REQUEST_CODE) {
            // Installs the file at DownloadService.filePath when install permission is held;
            // otherwise shows a toast.
            if (resultCode == RESULT_OK || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && getPackageManager().canRequestPackageInstalls())) {
                // The APK path is read from the static DownloadService.filePath, so the download
                // must have set it before this result arrives.
                CommonUtil.installApk(this,  DownloadService.filePath);
            } else {
                ToastTools.showCustom(mContext, "缺少权限，无法安装");
            }
        }
    }

    public void requestDangerousPermissions(String[] permissions, int requestCode) {
        // 检查是否有权限
        if (checkDangerousPermissions(permissions)) {
            // When everything is already granted, the callback runs synchronously with true.
            // Otherwise the system dialog runs and the answer arrives later through
            // onRequestPermissionsResult, so subclasses handle both paths in
            // handlePermissionResult.
            handlePermissionResult(requestCode, true);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * 处理权限申请的结果
     *
     * @param requestCode
     * @param isAllGranted
     * @return
     */
    public boolean handlePermissionResult(int requestCode, boolean isAllGranted) {
        // 如果不需要页面自定义处理results就传true
        // 否则写false，重写这个方法
        return false;
    }

    /**
     * 检查是否有权限
     *
     * @param permissions
     * @return
     */
    public boolean checkDangerousPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0才用动态权限
            return true;
        }
        for (String permission : permissions) {
            // A permission counts as missing if it is not granted or if a rationale should be
            // shown for it; an empty array returns true.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as not granted. Example: {GRANTED, DENIED} gives false.
        boolean isAllGranted = grantResults.length > 0;

        // 判断是否所有的权限都已经授予了
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
        }

        handlePermissionResult(requestCode, isAllGranted);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IsNeedPushAgent) {
            // umeng Analytics 统计
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (IsNeedPushAgent) {
            // umeng Analytics 统计
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the activity leaves the stack and EventBus stops delivering
        // to it. Any toast is cancelled, views are unbound, and clear() disposes pending
        // subscriptions while leaving the container reusable.
        super.onDestroy();
        // 将Acitivity移出栈管理
        ActivityManager.getInstance().popActivity(this);
        EventBus.getDefault().unregister(this);
        ToastTools.cancel();

        if (bind != null) {
            bind.unbind();
        }
        mDisposable.clear();
    }
}
