/*
 * Screen for picking a driver. It embeds a DriverSelectLayoutNew preselected with the cached
 * driver and, from the search icon, opens an OrganSearchActivity limited to drivers. Both paths
 * store the chosen OrganizationEntity through CacheManage, post a DRIVER_SELECT_UPDATE event on
 * the default EventBus and close the screen. The "from_analysis" extra switches the title and
 * leaves out the search icon. initView reads that extra before initNav uses it.
 */
package com.braratra.captain.ui.driver.ui;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.view.DriverSelectLayoutNew;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择驾驶员页面
 *
 */
public class SelectDriverActivity extends BaseActivity {

    /**
     * This id comes from the com.braratra.cloud.captain R class, while fl_container uses
     * com.braratra.captain.R. The matching layout must define each id under the R class named here.
     */
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    private boolean isFromAnalysis;

    @Override
    protected void initView() {
        isFromAnalysis = getIntent().getBooleanExtra("from_analysis", false);
        initNav();
    }

    @Override
    protected void initData() {
        // selectedOrgan is inherited from the base class. The cached driver becomes the layout's
        // initial selection.
        selectedOrgan = CacheManage.getInstance().getDriver();
        DriverSelectLayoutNew dsln = new DriverSelectLayoutNew(mContext, selectedOrgan);
        dsln.setListener(new DriverSelectLayoutNew.OnDriverSelectListener() {
            @Override
            public void onDriverSelect(OrganizationEntity selectedOrgan, boolean isConfirm) {
                // A cancel closes the screen without touching the cache or posting an event; only
                // a confirm saves and notifies.
                if (isConfirm) {
                    CacheManage.getInstance().saveDriver(selectedOrgan);
                    EventBus.getDefault().post(new Event<>(Constant.DRIVER_SELECT_UPDATE));
                }
                finish();
            }
        });
        flContainer.addView(dsln);
    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        // When opened from the analysis screen, only the change-driver title is set and no search
        // icon is placed on the bar.
        if (isFromAnalysis) {
            navigation.setTitle(getString(R.string.change_driver));
        } else {
            navigation.setTitle(getString(R.string.select_driver));
            navigation.setRightImage(R.mipmap.icon_title_search);
        }
        // The activity receives the navigation bar's taps, including rightImageOnClick below.
        navigation.setListener(this);
    }

    @Override
    public void rightImageOnClick() {
        // Request code SEARCH_REQUESTCODE is checked in onActivityResult together with result code SEARCH_RESULTCODE.
        startActivityForResult(new Intent(this, OrganSearchActivity.class)
                        .putExtra("type", "DRIVER")
                        .putExtra("otherType", "DRIVER_PORTRAY")
                , Constant.SEARCH_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.SEARCH_REQUESTCODE
                && resultCode == Constant.SEARCH_RESULTCODE) {
            // A null result Intent leaves the screen open and the cache unchanged. Otherwise the
            // searched driver replaces the cached one and the screen closes.
            if (data != null) {
                OrganizationEntity entity = (OrganizationEntity) data.getSerializableExtra("organ");
                CacheManage.getInstance().saveDriver(entity);
                EventBus.getDefault().post(new Event<>(Constant.DRIVER_SELECT_UPDATE));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_driver;
    }

}
