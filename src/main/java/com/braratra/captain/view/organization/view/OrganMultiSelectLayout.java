/*
 * A picker panel that lets the user walk an organization tree and choose an organization, line or
 * vehicle, depending on the kind of entity it was opened with. A breadcrumb row of tabs mirrors
 * selectedList, the path from the root down to the level being shown, and the list below shows
 * that level's children through an adapter built over resultList. Tapping a list item either
 * drills one level deeper (adding a tab) or toggles that item and reports it to the listener.
 * Tapping a tab cuts the path back to that level. A name search swaps the list for flat matches
 * and hides the breadcrumb until the search box is emptied.
 */
package com.braratra.captain.view.organization.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.view.ViewHolder;
import com.braratra.captain.view.organization.adapter.OrganResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrganMultiSelectLayout extends LinearLayout implements View.OnClickListener {
    // 4 - 选择车辆 3 - 选择线路 2 - 选择组织机构
    public static final int SELECT_CAR = 4;
    public static final int SELECT_LINE = 3;
    public static final int SELECT_ORGAN = 2;

    /**
     * Flat list of every organ, line or car for the current page type; refilled on each search.
     */
    private List<OrganizationEntity> SearchList = new ArrayList<>();
    private Context context;
    private LinearLayout ll_tab;
    private TextView txvTitle, tv_SelectAll;
    private EditText edtInput;
    private ImageView IvClean, Iv_DoSearch;
    private TabLayout tabLayout;
    private ListView resultListView;
    private boolean IsMultiSelect;//是否支持置顶多选功能为true时，在列表中会出现全选按钮，为false时在列表中隐藏全选按钮
    //已选择的组织机构列表
    private List<OrganizationEntity> selectedList;
    //新的组织机构搜索结果列表
    private List<OrganizationEntity> resultList;
    /**
     * Replaced with a new instance on each initResultList call, so any code holding the old
     * adapter stops affecting the screen.
     */
    private OrganResultAdapter resultAdapter;
    //原有的组织机构
    private OrganizationEntity originalOrgan;
    //选择页面类型
    private int type;
    private int selPos = -1;//最后一次选择的tabLayout的位置

    //选择监听器
    private OnOrganSelectListener listener;

    public OrganMultiSelectLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * When originalOrgan is null this constructor shows a toast and returns before initView, so
     * the layout is never inflated and the view stays empty.
     */
    public OrganMultiSelectLayout(Context context, OrganizationEntity originalOrgan) {
        super(context);
        if (originalOrgan == null) {
            ToastTools.showCustom(context, "参数错误");
            return;
        }
        this.originalOrgan = originalOrgan;
        // The page type follows the passed entity: any type string containing COM gives the
        // organization page, LINE (any case) gives the line page, and anything else gives the
        // vehicle page.
        if (originalOrgan.getType().contains("COM")) {
            type = SELECT_ORGAN;
        } else if (originalOrgan.getType().equalsIgnoreCase("LINE")) {
            type = SELECT_LINE;
        } else {
            type = SELECT_CAR;
        }
        initView(context);

    }

    /**
     * @param context
     * @param originalOrgan  原有的组织机构对象
     * @param IsMultiSelect  控制是否多选
     */
    public OrganMultiSelectLayout(Context context, OrganizationEntity originalOrgan, boolean IsMultiSelect) {
        super(context);
        // Set before initView because initSelectList and initResultList read it to show the
        // select-all button and configure the first adapter.
        this.IsMultiSelect = IsMultiSelect;
        if (originalOrgan == null) {
            ToastTools.showCustom(context, "参数错误");
            return;
        }
        this.originalOrgan = originalOrgan;
        if (originalOrgan.getType().contains("COM")) {
            type = SELECT_ORGAN;
        } else if (originalOrgan.getType().equalsIgnoreCase("LINE")) {
            type = SELECT_LINE;
        } else {
            type = SELECT_CAR;
        }
        initView(context);

    }

    /**
     * Only affects adapters created later by initResultList and later ShowbtnAll calls; the
     * adapter already on screen keeps its old setting.
     */
    public void setMultiSelect(boolean IsMultiSelect) {
        this.IsMultiSelect = IsMultiSelect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_organ_select, this);
        ll_tab = ViewHolder.get(view, R.id.ll_tab);
        txvTitle = ViewHolder.get(view, R.id.txv_title);
        tv_SelectAll = ViewHolder.get(view, R.id.tv_SelectAll);//全选按钮

        edtInput = ViewHolder.get(view, R.id.edtInput);//搜索输入框
        edtInput = (EditText) view.findViewById(R.id.edtInput);
        IvClean = ViewHolder.get(view, R.id.IvClean);//清空输入框按钮
        Iv_DoSearch = ViewHolder.get(view, R.id.Iv_DoSearch);//搜索按钮

        //搜索按钮点击事件
        Iv_DoSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.hideSoftInput(context, view);//按键收回
                //非空搜索
                if (!TextUtils.isEmpty(edtInput.getText().toString())) {
                    DoSearch();
                } else {
                    initTop();
                }
            }
        });
        IvClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                edtInput.setText("");
            }
        });
        //键盘回车监听
        edtInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 判断是否是“回车键”
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    CommonUtil.hideSoftInput(context, v);//按键收回
                    //非空搜索
                    if (!TextUtils.isEmpty(edtInput.getText().toString())) {
                        DoSearch();
                    } else {
                        initTop();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal Enter handling.
                return false;
            }
        });
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while the box has text, and hides again once
                // clearing the box fires this watcher.
                if (!TextUtils.isEmpty(edtInput.getText().toString())) {

                    IvClean.setVisibility(VISIBLE);

                } else {
                    IvClean.setVisibility(GONE);
                }
            }
        });
        tabLayout = ViewHolder.get(view, R.id.tab);
        resultListView = ViewHolder.get(view, R.id.result_list);//结果列表
        resultListView.setFocusable(false);
        // Must run after the list view and tab layout are looked up, since it fills both.
        initSelectList();

        if (type == SELECT_ORGAN) {
            txvTitle.setText(R.string.orgin_selection);
            edtInput.setHint(R.string.viii_search_Organ);
        } else if (type == SELECT_LINE) {
            txvTitle.setText(R.string.orgin_line_selection);
            edtInput.setHint(R.string.viii_search_line_or_Organ);
        } else if (type == SELECT_CAR) {
            txvTitle.setText(R.string.orgin_car_selection);
        }
        tv_SelectAll.setOnClickListener(this);
    }

    /**
     * Restores the breadcrumb view after a search is cleared. With a single level it reloads that
     * level's children directly. With deeper paths it selects the first tab, and the tab listener
     * then cuts the path back to the root and reloads it.
     */
    private void initTop() {
        if (selectedList != null) {
            if (selectedList.size() == 1) {
                ll_tab.setVisibility(View.VISIBLE);
                initResultList(selectedList.get(0));
            } else {
                ll_tab.setVisibility(View.VISIBLE);
                tabLayout.getTabAt(0).select();
            }
        }
    }

    /**
     * Matching is case-insensitive substring on the name: both sides are upper-cased, so a query
     * of "ab" matches a name such as "Route AB1".
     */
    private void DoSearch() {
        if (type == SELECT_ORGAN) {
            SearchList =OrganizationManage.getInstance().getAllOrgan() ;
        }  else if (type == SELECT_LINE) {
            SearchList =OrganizationManage.getInstance().getAllLines();
        }else if (type == SELECT_CAR) {
            SearchList =OrganizationManage.getInstance().getCarsList();
        }

        List<OrganizationEntity> list=new ArrayList<>();
        String SearchMsg=edtInput.getText().toString();
        for (OrganizationEntity mOrganizationEntity : SearchList){
            String  name=mOrganizationEntity.getName();
            if (name.toUpperCase().contains(SearchMsg.toUpperCase())){
                list.add(mOrganizationEntity);
            }
        }
        if (list.size()>0) {
            OrganizationEntity childOrganizationEntity = list.get(list.size() - 1);//  获取列表集合LIST中最后一项
            resultAdapter.setShowParentName(true);//设置为搜索状态

            if (type == SELECT_LINE) {
                // On the line and vehicle pages the previously chosen entity stays highlighted if
                // it is among the matches.
                resultAdapter.setSelected(OrganizationManage.getInstance().indexOf(list, originalOrgan));
            } else if (type == SELECT_CAR) {
                resultAdapter.setSelected(OrganizationManage.getInstance().indexOf(list, originalOrgan));
            }
            // The list is cleared and refilled in place instead of reassigned, keeping the same
            // list object the current adapter was built with.
            resultList.clear();
            resultList.addAll(list);
            // Search results are a flat list with no single parent, so the breadcrumb is hidden;
            // it comes back when there are no matches.
            ll_tab.setVisibility(View.GONE);//搜索不再定位层级
        } else {
            ll_tab.setVisibility(View.VISIBLE);//无结果时定位层级
            ToastTools.showCustom(context, context.getString(R.string.NoRelust));
        }
        resultAdapter.notifyDataSetChanged();//更新数据
    }

    /**
     * 根据原有的组织机构逆向查询各个层级的组织机构名称列表
     */
    private void initSelectList() {
        // Holds only the ancestors of originalOrgan, not the entity itself. For a car under line L
        // under station S under root R this becomes [R, S, L]: the tabs read R > S > L with L
        // selected, and the list shows L's children with the car highlighted.
        selectedList = new ArrayList<>();
        findParentOrgan(originalOrgan);
        // No parent was found, so the panel falls back to the top organization as a one-tab
        // breadcrumb.
        if (selectedList.size() == 0) {
            OrganizationEntity defOrgan = OrganizationManage.getInstance().getTopOrgan();
            TabLayout.Tab tab = addTab(false, defOrgan.getName());
            // This and the other initial selections happen before the tab listener is attached
            // below, so building the breadcrumb does not trigger level reloads.
            setTabSelected(0, tab, true);
            selectedList.add(0, defOrgan);
            initResultList(defOrgan);
        } else {
            if (IsMultiSelect) {
                tv_SelectAll.setVisibility(View.VISIBLE);
            } else {
                tv_SelectAll.setVisibility(View.GONE);
            }
            for (int i = 0; i < selectedList.size(); i++) {
                String name = selectedList.get(i).getName();
                TabLayout.Tab tab;
                // The first tab has no divider; every deeper tab shows one in front of its name.
                if (i == 0) {
                    tab = addTab(false, name);
                } else {
                    tab = addTab(true, name);
                }
                if (i == selectedList.size() - 1) {
                    setTabSelected(i, tab, true);
                } else {
                    setTabSelected(i, tab, false);
                }
            }

            initResultList(selectedList.get(selectedList.size() - 1));
        }
        // Tab position and selectedList index stay aligned, so the selected tab's position picks
        // the entity to load.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // selPos starts at -1, so the first real selection always passes this check;
                // selecting the level already shown does nothing.
                if (selPos == tabLayout.getSelectedTabPosition()) {
                    return;
                }
                selPos = tabLayout.getSelectedTabPosition();
                setTabSelected(selPos, tab, true);
                OrganizationEntity organ = selectedList.get(selPos);//跳转到任意层级组织机构

                initResultList(organ);

                //移除掉该层级下面的层级
                for (int i = selectedList.size() - 1; i > selPos; i--) {
                    tabLayout.removeTabAt(i);
                }
                List<OrganizationEntity> newList = new ArrayList<>();
                for (int i = 0; i <= selPos; i++) {
                    newList.add(selectedList.get(i));
                }
                selectedList = newList;
                // Any tab change hides select-all; callers that need it shown call ShowbtnAll
                // after selecting a tab.
                HidebtnAll();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The position is only read when selecting, so the -1 here is never used; this
                // just greys the tab text.
                setTabSelected(-1, tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 往tabLayout中添加数据
     *
     * @param showDivider 是否显示分隔符
     * @param name        显示的组织机构名称
     * @return
     */
    private TabLayout.Tab addTab(boolean showDivider, String name) {
        TabLayout.Tab tab = tabLayout.newTab();
        // Each tab gets its own inflated view holding the name text and divider image that
        // setTabSelected recolors later.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        tab.setCustomView(view);
        TextView txv_name = view.findViewById(R.id.txv_name);
        ImageView img_divider = view.findViewById(R.id.img_divider);
        if (!showDivider) {
            img_divider.setVisibility(View.GONE);
        } else {
            img_divider.setVisibility(View.VISIBLE);
        }
        txv_name.setText(name);
        tabLayout.addTab(tab);
        return tab;
    }

    /**
     * 更改tab数据的选中状态
     *
     * @param position
     * @param tab
     * @param IsSelected
     */
    private void setTabSelected(int position, TabLayout.Tab tab, boolean IsSelected) {
        // Tabs without a custom view are ignored; tabs made by addTab always have one.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        View view = tab.getCustomView();
        TextView txv_name = view.findViewById(R.id.txv_name);
        if (IsSelected) {
            // Selecting the tab runs the tab listener at once, which reloads the list for that
            // level and hides select-all.
            tabLayout.getTabAt(position).select();
            txv_name.setTextColor(getResources().getColor(R.color.color_099BEE));
        } else {
            txv_name.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * 找出原有的组织机构的各个层级机构信息并放到层级列表中
     *
     * @param organ
     */
    private void findParentOrgan(OrganizationEntity organ) {
        // Walks upward one parent per call and inserts each at the front, so the root ends up
        // first; recursion stops when no parent is returned.
        OrganizationEntity parent = OrganizationManage.getInstance().getParentOrg(organ);
        if (parent != null) {
            selectedList.add(0, parent);
            findParentOrgan(parent);
        }
    }

    /**
     * 初始化各层级的组织机构结果
     *
     * @param organizationEntity
     */
    private void initResultList(OrganizationEntity organizationEntity) {
        // A fresh list and adapter are made for every level, which also drops the previous item
        // click handler.
        resultList = new ArrayList<>();
        resultAdapter = new OrganResultAdapter(context, resultList);
        resultAdapter.setMultiSelect(IsMultiSelect);
        resultListView.setAdapter(resultAdapter);

        //条目点击事件
        resultAdapter.setOnInViewClickListener(R.id.linear_item, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                OrganizationEntity entity = resultAdapter.getItem(position);
                if (entity == null) {
                    ToastTools.showCustom(context, "数据错误，请联系管理员");
                    return;
                }
                // 车辆选择页面
                if (type == SELECT_CAR) {
                    handleCarTypeClick(entity);
                    // 线路选择页面
                } else if (type == SELECT_LINE) {
                    handleLineTypeClick(entity);
                    // 组织机构选择页面
                } else if (type == SELECT_ORGAN) {
                    handleOrganTypeClick(entity);
                }

                //非多选时重新选择原有的组织机构(单选）
                if (!IsMultiSelect) {
                    // Single-select mode re-highlights originalOrgan, which the line and car
                    // handlers may just have changed to the tapped item.
                    resultAdapter.setSelected(OrganizationManage.getInstance().indexOf(resultList, originalOrgan));
                }
            }
        });

        //若为车辆选择页面，要把站点、线路和车辆列表都添加进去
        if (type == SELECT_CAR) {
            resultList.addAll(OrganizationManage.getInstance()
                    .getOrgansByOrgan(organizationEntity));
            resultList.addAll(OrganizationManage.getInstance()
                    .getLinesByOrgan(organizationEntity));
            resultList.addAll(OrganizationManage.getInstance()
                    .getCarsByOrgan(organizationEntity));

            //若为线路选择页面，把站点列表添加进去
        } else if (type == SELECT_LINE) {
            List<OrganizationEntity> line_organs = OrganizationManage.getInstance()
                    .getOrgansByOrgan(organizationEntity);
            List<OrganizationEntity> lines = OrganizationManage.getInstance()
                    .getLinesByOrgan(organizationEntity);
            resultList.addAll(line_organs);
            resultList.addAll(lines);
            //组织机构选择页面
        } else if (type == SELECT_ORGAN) {
            List<OrganizationEntity> organs = OrganizationManage.getInstance()
                    .getOrgansByOrgan(organizationEntity);
            resultList.addAll(organs);
        }

        // Despite the name, this is the position of originalOrgan in the new list, used as the
        // highlighted row.
        int selecedCount = OrganizationManage.getInstance().indexOf(resultList, originalOrgan);
        resultAdapter.setSelected(selecedCount);
        resultAdapter.notifyDataSetChanged();

    }

    public void loadDriverListByOrganId(String OrganId) {
    }

    /**
     * 车辆类型页面点击事件
     *
     * @param organizationEntity 点击的组织机构
     */
    private void handleCarTypeClick(OrganizationEntity organizationEntity) {
        //点击站点条目，定位层级下钻
        if (organizationEntity.getType().contains("COM")) {
            handleClick(3, organizationEntity);
            //点击线路条目，定位层级下钻
        } else if (organizationEntity.getType().equalsIgnoreCase("LINE")) {
            handleClick(1, organizationEntity);
            //点击车辆条目，切换选中状态
        } else {
            // The tapped vehicle becomes originalOrgan, so the single-select re-highlight and
            // later searches follow it.
            originalOrgan = organizationEntity;
            originalOrgan.setSelect(!originalOrgan.isSelect());
            resultAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onOrganSelect(originalOrgan);
            }
        }
    }

    /**
     * 线路类型页面点击事件
     *
     * @param organizationEntity 点击的组织机构
     */
    private void handleLineTypeClick(OrganizationEntity organizationEntity) {
        //点击站点条目，定位层级下钻
        if (organizationEntity.getType().contains("COM")) {
            handleClick(2, organizationEntity);

            List<OrganizationEntity> child = OrganizationManage.getInstance().getChildOrgans(organizationEntity);
            // Only the first child's type is checked to decide that this station holds lines.
            if (child != null && child.size() > 0 && child.get(0).getType().equalsIgnoreCase("LINE")) {//站点下面是线路
                // Called after handleClick, whose tab selection hides select-all, so this call is
                // what leaves the button shown.
                ShowbtnAll();
            }
            //点击线路条目，切换选中状态
        } else if (organizationEntity.getType().equalsIgnoreCase("LINE")) {
            originalOrgan = organizationEntity;
            originalOrgan.setSelect(!originalOrgan.isSelect());
            if (listener != null) {
                listener.onOrganSelect(originalOrgan);
            }
            resultAdapter.notifyDataSetChanged();
            ShowbtnAll();
        }
    }

    /**
     * 组织机构类型页面点击事件
     *
     * @param organizationEntity 点击的组织机构对象
     */
    private void handleOrganTypeClick(OrganizationEntity organizationEntity) {
        //获取点击条目对象下所有的子目录
        List<OrganizationEntity> organs = OrganizationManage.getInstance()
                .getOrgansByOrgan(organizationEntity);

        //该条目下若无子目录，视当前选中的组织机构为选择对象
        if (organs == null || organs.size() == 0) {
            if (listener != null) {
                listener.onOrganSelect(organizationEntity);
            }
        } else {
            selectedList.add(organizationEntity);
            TabLayout.Tab tab = addTab(true, organizationEntity.getName());//在tab列表中增加该条目的层级
            setTabSelected(selectedList.size() - 1, tab, true);
            resultAdapter.removeAll();
            resultAdapter.addAll(organs);
        }
    }

    /**
     * 层级定位下钻点击事件
     *
     * @param type               3 - 加载站点、线路和车辆，2 - 加载站点和线路，1 - 加载车辆
     * @param organizationEntity 点击的组织机构对象
     */
    private void handleClick(int type, OrganizationEntity organizationEntity) {
        selectedList.add(organizationEntity);
        TabLayout.Tab tab = addTab(true, organizationEntity.getName());
        setTabSelected(selectedList.size() - 1, tab, true);
        // Scrolls the tab strip so the newly added last tab is in view even when the path is wider
        // than the screen.
        tabLayout.setScrollPosition(selectedList.size() - 1, 0, false);
        // Runs after the tab selection above, so it empties and refills the adapter the tab
        // listener just installed.
        resultAdapter.removeAll();
        if (type == 3) {
            resultAdapter.addAll(OrganizationManage.getInstance().getOrgansByOrgan(organizationEntity));
            resultAdapter.addAll(OrganizationManage.getInstance().getLinesByOrgan(organizationEntity));
            resultAdapter.addAll(OrganizationManage.getInstance().getCarsByOrgan(organizationEntity));
        } else if (type == 2) {
            resultAdapter.addAll(OrganizationManage.getInstance().getOrgansByOrgan(organizationEntity));
            resultAdapter.addAll(OrganizationManage.getInstance().getLinesByOrgan(organizationEntity));
        } else if (type == 1) {
            // Runs after setTabSelected, whose listener hides select-all, so the button stays
            // shown for a car list in multi-select mode.
            ShowbtnAll();
            resultAdapter.addAll(OrganizationManage.getInstance().getCarsByOrgan(organizationEntity));
        }
    }

    /**
     * Receives every tapped choice and every item touched by select-all, once per item.
     */
    public interface OnOrganSelectListener {
        void onOrganSelect(OrganizationEntity organizationEntity);
    }

    public void setListener(OnOrganSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // Does nothing on an empty list; each branch of the type check runs the same toggle, so
        // the first item's type does not change the result.
        if (v == tv_SelectAll) {
            if (resultList != null && resultList.size() > 0) {
                OrganizationEntity mOrganizationEntity = resultList.get(0);
                if (mOrganizationEntity.getType().contains("COM")) {
                    SelectAlloRunSelectAll();
                } else if (mOrganizationEntity.getType().equalsIgnoreCase("LINE")) {
                    SelectAlloRunSelectAll();
                } else {
                    SelectAlloRunSelectAll();
                }
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * If every item is already selected, all are cleared; otherwise all are selected. For three
     * items with two selected, all three become selected and the listener is called three times,
     * including for items whose state did not change.
     */
    public void SelectAlloRunSelectAll() {
        boolean IsSelectAll = IsSelectAll();
        for (OrganizationEntity entity : resultList) {
            entity.setSelect(!IsSelectAll);
            if (listener != null)
                listener.onOrganSelect(entity);
        }
    }

    /**
     * Counts selected items and compares against the list size, so an empty list counts as all
     * selected and a null list does not.
     */
    public boolean IsSelectAll() {
        boolean IsSelectAll = false;
        if (resultList != null) {
            int Index = 0;
            for (OrganizationEntity entity : resultList) {
                if (entity.isSelect()) {
                    Index++;
                }
            }
            if (Index == resultList.size()) {
                IsSelectAll = true;
            }
        }
        return IsSelectAll;
    }

    /**
     * Shows select-all only in multi-select mode and hides it otherwise.
     */
    public void ShowbtnAll() {
        if (IsMultiSelect) {
            tv_SelectAll.setVisibility(View.VISIBLE);
        } else {
            tv_SelectAll.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike ShowbtnAll, this hides the button whatever the multi-select setting is.
     */
    public void HidebtnAll() {
        tv_SelectAll.setVisibility(View.GONE);
    }
}
