/*
 * Popup with two tabs, one picking cars and one picking drivers. The tab view is inflated once in
 * the constructor, and both selection layouts are created on the first content build, then reused.
 * Tab changes only switch which layout is visible. Selections collect in carSelectList and
 * driverSelectList through the layouts' listeners. Ids passed to show(String, Object) are marked
 * selected first. Because isQueryOrgan is set, organ data is loaded before showing whenever the
 * cache lacks it.
 */
package com.braratra.captain.view.organization.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.TabUtils;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.view.DriverSelectLayout;
import com.braratra.captain.view.organization.view.OrganMultiSelectLayout;
import com.braratra.cloud.captain.R;

import java.util.ArrayList;
import java.util.List;

public class CarOrDriverSelectPop extends BasePartShadowPop {


    public CarOrDriverSelectPop(Context context) {
        super(context);
    }

    public CarOrDriverSelectPop(Activity activity, DropdownButton button) {
        super(activity, button);
        isQueryOrgan = true;
        carSelectList = new ArrayList<>();
        driverSelectList = new ArrayList<>();

        initTab();
    }

    private FrameLayout flContainer;
    private View mView;
    private OrganMultiSelectLayout carSelectLayout;            //车辆选择
    private DriverSelectLayout driverSelectLayout;            //驾驶员
    /*多选车辆集合*/
    private List<OrganizationEntity> carSelectList;    //存放车辆
    private List<OrganizationEntity> driverSelectList;    //存放驾驶员


    @Override
    protected View initContentView() {

        /**车辆ids*/
        if (!TextUtils.isEmpty(organIds)) {
            List<String> list = CommonUtil.Arrays2List(organIds);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrgById(list.get(i));
                    if (parentOrg != null) {
                        parentOrg.setSelect(true);
                        carSelectList.add(parentOrg);
                    }
                }
            }
        }

        // The layouts are built only on the first fill. Later shows reuse them, so a different
        // organ passed to a later show does not reach carSelectLayout.
        if (flContainer.getChildCount() == 0) {
            initCarSelectLayout();
            initDriverSelectLayout();
            flContainer.addView(carSelectLayout);
            flContainer.addView(driverSelectLayout);
        }
        // Returns the same mView every time, and the base addView removes it and adds it back.
        return mView;
    }

    private void initTab() {
        mView = LayoutInflater.from(mContext).inflate(com.braratra.captain.R.layout.view_car_or_driver_select, null);
        TabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        flContainer = mView.findViewById(com.braratra.captain.R.id.fl_container);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is cars and 1 is drivers. The null checks matter because the first
                // addTab below selects tab 0 while both layouts are still null.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    if (carSelectLayout != null)
                        carSelectLayout.setVisibility(View.VISIBLE);
                    if (driverSelectLayout != null)
                        driverSelectLayout.setVisibility(View.GONE);
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    if (driverSelectLayout != null)
                        driverSelectLayout.setVisibility(View.VISIBLE);
                    if (carSelectLayout != null)
                        carSelectLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabLayout.addTab(tabLayout.newTab().setText("按车辆选择"), true);
        tabLayout.addTab(tabLayout.newTab().setText("按驾驶员选择"), false);

        TabUtils.setIndicator(tabLayout, 20, 20);
    }

    private void initCarSelectLayout() {
        carSelectLayout = new OrganMultiSelectLayout(mContext, (OrganizationEntity) organ, true);
        carSelectLayout.setListener(new OrganMultiSelectLayout.OnOrganSelectListener() {
            @Override
            public void onOrganSelect(OrganizationEntity entity) {
                // Adds the entity on select and removes it on deselect. The remove call uses
                // equals, and if the entity is listed twice it drops only the first match.
                if (entity.isSelect()) {
                    carSelectList.add(entity);
                } else {
                    carSelectList.remove(entity);
                }
            }
        });
    }

    private void initDriverSelectLayout() {
        driverSelectLayout = new DriverSelectLayout(mContext, null, true);
        // Starts hidden to match tab 0, which is selected by default.
        driverSelectLayout.setVisibility(View.GONE);
        driverSelectLayout.setListener(new DriverSelectLayout.OnDriverSelectListener() {
            @Override
            public void onDriverSelect(OrganizationEntity entity) {
                if (entity.isSelect()) {
                    driverSelectList.add(entity);
                } else {
                    driverSelectList.remove(entity);
                }
            }
        });
    }


    private String organIds;

    /**
     * organIds is stored before super.show, so initContentView sees it whether content is built
     * immediately or after the organ query succeeds.
     */
    public void show(String organIds, Object o) {
        this.organIds = organIds;
        super.show(o);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Clears the select flag on every collected car entity, including the preselected ones.
        // The list keeps its entries, and driver entities keep their flags.
        if (carSelectList.size() > 0) {
            for (OrganizationEntity org : carSelectList) {
                org.setSelect(false);
            }
        }

    }
}
