/*
 * Runs the app's main screen: four tab fragments that share one container and are switched by a
 * RadioGroup, plus a side drawer with the user's name and avatar, a settings list and an
 * organization picker. initView installs the tab listener before selecting tab 0, then builds the
 * organization popup, the drawer listener and the settings list. Picking an organization, either
 * in the popup or from the search screen, refreshes the fragments, clears the cached cars,
 * drivers, lines and organizations, and reloads the top organization through updateOrgan, whose
 * progress dialog is closed by mHandler. checkSecurity runs a chain of steps: a default-password
 * dialog, a forced phone-binding dialog, then the AI tip and the home guide, with a silent update
 * check after it. The public flags isShowDialog, isShowSecurityDialog and isShowGuide record where
 * that chain stands, and the static instance exposes the live activity until onDestroy.
 */
package com.braratra.captain.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.bumptech.glide.Glide;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.ExitAppActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.base.ServerManage;
import com.braratra.captain.entity.Event;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.entity.OrganManage;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.driver.DriverFragment;
import com.braratra.captain.ui.login.ui.BindPhoneActivity;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.ui.main.adapter.SystemHomeListAdapter;
import com.braratra.captain.ui.main.entity.SystemItem;
import com.braratra.captain.ui.main.entity.VersionInfo;
import com.braratra.captain.ui.main.service.DownloadService;
import com.braratra.captain.ui.main.ui.AIDialogActivity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.ui.main.utils.QueryOrgan;
import com.braratra.captain.ui.maintenance.ui.MaintenanceFragment;
import com.braratra.captain.ui.safety.ui.SafetyFragment;
import com.braratra.captain.ui.user.ui.AboutActivity;
import com.braratra.captain.ui.user.ui.FeedbackActivity;
import com.braratra.captain.ui.user.ui.ModifyPwdActivity;
import com.braratra.captain.ui.user.ui.PersonalInfoActivity;
import com.braratra.captain.ui.user.ui.PrivacyPolicyActivity;
import com.braratra.captain.ui.user.ui.PushSettingActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.PhoneHelper;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.VideoLoginUtil;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.dialog.DialogHelper;
import com.braratra.captain.view.listview.ListViewForScrollView;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSelectPop;
import com.braratra.cloud.captain.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides hooks of ExitAppActivity (getLayoutId, initView, initData, handlePermissionResult,
 * onEvent) and keeps each tab fragment in a field, so a tab is created once and afterwards only
 * shown or hidden.
 */
public class MainActivity extends ExitAppActivity {

    /**
     * Opened and closed through ToggleDrawlayout; the listener set in initDrawerLayout reloads the
     * organization each time the drawer opens.
     */
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.linear_drawer)
    LinearLayout mLinewrDrawer;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.icon_user)
    CircleImageView mIconUser;
    @BindView(R.id.txvName)
    TextView mTxvName;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.ra_home)
    RadioButton mRaHome;
    @BindView(R.id.ra_safety)
    RadioButton mRaSafety;
    @BindView(R.id.ra_maintenance)
    RadioButton mRaMaintenance;
    @BindView(R.id.ra_driver)
    RadioButton mRaDriver;
    @BindView(R.id.frame_todo)
    FrameLayout mFrameTodo;
    @BindView(R.id.frame_login_out)
    FrameLayout mFrameLogout;
    @BindView(R.id.listView)
    ListViewForScrollView mListView;
    /**
     * Shows the selected organization's name and is handed to OrganSelectPop; it uses white text
     * whether selected or not.
     */
    @BindView(R.id.dbParam)
    DropdownButton dbParam;
    /**
     * Shows the same organization name as dbParam; updateOrgan writes both together.
     */
    @BindView(R.id.tvOrgan)
    TextView tvOrgan;
    /**
     * The four tab fragments stay null until their tab is first chosen, or until onAttachFragment
     * picks them up after the activity is recreated; code that calls into them has to allow for
     * null.
     */
    private HomeFragment mHomeFragment;
    private SafetyFragment mSafetyFragment;
    private MaintenanceFragment mMaintenanceFragment;
    private DriverFragment mDriverFragment;
    private FragmentManager fm;
    /**
     * Set to false once the security dialogs and the AI tip are done with, just before the home
     * guide is shown.
     */
    public boolean isShowDialog = true;
    /**
     * Cleared when checkSecurity finds nothing to enforce, or when an event closes the
     * phone-binding dialog.
     */
    public boolean isShowSecurityDialog = true;
    /**
     * While true, onKeyDown swallows the back key.
     */
    public boolean isShowGuide = false;
    /**
     * Request codes: OVERLAY_PERMISSION is matched in onActivityResult and AI_PERMISSION in
     * handlePermissionResult.
     */
    private static final int DOWNLOAD_PERMISSION = 1;
    private static final int OVERLAY_PERMISSION = 2;//悬浮权限
    private static final int AI_PERMISSION = 3;//语音权限
    /**
     * Both security dialogs are built once and reused; their isShowing checks stop a second call
     * from showing them again while they are open.
     */
    private CustomDialog pwdDialog;
    private CustomDialog mobileDialog;
    /**
     * Static handle to the current activity, set in initView and cleared in onDestroy.
     */
    public static MainActivity instance;

    OrganSelectPop organPop;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        instance = this;
        dbParam.setSelectTextColor(R.color.white);
        dbParam.setNotSelectTextColor(R.color.white);
        // fm has to be assigned before selectTab, because checking a radio button calls
        // setTabSelection, which begins a transaction on fm.
        fm = getSupportFragmentManager();
        // The listener must be installed before selectTab(0), because selectTab only checks the
        // button and relies on this listener to add HomeFragment.
        initRadioGroup();
        selectTab(0);
        initPop();
        initDrawerLayout();
        initListview();
        VideoLoginUtil.getInstance(this, null);
        //保存地图隐私协议
        MapsInitializer.updatePrivacyShow(this, true, true);
        // Records the privacy notice as shown and agreed for both the map SDK and its search
        // services, ahead of any map use.
        MapsInitializer.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
    }

    void checkOverLayPermission() {
    }


    private void initPop() {
        // The popup opens just below the drawer's mFrameTodo row, and setHeightRatio(1f) asks it
        // to use the full height ratio.
        organPop = (OrganSelectPop) new XPopup.Builder(mContext).atView(mFrameTodo)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new OrganSelectPop(this, dbParam));
        organPop.setHeightRatio(1f);
        organPop.setSearchClickListener(v -> {
            // Request code SEARCH_REQUESTCODE is matched in onActivityResult, together with result code SEARCH_RESULTCODE, to
            // run the same reload as onPopSelect.
            startActivityForResult(new Intent(MainActivity.this, OrganSearchActivity.class)
                    .putExtra("type", "HOMEORGAN").putExtra("otherType", "HOMEORGAN"), Constant.SEARCH_REQUESTCODE);
        });
        organPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            // The data argument is not read; updateOrgan takes the organization from
            // CacheManage.getTopOrgan() instead.
            @Override
            public void onPopSelect(Object data) {
                // The progress dialog opened here is closed by mHandler when QueryOrgan reports
                // success or failure.
                showProgressDialog();
                clearOldOrganCar();
                updateOrgan();

            }
        });
    }

    /**
     * Asks the fragments to refresh for the new organization, then wipes the cached cars, drivers,
     * lines and organizations and the organization tree. The fragment requests are started before
     * the caches are cleared.
     */
    private void clearOldOrganCar() {
        // The home list is refreshed only when the home tab is checked, while recommendation info
        // is refreshed whenever HomeFragment exists.
        if (mRaHome.isChecked()){
            mHomeFragment.onRefresh();
        }
        if (mHomeFragment!=null){
            mHomeFragment.getRecommendInfo();
        }
        if (mRaMaintenance.isChecked()){
            mMaintenanceFragment.getMaintenanceInfo(true);
        }
        if (mSafetyFragment!=null){
            mSafetyFragment.getLowRankingDrv();
        }
        if (mMaintenanceFragment!=null){
            mMaintenanceFragment.getFuncList();
        }
        CacheManage.getInstance().ClearCar();
        CacheManage.getInstance().ClearDriver();
        CacheManage.getInstance().ClearLine();
        CacheManage.getInstance().ClearOrgan();
        OrganizationManage.getInstance().clean();
    }
    /**
     * The organization last read from the cache; onViewClicked also sets it, from OrganManage,
     * before opening the popup.
     */
    private Organ selectedOrgan2;
    /**
     * Reloads the organization data and, when a top organization is cached, sends its id to the
     * server and shows its name in dbParam and tvOrgan. With no cached top organization it only
     * starts the query.
     */
    public void updateOrgan() {
        selectedOrgan2 = CacheManage.getInstance().getTopOrgan();
        // Started before the null check, so the query runs even when no top organization is
        // cached.
        QueryOrgan.getInstance().queryOrgan(mHandler, MainActivity.this);
        if (selectedOrgan2 == null) return;

        HashMap<String, String> mAttr = new HashMap<>();
        mAttr.put("organId", selectedOrgan2.getOrganId());
        // Stores the chosen organization id on the server side; both callbacks are empty, so the
        // result is not acted on.
        RequestMethod.getInstance().setUserOrganCache(MainActivity.this, mAttr, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
            }

            @Override
            protected void onFinished() {
            }
        });

        if (selectedOrgan2 != null) {
            dbParam.setText(selectedOrgan2.getOrganName());
            tvOrgan.setText(selectedOrgan2.getOrganName());
        }

    }
    /**
     * Receives QueryOrgan results on the thread that created the activity; success and failure
     * both just close the progress dialog. Returning false leaves the message unhandled for any
     * other consumer.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case QueryOrgan.QUERY_ORGAN_SUCCESS:
                    dismissProgressDialog();
                    break;
                case QueryOrgan.QUERY_ORGAN_FAIL:
                    dismissProgressDialog();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initData() {
        // Fills in the drawer header from the cached user, then uploads this device's push token.
        initUser();
        LoginUtil.getInstance().uploadPushToken(this);
    }

    private void initRadioGroup() {
        // Maps each radio button id to a tab index from 0 to 3; any other id does nothing.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.ra_home:
                        setTabSelection(0);
                        break;
                    case R.id.ra_safety:
                        setTabSelection(1);
                        break;
                    case R.id.ra_maintenance:
                        setTabSelection(2);
                        break;
                    case R.id.ra_driver:
                        setTabSelection(3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Hides every created fragment, then adds the chosen one on its first visit or shows it on
     * later visits, and stores the tab's label in CacheManage. For example, going from home to
     * maintenance for the first time hides HomeFragment and adds MaintenanceFragment to the
     * container.
     */
    public void setTabSelection(int index) {
        FragmentTransaction transaction = fm.beginTransaction();
        hideAll(transaction);
        switch (index) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.container, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                CacheManage.getInstance().saveWhereAppear("首页");
                break;
            case 1:
                if (mSafetyFragment == null) {
                    mSafetyFragment = new SafetyFragment();
                    transaction.add(R.id.container, mSafetyFragment);
                } else {
                    transaction.show(mSafetyFragment);
                }
                CacheManage.getInstance().saveWhereAppear("线路");
                break;
            case 2:
                if (mMaintenanceFragment == null) {
                    mMaintenanceFragment = new MaintenanceFragment();
                    transaction.add(R.id.container, mMaintenanceFragment);
                } else {
                    transaction.show(mMaintenanceFragment);
                }
                CacheManage.getInstance().saveWhereAppear("车辆");
                break;
            case 3:
                if (mDriverFragment == null) {
                    mDriverFragment = new DriverFragment();
                    transaction.add(R.id.container, mDriverFragment);
                } else {
                    transaction.show(mDriverFragment);
                }
                CacheManage.getInstance().saveWhereAppear("驾驶员");
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after the activity's state has been
        // saved, at the cost that this change can be missing from a restored state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Switches tabs by checking the matching radio button, which goes through the group listener
     * to setTabSelection; an index outside 0 to 3 does nothing.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                mRaHome.setChecked(true);
                break;
            case 1:
                mRaSafety.setChecked(true);
                break;
            case 2:
                mRaMaintenance.setChecked(true);
                break;
            case 3:
                mRaDriver.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void hideAll(FragmentTransaction transaction) {
        if (mHomeFragment != null) transaction.hide(mHomeFragment);
        if (mSafetyFragment != null) transaction.hide(mSafetyFragment);
        if (mMaintenanceFragment != null) transaction.hide(mMaintenanceFragment);
        if (mDriverFragment != null) transaction.hide(mDriverFragment);
    }

    /**
     * Shows the cached user's name, and loads the avatar only when pic_url is non-empty. The URL
     * is built by CommonUtil.getUrl from the preview endpoint plus "?fileName=" and the pic_url;
     * the default driver image is shown if the load fails. With no cached user nothing changes.
     */
    public void initUser() {
        UserInfo user = CacheManage.getInstance().getUserInfo();
        if (user != null) {
            mTxvName.setText(user.getName());
            if (!TextUtils.isEmpty(user.getPic_url())) {
                Glide.with(mContext).load(CommonUtil.getUrl(ServerManage.previewDrvInterviewPhoto() + "?fileName=", user.getPic_url())).error(R.mipmap.driver_avater).into(mIconUser);
            }
        }
    }

    /**
     * 设置侧滑栏
     */
    private void initDrawerLayout() {
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Reloads the organization each time the drawer opens from the start edge, so the
                // header shows the current selection.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    updateOrgan();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Resets the scroll position on close, so the drawer opens at the top next time.
                mScrollView.scrollTo(0, 0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private ArrayList<SystemItem> systemItemList;
    private SystemHomeListAdapter systemHomeListAdapter;

    /**
     * 加载侧滑listview
     */
    private void initListview() {
        // The nine items must keep this order, because systemHomeListViewClick dispatches on the
        // list position: 0 setting heading, 1 account, 2 alarm settings, 3 feedback, 4 about, 5
        // check update, 6 privacy policy, 7 user agreement, 8 unregister. Inserting or moving an
        // item means updating that switch.
        systemItemList = new ArrayList();
        SystemItem systemItem = new SystemItem();
        systemItem = new SystemItem();
        systemItem.setNameId(R.string.setting);
        systemItem.setMarginTop(0);
        systemItem.setIsbold(true);
        // The heading item is bold, and its final top margin is dp_8; the earlier setMarginTop(0)
        // is replaced by this call.
        systemItem.setMarginTop((int) CommonUtil.getResourceDimension(this, R.dimen.dp_8));
        systemItemList.add(systemItem);

        systemItem = new SystemItem();
        systemItem.setNameId(R.string.accountInfo);
        systemItemList.add(systemItem);

        systemItem = new SystemItem();
        systemItem.setNameId(R.string.alarm_setting);
        systemItemList.add(systemItem);

        systemItem = new SystemItem();
        systemItem.setNameId(R.string.feedback);
        systemItemList.add(systemItem);

        systemItem = new SystemItem();
        systemItem.setNameId(R.string.about);
        systemItemList.add(systemItem);

        systemItem = new SystemItem();
        systemItem.setNameId(R.string.check_update);
        systemItemList.add(systemItem);

        systemItem = new SystemItem();
        systemItem.setNameId(R.string.privacy_policy);
        systemItemList.add(systemItem);

        systemItem = new SystemItem();
        systemItem.setNameId(R.string.useragreement);
        systemItemList.add(systemItem);

        systemItem = new SystemItem();
        systemItem.setNameId(R.string.unregister);
        systemItemList.add(systemItem);
        systemHomeListAdapter = new SystemHomeListAdapter(this, systemItemList);
        mListView.setAdapter(systemHomeListAdapter);
        mListView.setOnItemClickListener(systemHomeListViewClick);
    }


    /**
     * 点击事件
     */
    private AdapterView.OnItemClickListener systemHomeListViewClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Bundle bundle = new Bundle();
            // Position 0 is the heading and does nothing. Positions 6 and 7 open the same
            // PrivacyPolicyActivity, and 7 adds IsAgreement=true so the user agreement is shown.
            // Position 8 only shows a message asking the user to contact their company
            // administrator.
            switch (position) {
                case 0:
                    break;
                case 1:
                    startActivity(PersonalInfoActivity.class, bundle);
                    break;
                case 2:
                    startActivity(PushSettingActivity.class, bundle);
                    break;
                case 3:
                    startActivity(FeedbackActivity.class, bundle);
                    break;
                case 4:
                    startActivity(AboutActivity.class, bundle);
                    break;
                case 5:
                    checkUpdate(true);
                    break;
                case 6:
                    startActivity(PrivacyPolicyActivity.class);
                    break;
                case 7:
                    bundle.putBoolean("IsAgreement", true);
                    startActivity(PrivacyPolicyActivity.class, bundle);
                    break;
                case 8:
                    ToastTools.showCustom(MainActivity.this, "请联系您的企业和企业管理员注销账户");
                    break;
            }
            // Every item except the heading closes the drawer 50 ms later; ToggleDrawlayout closes
            // it because it is open at that moment.
            if (position != 0) {
                mDrawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToggleDrawlayout();
                    }
                }, 50);
            }

        }
    };


    /**
     * Animates the start-edge drawer closed if it is open, and open otherwise.
     */
    public void ToggleDrawlayout() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START, true);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START, true);
        }
    }

    /**
     * Fetches the latest version and compares its code, parsed as an int, with the installed
     * versionCode. With 12 installed, a code of "13" opens the update dialog; "12" shows the
     * "already up to date" dialog only when isShowToast is true, that is, for the manual check
     * from the drawer. A null body or an empty code does nothing.
     */
    private void checkUpdate(boolean isShowToast) {
        RequestMethod.getInstance().getNewVersion(this, new RxObserver<ObjectResponse<VersionInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<VersionInfo> response) {
                if (response.getData() != null) {
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        int versionCode = packageInfo.versionCode;
                        String code = response.getData().getCode();
                        if (!TextUtils.isEmpty(code)) {
                            int newVerCode = Integer.parseInt(code);
                            if (newVerCode > versionCode) {
                                showUpdateDialog(response.getData());
                            } else {
                                if (isShowToast) {
                                    DialogHelper.showDialog(mContext, "已是最新版本，无需升级", null, null);
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // Only reached if the package manager cannot find this app's own package.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    /**
     * Fills in the version name (prefixed with V), the update time and the notes, turning the
     * literal backslash-n sequences in the notes into real line breaks.
     */
    private void showUpdateDialog(VersionInfo versionInfo) {
        CustomDialog dialog = new CustomDialog(this, R.layout.dialog_version_update,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        TextView tv_version_name = dialog.findViewById(R.id.tv_version_name);
        TextView tv_version_date = dialog.findViewById(R.id.tv_version_date);
        TextView tv_version_content = dialog.findViewById(R.id.tv_version_content);
        tv_version_name.setText("V" + versionInfo.getVersion());
        tv_version_date.setText(versionInfo.getUpdateTime());
        tv_version_content.setText(versionInfo.getExplain().replace("\\n", "\n"));
        // The panel is the screen width minus 66 dp, with its height kept at a 994:881 ratio. On a
        // 1080 px screen where 66 dp is 198 px, the width is 882 and the height is 882*994/881 =
        // 995.
        int dialogWidth = ScreenHelper.getScreenWidthPix(this) - ScreenHelper.dip2Px(this, 66);
        int viewHeight = dialogWidth * 994 / 881;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dialogWidth, viewHeight);
        layoutParams.setMargins(ScreenHelper.dip2Px(mContext, 12),
                ScreenHelper.dip2Px(mContext, 12),
                ScreenHelper.dip2Px(mContext, 12),
                ScreenHelper.dip2Px(mContext, 12));
        dialog.findViewById(R.id.update_version_info).setLayoutParams(layoutParams);
        // Confirm hands the download URL to DownloadService and closes the dialog; close only
        // dismisses it.
        dialog.findViewById(R.id.tv_version_confirm_btn).setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, DownloadService.class);
            intent.putExtra("download_url", versionInfo.getAddress());
            startService(intent);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.update_version_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 侧滑下面账户栏点击事件
     */
    @OnClick({R.id.frame_login_out, R.id.frame_todo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frame_login_out:
                showLoginOutDialog();
                break;
            case R.id.frame_todo:
                Organ topOrgan = CacheManage.getInstance().getTopOrgan();
                selectedOrgan2 = topOrgan == null ? null : OrganManage.getInstance().getOrganById(topOrgan.getOrganId());
                organPop.show(selectedOrgan2);
                break;
        }
    }

    /**
     * 待上岗面试人数
     */
    @Deprecated
    private void getToDoCount() {
        RequestMethod.getInstance().gettoBeInterviewedDrvCount(this, new RxObserver<ObjectResponse<Integer>>() {
            @Override
            protected void onSuccess(ObjectResponse<Integer> response) {
                Integer count = response.getData();
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    void requestPermissions() {
    }

    /**
     * Decides which security step comes first: the default-password dialog when the password flag
     * is "1"; else the phone-binding dialog when binding is forced and no phone is bound; else it
     * marks security done and moves on to the AI tip. getUserInfo() is dereferenced here, so a
     * cached user is a precondition. The silent update check runs in every case.
     */
    void checkSecurity() {
        if ("1".equals(CacheManage.getInstance().getUserInfo().getWhetherDefaultPassword())) {
            showPwdDialog();
        } else if ("1".equals(CacheManage.getInstance().getUserInfo().getForceBindCtcTel())
                && TextUtils.isEmpty(CacheManage.getInstance().getBoundPhone())) {
            showMobileDialog();
        } else {
            isShowSecurityDialog = false;
            initAITip();
        }
        checkUpdate(false);
    }


    /**
     * Shows the default-password dialog once at a time. Its header image is resized in a post() so
     * the width is read after layout; a width of 900 px gives a height of 900*529/885 = 537.
     */
    private void showPwdDialog() {
        if (pwdDialog == null) {
            pwdDialog = new CustomDialog(this, R.layout.dialog_security
                    , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    , -150, false, false);
        }
        if (pwdDialog.isShowing()) return;
        pwdDialog.findViewById(R.id.iv_top).post(() -> {
            int width = pwdDialog.findViewById(R.id.iv_top).getWidth();
            int viewHeight = width * 529 / 885;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, viewHeight);
            pwdDialog.findViewById(R.id.iv_top).setLayoutParams(layoutParams);
        });
        // With forced phone binding, OK opens the change-password screen only if a phone is
        // already bound, and the phone-binding screen otherwise. Without it, OK goes straight to
        // changing the password. Every path passes check_pwd_security=true.
        pwdDialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if ("1".equals(CacheManage.getInstance().getUserInfo().getForceBindCtcTel())) {
                if (!TextUtils.isEmpty(CacheManage.getInstance().getBoundPhone())) {
                    Intent intent = new Intent(mContext, ModifyPwdActivity.class);
                    intent.putExtra("check_pwd_security", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, BindPhoneActivity.class);
                    intent.putExtra("check_pwd_security", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(mContext, ModifyPwdActivity.class);
                intent.putExtra("check_pwd_security", true);
                startActivity(intent);
            }
        });
        // Declining the password change logs the user out.
        pwdDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            pwdDialog.dismiss();
            isShowDialog = false;
            LoginUtil.getInstance().loginOut(mContext, true);
        });
        pwdDialog.show();
    }

    /**
     * Reuses the security dialog layout for phone binding: it swaps in the phone image and the
     * prompt text, and sizes the header image the same way as showPwdDialog.
     */
    private void showMobileDialog() {
        if (mobileDialog == null) {
            mobileDialog = new CustomDialog(this, R.layout.dialog_security
                    , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    , -150, false, false);
        }
        if (mobileDialog.isShowing()) return;
        ImageView ivTop = mobileDialog.findViewById(R.id.iv_top);
        ivTop.setImageResource(R.mipmap.phone_bg);
        ivTop.post(() -> {
            int width = ivTop.getWidth();
            int viewHeight = width * 529 / 885;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, viewHeight);
            mobileDialog.findViewById(R.id.iv_top).setLayoutParams(layoutParams);
        });
        ((TextView) mobileDialog.findViewById(R.id.tv_content)).setText(getString(R.string.security_mobile_tip));
        ((TextView) mobileDialog.findViewById(R.id.tv_ok)).setText(getString(R.string.bind_now));
        ((TextView) mobileDialog.findViewById(R.id.tv_ok)).setOnClickListener(v -> {
            // The check_phone_security flag tells BindPhoneActivity it was opened from this
            // prompt.
            Intent intent = new Intent(mContext, BindPhoneActivity.class);
            intent.putExtra("check_phone_security", true);
            startActivity(intent);
        });
        ((TextView) mobileDialog.findViewById(R.id.tv_cancel)).setOnClickListener(v -> {
            mobileDialog.dismiss();
            isShowDialog = false;
            LoginUtil.getInstance().loginOut(mContext, true);
        });
        mobileDialog.show();
    }

    /**
     * Tells the server not to prompt for the phone again; once that succeeds it closes the phone
     * dialog and shows the home guide.
     */
    private void saveNoMorePromptMobile() {
        RequestMethod.getInstance().phoneNotPrompted(this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                mobileDialog.dismiss();
                isShowDialog = false;
                mHomeFragment.showGuide();
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    /**
     * Collects the needed permissions that are not yet granted. If any are missing it requests
     * them under AI_PERMISSION and leaves the launch to handlePermissionResult; otherwise, and
     * always below Android M, it opens AIDialogActivity in a new task.
     */
    public void checkAINeedPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] needPermissions = new String[]{Manifest.permission.RECORD_AUDIO
            };
            //所需的全部权限
            List<String> mPermissionList = new ArrayList();
            // The loop bound 1 matches the length of needPermissions; adding a permission to the
            // array means raising the bound too.
            for (int i = 0; i < 1; i++) {
                if (ContextCompat.checkSelfPermission(mContext, needPermissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(needPermissions[i]);
                }
            }
            if (!mPermissionList.isEmpty()) {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray
                        (new String[mPermissionList.size()]), AI_PERMISSION);//有权限没有通过，需要申请
            } else {
                //说明权限都已经通过，可以执行下一步逻辑
                Intent intent = new Intent(this, AIDialogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, AIDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Prompts for the overlay permission using the generic message layout. Only the cancel button
     * stays visible, relabelled as the action; it opens the system overlay-permission screen for
     * this package under OVERLAY_PERMISSION. The dialog cannot be dismissed by back or outside
     * taps.
     */
    private void showSelectDialog() {
        int dialogWidth = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2Px(mContext, 50);
        CustomDialog dialog = new CustomDialog(mContext, R.layout.view_msg_all_read, dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("开启悬浮权限才能正常的使用AI语音功能,请前去开启");
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setText("去开启");
        dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_line).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + PhoneHelper.getAppProcessName(mContext)));
            startActivityForResult(intent, OVERLAY_PERMISSION);
            dialog.dismiss();
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The AI tip dialog, built at most once by initAITip; once it exists, later calls to initAITip
     * do nothing.
     */
    private AlertDialog dialog;

    /**
     * When the user's assistantProp is "1", it skips the tip and goes straight to the home guide.
     * Otherwise it builds a translucent, full-width dialog pinned to the top whose three actions
     * all close it and show the home guide; "do not show again" also saves that choice on the
     * server.
     */
    private void initAITip() {
        if (CacheManage.getInstance().getUserInfo() != null && "1".equals(CacheManage.getInstance().getUserInfo().getAssistantProp())) {
            isShowDialog = false;
            mHomeFragment.showGuide();
            return;
        }
        if (dialog == null) {
            LayoutInflater mInflater;
            View view;
            Window window;
            mInflater = LayoutInflater.from(this);
            // Builder.show() creates the window, so it can be resized and given content here; the
            // later show() call displays the configured dialog.
            dialog = new AlertDialog.Builder(this, R.style.DialogTranslucent).show();
            window = dialog.getWindow();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = display.getWidth();
            window.setAttributes(layoutParams);
            view = mInflater.inflate(R.layout.view_ai_tip, null);
            window.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets views in this window interact with the input
            // method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            window.setContentView(view);
            view.findViewById(R.id.btn_know).setOnClickListener(v -> {
                dialog.dismiss();
                isShowDialog = false;
                mHomeFragment.showGuide();
            });
            view.findViewById(R.id.btn_not_show).setOnClickListener(v -> {
                dialog.dismiss();
                isShowDialog = false;
                mHomeFragment.showGuide();
                saveAITipNotShow();
            });
            view.findViewById(R.id.ll_root).setOnClickListener(v -> {
                dialog.dismiss();
                isShowDialog = false;
                mHomeFragment.showGuide();
            });
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Sends the "do not show the AI tip again" choice; both callbacks are empty.
     */
    private void saveAITipNotShow() {
        RequestMethod.getInstance().saveAITipNotShow(this, new RxObserver<BaseResponse>() {
            @Override
            protected void onFinished() {
            }

            @Override
            protected void onSuccess(BaseResponse response) {
            }
        });
    }

    /**
     * Asks for confirmation before logging out; cancel only closes the dialog.
     */
    private void showLoginOutDialog() {
        int dialogWidth = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2Px(mContext, 50);
        CustomDialog dialog = new CustomDialog(mContext, R.layout.view_msg_all_read, dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.image_tip).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(getString(R.string.cloud));
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(getString(R.string.login_out_tip));
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            LoginUtil.getInstance().loginOut(MainActivity.this, true);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * For AI_PERMISSION, opens AIDialogActivity when it is granted and shows a "please enable it
     * manually" message when it is not; every request code is then passed on to the base class.
     */
    @Override
    public boolean handlePermissionResult(int requestCode, boolean isPermissionGranted) {
        if (requestCode == AI_PERMISSION) {
            if (isPermissionGranted) {
                Intent intent = new Intent(this, AIDialogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                ToastTools.showCustom(mContext, "缺少权限,请手动开启");
            }
        }
        return super.handlePermissionResult(requestCode, isPermissionGranted);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result 500 ms after returning from the overlay settings screen. If the
        // overlay is still not allowed on Android M or later, it shows a message and continues
        // with checkSecurity. If it is allowed and assistantProp is "0", it shows the AI tip;
        // otherwise it runs checkSecurity.
        if (requestCode == OVERLAY_PERMISSION) {
            mContainer.postDelayed(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
                    ToastTools.showCustom(mContext, "无法使用AI语音助手,请手动去开启悬浮权限");
                    checkSecurity();
                } else if (CacheManage.getInstance().getUserInfo() != null && "0".equals(CacheManage.getInstance().getUserInfo().getAssistantProp())) {
                    initAITip();
                } else {
                    checkSecurity();
                }
            }, 500);
        }else if (requestCode==Constant.SEARCH_REQUESTCODE&&resultCode==Constant.SEARCH_RESULTCODE){
            showProgressDialog();
            clearOldOrganCar();
            updateOrgan();
        }
    }

    /**
     * When the FragmentManager reattaches fragments after the activity is recreated, this fills
     * only the empty fields, so setTabSelection shows those fragments instead of adding second
     * copies.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (mHomeFragment == null && fragment instanceof HomeFragment) {
            mHomeFragment = (HomeFragment) fragment;
        }
        if (mSafetyFragment == null && fragment instanceof SafetyFragment) {
            mSafetyFragment = (SafetyFragment) fragment;
        }
        if (mMaintenanceFragment == null && fragment instanceof MaintenanceFragment) {
            mMaintenanceFragment = (MaintenanceFragment) fragment;
        }
        if (mDriverFragment == null && fragment instanceof DriverFragment) {
            mDriverFragment = (DriverFragment) fragment;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key here stops the back key from leaving while the guide is on screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowGuide) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEvent(Event event) {
        // The event is only acted on while the phone-binding dialog is showing; it closes that
        // dialog, marks the security step done and moves on to the AI tip.
        if (event.getCode() == Constant.NOT_MAINLAND_PHONE_JUMP && mobileDialog != null && mobileDialog.isShowing()) {
            mobileDialog.dismiss();
            isShowSecurityDialog = false;
            initAITip();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive this activity.
        instance = null;
    }
}
