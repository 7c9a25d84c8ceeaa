/*
 * Shows one driver's analysis: the name, related licence plates in a grid, up to five evaluation
 * comments, the analysis date range, and two tabbed fragments for characteristics and similar
 * drivers that share one container. initData takes the driver from CacheManage and starts a chain
 * of requests. Driver info fills the plate list, its completion resets and fetches the date range,
 * and a received range triggers the evaluation request and is pushed to any fragment that already
 * exists. A driver change from the dropdown popup, the search screen or an event runs
 * changeDriver, which reruns initData and updates the fragments. getDriverInfo and
 * getDriverEvaluations share httpParamsMap and clear it before filling it.
 */
package com.braratra.captain.ui.driver.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.driver.adapter.CarNumberAdapter;
import com.braratra.captain.ui.driver.entity.DriverDateRange;
import com.braratra.captain.ui.driver.entity.DriverEvaluation;
import com.braratra.captain.ui.driver.entity.DriverInfo;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.imageviewer.CircularImageView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.DriverSelectPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机模型
 */
public class DriverAnalysisActivity extends BaseActivity {

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;

    @BindView(R.id.icon)
    CircularImageView icon;
    @BindView(R.id.tv_DriverName)
    TextView tvDriverName;
    @BindView(R.id.tv_ObservationPoint)
    TextView tvObservationPoint;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;

    @BindView(com.braratra.cloud.captain.R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.gridview)
    GridView gridview;

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.ll_observerPoint)
    LinearLayout llObserverPoint;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_date_range)
    TextView tvDateRange;
    @BindView(com.braratra.cloud.captain.R.id.db_param)
    DropdownButton dbParam;
    @BindView(com.braratra.cloud.captain.R.id.view_select_line)
    View viewSelectLine;

    private DriverSelectPop driverPop;
    private FragmentManager fm;
    private SimilarDriverFragment similarDriverFragment;
    private DriverCharacteristicsFragment characteristicsFragment;

    //选择的司机
    private OrganizationEntity driver;
    //日期范围
    private String dateRange = "";
    /**
     * Passed to the adapter in initGridView, so it is changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    private List<String> cars = new ArrayList<>();
    private CarNumberAdapter adapter;
    /**
     * Set to the activity each time initView runs and never cleared here.
     */
    public static DriverAnalysisActivity instance;

    @Override
    protected void initView() {
        instance = this;
        // initGridView creates the adapter that initData notifies, so initView must run before
        // initData; initPop needs dbParam and viewSelectLine already bound.
        initNav();
        initTabLayout();
        initGridView();
        initPop();
        // The observation-point label is underlined to look like a link; onClick opens
        // ObservationPointsActivity from it.
        tvObservationPoint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvObservationPoint.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initData() {
        driver = CacheManage.getInstance().getDriver();
        // With no cached driver nothing is requested and the plate list keeps its old contents,
        // but the characteristics tab is still shown.
        if (driver != null) {
            dbParam.setText(driver.getName());
            tvDriverName.setText(CommonUtil.stringToEmpty(driver.getName()));
            // Old plates are cleared before the request, because getDriverInfo only appends.
            cars.clear();
            adapter.notifyDataSetChanged();
            getDriverInfo();
        }
        // select(1) is called directly so the characteristics fragment is shown even if selecting
        // tab 0 does not reach onTabSelected, which is the case when that tab is already selected.
        tabLayout.getTabAt(0).select();
        select(1);
    }

    private void initGridView() {
        adapter = new CarNumberAdapter(this, cars);
        gridview.setAdapter(adapter);
        // Returning false leaves the touch to the grid for scrolling and item clicks; the touch
        // only reveals the evaluation panel if it was hidden.
        gridview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (llEvaluation.getVisibility() == View.GONE)
                    llEvaluation.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    private void initTabLayout() {
        CommonUtil.addTab(tabLayout, getString(R.string.driver_characteristics), true, false);
        CommonUtil.addTab(tabLayout, getString(R.string.Similar_driver), false, false);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab indexes start at 0 while select expects 1 for characteristics and 2 for
                // similar drivers, hence the +1.
                select(tabLayout.getSelectedTabPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initPop() {
        // The popup is anchored below viewSelectLine and receives dbParam; picking an entry stores
        // it as driver and runs changeDriver.
        driverPop = (DriverSelectPop) new XPopup.Builder(this)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new DriverSelectPop(this, dbParam));
        ((DriverSelectPop) driverPop).setOnSelectListener(object -> {
            driver = (OrganizationEntity) object;
            changeDriver();
        });
        ((DriverSelectPop) driverPop).setSearchClickListener(v -> {
            // The search screen is opened for a result, and its choice comes back through
            // onActivityResult.
            Intent intent = new Intent(this, OrganSearchActivity.class);
            intent.putExtra("type", "DRIVER");
            intent.putExtra("otherType", "DRIVER_SIMILAR");
            // SEARCH_REQUESTCODE is matched in onActivityResult, together with result code SEARCH_RESULTCODE.
            startActivityForResult(intent, Constant.SEARCH_REQUESTCODE);
        });
    }

    /**
     * Both existing fragments are hidden first. The requested one is then shown, or on first use
     * it is created with the current driver and dateRange and added; any position other than 1 or
     * 2 leaves both hidden. Fragments are created once and later updated through setDriver and
     * setDateRange rather than replaced.
     */
    public void select(int position) {
        if (fm == null) {
            fm = getSupportFragmentManager();
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (characteristicsFragment != null)
            ft.hide(characteristicsFragment);
        if (similarDriverFragment != null)
            ft.hide(similarDriverFragment);
        switch (position) {
            case 1:
                if (characteristicsFragment == null) {
                    characteristicsFragment = DriverCharacteristicsFragment.newInstance(driver);
                    characteristicsFragment.setDateRange(dateRange);
                    ft.add(R.id.container, characteristicsFragment, DriverCharacteristicsFragment.TAG);
                } else {
                    ft.show(characteristicsFragment);
                }
                break;
            case 2:
                if (similarDriverFragment == null) {
                    similarDriverFragment = SimilarDriverFragment.newInstance(driver);
                    similarDriverFragment.setDateRange(dateRange);
                    ft.add(R.id.container, similarDriverFragment, SimilarDriverFragment.TAG);
                } else {
                    ft.show(similarDriverFragment);
                }
                break;
        }
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, at the cost of it not being restored.
        ft.commitAllowingStateLoss();
    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getResources().getString(R.string.driver_analysis));
        navigation.setListener(this);
    }

    //获取司机详情
    private void getDriverInfo() {
        clearParamsMap();
        // The only caller, initData, checks driver for null first, since getId is called here
        // without a check.
        httpParamsMap.put("drvId", driver.getId());
        RequestMethod.getInstance().getDriverBaseInfo(this, httpParamsMap, new RxObserver<ObjectResponse<DriverInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<DriverInfo> response) {
                if (response.getData() != null && response.getData().getRelatedCarList() != null) {
                    for (DriverInfo.RelatedListBean object : response.getData().getRelatedCarList()) {
                        // Entries without a plate number are skipped; with no data or no car list,
                        // the grid stays empty after the clear in initData.
                        if (object.getLicPltNo() != null)
                            cars.add(object.getLicPltNo());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // The date range request is chained after the info request. dateRange is blanked first
            // so that, if the range response has no data, it stays empty rather than keeping the
            // previous driver's value.
            @Override
            protected void onFinished() {
                // The date range is fetched again for each driver.
                dateRange = "";
                getDateRange();
            }
        });
    }

    public void getDateRange() {
        // Needs a non-null driver. Only a response with data updates the label and the fragments
        // and starts the evaluation request; otherwise dateRange is left as it was.
        RequestMethod.getInstance().getDriverDateRange(this, driver.getId(), new RxObserver<ObjectResponse<DriverDateRange>>() {
            @Override
            protected void onSuccess(ObjectResponse<DriverDateRange> response) {
                if (response.getData() != null) {
                    dateRange = response.getData().getDateRange();
                    tvDateRange.setText(CommonUtil.stringToEmpty(dateRange));
                    // dateRange is assigned before this call because getDriverEvaluations sends it
                    // as a parameter.
                    getDriverEvaluations();
                    if (characteristicsFragment != null)
                        characteristicsFragment.setDateRange(dateRange);
                    if (similarDriverFragment != null)
                        similarDriverFragment.setDateRange(dateRange);
                }
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    //司机点评
    private void getDriverEvaluations() {
        clearParamsMap();
        if (driver != null)
            httpParamsMap.put("drvId", driver.getId());
        // If the server returned a null range, no evaluation request is made and the panel keeps
        // its previous rows.
        if (dateRange != null) {
            httpParamsMap.put("dateRange", dateRange);
            RequestMethod.getInstance().getDriverEvaluation(this, httpParamsMap, new RxObserver<ListResponse<DriverEvaluation>>() {
                @Override
                protected void onSuccess(ListResponse<DriverEvaluation> response) {
                    updateEvaluation(response.getData());
                }

                @Override
                protected void onFinished() {
                }
            });
        }
    }

    private void updateEvaluation(List<DriverEvaluation> evaluations) {
        llEvaluation.removeAllViews();
        if (evaluations != null && !evaluations.isEmpty()) {
            // At most five comments are shown: eight evaluations give five rows, and three give
            // three.
            int size = evaluations.size() > 5 ? 5 : evaluations.size();
            for (int i = 0; i < size; i++) {
                DriverEvaluation evaluation = evaluations.get(i);
                TextView tvEvaluation = new TextView(this);
                tvEvaluation.setTextColor(getResources().getColor(R.color.color_333333));
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set from its minimum size first. Padding values are pixels, and text size 14 is
                // in sp.
                Drawable drawable = this.getResources().getDrawable(R.mipmap.dot_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvEvaluation.setCompoundDrawables(drawable, null, null, null);
                tvEvaluation.setCompoundDrawablePadding(8);
                tvEvaluation.setPadding(8, 5, 8, 5);
                tvEvaluation.setTextSize(14);
                tvEvaluation.setText(evaluation.getCommentDes());
                llEvaluation.addView(tvEvaluation);
            }
        } else {
            TextView tvEvaluation = new TextView(this);
            tvEvaluation.setTextColor(getResources().getColor(R.color.color_333333));
            Drawable drawable = this.getResources().getDrawable(R.mipmap.dot_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvEvaluation.setCompoundDrawables(drawable, null, null, null);
            tvEvaluation.setCompoundDrawablePadding(8);
            tvEvaluation.setPadding(8, 5, 8, 5);
            tvEvaluation.setTextSize(14);
            tvEvaluation.setText("无");
            llEvaluation.addView(tvEvaluation);
        }
    }

    //切换司机
    private void changeDriver() {
        // initData reads the driver from CacheManage again, assigning the driver field, and
        // restarts the requests. Because those requests are asynchronous, the dateRange passed to
        // existing fragments below is still the previous value until getDateRange pushes the new
        // one.
        initData();
        if (characteristicsFragment != null) {
            characteristicsFragment.setDriver(driver);
            characteristicsFragment.setDateRange(dateRange);
        }
        if (similarDriverFragment != null) {
            similarDriverFragment.setDriver(driver);
            similarDriverFragment.setDateRange(dateRange);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result SEARCH_RESULTCODE with a non-null Intent is accepted. The driver is read from its
        // "organ" extra.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            driver = (OrganizationEntity) data.getSerializableExtra("organ");
            changeDriver();
        }
    }

    @Override
    public void onEvent(Event event) {
        // Only the driver-selection event is handled; changeDriver then reloads the driver from
        // CacheManage.
        if (event.getCode() == Constant.DRIVER_SELECT_UPDATE) {
            changeDriver();
        }
    }

    @OnClick({R.id.iv_change_driver, R.id.tv_ObservationPoint, R.id.ll_top, com.braratra.cloud.captain.R.id.db_param})
    public void onClick(View v) {
        // The icon and dropdown are matched by id, the label and top row by identity;
        // SelectDriverActivity is told it was opened from this screen.
        if (v.getId() == R.id.iv_change_driver) {
            Intent intent = new Intent(this, SelectDriverActivity.class);
            intent.putExtra("from_analysis", true);
            startActivity(intent);
        } else if (v == tvObservationPoint) {
            Bundle bundle = new Bundle();
            // dateRange may still be empty here if the range request has not completed or returned
            // no data.
            bundle.putSerializable("Driver", driver);
            bundle.putString("DateRange", dateRange);
            startActivity(ObservationPointsActivity.class, bundle);
        } else if (v == llTop) {
            if (llEvaluation.getVisibility() == View.GONE)
                llEvaluation.setVisibility(View.VISIBLE);
        } else if (v.getId() == com.braratra.cloud.captain.R.id.db_param) {
            // The popup receives the current driver, which may be null if none was cached.
            driverPop.show(driver);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_analysis;
    }
}
