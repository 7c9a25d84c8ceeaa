/*
 * Shows drivers ranked by score, either for one route or for the cached driver's organisation, in
 * up to four score bands. Each band has a header row in the list and a matching tab in the strip
 * above it. Loading starts in initData: if no examination period is chosen yet, the period list is
 * fetched first for the company id, its first entry is chosen, and the ranking request follows;
 * otherwise the ranking is requested directly. updateRankData flattens the reply into datas, and
 * header positions double as tab keys, so scrolling the list highlights a tab and tapping a tab
 * scrolls the list. In LINE mode a route picker and a search screen can change the route; in
 * DRIVER mode the list jumps to the cached driver's row.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.line.adapter.DriverRankAdapter;
import com.braratra.captain.ui.line.entity.DriverRank;
import com.braratra.captain.ui.line.entity.DrvRankInfo;
import com.braratra.captain.ui.line.entity.RankTabInfo;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

//  司机排名
public class DriverRankActivity extends BaseActivity {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.date_range)
    DropdownButton dateRange;
    @BindView(R.id.Rv)
    LuRecyclerView Rv;
    @BindView(R.id.tab)
    MagicIndicator mTab;
    @BindView(R.id.tv_emptyHint)
    TextView tvEmptyHint;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private LinearLayoutManager mLayoutManager;
    private OrganSingleSelectPop mOrganPop;
    private DropdownButton mDropdownButton;
    private String mTag;//LINE 路线，DRIVER 司机
    /**
     * Sent as the type request parameter; in DRIVER mode the value ORGAN titles the list as all
     * drivers rather than one route.
     */
    private String mType;
    private String lineId;  //路线id
    /**
     * Flat list shown by the adapter: each non-empty band adds one RankTabInfo header followed by
     * its DriverRank rows, and list positions index straight into it.
     */
    List<Object> datas = new ArrayList<>();
    /**
     * Examination periods for the company; the server reply replaces it wholesale, so it may
     * become null after a fetch.
     */
    List<String> dateRangeList = new ArrayList<>();
    private String organId;//单位或公司id
    private DriverRankAdapter adapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    private CustomDialog dateDialog;
    private String driveId;//司机id
    private List<DriverRank> rankList = new ArrayList<>(); //所有排名数据
    private List<RankTabInfo> tabs = new ArrayList<>(); //所有tab数据
    /**
     * Position within tabs, not within datas, of the tab the scroll listener last matched; reset
     * to 0 when another route is picked.
     */
    private int scollCurIndex = 0;
    private int allHeight;//最底层item底部距离顶部的高度，为recyclerView的高度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_rank;
    }

    @Override
    protected void initView() {
        initGetIntent();
        initNav();
        initRv();
        // Measures the list once after the first layout pass. Until then allHeight is 0, and
        // removing the listener keeps later relayouts from overwriting it.
        Rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = Rv.getHeight();
                if (mTab.getVisibility() == View.GONE) {
                    // When the tab strip is GONE, 58 dp is taken off the measured height; with the
                    // strip visible the measured height is used unchanged.
                    allHeight = height - ScreenHelper.dip2Px(mContext, 58);
                } else {
                    allHeight = height;
                }
                Rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initData() {
        // Resets the inherited page counter; the rank request below does not send it.
        page = 1;
        // The text "-" means no period has been picked yet, so the period list is fetched first
        // and its success handler calls getRankList itself.
        if (dateRange.getText().equals("-")) {
            getDateRangeList();
        } else {
            getRankList();
        }
    }

    private void initGetIntent() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mTag = intent.getStringExtra("tag");//LINE 路线，DRIVER 司机
        lineId = intent.getStringExtra("lineId");
    }

    private void initRv() {
        mLayoutManager = new LinearLayoutManager(mContext);
        Rv.setLayoutManager(mLayoutManager);
        adapter = new DriverRankAdapter(this);
        adapter.setData(datas);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
        Rv.setAdapter(luRecyclerViewAdapter);
        Rv.setLoadMoreEnabled(false);
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Header rows are RankTabInfo and ignore taps; only DriverRank rows act, and the
                // position indexes datas directly.
                if (datas.get(position) instanceof DriverRank) {
                    DriverRank rank = (DriverRank) datas.get(position);
                    if ("LINE".equals(mTag)) {
                        // In LINE mode the tapped driver's organisation entry is cached, the main
                        // screen switches to its tab at index 3, a FINISH_ACTIVITY event is posted
                        // on the EventBus, and this screen closes.
                        OrganizationEntity organizationEntity = OrganizationManage.getInstance().getDriverOrgById(rank.getDrvId());
                        CacheManage.getInstance().saveDriver(organizationEntity);
                        MainActivity.instance.selectTab(3);
                        EventBus.getDefault().post(new Event<>(Constant.FINISH_ACTIVITY));
                        finish();
                    } else if ("DRIVER".equals(mTag)) {
                        // In DRIVER mode the driver is cached the same way and the portrait screen
                        // opens on top, leaving this list in place.
                        OrganizationEntity organizationEntity = OrganizationManage.getInstance().getDriverOrgById(rank.getDrvId());
                        CacheManage.getInstance().saveDriver(organizationEntity);
                        startActivity(DriverPortraitActivity.class);
                    }
                }
            }
        });
        Rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //第一个可见的view的位置
                super.onScrolled(recyclerView, dx, dy);
                // Maps the top visible row to a tab. A header carries its own index and a driver
                // row carries its header's index in titleIndex; the tab with the matching index
                // becomes current. Example: with a 3-driver first band, rows 0 to 3 select tab 0
                // and row 4, the next header, selects tab 1.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (datas.size() > 0) {
                    Object data = datas.get(first);
                    if (data instanceof RankTabInfo) {
                        int index = ((RankTabInfo) data).getIndex();
                        for (int i = 0; i < tabs.size(); i++) {
                            if (tabs.get(i).getIndex() == index) {
                                scollCurIndex = i;
                                break;
                            }
                        }
                    } else {
                        // Any row that is not a header is cast to DriverRank, which holds because
                        // updateRankData only adds those two types.
                        int titleIndex = ((DriverRank) data).getTitleIndex();
                        for (int i = 0; i < tabs.size(); i++) {
                            if (tabs.get(i).getIndex() == titleIndex) {
                                scollCurIndex = i;
                                break;
                            }
                        }
                    }
                    // There is no pager, so both calls drive the indicator directly; offset 0
                    // places it fully on that tab.
                    mTab.onPageSelected(scollCurIndex);
                    mTab.onPageScrolled(scollCurIndex, 0, 0);
                }
            }
        });
    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        if ("DRIVER".equals(mTag)) {
            // DRIVER mode reads the driver from the cache, so a driver must have been saved there
            // first; its id later picks the row to scroll to.
            OrganizationEntity driver = CacheManage.getInstance().getDriver();
            driveId = driver.getId();
            if ("ORGAN".equals(mType)) {
                navigation.setTitle("全部" + getResources().getString(R.string.line_driver_rank));
            } else {
                // For a single route, the title uses the route's name from the organisation
                // lookup, and lineId is rewritten with the id of the entry found.
                OrganizationEntity lineEntity = OrganizationManage.getInstance().getLineOrgById(lineId);
                if (lineEntity != null) {
                    lineId = lineEntity.getId();
                    navigation.setTitle(lineEntity.getName() + getResources().getString(R.string.line_driver_rank));
                } else {
                    navigation.setTitle("-");
                }
            }
        } else {
            // LINE mode starts from the cached route, puts its name in the dropdown title and
            // builds the route picker; only this branch creates mOrganPop.
            selectedOrgan = CacheManage.getInstance().getLine();
            if (selectedOrgan != null) {
                lineId = selectedOrgan.getId();
                navigation.setMiddleDropDownText(selectedOrgan.getName() + getResources().getString(R.string.line_driver_rank));
            } else {
                navigation.setMiddleDropDownText("-");
            }
            mDropdownButton = navigation.getMiddleDropDown();
            initPop();
        }
        navigation.setListener(this);
    }

    private void initPop() {
        // The picker is anchored at the navigation bar and tied to its middle dropdown button.
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(this)
                .atView(navigation)
                .asCustom(new OrganSingleSelectPop(this, mDropdownButton));
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object organization) {
                // Choosing a route updates the title and lineId, resets the tab position and
                // reloads through initData, which refetches periods only if none is chosen yet.
                selectedOrgan = (OrganizationEntity) organization;
                navigation.setMiddleDropDownText(selectedOrgan.getName() + getResources().getString(R.string.line_driver_rank));
                lineId = selectedOrgan.getId();
                scollCurIndex = 0;
                initData();
            }
        });
        mOrganPop.setSearchClickListener(v -> {
            // The search screen receives the current route, type, tag and period. It is started
            // with request code 257, and onActivityResult closes this screen when it also returns
            // result code 257.
            Bundle bundle = new Bundle();
            bundle.putString("lineId", lineId);
            bundle.putString("type", mType);
            bundle.putString("tag", mTag);
            bundle.putString("daterange", dateRange.getText());
            startActivityForResult(DriverRankSearchActivity.class, bundle, 257);
        });
    }

    @Override
    public void middleDropDownOnClick() {
        // Shows the route picker and passes it the current route.
        mOrganPop.show(selectedOrgan);
    }

    private void getRankList() {
        // The progress dialog shown here is dismissed in onFinished.
        showProgressDialog();
        // Parameters are rebuilt on each call: route, period text, ascending sort and the type
        // extra.
        clearParamsMap();
        httpParamsMap.put("lineId", lineId);
        httpParamsMap.put("dateRange", dateRange.getText());
        httpParamsMap.put("sort", "ASC");
        httpParamsMap.put("type", mType);
        RequestMethod.getInstance().getDrvRanking(this, httpParamsMap, new RxObserver<ObjectResponse<DrvRankInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<DrvRankInfo> tObjectResponse) {
                // tabs and datas are emptied before rebuilding, so a reload never appends to the
                // previous result; a null payload leaves both empty and the empty hint is shown.
                tabs.clear();
                datas.clear();
                DrvRankInfo data = tObjectResponse.getData();
                if (data != null) {
                    updateRankData(data);
                }
                if (datas.size() != 0) {
                    mTab.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    // The tab strip is rebuilt for every non-empty result, since the band count
                    // and headcounts change with the route and the period.
                    initTab();
                    adapter.setData(datas);
                    adapter.notifyDataSetChanged();
                } else {
                    mTab.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    private void updateRankData(DrvRankInfo data) {
        // The four band lists are read without null checks, so the reply must supply all four,
        // each of which may be empty.
        List<DriverRank> drvList2 = data.getDrvList2(); //60~70
        List<DriverRank> drvList3 = data.getDrvList3();
        List<DriverRank> drvList4 = data.getDrvList4();
        List<DriverRank> drvList5 = data.getDrvList5();
        int num1 = drvList2.size();
        int num2 = drvList3.size();
        int num3 = drvList4.size();
        int num4 = drvList5.size();
        // Each non-empty band appends a header whose index is its own position in datas and stamps
        // that position on its drivers as titleIndex; this value links rows, headers and tabs.
        // Example: band sizes 3, 0, 2, 1 give headers at 0, 4 and 7, drivers 1 to 3 with
        // titleIndex 0, drivers 5 and 6 with 4, and driver 8 with 7. An empty band gets neither a
        // header nor a tab.
        if (num1 != 0) {
            RankTabInfo tabInfo = new RankTabInfo();
            tabInfo.setTitle("60~70分");
            tabInfo.setNum(num1);
            // datas was just cleared, so index 0 equals datas.size(), as in the other bands.
            tabInfo.setIndex(0);
            for (int i = 0; i < drvList2.size(); i++) {
                drvList2.get(i).setTitleIndex(0);
            }
            tabs.add(tabInfo);
            datas.add(tabInfo);
            datas.addAll(drvList2);
        }
        if (num2 != 0) {
            RankTabInfo tabInfo = new RankTabInfo();
            tabInfo.setTitle("70~80分");
            tabInfo.setNum(num2);
            // datas.size() is read before the header is added, so it is the header's future
            // position; the loop below reads the same value because nothing is added in between.
            tabInfo.setIndex(datas.size());
            for (int i = 0; i < drvList3.size(); i++) {
                drvList3.get(i).setTitleIndex(datas.size());
            }
            tabs.add(tabInfo);
            datas.add(tabInfo);
            datas.addAll(drvList3);
        }

        if (num3 != 0) {
            RankTabInfo tabInfo = new RankTabInfo();
            tabInfo.setTitle("80~90分");
            tabInfo.setNum(num3);
            tabInfo.setIndex(datas.size());
            for (int i = 0; i < drvList4.size(); i++) {
                drvList4.get(i).setTitleIndex(datas.size());
            }
            tabs.add(tabInfo);
            datas.add(tabInfo);
            datas.addAll(drvList4);
        }

        if (num4 != 0) {
            RankTabInfo tabInfo = new RankTabInfo();
            tabInfo.setTitle("90~100分");
            tabInfo.setNum(num4);
            tabInfo.setIndex(datas.size());
            for (int i = 0; i < drvList5.size(); i++) {
                drvList5.get(i).setTitleIndex(datas.size());
            }
            tabs.add(tabInfo);
            datas.add(tabInfo);
            datas.addAll(drvList5);
        }
        // The switch finds the band appended last by its title, so these labels must match the
        // strings set above exactly. That band's driver count and the measured list height are
        // passed to the adapter.
        if (tabs.size() > 0) {
            switch (tabs.get(tabs.size() - 1).getTitle()) {
                case "90~100分":
                    adapter.setLastListHeight(num4, allHeight);
                    break;
                case "80~90分":
                    adapter.setLastListHeight(num3, allHeight);
                    break;
                case "70~80分":
                    adapter.setLastListHeight(num2, allHeight);
                    break;
                case"60~70分":
                    adapter.setLastListHeight(num1, allHeight);
                    break;
            }
        }
        // driveId is set only in DRIVER mode, so only then does the list jump to the cached
        // driver.
        if (!TextUtils.isEmpty(driveId)) {
            DriverRank rank = null;
            int position = 0;
            // Finds the cached driver's first row; if it is absent, position and tab both stay 0
            // and the list goes to the top.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof DriverRank) {
                    if (((DriverRank) datas.get(i)).getDrvId().equals(driveId)) {
                        rank = (DriverRank) datas.get(i);
                        position = i;
                        break;
                    }
                }
            }
            int tabPosition = 0;
            if (rank != null) {
                int titleIndex = rank.getTitleIndex();
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getIndex() == titleIndex) {
                        tabPosition = i;
                        break;
                    }
                }
            }
            // Highlights the driver's band, scrolls the driver's row to the top edge, then tells
            // the adapter which row is the current driver.
            mTab.onPageSelected(tabPosition);
            mTab.onPageScrolled(tabPosition, 0, 0);
            mLayoutManager.scrollToPositionWithOffset(position, 0);
            adapter.setCurDriverPosition(position);
        }
    }

    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode stretches the tab titles to share the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.tab_driver_rank, null);
                final TextView mTvRankTitle = customLayout.findViewById(R.id.tab_rank_title);
                final TextView mTvRankNum = customLayout.findViewById(R.id.tab_rank_num);
                mTvRankTitle.setText(tabs.get(index).getTitle());
                // Each tab shows its band label and the band's headcount; for example, a band of 3
                // drivers shows (3人).
                mTvRankNum.setText("(" + tabs.get(index).getNum() + "人)");
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected tab text is blue and deselected text is grey; nothing changes
                        // during enter or leave transitions.
                        mTvRankTitle.setTextColor(getResources().getColor(R.color.color_1491ff));
                        mTvRankNum.setTextColor(getResources().getColor(R.color.color_1491ff));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        mTvRankTitle.setTextColor(getResources().getColor(R.color.color_666666));
                        mTvRankNum.setTextColor(getResources().getColor(R.color.color_666666));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab highlights it and scrolls the list so that the band's
                        // header row sits at the top; the scroll listener then matches the same
                        // tab again.
                        mTab.onPageSelected(index);
                        mTab.onPageScrolled(index, 0, 0);
                        int dataIndex = tabs.get(index).getIndex();
                        mLayoutManager.scrollToPositionWithOffset(dataIndex, 0);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator is a fixed 100 px line, 3 dp high with 1.5 dp rounded ends, in the
                // selected text colour.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(100);
                indicator.setLineHeight(ScreenHelper.dip2Px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_1491ff));
                indicator.setRoundRadius(ScreenHelper.dip2Px(context, 1.5f));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
    }

    private void showDateDialog() {
        // The dialog and its close handler are built once and reused; the list adapter below is
        // rebuilt on every opening, so it shows the current periods and selection.
        if (dateDialog == null) {
            int width = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2Px(mContext, 80);
            dateDialog = new CustomDialog(mContext, R.layout.view_examination_cycle, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = (TextView) dateDialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
            textView.setText(getString(R.string.select_examination_cycle));
            View layout = dateDialog.findViewById(R.id.relative_close);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateDialog.dismiss();
                }
            });
        }
        RecyclerView recyclerView = (RecyclerView) dateDialog.findViewById(com.braratra.cloud.captain.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ListBaseAdapter<String> cycleBaseListAdapter = new ListBaseAdapter<String>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_examination_cycle;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                String item = dateRangeList.get(position);
                TextView text = holder.getView(R.id.tv_date);
                text.setText(item);
                // The period equal to the current button text is shown in blue with a check icon;
                // the last row hides its divider.
                if (item.equals(dateRange.getText())) {
                    text.setTextColor(getResources().getColor(R.color.color_1491ff));
                    holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
                } else {
                    text.setTextColor(getResources().getColor(R.color.color_333333));
                    holder.getView(R.id.iv_select).setVisibility(View.GONE);
                }
                if (position == dateRangeList.size() - 1) {
                    holder.getView(com.braratra.cloud.captain.R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(com.braratra.cloud.captain.R.id.line).setVisibility(View.VISIBLE);
                }
                // Choosing a period writes it to the button, reloads the ranking for it and closes
                // the dialog.
                holder.setOnClickListener(R.id.rl_item, () -> {
                    dateRange.setText(item);
                    getRankList();
                    dateDialog.dismiss();
                });
            }
        };
        recyclerView.setAdapter(cycleBaseListAdapter);
        cycleBaseListAdapter.setDataList(dateRangeList);
        // The layout params carry over from the previous opening, so once the height is fixed at
        // 220 dp it stays fixed even if a later list is shorter.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        //动态设置数量多于5个时 高度固定
        if (dateRangeList.size() > 5) {
            layoutParams.height = ScreenHelper.dip2Px(mContext, 220);
        }
        recyclerView.setLayoutParams(layoutParams);
        dateDialog.show();
    }

    @OnClick({R.id.relative_date})
    public void onClick(View v) {
        if (v.getId() == R.id.relative_date) {
            // With no periods loaded, a tap only fetches them; that fetch reloads the ranking but
            // does not open the dialog, so a second tap is needed.
            if (dateRangeList != null && dateRangeList.size() != 0) {
                showDateDialog();
            } else {
                getDateRangeList();
            }
        }
    }

    private void getDateRangeList() {
        // The company id comes from the selected route, or in DRIVER mode from the cached driver,
        // which takes precedence. With no id nothing is requested, so the button keeps its text
        // and no ranking loads.
        String corpId = "";
        if (selectedOrgan != null) {
            corpId = selectedOrgan.getCorpId();
        }
        if (driveId != null) {
            OrganizationEntity driver = CacheManage.getInstance().getDriver();
            if (driver != null) {
                corpId = driver.getCorpId();
            }
        }
        if (!TextUtils.isEmpty(corpId)) {
            RequestMethod.getInstance().getDriverScoreDateRange(this, corpId, new RxObserver<ListResponse<String>>() {
                @Override
                protected void onSuccess(ListResponse<String> listResponse) {
                    dateRangeList = listResponse.getData();
                    // The first period becomes the selection; with an empty or null reply the text
                    // is left as it was, yet the ranking is still requested.
                    if (dateRangeList != null && dateRangeList.size() > 0) {
                        dateRange.setText(listResponse.getData().get(0));
                    }
                    page = 1;
                    getRankList();
                }

                // No progress dialog is shown for this request, so there is nothing to dismiss
                // here.
                @Override
                protected void onFinished() {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 257 from the search screen closes this screen; any other result leaves
        // it open.
        if (resultCode == 257 && requestCode == 257) {
            finish();
        }
    }
}
