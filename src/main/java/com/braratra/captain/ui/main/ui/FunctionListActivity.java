/*
 * Shows two lists for editing the user's quick functions: a 4-column drag-sortable grid of the
 * chosen functions (rvMyFunction) and a vertical list of category groups (rvAllFunction), kept in
 * step with a tab bar. initData fetches the user's list, and only when that request finishes does
 * it fetch the grouped catalogue, which also builds the tabs. Tapping edit snapshots the chosen
 * list and appends an "add" placeholder whose funcId is "0". Add, delete and drag then change the
 * shared adapter list, and the drag helper must get that list again after each change. "Done"
 * posts the ids to the server; "cancel" restores the snapshot.
 */
package com.braratra.captain.ui.main.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.main.adapter.FunctionsAdapter;
import com.braratra.captain.ui.main.adapter.MyFunctionAdapter;
import com.braratra.captain.ui.main.adapter.MyFunctionDragHelper;
import com.braratra.captain.ui.main.entity.AllFunctionBean;
import com.braratra.captain.ui.main.entity.AllFunctionInfo;
import com.braratra.captain.ui.main.entity.FunctionInfo;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.braratra.captain.view.recyclerview.TopSmoothScroller;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleSimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseActivity calls initView and initData; this activity is also the Navigation listener, so the
 * cancel and done buttons arrive as leftTextOnClick and rightTextOnClick.
 */
public class FunctionListActivity extends BaseActivity {

    @BindView(R.id.tv_drag_intro)
    TextView tvDragIntro;
    @BindView(R.id.rv_my_function)
    RecyclerView rvMyFunction;
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.mi_tab)
    MagicIndicator miTab;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv_all_function)
    RecyclerView rvAllFunction;

    /**
     * Owns the chosen-function list; several methods here edit its getDataList() in place and then
     * send the matching notify call themselves.
     */
    private MyFunctionAdapter myFunctionAdapter;
    private ListBaseAdapter<AllFunctionBean> allFuncAdapter;
    private MyFunctionDragHelper myFunctionDragHelper;
    /**
     * Read when each category row is bound, to show or hide that row's add/remove marks; turned on
     * by the edit button and off by a successful save or by cancel.
     */
    private boolean isEdit;
    /**
     * Tab titles in the same order as the rows of allFuncAdapter, so tab index i and list position
     * i are the same group; both tab clicks and scroll syncing rely on this.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Copy of the chosen list taken when editing starts; cancel puts it back into the adapter.
     */
    private List<FunctionInfo> preMyFuncList = new ArrayList<>();

    /**
     * Static, so one value is shared by every instance of this class: true while fewer than 7 real
     * functions are chosen.
     */
    public static boolean canAdd;
    /**
     * Position of the group last reported to the tab bar, so onPageSelected runs only when the
     * first visible group changes.
     */
    private int currentTabPosition;

    @Override
    protected void initView() {
        initNav();
        rvMyFunction.setLayoutManager(new GridLayoutManager(mContext, 4));
        myFunctionAdapter = new MyFunctionAdapter(mContext);
        rvMyFunction.setAdapter(myFunctionAdapter);
        // The drag helper keeps its own list reference, which is why every edit below calls
        // setList again.
        myFunctionDragHelper = new MyFunctionDragHelper(myFunctionAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(myFunctionDragHelper);
        itemTouchHelper.attachToRecyclerView(rvMyFunction);
        // A delete done from the chosen grid has to clear the matching function's added mark in
        // the catalogue and put the add placeholder back.
        myFunctionAdapter.setOnDeleteListener(new MyFunctionAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String id) {
                editAllFuncList(id);
            }
        });

        initAllRv();
    }

    @Override
    protected void initData() {
        // Only the user's list is requested here; the catalogue request is chained from that
        // request's onFinished.
        getUserFuncList();
    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getString(R.string.function_list));
        navigation.setListener(this);
    }

    private void initAllRv() {
        allFuncAdapter = new ListBaseAdapter<AllFunctionBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_all_function;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                // Each row is one category: a title plus a GridView of its functions.
                AllFunctionBean allFunc = getDataList().get(position);
                holder.setText(com.braratra.cloud.captain.R.id.tv_title, CommonUtil.stringToEmpty(allFunc.getTitle()));
                GridView gridView = holder.getView(R.id.grid_view);
                // A new FunctionsAdapter is built on every bind, so the grid always reflects the
                // row's current functions and add flags.
                FunctionsAdapter functionsAdapter = new FunctionsAdapter(mContext, R.layout.item_function_list);
                functionsAdapter.replaceAll(allFunc.getFunctions());
                gridView.setAdapter(functionsAdapter);
                // Add and delete taps inside any category grid go to editMyFuncList.
                functionsAdapter.setOnEditListener((action, data) -> editMyFuncList(action, data));
                if (isEdit) {
                    // showEditStatus is posted to the GridView's queue so it runs on a later
                    // main-thread pass, after the grid has taken its new adapter.
                    gridView.post(new Runnable() {
                        @Override
                        public void run() {
                            functionsAdapter.showEditStatus();
                        }
                    });
                } else {
                    functionsAdapter.hideEditStatus();
                }
                RelativeLayout rlItem = holder.getView(R.id.rl_item);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlItem.getLayoutParams();
                // Every group after the first gets a 10dp gap above it.
                if (position > 0) {
                    lp.topMargin = ScreenHelper.dip2Px(mContext, 10);
                } else {
                    lp.topMargin = 0;
                }

                // 最后一项占满列表高度，使其也能滚动到顶部
                if (position == getItemCount() - 1) {
                    lp.height = rvAllFunction.getHeight();
                } else {
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
                rlItem.setLayoutParams(lp);
            }
        };
        rvAllFunction.setAdapter(allFuncAdapter);
        rvAllFunction.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This class never sets a layout manager on rvAllFunction, so the cast assumes the
                // layout supplies a LinearLayoutManager; on null the scroll is ignored.
                final LinearLayoutManager layoutManager = (LinearLayoutManager) rvAllFunction.getLayoutManager();
                if (layoutManager != null) {
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    // The first visible row is used as the tab index, which works because rows and
                    // tabs are in the same order.
                    if (currentTabPosition != pos) {
                        miTab.onPageSelected(pos);
                        currentTabPosition = pos;
                    }
                }
            }

        });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        switch (event.getCode()) {
            case Constant.FINISH_ACTIVITY:
                finish();
                break;
        }
    }

    private void initTabView() {
        // Called after each catalogue load, so a new navigator is built every time to match the
        // freshly rebuilt tabs list.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleSimplePagerTitleView scaleSimplePagerTitleView = new ScaleSimplePagerTitleView(mContext);
                scaleSimplePagerTitleView.setText(tabs.get(index));
                scaleSimplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                scaleSimplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1491ff));
                scaleSimplePagerTitleView.setNormalSize(14f);
                scaleSimplePagerTitleView.setSelectedSize(15f);
                // A tab click scrolls the list smoothly to the row with the same index;
                // TopSmoothScroller is used so that row ends up at the top.
                scaleSimplePagerTitleView.setOnClickListener(view -> {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) rvAllFunction.getLayoutManager();
                    if (layoutManager != null) {
                        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(mContext);
                        topSmoothScroller.setTargetPosition(index);
                        layoutManager.startSmoothScroll(topSmoothScroller);
                    }
                });
                return scaleSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(mContext);
                indicator.setMode(1);
                indicator.setLineHeight(ScreenHelper.dip2Px(mContext, 3));
                indicator.setColors(getResources().getColor(R.color.color_1491ff));
                indicator.setRoundRadius(ScreenHelper.dip2Px(mContext, 1.5f));
                return indicator;
            }
        });
        // Adjust mode lays the titles out to share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(false);
        miTab.setNavigator(commonNavigator);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_list;
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Entering edit mode shows the drag hint and hides the edit button until a save
                // succeeds or cancel is tapped.
                tvDragIntro.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.INVISIBLE);
                // The snapshot is taken before the default entry is removed and the placeholder is
                // added, so cancel gets back exactly what was shown.
                preMyFuncList.clear();
                if (myFunctionAdapter.getDataList() != null) {
                    preMyFuncList.addAll(myFunctionAdapter.getDataList());
                }
                // 删掉默认
                if (myFunctionAdapter.getItemCount() == 1 && myFunctionAdapter.getDataList().get(0).getFuncId().equals("0")) {
                    myFunctionAdapter.getDataList().clear();
                }

                // Dragging makes sense only when at least two real functions are present.
                if (myFunctionAdapter.getDataList() != null && myFunctionAdapter.getDataList().size() > 1) {
                    MyFunctionDragHelper.canDrag = true;
                }

                // Up to 6 real items get the add placeholder at the end; for example 3 chosen
                // functions become 4 entries, the last with funcId "0". With 7 there is no
                // placeholder and no more can be added.
                if (myFunctionAdapter.getDataList() == null || myFunctionAdapter.getDataList().size() < 7) {
                    canAdd = true;
                    FunctionInfo functionInfo = new FunctionInfo();
                    functionInfo.setFuncId("0");
                    myFunctionAdapter.getDataList().add(functionInfo);
                }

                myFunctionAdapter.setEdit(true);
                myFunctionAdapter.notifyDataSetChanged();
                // Passes the changed list to the drag helper.
                myFunctionDragHelper.setList(myFunctionAdapter.getDataList());
                isEdit = true;
                // Rebinds every category row so each one picks up isEdit and shows its edit marks.
                allFuncAdapter.notifyDataSetChanged();
                navigation.setLeftText(getString(R.string.cancel));
                navigation.setRightText(getString(R.string.done));
                break;
        }
    }

    private void getUserFuncList() {
        // On success this fills the chosen grid; an empty list becomes a single "0" entry that
        // stands in as the default item.
        RequestMethod.getInstance().getUserFuncList(this, new RxObserver<ListResponse<FunctionInfo>>() {
            @Override
            protected void onSuccess(ListResponse<FunctionInfo> data) {
                if (data.getData() == null) return;
                if (data.getData().size() > 0) {
                    myFunctionAdapter.setDataList(data.getData());
                    // For example 7 functions from the server set canAdd to false, and 6 set it to
                    // true.
                    canAdd = data.getData().size() < 7;
                } else {
                    FunctionInfo functionInfo = new FunctionInfo();
                    functionInfo.setFuncId("0");
                    myFunctionAdapter.add(functionInfo);
                }
            }

            @Override
            protected void onFinished() {
                // Runs when the request finishes, so the catalogue is loaded after the chosen list
                // and its add flags can be shown against it.
                getAllFuncList();
            }
        });
    }

    private void getAllFuncList() {
        RequestMethod.getInstance().getAllFuncList(this, new RxObserver<ObjectResponse<AllFunctionInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<AllFunctionInfo> data) {
                if (data.getData() == null) return;
                List<FunctionInfo> lineFuncList = data.getData().getLineFuncList();
                List<FunctionInfo> carFuncList = data.getData().getCarFuncList();
                List<FunctionInfo> drvFuncList = data.getData().getDrvFuncList();
                List<FunctionInfo> otherFuncList = data.getData().getOtherFuncList();
                List<FunctionInfo> maintenanceFuncList = data.getData().getMaintenanceFuncList();
                List<FunctionInfo> safetyFuncList = data.getData().getSafetyFuncList();
                List<AllFunctionBean> allFuncList = new ArrayList<>();
                // The tab titles are rebuilt from scratch on each load, including the reload
                // triggered by cancel.
                tabs.clear();
                // Categories are added in a fixed order (safety, maintenance, line, vehicle,
                // driver, other), and a null or empty category gets neither a row nor a tab.
                if (safetyFuncList != null && !safetyFuncList.isEmpty()) {
                    tabs.add("安全管理");
                    AllFunctionBean allFunc = new AllFunctionBean();
                    allFunc.setTitle("安全管理");
                    allFunc.setFunctions(safetyFuncList);
                    allFuncList.add(allFunc);
                }

                if (maintenanceFuncList != null && !maintenanceFuncList.isEmpty()) {
                    tabs.add("机务管理");
                    AllFunctionBean allFunc = new AllFunctionBean();
                    allFunc.setTitle("机务管理");
                    allFunc.setFunctions(maintenanceFuncList);
                    allFuncList.add(allFunc);
                }

                if (lineFuncList != null && !lineFuncList.isEmpty()) {
                    tabs.add("线路");
                    AllFunctionBean allFunc = new AllFunctionBean();
                    allFunc.setTitle("线路");
                    allFunc.setFunctions(lineFuncList);
                    allFuncList.add(allFunc);
                }

                if (carFuncList != null && !carFuncList.isEmpty()) {
                    tabs.add("车辆");
                    AllFunctionBean allFunc = new AllFunctionBean();
                    allFunc.setTitle("车辆");
                    allFunc.setFunctions(carFuncList);
                    allFuncList.add(allFunc);
                }

                if (drvFuncList != null && !drvFuncList.isEmpty()) {
                    tabs.add("驾驶员");
                    AllFunctionBean allFunc = new AllFunctionBean();
                    allFunc.setTitle("驾驶员");
                    allFunc.setFunctions(drvFuncList);
                    allFuncList.add(allFunc);
                }

                if (otherFuncList != null && !otherFuncList.isEmpty()) {
                    tabs.add("其他");
                    AllFunctionBean allFunc = new AllFunctionBean();
                    allFunc.setTitle("其他");
                    allFunc.setFunctions(otherFuncList);
                    allFuncList.add(allFunc);
                }

                allFuncAdapter.setDataList(allFuncList);
                // Tabs are built only after the rows are set, so both hold the same count and
                // order.
                initTabView();
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    private void saveUserFuncList() {
        // Shows a progress dialog, which onFinished dismisses.
        showProgressDialog(false);
        int length = 0;
        // 末尾 funcId 为 "0" 的是添加占位项，不提交
        if (myFunctionAdapter.getDataList().get(myFunctionAdapter.getDataList().size() - 1).getFuncId().equals("0")) {
            length = myFunctionAdapter.getDataList().size() - 1;
        } else {
            length = myFunctionAdapter.getDataList().size();
        }
        // Comma-joins the funcIds with no trailing comma; for example "12","5","0" becomes "12,5".
        StringBuilder funcList = new StringBuilder();
        for (int i = 0; i < length; i++) {
            funcList.append(myFunctionAdapter.getDataList().get(i).getFuncId());
            if (i != length - 1) {
                funcList.append(",");
            }
        }
        // With nothing chosen the empty string is sent, which clears the user's list.
        if (funcList.length() == 0) {
            funcList.append("");
        }
        clearParamsMap();
        httpParamsMap.put("funcList", funcList.toString());
        RequestMethod.getInstance().saveUserFuncList(httpParamsMap, this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                tvDragIntro.setVisibility(View.INVISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
                navigation.setLeftImage(R.mipmap.icon_back);
                navigation.setRightText("");

                // The placeholder is removed only when real items are next to it; a lone "0" entry
                // stays as the default item shown outside edit mode.
                if (myFunctionAdapter.getItemCount() > 1 && myFunctionAdapter.getDataList().get(myFunctionAdapter.getDataList().size() - 1).getFuncId().equals("0")) {
                    myFunctionAdapter.getDataList().remove(myFunctionAdapter.getDataList().size() - 1);
                }

                myFunctionAdapter.setEdit(false);
                myFunctionAdapter.notifyDataSetChanged();
                isEdit = false;
                allFuncAdapter.notifyDataSetChanged();
                MyFunctionDragHelper.canDrag = false;
                // Tells other screens listening on the default EventBus that the user's functions
                // changed.
                EventBus.getDefault().post(new Event<Integer>(Constant.UPDATE_HOME_USER_FUNCTION));
            }


            @Override
            protected void onFinished() {
                dismissProgressDialog();

            }
        });
    }

    /**
     * Handles taps from the category grids. An add copies the catalogue function's id, name and
     * css into a new entry and places it just before the add placeholder; a delete removes the
     * entry whose funcId matches and makes sure the placeholder is back.
     */
    private void editMyFuncList(String action, FunctionInfo func) {
        if ("add".equals(action)) {
            FunctionInfo functionInfo = new FunctionInfo();
            functionInfo.setFuncId(func.getId());
            functionInfo.setFuncName(func.getName());
            functionInfo.setIcon(func.getCss());
            // The flag is 1 on the entry itself.
            functionInfo.setAddFlag(1);

            // A size of 7 means 6 real items plus the placeholder. The new item goes in at index
            // 6, making 8 entries, then the placeholder at index 7 is dropped, leaving 7 real
            // items and turning canAdd off.
            if (myFunctionAdapter.getDataList().size() == 7) {
                myFunctionAdapter.getDataList().add(myFunctionAdapter.getDataList().size() - 1, functionInfo);
                myFunctionAdapter.notifyItemInserted(myFunctionAdapter.getDataList().size() - 1);
                myFunctionAdapter.getDataList().remove(myFunctionAdapter.getDataList().size() - 1);
                myFunctionAdapter.notifyItemRemoved(myFunctionAdapter.getDataList().size() - 1);
                canAdd = false;
            } else {
                myFunctionAdapter.getDataList().add(myFunctionAdapter.getDataList().size() - 1, functionInfo);
                // After the insert the new item sits at size-2, just before the placeholder.
                myFunctionAdapter.notifyItemInserted(myFunctionAdapter.getDataList().size() - 2);
            }
            myFunctionDragHelper.setList(myFunctionAdapter.getDataList());
        } else if ("delete".equals(action)) {
            canAdd = true;
            // Matches by comparing the grid's funcId with the catalogue's id; if nothing matches,
            // nothing is removed.
            int position = -1;
            for (int i = 0; i < myFunctionAdapter.getDataList().size(); i++) {
                if (myFunctionAdapter.getDataList().get(i).getFuncId().equals(func.getId())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                myFunctionAdapter.getDataList().remove(position);
                myFunctionAdapter.notifyDataSetChanged();
            }
            // If the list was full (no placeholder), freeing a slot brings back the add entry at
            // the end.
            if (!myFunctionAdapter.getDataList().get(myFunctionAdapter.getDataList().size() - 1).getFuncId().equals("0")) {
                FunctionInfo functionInfo = new FunctionInfo();
                functionInfo.setFuncId("0");
                myFunctionAdapter.getDataList().add(functionInfo);
                myFunctionAdapter.notifyItemInserted(myFunctionAdapter.getDataList().size() - 1);
            }
            myFunctionDragHelper.setList(myFunctionAdapter.getDataList());
        }

        // With the placeholder counted, more than 2 entries means at least two real items can be
        // reordered.
        MyFunctionDragHelper.canDrag = myFunctionAdapter.getItemCount() > 2;
    }

    /**
     * Runs after a delete in the chosen grid: adds the placeholder back if the list has none,
     * gives the drag helper the list again, then clears the add flag of the first catalogue
     * function whose id matches and refreshes only that group's row.
     */
    private void editAllFuncList(String id) {
        if (!myFunctionAdapter.getDataList().get(myFunctionAdapter.getDataList().size() - 1).getFuncId().equals("0")) {
            FunctionInfo functionInfo = new FunctionInfo();
            functionInfo.setFuncId("0");
            myFunctionAdapter.getDataList().add(functionInfo);
            myFunctionAdapter.notifyItemInserted(myFunctionAdapter.getDataList().size() - 1);
        }

        myFunctionDragHelper.setList(myFunctionAdapter.getDataList());

        for (int i = 0; i < allFuncAdapter.getDataList().size(); i++) {
            List<FunctionInfo> functions = allFuncAdapter.getDataList().get(i).getFunctions();
            boolean findFunc = false;
            for (int j = 0; j < functions.size(); j++) {
                if (functions.get(j).getId().equals(id)) {
                    allFuncAdapter.getDataList().get(i).getFunctions().get(j).setAddFlag(0);
                    allFuncAdapter.notifyItemChanged(i);
                    findFunc = true;
                    break;
                }
            }
            // Ids are looked up across all groups, but the search stops at the first match.
            if (findFunc) {
                break;
            }
        }
    }

    @Override
    public void leftTextOnClick() {
        tvDragIntro.setVisibility(View.INVISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        myFunctionAdapter.setEdit(false);
        isEdit = false;
        allFuncAdapter.notifyDataSetChanged();
        MyFunctionDragHelper.canDrag = false;
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setRightText("");
        myFunctionAdapter.setDataList(preMyFuncList);
        // canAdd is worked out again from the restored list.
        canAdd = preMyFuncList.size() < 7;
        // The catalogue is fetched again because add and delete changed the add flags held in the
        // local group data.
        getAllFuncList();
    }

    @Override
    public void rightTextOnClick() {
        saveUserFuncList();
    }


}
