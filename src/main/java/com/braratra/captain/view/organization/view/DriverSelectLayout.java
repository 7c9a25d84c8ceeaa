/*
 * A LinearLayout that lets the user walk down an organization tree through a row of breadcrumb
 * tabs and pick drivers, either several or just one. On creation it builds the tabs from the
 * ancestors of the starting entity, found through OrganizationManage. If there are none, it starts
 * from the top organization. Tapping a company row adds a tab and shows either its
 * sub-organizations or its drivers. Tapping an earlier tab cuts the trail back to it. Chosen
 * drivers build up in mSelectSet, matched by id. The listener hears of each change, and select-all
 * toggles the drivers on show.
 */
package com.braratra.captain.view.organization.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.view.ViewHolder;
import com.braratra.captain.view.organization.adapter.DriverResultAdapter;
import com.braratra.captain.view.organization.adapter.OrganResultAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 司机选择view
 */

public class DriverSelectLayout extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout ll_tab;
    private TabLayout tabLayout;
    private ListView resultListView;
    private TextView tv_SelectAll;
    /**
     * Breadcrumb path from the top to the current node; entry i always matches tab i, because tabs
     * are added and cut together with this list.
     */
    private List<OrganizationEntity> selectedList;//已经选择的树节点
    private OrganResultAdapter resultAdapter;
    private DriverResultAdapter driverResultAdapter;
    private OrganizationEntity originalOrgan;
    /**
     * Read by initView, so the two-argument constructor sets it before calling initView; the
     * one-argument constructor keeps the default, multi-select.
     */
    private boolean IsMultiSelect = true;// true 多选  false 单选
    /**
     * Last tab position handled by the tab listener; stays -1 until the user picks a tab, since
     * the first tabs are selected before the listener is attached.
     */
    private int selPos = -1;
    /**
     * Copy of the drivers now shown; select-all, the all-selected check and the single-select
     * reset walk this list.
     */
    private List<OrganizationEntity> driverList;//已经加载的司机数据
    /**
     * Drivers chosen so far, across every company visited; the membership checks below compare
     * getId() instead of relying on the set's own equality.
     */
    private Set<OrganizationEntity> mSelectSet = new HashSet<>();//添加所有已经选中的司机


    private OnDriverSelectListener listener;

    public DriverSelectLayout(Context context) {
        super(context);
        initView(context);
    }

    public DriverSelectLayout(Context context, OrganizationEntity originalOrgan, boolean IsMultiSelect) {
        super(context);
        this.originalOrgan = originalOrgan;
        this.IsMultiSelect = IsMultiSelect;
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // With no starting entity, the cached driver becomes both the starting point and the first
        // selected driver.
        if (originalOrgan == null) {
            this.originalOrgan = CacheManage.getInstance().getDriver();
            this.mSelectSet.add(originalOrgan);
        }
        // Inflating with this as the root attaches the layout's children directly to this view.
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_organ_select, this);
        ll_tab = ViewHolder.get(mView, R.id.ll_tab);
        tv_SelectAll = ViewHolder.get(mView, R.id.tv_SelectAll);// 全选
        tv_SelectAll.setVisibility(IsMultiSelect ? VISIBLE : GONE);
        tabLayout = ViewHolder.get(mView, R.id.tab);
        resultListView = ViewHolder.get(mView, R.id.result_list);
        resultListView.setFocusable(false);

        // Must run after the views above are found, because it adds tabs and sets the list
        // adapter.
        initSelectList();
        tv_SelectAll.setOnClickListener(this);

    }


    private void initSelectList() {
        selectedList = new ArrayList<>();
        findParentOrgan(originalOrgan);
        // Empty when the start has no parent, or its parent is typed DRIVER. Only ancestors are
        // collected, never the start itself.
        if (selectedList.size() == 0) {
            //未找到父节点，从顶级组织开始
            OrganizationEntity organ = OrganizationManage.getInstance().getTopOrgan();
            selectedList.add(organ);
            setTabSelected(0, addTab(true, organ.getName()), true);
            initResultList(organ);
        } else {
            if (IsMultiSelect) {
                tv_SelectAll.setVisibility(VISIBLE);
            } else {
                tv_SelectAll.setVisibility(GONE);
            }

            for (int i = 0; i < selectedList.size(); i++) {
                OrganizationEntity organizationEntity = selectedList.get(i);
                TabLayout.Tab firstTab;
                String name = organizationEntity.getName();
                // Only the first tab hides its divider image.
                if (i == 0) {
                    firstTab = addTab(false, name);
                } else {
                    firstTab = addTab(true, name);
                }
                // The deepest ancestor is selected and its drivers loaded. For a cached driver
                // that is its own company, so the driver shows as already chosen.
                if (i == selectedList.size() - 1) { //最后一个，选中
                    setTabSelected(i, firstTab, true);
                } else {
                    setTabSelected(i, firstTab, false);
                }
            }
            loadDriverByOrgan(selectedList.get(selectedList.size() - 1));
        }

        // Attached after the first tabs are selected, so that setup does not fire it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (selPos == tabLayout.getSelectedTabPosition()) {
                    return;
                }
                // The list is about to show organizations and lines instead of drivers, so
                // select-all is hidden.
                tv_SelectAll.setVisibility(GONE);
                selPos = tabLayout.getSelectedTabPosition();
                setTabSelected(selPos, tab, true);
                // Read before the trail is cut, while the index is still valid.
                OrganizationEntity entity = selectedList.get(selPos);
                initResultList(entity);
                // Removing from the end backwards keeps the lower indices steady; with 4 tabs and
                // selPos 1 it removes tab 3, then tab 2.
                for (int i = selectedList.size() - 1; i > selPos; i--) {
                    tabLayout.removeTabAt(i);
                }
                // Keeps entries 0 to selPos, so the list again matches the remaining tabs.
                List<OrganizationEntity> list = new ArrayList<OrganizationEntity>();
                for (int i = 0; i <= selPos; i++) {
                    list.add(selectedList.get(i));
                }
                selectedList = list;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only recolours the tab grey; the -1 is never used, because getTabAt runs only
                // when selected is true.
                setTabSelected(-1, tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Builds a fresh organization adapter, holding the child organizations followed by the lines
     * of entity.
     */
    private void initResultList(OrganizationEntity entity) {
        final List<OrganizationEntity> organResultList = new ArrayList<>();
        resultAdapter = new OrganResultAdapter(context, organResultList);
        resultAdapter.setMultiSelect(IsMultiSelect);
        resultListView.setAdapter(resultAdapter);
        resultAdapter.setOnInViewClickListener(R.id.linear_item, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                OrganizationEntity item = resultAdapter.getItem(position);

                // Guards against a position with no item, showing an error toast instead of going
                // on.
                if (item == null) {
                    ToastTools.showCustom(context, "数据错误，请联系管理员");
                    return;
                }
                handleItemClick(item);
            }
        });
        organResultList.addAll(OrganizationManage.getInstance().getOrgansByOrgan(entity));
        organResultList.addAll(OrganizationManage.getInstance().getLinesByOrgan(entity));
    }

    private void initDriverList(List<OrganizationEntity> driverList) {
        // The copy is rebuilt on every load, so select-all only acts on the drivers of the current
        // company.
        this.driverList = new ArrayList<>();
        if (driverList != null) {
            this.driverList.addAll(driverList);
            for (OrganizationEntity entity : driverList) {
                // Marks drivers already held in mSelectSet; the check is by id.
                if (IsContainDriver(entity)) {
                    entity.setSelect(true);
                }
            }
        }
        driverResultAdapter = new DriverResultAdapter(context, driverList);
        driverResultAdapter.setMultiSelect(IsMultiSelect);//设置是否多选
        // When the tab row is hidden, each driver row shows its parent's name instead.
        driverResultAdapter.setShowParentName(ll_tab.getVisibility() == View.GONE);//标签栏隐藏时显示父级名称
        resultListView.setAdapter(driverResultAdapter);
        //点击司机条目
        driverResultAdapter.setOnInViewClickListener(R.id.linear_item, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                OrganizationEntity item = driverResultAdapter.getItem(position);
                // Multi-select toggles the row and mirrors the change into mSelectSet; the
                // listener gets the item with its new state.
                if (IsMultiSelect) {
                    item.setSelect(!item.isSelect());
                    if (item.isSelect()) {
                        mSelectSet.add(item);
                    } else {
                        mSelectSet.remove(item);
                    }
                    if (listener != null) {
                        listener.onDriverSelect(item);
                    }
                } else {
                    // Single-select clears the flag on every shown driver and replaces the whole
                    // set with this one, so a driver chosen under another company is dropped too.
                    for (OrganizationEntity driver : driverList) {
                        driver.setSelect(false);
                    }
                    item.setSelect(true);
                    mSelectSet.clear();
                    mSelectSet.add(item);
                    if (listener != null) {
                        listener.onDriverSelect(item);
                    }
                }
                driverResultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 递归查出所有父节点
     */
    private void findParentOrgan(OrganizationEntity organizationEntity) {
        // Each parent is inserted at index 0, so the list ends up top first. For driver D under
        // company C under group G it adds C, then G, giving [G, C]. It stops at a null or
        // DRIVER-typed parent.
        OrganizationEntity parent = OrganizationManage.getInstance().getParentOrg(organizationEntity);//组织实体
        if (parent != null && !parent.getType().equalsIgnoreCase("DRIVER")) {
            selectedList.add(0, parent);
            findParentOrgan(parent);
        }
    }

    private TabLayout.Tab addTab(boolean isshowImg, String name) {
        // The tab is appended last, so its index is the tab count minus one, which callers pass to
        // setTabSelected.
        TabLayout.Tab firstTab = tabLayout.newTab();
        View tabItem = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        firstTab.setCustomView(tabItem);
        TextView txv_name = tabItem.findViewById(R.id.txv_name);
        ImageView img_divider = tabItem.findViewById(R.id.img_divider);
        if (!isshowImg) {
            img_divider.setVisibility(View.GONE);
        } else {
            img_divider.setVisibility(View.VISIBLE);
        }
        txv_name.setText(name);
        tabLayout.addTab(firstTab);
        return firstTab;
    }

    /**
     * 设置标签选中状态
     */
    private void setTabSelected(int selPos, TabLayout.Tab tab, boolean selected) {
        // When selected is true, selPos must be a valid tab index, because getTabAt(selPos) is
        // dereferenced. The name text gets the highlight colour or the plain grey.
        TextView txv_name = tab.getCustomView().findViewById(R.id.txv_name);
        if (selected) {
            tabLayout.getTabAt(selPos).select();
            txv_name.setTextColor(getResources().getColor(R.color.color_099BEE));
        } else {
            txv_name.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * item的点击事件
     */
    private void handleItemClick(OrganizationEntity organItem) {
        // Only rows whose type contains "COM" react, and always as type 2; other rows, such as
        // lines, do nothing when tapped.
        if (organItem.getType().contains("COM")) {//点击组织
            handleClick(2, organItem);
        }
    }

    /**
     * 组织点击事件
     */
    private void handleClick(int type, OrganizationEntity entity) {
        // Pushes the company onto the trail, highlights its new tab and scrolls the tab row to it.
        selectedList.add(entity);
        TabLayout.Tab tab = addTab(true, entity.getName());
        setTabSelected(selectedList.size() - 1, tab, true);
        tabLayout.setScrollPosition(selectedList.size() - 1, 0, false);
        // Clears the organization list before it is filled again for the new node.
        resultAdapter.removeAll();

        if (type == 3) {//添加子级组织、线路和车辆
            resultAdapter.addAll(OrganizationManage.getInstance().getOrgansByOrgan(entity));
            resultAdapter.addAll(OrganizationManage.getInstance().getLinesByOrgan(entity));
            resultAdapter.addAll(OrganizationManage.getInstance().getCarsByOrgan(entity));
        } else if (type == 2) {//公司类型，判断是否直接加载司机
            List<OrganizationEntity> listOrgans = OrganizationManage.getInstance().getOrgansByOrgan(entity);//下级组织
            // A company with sub-organizations lists them; a company without any switches the list
            // to its drivers through loadDriverByOrgan.
            if (listOrgans != null && listOrgans.size() > 0) {
                resultAdapter.addAll(OrganizationManage.getInstance().getOrgansByOrgan(entity));
            } else {
                //获取司机数据
                loadDriverByOrgan(entity);
            }
        } else if (type == 1) {//添加所有车辆
            resultAdapter.addAll(OrganizationManage.getInstance().getCarsByOrgan(entity));
        }

    }

    /**
     * 获取司机数据
     */
    private void loadDriverByOrgan(OrganizationEntity entity) {
        // Drivers are about to be shown, so select-all appears again in multi-select mode.
        if (IsMultiSelect) {
            tv_SelectAll.setVisibility(VISIBLE);
        }
        List<OrganizationEntity> driversByOrgan = OrganizationManage.getInstance().getDriversByOrgan(entity);
        // With no drivers, the list keeps its current adapter, so the cleared organization list
        // stays on screen.
        if (driversByOrgan != null) {
            for (OrganizationEntity driver : driversByOrgan) {
                for (OrganizationEntity entityTemp : mSelectSet) {
                    if (entityTemp.getId().equals(driver.getId())) {
                        driver.setSelect(true);
                    }
                }
            }
            initDriverList(driversByOrgan);

        }
    }


    @Override
    public void onClick(View v) {
        if (v == tv_SelectAll) {
            SelectAllOrUnSelectAll();
        }
    }

    /**
     * 全选或取消全选
     */
    public void SelectAllOrUnSelectAll() {
        // Does nothing until a driver list has been loaded at least once.
        if (driverList == null || driverResultAdapter == null) {
            return;
        }
        // All selected clears everyone; otherwise everyone is selected. With 3 drivers and 2
        // selected, all 3 become selected and only the missing one is added to the set. The
        // listener fires once per driver.
        boolean drivercheck = IsSelectAll();
        for (OrganizationEntity driver : driverList) {
            driver.setSelect(!drivercheck);
            if (drivercheck) {
                removeDriverById(driver);
            } else if (!IsContainDriver(driver)) {
                mSelectSet.add(driver);
            }
            if (listener != null) {
                listener.onDriverSelect(driver);
            }
        }
        driverResultAdapter.notifyDataSetChanged();
    }

    /**
     * 判断是否是全选状态
     */
    public boolean IsSelectAll() {
        // An empty driverList counts as all selected, since 0 equals 0, so select-all on an empty
        // company takes the clearing path.
        boolean SelAll = false;
        if (driverList != null) {
            int selsize = 0;
            for (OrganizationEntity driver : driverList) {
                if (driver.isSelect()) {
                    selsize++;
                }
            }
            if (selsize == driverList.size()) {
                SelAll = true;
            }
        }
        return SelAll;
    }

    /**
     * 判断是否包含司机
     */
    public boolean IsContainDriver(OrganizationEntity entity) {
        // Linear scan by id, so a driver reloaded as a separate object still counts as chosen.
        boolean IsContain = false;

        for (OrganizationEntity entity1 : mSelectSet) {
            if (entity1.getId().equals(entity.getId())) {
                IsContain = true;
                break;
            }
        }
        return IsContain;
    }

    /**
     * Removes every entry with a matching id, through the iterator so the set can change while it
     * is walked.
     */
    private void removeDriverById(OrganizationEntity entity) {
        Iterator<OrganizationEntity> it = mSelectSet.iterator();
        while (it.hasNext()) {
            if (it.next().getId().equals(entity.getId())) {
                it.remove();
            }
        }
    }

    public void setListener(OnDriverSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the driver whose state just changed; isSelect() on it tells whether it was chosen
     * or cleared.
     */
    public interface OnDriverSelectListener {
        void onDriverSelect(OrganizationEntity entity);
    }
}
