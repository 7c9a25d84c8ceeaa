/*
 * A FrameLayout that lets the user walk down an organization tree and pick a driver. selectedList
 * holds the path of chosen organizations, which a horizontal tab strip displays. Tapping a tab
 * trims the path back to that tab, and tapping an organization row adds it to the path. Each time
 * the current organization changes, setResultList fetches its child organizations and drivers from
 * OrganizationManage. It then shows either a sticky-header driver list with an index bar, when any
 * drivers exist, or a plain organization list, sliding it in from the left or right. A picked
 * driver is reported through OnDriverSelectListener.
 */
package com.braratra.captain.view.organization.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.view.indexbar.IndexBar;
import com.braratra.captain.view.organization.adapter.TabAdapter;
import com.braratra.captain.view.recyclerview.CustomLinearLayoutManager;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.StickyHeaderDecoration;
import com.braratra.captain.view.recyclerview.StickySingleAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 选择司机视图
 */
public class DriverSelectLayoutNew extends FrameLayout {

    private Context mContext;
    /**
     * Path from the top down to the organization now shown; the last entry's children are what the
     * lists display, and the same list is passed to the tab adapter.
     */
    private List<OrganizationEntity> selectedList;        //已经选择的机构列表
    /**
     * Rows of the driver list, refilled on each setResultList: child organizations first, then
     * drivers.
     */
    private List<OrganizationEntity> driverList;          //司机的集合
    private List<OrganizationEntity> organList;           //机构的集合
    private ListBaseAdapter<OrganizationEntity> organAdapter;   //机构的子机构列表适配器
    private StickySingleAdapter driverAdapter;     //司机列表适配器
    private Animation mLeftInAnimation, mRightInAnimation;
    private TabAdapter mTabAdapter;               //导航适配器
    /**
     * Set on a tab tap to the path entry one level below the tapped tab, so the parent's list can
     * scroll back to it.
     */
    private OrganizationEntity oldSelectOrgan = null;//用于储存在点击导航之前的机构，这个字段会随着导航点击的变化而变化
    /**
     * True after tab navigation and false after a row tap; setResultList uses it to pick which
     * entity to scroll to.
     */
    private boolean isTabClick;                   //判断显示的列表是否是由于点击导航而变化的
    private int selPos = -1;                      //选择Tab的下标
    /**
     * Its ancestors build the starting path, its row is marked selected, and its id decides
     * changeSelect.
     */
    private OrganizationEntity originalDriver;      //选择前原有的司机

    private RecyclerView rvOrgan;
    private RecyclerView rvDriver;
    private RecyclerView mTabRecyclerView;
    private IndexBar indexBar;
    private TextView tvSearch;
    private OnDriverSelectListener listener;
    private View.OnClickListener searchClickListener;

    /**
     * This constructor neither inflates the layout nor initializes the lists, so the view stays
     * empty and its fields stay null.
     */
    public DriverSelectLayoutNew(Context context) {
        super(context);
    }

    public DriverSelectLayoutNew(Context context, OrganizationEntity driver) {
        super(context);
        mContext = context;
        originalDriver = driver;
        // mContext and originalDriver must be assigned before this call, because initData reads
        // both.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_driver_select, this);
        rvOrgan = view.findViewById(R.id.rv_organ);
        rvDriver = view.findViewById(R.id.rv_driver);
        mTabRecyclerView = view.findViewById(R.id.rv_tab);
        indexBar = view.findViewById(R.id.index_bar);
        tvSearch = view.findViewById(R.id.tv_search);
        mLeftInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        mRightInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in);
        mRightInAnimation.setDuration(200);
        mLeftInAnimation.setDuration(200);
        indexBar.setNeedRealIndex(true);
        // The order matters: initData calls setResultList, which needs the tab adapter, both list
        // adapters and the index bar to exist already.
        initTabRecyclerView();
        initRv();
        initData();
        initListener();
    }

    private void initTabRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabRecyclerView.setLayoutManager(linearLayoutManager);
        mTabAdapter = new TabAdapter(mContext);
        mTabRecyclerView.setAdapter(mTabAdapter);
        mTabAdapter.setSelectPos(selPos);
        mTabAdapter.setOnItemClick(new TabAdapter.OnItemClick() {
            @Override
            public void OnClickListener(View v, int pos) {
                // selPos is first reset to the last path index, so tapping the current, last tab
                // does nothing. Example: with path [A, B, C], tapping tab 0 gives selPos 2, which
                // is not 0. oldSelectOrgan becomes B, entries 2 and 1 are removed, and A's
                // children slide in from the left with B scrolled into view.
                selPos = selectedList.size() - 1;
                //只有不是点击的同一个Tab才做处理
                if (selPos != pos) {
                    isTabClick = true;
                    selPos = pos;
                    oldSelectOrgan = selectedList.get(selPos + 1);
                    int listSize = selectedList.size();
                    mTabAdapter.setSelectPos(selPos);
                    // Removing from the end keeps the lower indexes valid during the loop.
                    for (int i = listSize - 1; i > selPos; i--) {
                        selectedList.remove(i);
                        mTabAdapter.remove(i);
                    }
                    mTabAdapter.notifyDataSetChanged();
                    OrganizationEntity organ = selectedList.get(selPos);
                    setResultList(organ, 1);
                }
            }
        });
    }

    private void initRv() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        rvDriver.setLayoutManager(linearLayoutManager);
        driverAdapter = new StickySingleAdapter(mContext);
        rvDriver.setAdapter(driverAdapter);
        // Section headers come from driverAdapter's header ids, the same ids the index bar is
        // checked against.
        rvDriver.addItemDecoration(new StickyHeaderDecoration(driverAdapter, true));
        driverAdapter.setOnItemClickListener(new StickySingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrganizationEntity data) {
                isTabClick = false;
                if (null == data) {
                    ToastTools.showCustom(mContext, "数据错误，请联系管理员");
                    return;
                } else if (data.getType().contains("COM")) {
                    selectedList.add(data);
                    mTabAdapter.setSelectPos(selectedList.size() - 1);
                    mTabRecyclerView.scrollToPosition(selectedList.size() - 1);
                    mTabAdapter.setDataList(selectedList);
                    setResultList(data, 2);
                } else if (data.getType().equalsIgnoreCase("DRIVER")) {
                    //避免点击到原来已选司机都不触发事件
                    if (null != listener) {
                        // changeSelect is false when the originally assigned driver is tapped
                        // again, but the listener is still called.
                        boolean changeSelect = !data.getId().equals(originalDriver.getId());
                        listener.onDriverSelect(data, changeSelect);
                    }
                }
            }
        });
        rvDriver.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the index bar letter in step with scrolling. At the top it checks the
                // first header; further down it updates only when the first visible row sits at a
                // group boundary, meaning its header differs from the previous or next row.
                int pos = linearLayoutManager.findFirstVisibleItemPosition();
                if (pos <= 0) {
                    indexBar.setChecked(driverAdapter.getHeaderId(0));
                } else if (!driverAdapter.getHeaderId(pos).equals(driverAdapter.getHeaderId(pos - 1))
                        || !driverAdapter.getHeaderId(pos).equals(driverAdapter.getHeaderId(pos + 1))) {
                    indexBar.setChecked(driverAdapter.getHeaderId(pos));
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The index bar is given the same layout manager so it can scroll the driver list.
        indexBar.setLayoutManager(linearLayoutManager);
        rvOrgan.setLayoutManager(new LinearLayoutManager(mContext));
        organAdapter = new ListBaseAdapter<OrganizationEntity>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driver_select;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                // Binds from organList directly, which is the list handed to setDataList.
                final OrganizationEntity organ = organList.get(position);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Layout params are rebuilt on every bind: a 15dp left margin, vertically
                // centered, and below a 0.5dp divider line.
                params.leftMargin = ScreenHelper.dip2Px(mContext, 15);
                params.gravity = Gravity.CENTER_VERTICAL;
                tvName.setLayoutParams(params);
                tvName.setText(organ.getName());
                FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenHelper.dip2Px(mContext, 0.5f));
                holder.getView(com.braratra.cloud.captain.R.id.line).setLayoutParams(lineParams);
                // Tapping an organization drills into it in the same way as a "COM" row in the
                // driver list.
                holder.setOnClickListener(R.id.fl_item, () -> {
                    isTabClick = false;
                    selectedList.add(organ);
                    mTabAdapter.setSelectPos(selectedList.size() - 1);
                    mTabRecyclerView.scrollToPosition(selectedList.size() - 1);
                    mTabAdapter.setDataList(selectedList);
                    setResultList(organ, 2);
                });
            }
        };
        rvOrgan.setAdapter(organAdapter);
    }

    private void initData() {
        selectedList = new ArrayList<>();
        driverList = new ArrayList<>();
        organList = new ArrayList<>();
        // Fills selectedList with the original driver's ancestors, the top first and the direct
        // parent last.
        findParentOrgan(originalDriver);
        //如果selectedList的大小是0，则表示没有往上查到父级机构
        if (selectedList.size() == 0) {
            // When no ancestors are found, the top organization becomes the only path entry.
            OrganizationEntity organ = OrganizationManage.getInstance().getTopOrgan();
            selectedList.add(0, organ);
            mTabAdapter.setSelectPos(0);
            mTabAdapter.setDataList(selectedList);
            // Direction 0 shows the first list without animation.
            setResultList(organ, 0);
        } else {
            // Otherwise the deepest ancestor, the end of the path, is shown and its tab scrolled
            // into view.
            mTabAdapter.setSelectPos(selectedList.size() - 1);
            mTabRecyclerView.scrollToPosition(selectedList.size() - 1);
            mTabAdapter.setDataList(selectedList);
            setResultList(selectedList.get(selectedList.size() - 1), 0);
        }
    }

    private void setResultList(OrganizationEntity organ, int direction) {
        // Both lists are fetched for the same organization, and whether any drivers exist decides
        // which view is shown.
        List<OrganizationEntity> organs = OrganizationManage.getInstance().getOrgansByOrgan(organ);
        List<OrganizationEntity> drivers = OrganizationManage.getInstance().getDriversByOrgan(organ);
        if (!drivers.isEmpty()) {
            rvOrgan.setVisibility(GONE);
            rvDriver.setVisibility(VISIBLE);
            driverList.clear();
            // Organizations are added first so that sub-organizations appear above drivers in one
            // list.
            driverList.addAll(organs);
            driverList.addAll(drivers);
            indexBar.setVisibility(VISIBLE);
            indexBar.setSourceData(driverList);
            // The position is -1 when the original driver is not among these rows; it is passed to
            // setSelected either way.
            int position = OrganizationManage.getInstance().indexOf(driverList, originalDriver);
            driverAdapter.setSelected(position);
            driverAdapter.setDataList(driverList);
            // After a row tap, the list scrolls to the original driver or else to the top. After a
            // tab tap, it scrolls to the organization the user came back from or else to the top.
            if (!isTabClick) {
                if (position != -1) {
                    rvDriver.scrollToPosition(position);
                    indexBar.setChecked(driverAdapter.getHeaderId(position));
                } else {
                    rvDriver.scrollToPosition(0);
                    indexBar.setChecked(driverAdapter.getHeaderId(0));
                }
            } else {
                position = OrganizationManage.getInstance().indexOf(driverList, oldSelectOrgan);
                if (oldSelectOrgan != null && position != -1) {
                    rvDriver.scrollToPosition(position);
                    indexBar.setChecked(driverAdapter.getHeaderId(position));
                } else {
                    rvDriver.scrollToPosition(0);
                    indexBar.setChecked(driverAdapter.getHeaderId(0));
                }
            }
            // Direction 1 slides in from the left (back), 2 from the right (forward), and any
            // other value does not animate.
            if (direction == 1) {
                rvDriver.startAnimation(mLeftInAnimation);
            } else if (direction == 2) {
                rvDriver.startAnimation(mRightInAnimation);
            }
        } else {
            // With no drivers, only the organization list is shown and the index bar is hidden.
            rvDriver.setVisibility(GONE);
            rvOrgan.setVisibility(VISIBLE);
            indexBar.setVisibility(GONE);
            organList.clear();
            organList.addAll(organs);
            organAdapter.setDataList(organList);
            // No scroll call is made here after a row tap, only after tab navigation.
            if (isTabClick) {
                int position = OrganizationManage.getInstance().indexOf(organList, oldSelectOrgan);
                if (oldSelectOrgan != null && position != -1) {
                    rvOrgan.scrollToPosition(position);
                } else {
                    rvOrgan.scrollToPosition(0);
                }
            }
            if (direction == 1) {
                rvOrgan.startAnimation(mLeftInAnimation);
            } else if (direction == 2) {
                rvOrgan.startAnimation(mRightInAnimation);
            }
        }
    }

    /**
     * 递归查询父级机构，每次查询到的父级添加到集合最前面
     */
    private void findParentOrgan(OrganizationEntity organ) {
        // The recursion stops when no entity is given or no parent is found.
        if (null == organ) {
            return;
        }
        OrganizationEntity topOrgan = OrganizationManage.getInstance().getTopOrgan();
        // The check is always on originalDriver, not on organ: if its parentId equals the top
        // organization's parentId, only the top organization is inserted and the recursion ends.
        if (null != originalDriver && null != originalDriver.getParentId()
                && originalDriver.getParentId().equals(topOrgan.getParentId())) {
            selectedList.add(0, topOrgan);
        } else {
            //查询机构的父级机构调用获取机构信息
            if (null == organ.getParentId()) {
                // An entity without a parentId is treated as an organization. It is given parentId
                // "0" before the lookup, which changes the passed entity.
                organ.setParentId("0");
                OrganizationEntity parent = OrganizationManage.getInstance().getParentOrg(organ);
                if (null != parent) {
                    selectedList.add(0, parent);
                    findParentOrgan(parent);
                }
            } else {//查询司机的父级机构调用获取司机信息
                // An entity that already has a parentId is looked up as a driver.
                OrganizationEntity parent = OrganizationManage.getInstance().getDriverParentOrg(organ);
                if (null != parent) {
                    // Each parent is inserted at the front, so the top ends up first and the
                    // direct parent last.
                    selectedList.add(0, parent);
                    findParentOrgan(parent);
                }
            }
        }
    }

    private void initListener() {
        // Search taps are forwarded only when a search listener is set; otherwise they are
        // ignored.
        tvSearch.setOnClickListener(v -> {
            if (null != searchClickListener) {
                searchClickListener.onClick(v);
            }
        });
    }

    /**
     * If this is never set, or set to null, tapping a driver does nothing.
     */
    public void setListener(OnDriverSelectListener listener) {
        this.listener = listener;
    }

    public void setSearchClickListener(View.OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    /**
     * Callback for a tapped driver; changeSelect tells whether it differs from the driver passed
     * to the constructor.
     */
    public interface OnDriverSelectListener {
        /**
         * @param driver       driver
         * @param changeSelect 选择司机是否与原有司机不同
         */
        void onDriverSelect(OrganizationEntity driver, boolean changeSelect);
    }
}
