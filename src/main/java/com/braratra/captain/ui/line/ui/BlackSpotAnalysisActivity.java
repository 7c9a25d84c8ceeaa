/*
 * Shows the high-risk "black spots" for one bus line on an AMap map, with a list, a detail panel,
 * an hour-based timeline and a one-off guide overlay. initData reads the line from CacheManage and
 * runs an async bus-line search. Whatever that search returns, onBusLineSearched then loads the
 * spots from the server. The spots go into blackData, which the list, the reverse-geocoding chain,
 * the timeline parts and the map circles all read from. Timeline and geocoder callbacks, and the
 * guide trigger, are sent through mHandler as numbered messages, and pos and curPos track the
 * selected item and the item being named.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.line.adapter.BlackSpotAdapter;
import com.braratra.captain.ui.line.entity.HighBlackBean;
import com.braratra.captain.ui.line.view.MyBusLineOverlay;
import com.braratra.captain.ui.line.view.TimeBarView;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.recyclerview.RecycleViewDivider;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives bus-line search results, list item clicks, timeline position updates and
 * reverse-geocode results, each wired up in initView, initNavigation, initRecyclerView,
 * initBusLine or initTimeBar.
 */
public class BlackSpotAnalysisActivity extends BaseActivity implements
        BusLineSearch.OnBusLineSearchListener,
        BlackSpotAdapter.OnItemClickListener, TimeBarView.OnCurrentValueListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private AMap mAMap;
    private BusLineQuery mBusLineQuery;
    private MyBusLineOverlay mMyBusLineOverlay;
    private BusLineItem mBusLineItem;
    private BlackSpotAdapter mAdapter;
    /**
     * Spots for the current line in server order; list positions, pos and curPos all index into
     * this list.
     */
    private List<HighBlackBean> blackData = new ArrayList<>();
    private OrganizationEntity mLine;
    /**
     * One part for each spot whose high period contains "-", sorted by start hour once initTimeBar
     * finishes; showCurArea depends on that order.
     */
    private List<TimeBarView.TimePart> mTimePartList = new ArrayList<>();
    /**
     * The parts whose circles should be visible right now: every part after loading or a reset, or
     * only the current hour's parts while the timeline moves.
     */
    private List<TimeBarView.TimePart> mCircleList = new ArrayList<>();
    /**
     * Circles currently drawn on the map; clearCircle removes them from the map before a redraw.
     */
    private List<Circle> mCircle = new ArrayList<>();
    private View mLineView;
    private TextView mTvDateRange;
    TextureMapView mMapView;
    private RelativeLayout mRelative, mReView;
    @BindView(R.id.time_bar)
    TimeBarView mTimeBar;
    @BindView(R.id.im_pull)
    ImageView mImPull;
    @BindView(R.id.layout_detail)
    ScrollView mLayoutDetail;
    @BindView(R.id.view1)
    View viewLine;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Index of the spot whose address the reverse geocoder is resolving; it only goes up, one step
     * per accepted reply.
     */
    private int curPos = 0;
    /**
     * Selected list position, or -1 when none is selected; showItemCircle only shows a circle when
     * this is a valid index.
     */
    private int pos = -1;
    private DropdownButton mTvLine;
    private OrganSingleSelectPop mOrganPop;
    private RelativeLayout mRelativeBar;
    @BindView(R.id.time_bar_play)
    ImageView mTimeBarPlay;
    @BindView(R.id.time_bar_cancel)
    ImageView mBarCancel;
    @BindView(R.id.view)
    TextView mCentreView;
    private Bundle savedInstanceState;
    private String mCitycode;
    /**
     * True while the timeline is playing; each path that stops playback also resets it and the
     * play icon.
     */
    private boolean isClick;
    private ImageView mImPlay;
    private View childAt;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_name)
    TextView mTvName; //名称
    @BindView(R.id.tv_danger_rank)
    TextView mTvDangerRank; //危险等级
    @BindView(R.id.tv_dager_num)
    TextView mTvDagerNum; //危险次数
    @BindView(R.id.tv_high_danger_time)
    TextView mTvHighDangerTime; //高发时段
    @BindView(R.id.tv_high_driver_name)
    TextView mTvHighDriverName; //高危驾驶员
    @BindView(R.id.tv_high_danger_car)
    TextView mTvHighDangerCar; //高危车辆
    @BindView(R.id.tv_reason)
    TextView mTvReason; //原因
    @BindView(R.id.tv_advise)
    TextView mTvAdvise; //建议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate because initView passes this field to mMapView.onCreate.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The TextureMapView has to get the activity's resume, pause and destroy calls forwarded
        // to it, as done here and in the two methods below.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Leaving the screen stops playback and puts the play icon back, so returning never shows
        // a stop icon on a paused timeline.
        if (mTimeBar != null) {
            isClick = false;
            mTimeBarPlay.setImageResource(R.mipmap.icon_time_line_play);
            mTimeBar.stopMove();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void initView() {
        isNeedFastClick = true;
        mRelative = findViewById(R.id.relative);
        mReView = findViewById(R.id.re_view);
        mRelativeBar = findViewById(R.id.relative_bar);
        mLineView = findViewById(R.id.line);
        mImPlay = findViewById(R.id.im_play);
        mMapView = findViewById(R.id.map_view);
        // Must run before initMapView, which reads the map from this view.
        mMapView.onCreate(savedInstanceState);
        try {
            mGeocodeSearch = new GeocodeSearch(this);
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // These set up mTvLine, mAMap and mAdapter, which initData uses, so this method has to run
        // before initData.
        initNavigation();
        initMapView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // A null line shows "-" and makes initBusLine return early, so no search runs and no spot
        // data is loaded.
        mLine = CacheManage.getInstance().getLine();
        if (mLine != null) {
            mTvLine.setText(mLine.getName());
        } else {
            mTvLine.setText("-");
        }
        pos = -1;
        curPos = 0;
        // Clearing the map removes the line overlay and all circles. The lists, selection and
        // panels are reset as well, so a newly picked line starts from an empty state.
        mAMap.clear();
        blackData.clear();
        mTimePartList.clear();
        mCircleList.clear();
        isClick = false;
        mRelativeBar.setVisibility(View.GONE);
        mReView.setVisibility(View.GONE);
        mLayoutDetail.setVisibility(View.GONE);
        mImPull.setImageResource(R.mipmap.icon_panel_pull_up);
        mTimeBarPlay.setImageResource(R.mipmap.icon_time_line_play);
        // Starts the chain: bus-line search, then the spot request, then geocoding, timeline and
        // circles.
        initBusLine();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.addItemDecoration(new RecycleViewDivider(
                mContext, 0, CommonUtil.convertDipToPx(mContext, 0.5f), getResources().getColor(R.color.lightGray)));  //添加分割线
        // Rows are filled from blackData in initHighBlackData; taps arrive in OnItemClick with the
        // row position.
        mAdapter = new BlackSpotAdapter(this);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_spot_analysis;
    }

    private void initNavigation() {
        mNavigation.setLeftImage(R.mipmap.icon_back);
        // The custom title shows the line name and the date range of the loaded data; tapping
        // anywhere on it opens the line picker.
        View navigationCenterView = LayoutInflater.from(mContext).inflate(R.layout.layout_black_spot_title, null);
        mTvLine = navigationCenterView.findViewById(R.id.tv_line);
        mTvDateRange = navigationCenterView.findViewById(R.id.tv_date_range);
        initPop();
        // Passes the current line to the picker, presumably so it can be marked as selected.
        navigationCenterView.setOnClickListener(v -> mOrganPop.show(mLine));
        mNavigation.setMiddleFrameLayout(navigationCenterView);
        mNavigation.setRightText(" ");
        mNavigation.setMiddleCenter();
        mNavigation.setListener(this);
    }

    private void initPop() {
        // The picker drops down from viewLine and gets mTvLine to work with.
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(viewLine)
                .asCustom(new OrganSingleSelectPop(this, mTvLine));

        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object data) {
                // initData reloads mLine from CacheManage, not from the picked data; the picked
                // entity only sets the title text.
                mTvLine.setText(((OrganizationEntity) data).getName());
                //重新初始化数据
                initData();
            }
        });

        mOrganPop.setSearchClickListener(view -> {
            // The result returns to onActivityResult under Constant.SEARCH_REQUESTCODE.
            startActivityForResult(new Intent(BlackSpotAnalysisActivity.this, OrganSearchActivity.class)
                    .putExtra("type", "LINE")
                    .putExtra("showParent",false)
                    .putExtra("otherType","black"), Constant.SEARCH_REQUESTCODE);
        });
    }

    @Override
    public void rightImageOnClick() {
        super.rightImageOnClick();
        // Opens the same line search as the picker's search button, with a different set of
        // extras.
        startActivityForResult(new Intent(BlackSpotAnalysisActivity.this, OrganSearchActivity.class).putExtra("type", "LINE")
                .putExtra("otherType", "BLACK"), Constant.SEARCH_REQUESTCODE);
    }

    //获取高危点数据
    private void initHighBlackData() {
        // Needs a non-null mLine; it is only reached from onBusLineSearched, which only runs after
        // initBusLine has checked for null.
        RequestMethod.getInstance().highBlackShow(this, mLine.getId(), new RxObserver<ListResponse<HighBlackBean>>() {
            @Override
            protected void onSuccess(ListResponse<HighBlackBean> data) {
                // The adapter is cleared on each reply. blackData was already cleared in initData,
                // so addAll below starts from an empty list.
                mAdapter.clear();
                List<HighBlackBean> token = data.getData();
                if (token.size() > 0) {
                    mImPlay.setVisibility(View.VISIBLE);
                    mRelative.setVisibility(View.VISIBLE);
                    mLineView.setVisibility(View.VISIBLE);
                    blackData.addAll(token);
                    mTvNum.setText("" + token.size());
                    // The date range is read from the first item only, so all items are assumed to
                    // share it.
                    mTvDateRange.setText(token.get(0).getDateRange());
                    mRecyclerview.scrollToPosition(0);
                    mAdapter.addAll(blackData);
                    // Starts the reverse-geocoding chain at item 0. Each reply names one item and
                    // asks for the next through message 5.
                    initBlackName(0);
                    // The timeline and circles are built here from the full blackData, before any
                    // address names have arrived.
                    initTimeBar(); //初始化时间轴
                } else {
                    // An empty reply hides the list, timeline and control panels and leaves the
                    // map with only the line overlay, if one was drawn.
                    viewStatus(View.GONE);
                    mTvDateRange.setText("-");
                    ToastTools.showCustom(mContext, "暂无黑点数据");
                }
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    /**
     * Sets one visibility on the list container, list panel, divider, play button and timeline bar
     * together.
     */
    private void viewStatus(int status) {
        mRelative.setVisibility(status);
        mReView.setVisibility(status);
        mLineView.setVisibility(status);
        mImPlay.setVisibility(status);
        mRelativeBar.setVisibility(status);
    }

    /**
     * Calling this with i equal to blackData.size() does nothing, which is how the chain ends. The
     * query asks for a 100-metre radius around the spot's centre.
     */
    private void initBlackName(int i) {
        if (i < blackData.size()) {
            LatLonPoint latLonPoint = new LatLonPoint(blackData.get(i).getCentLoLtt(), blackData.get(i).getCentLoLgt());
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100f, "autonavi");
            mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    //链接线路的时间轴
    private void initTimeBar() {
        // Rebuilds mCircleList but appends to mTimePartList, which only initData clears; this
        // relies on initData having run first.
        mCircleList.clear();
        for (HighBlackBean bean : blackData) {
            if (bean.getHighPeriods() != null) {
                if (bean.getHighPeriods().contains("-")) {
                    // A period such as "07:30-09:00" splits into "07:30" and "09:00". Only the
                    // hour fields are kept, so the part runs from start hour 7 to end hour 9.
                    String[] timeSplit = bean.getHighPeriods().split("-");
                    String[] s1 = timeSplit[0].split(":");
                    String[] s2 = timeSplit[1].split(":");

                    TimeBarView.TimePart part = new TimeBarView.TimePart(Integer.valueOf(s1[0]), Integer.valueOf(s2[0]),
                            bean.getCentLoLtt(), bean.getCentLoLgt(), bean.getBlackRadius(), bean.getDangerR());
                    mTimePartList.add(part);
                }
            }
        }

        // Copied before sorting, so mCircleList and the circles drawn from it keep blackData
        // order. Spots without a period get no circle, so showItemCircle finds a spot's circle by
        // its centre rather than by list position.
        mCircleList.addAll(mTimePartList);
        //排序
        for (int i = 0; i < mTimePartList.size() - 1; i++) {
            for (int j = 1; j < mTimePartList.size() - i; j++) {
                // A bubble sort on start hour, ascending. It uses a strict comparison, so spots
                // that share an hour keep their earlier order; start hours 9, 7, 9 become 7, 9, 9.
                if (mTimePartList.get(j - 1).sHour.compareTo(mTimePartList.get(j).sHour) > 0) { // 比较两个整数的大小
                    TimeBarView.TimePart temp = mTimePartList.get(j);
                    mTimePartList.set(j, mTimePartList.get(j - 1));
                    mTimePartList.set(j - 1, temp);
                }
            }
        }
        // The sorted list goes to the timeline, which then reports the hour it is at through
        // OnCurrentValue and the end of playback through OnLastTimePart.
        mTimeBar.addTimePart(mTimePartList);
        mTimeBar.setCurrentValueListener(this);
        initCircle();
    }

    //初始化圆
    private void initCircle() {
        // Old circles are removed first, so calling this again redraws the set instead of stacking
        // copies.
        clearCircle();
        if (mCircleList != null) {
            for (int i = 0; i < mCircleList.size(); i++) {
                LatLng center = new LatLng(mCircleList.get(i).getCentLoLtt(), mCircleList.get(i).getCentLoLgt());
                CircleOptions options = new CircleOptions();
                options.center(center).radius(mCircleList.get(i).getBlackRadius());
                // High rank is orange, medium is blue and anything else is green. The stroke alpha
                // is 0 in every case, so only the fill shows.
                if ((mCircleList.get(i).getDangerR().equals("高"))) {
                    options.fillColor(Color.argb(255, 255, 102, 0)).strokeColor(Color.argb(0, 255, 102, 0));
                } else if ((mCircleList.get(i).getDangerR().equals("中"))) {
                    options.fillColor(Color.argb(255, 0, 141, 255)).strokeColor(Color.argb(0, 0, 141, 255));
                } else {
                    options.fillColor(Color.argb(255, 54, 205, 0)).strokeColor(Color.argb(0, 54, 205, 0));
                }
                Circle circle = mAMap.addCircle(options);
                mCircle.add(circle);
            }
        }
        //判断线路是否选中，false,把黑点列表显示完全
        if (mMyBusLineOverlay == null) {
            showNoLineHigh();
        }
    }

    //没有选中线路，黑点全部显示完全
    private void showNoLineHigh() {
        // The build() inside the loop discards its result; only the final builder.build() sets the
        // camera bounds.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < blackData.size(); i++) {
            builder.include(new LatLng(blackData.get(i).getCentLoLtt(), blackData.get(i).getCentLoLgt())).build();
        }
        // A single point gives no area to frame, so it gets a fixed zoom of 16 instead. Two or
        // more spots are framed with 10 px of padding.
        if (blackData.size() == 1) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom
                    (new LatLng(blackData.get(0).getCentLoLtt(), blackData.get(0).getCentLoLgt()), 16f));
        } else {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
        }
    }

    //只显示列表中点击的圆
    private void showItemCircle() {
        // 隐藏所有的圆
        for (int i = 0; i < mCircle.size(); i++) {
            // Hides every circle first, so with no valid selection (pos is -1) the map shows none.
            mCircle.get(i).setVisible(false);
        }
        if (pos != -1 && blackData.size() > pos) {
            HighBlackBean bean = blackData.get(pos);
            for (int i = 0; i < mCircle.size(); i++) {
                // A circle is matched by exact equality of its centre with the spot's coordinates.
                // A spot without a high period has no circle, so nothing is shown for it.
                if (mCircle.get(i).getCenter().latitude == bean.getCentLoLtt()
                        && mCircle.get(i).getCenter().longitude == bean.getCentLoLgt()) {
                    mCircle.get(i).setVisible(true);
                }
            }
        }
    }

    //滑动当前时间的圆显示，其余隐藏
    private void showCircle() {
        // Each circle stays visible only if some entry of mCircleList has the same centre. With an
        // empty mCircleList every circle is hidden.
        for (int i = 0; i < mCircle.size(); i++) {
            mCircle.get(i).setVisible(false);
            for (int j = 0; j < mCircleList.size(); j++) {
                if (mCircle.get(i).getCenter().latitude == mCircleList.get(j).centLoLtt &&
                        mCircle.get(i).getCenter().longitude == mCircleList.get(j).centLoLgt) {
                    mCircle.get(i).setVisible(true);
                    break;
                }
            }
        }
    }

    //所有的圆都显示
    private void showAllCircle() {
        for (int i = 0; i < mCircle.size(); i++) {
            mCircle.get(i).setVisible(true);
        }

        // With a line drawn, the camera goes back to the first station at zoom 14, the same view
        // showBusLine sets.
        if (mMyBusLineOverlay == null) {
            showNoLineHigh();
        } else {
            BusStationItem busStationItem = mMyBusLineOverlay.getBusStationItem(0);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                    (new LatLng(busStationItem.getLatLonPoint().getLatitude(), busStationItem.getLatLonPoint().getLongitude()), 14f));
        }
    }

    //清空所有的圆
    private void clearCircle() {
        // remove() takes each circle off the map; clearing the list then drops the references.
        if (mCircle != null && mCircle.size() > 0) {
            for (int i = 0; i < mCircle.size(); i++) {
                mCircle.get(i).remove();
            }
            mCircle.clear();
        }
    }

    private void initBusLine() {
        // A null line stops the chain here, so no spots are requested.
        if (mLine == null) {
            return;
        }
        // The search is by name within the line's city. With a page size of 1 starting at page 0,
        // at most one matching line is fetched.
        mBusLineQuery = new BusLineQuery(mLine.getName(), BusLineQuery.SearchType.BY_LINE_NAME, mLine.getCity());
        mBusLineQuery.setPageSize(1);
        mBusLineQuery.setPageNumber(0);
        try {
            BusLineSearch busLineSearch = new BusLineSearch(this, mBusLineQuery);
            busLineSearch.setOnBusLineSearchListener(this);
            busLineSearch.searchBusLineAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int i) {
        // 1000 is the success code; 27 and 32 map to the network and key error texts. Every
        // outcome, failures included, still goes on to load the black spots below.
        if (i == 1000) {
            // The query equality check ignores results that belong to an earlier query, for
            // example after the user has switched lines in the meantime.
            if (busLineResult != null && busLineResult.getQuery() != null
                    && busLineResult.getQuery().equals(mBusLineQuery)
                    && busLineResult.getQuery().getCategory().equals(BusLineQuery.SearchType.BY_LINE_NAME)) {
                if (busLineResult.getPageCount() > 0
                        && busLineResult.getBusLines() != null
                        && busLineResult.getBusLines().size() > 0) {
                    // Only the first line returned is drawn; its overlay also decides whether
                    // later camera moves frame the spots or the first station.
                    mBusLineItem = busLineResult.getBusLines().get(0);
                    showBusLine();
                }
            }
        } else if (i == 27) {
            ToastTools.showCustom(mContext, getString(R.string.error_network));
        } else if (i == 32) {
            ToastTools.showCustom(mContext, getString(R.string.error_key));
        } else {
            ToastTools.showCustom(mContext, getString(R.string.error_other));
        }
        //获取黑点数据
        initHighBlackData();
    }

    //添加公交路线
    private void showBusLine() {
        // A new overlay is created for each result. removeFromMap clears anything it may already
        // hold before drawing the route and its stations.
        mMyBusLineOverlay = new MyBusLineOverlay(this, mAMap, mBusLineItem);
        mMyBusLineOverlay.removeFromMap();
        mMyBusLineOverlay.addToMap();
        BusStationItem busStationItem = mMyBusLineOverlay.getBusStationItem(0);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                (new LatLng(busStationItem.getLatLonPoint().getLatitude(), busStationItem.getLatLonPoint().getLongitude()), 14f));
    }

    @Override
    public void OnItemClick(View view, int position) {
        // Selecting an item stops playback and resets the play icon, so the timeline can't hide
        // this item's circle afterwards.
        pos = position;
        mTimeBar.stopMove();
        isClick = false;
        mTimeBarPlay.setImageResource(R.mipmap.icon_time_line_play);
        // CommonUtil.stringToEmpty is applied to each field before it is shown. The name is the
        // geocoded address once that item's reply has arrived.
        HighBlackBean highBlackBean = blackData.get(position);
        mTvName.setText(CommonUtil.stringToEmpty(highBlackBean.getBlackName()));
        mTvDangerRank.setText(CommonUtil.stringToEmpty(highBlackBean.getDangerR()));
        mTvDagerNum.setText(CommonUtil.stringToEmpty(highBlackBean.getBlackNum()));
        mTvHighDangerTime.setText(CommonUtil.stringToEmpty(highBlackBean.getHighPeriods()));
        mTvHighDriverName.setText(CommonUtil.stringToEmpty(highBlackBean.getHighDrv()));
        mTvHighDangerCar.setText(CommonUtil.stringToEmpty(highBlackBean.getHighCar()));
        mTvReason.setText(CommonUtil.stringToEmpty(highBlackBean.getBlackRes()));
        mTvAdvise.setText(CommonUtil.stringToEmpty(highBlackBean.getSuggestion()));
        mLayoutDetail.setVisibility(View.VISIBLE);
        // Only the tapped spot's circle stays visible. The camera centres on it at zoom 15.
        showItemCircle();
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                (new LatLng(highBlackBean.getCentLoLtt(), highBlackBean.getCentLoLgt()), 15f));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String road = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // curPos says which item this address belongs to. The next request is sent only
                // after this result arrives, via message 5. A reply whose point is not the current
                // item's centre belongs to an earlier line and is dropped.
                LatLonPoint point = regeocodeResult.getRegeocodeQuery() != null
                        ? regeocodeResult.getRegeocodeQuery().getPoint() : null;
                if (point == null || curPos >= blackData.size()
                        || point.getLatitude() != blackData.get(curPos).getCentLoLtt()
                        || point.getLongitude() != blackData.get(curPos).getCentLoLgt()) {
                    return;
                }
                // For example, when the reply for item 0 arrives, item 0 gets its address, curPos
                // becomes 1 and message 5 asks for item 1's address.
                blackData.get(curPos).setBlackName(road);
                curPos++;
                // Only a successful, non-null reply moves curPos on; after any other reply the
                // chain stops at that item.
                mHandler.sendEmptyMessage(5);
            }
        }
    }

    @OnClick({R.id.im_play, R.id.im_pull, R.id.tv_explain, R.id.re_view_close, R.id.time_bar_play, R.id.time_bar_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_bar_play: //时间轴开始暂停
                // Each tap flips between playing and paused, and the icon shows the action
                // available next.
                isClick = !isClick;
                if (isClick) {
                    mTimeBar.startMove();
                    mTimeBarPlay.setImageResource(R.mipmap.icon_time_line_stop);
                } else {
                    mTimeBar.stopMove();
                    mTimeBarPlay.setImageResource(R.mipmap.icon_time_line_play);
                }
                break;
            case R.id.time_bar_cancel: //关闭时间轴
                // Closing the timeline swaps it back for the play button and stops any playback.
                mRelativeBar.setVisibility(View.GONE);
                mImPlay.setVisibility(View.VISIBLE);
                isClick = false;
                mTimeBar.stopMove();
                mTimeBarPlay.setImageResource(R.mipmap.icon_time_line_play);
                break;
            case R.id.im_play: //打开时间轴
                // Toggles between the play button and the timeline bar, so only one of them is
                // visible at a time.
                if (mImPlay.getVisibility() == View.VISIBLE) {
                    mImPlay.setVisibility(View.GONE);
                    mRelativeBar.setVisibility(View.VISIBLE);
                } else {
                    mImPlay.setVisibility(View.VISIBLE);
                    mRelativeBar.setVisibility(View.GONE);
                }
                break;
            case R.id.im_pull: //展开收起
                // The arrow icon shows the direction the list panel will move on the next tap.
                if (mReView.getVisibility() == View.VISIBLE) {
                    mReView.setVisibility(View.GONE);
                    mImPull.setImageResource(R.mipmap.icon_panel_pull_up);
                } else {
                    mImPull.setImageResource(R.mipmap.icon_panel_pull_down);
                    mReView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.re_view_close:
                // Clears the selection and shows every circle again before hiding the detail
                // panel.
                initState();
                mLayoutDetail.setVisibility(View.GONE);
                break;
            case R.id.tv_explain:
                mReView.setVisibility(View.VISIBLE);
                mImPlay.setVisibility(View.GONE);
                mRelativeBar.setVisibility(View.VISIBLE);
                mLayoutDetail.setVisibility(View.GONE);
                // The guide is started through the handler, so showGuideView runs on a later pass
                // of the main looper, after this click handler has returned.
                mHandler.sendEmptyMessage(2);
                mTimeBar.stopMove();
                isClick = false;
                mTimeBarPlay.setImageResource(R.mipmap.icon_time_line_play);
                break;
        }
    }

    private void initState() {
        // Puts back the state after loading: no selection, all circles visible, the play button in
        // place of the timeline, and the list scrolled to the top.
        pos = -1;
        isClick = false;
        // mCircleList is rebuilt from the sorted mTimePartList, so its order now follows start
        // hour instead of blackData; showCircle matches by centre, so order makes no difference
        // there.
        mCircleList.clear();
        showAllCircle();
        mTimeBarPlay.setImageResource(R.mipmap.icon_time_line_play);
        mRecyclerview.scrollToPosition(0);
        mCircleList.addAll(mTimePartList);
        mImPlay.setVisibility(View.VISIBLE);
        mRelativeBar.setVisibility(View.GONE);

        // The sorted parts are passed to the timeline again.
        mTimeBar.addTimePart(mTimePartList);
    }

    @Override
    public void OnLastTimePart() {
        // Message 1 resets the play flag and icon after the timeline reaches its last part.
        mHandler.sendEmptyMessage(1);
    }

    //时间轴移动获取当前时间显示圆
    @Override
    public void OnCurrentValue(int s) {
        // The hour is sent as message 3, keyed "s1", so that showCurArea runs in handleMessage.
        Message message = new Message();
        Bundle bundle = new Bundle();
        message.what = 3;
        bundle.putInt("s1", s);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * Created with no looper argument while the activity is built, so messages are handled on the
     * main thread. Codes: 1 playback ended, 2 show guide, 3 timeline hour, 4 redraw circles, 5
     * geocode next item.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isClick = false;
                    mTimeBarPlay.setImageResource(R.mipmap.icon_time_line_play);
                    break;
                case 2:
                    showGuideView();  //显示引导
                    break;
                case 3:
                    int value = msg.getData().getInt("s1");
                    showCurArea(value);
                    break;
                case 4:
                    initCircle();
                    break;
                case 5:
                    initBlackName(curPos);
                    // When curPos reaches the size, initBlackName has just done nothing and every
                    // item has its address, so the list is refreshed once.
                    if (curPos == blackData.size()) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    private void showGuideView() {
        //初始化图层，展示当前索引位置数据
        LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerview.getLayoutManager());
        // The first row's height is used for every row, so the check below assumes all rows have
        // the same height.
        int anchorIndex = layoutManager.findFirstVisibleItemPosition();
        View firstView = mRecyclerview.getChildAt(0);
        int firstViewHeight = firstView.getHeight();
        // This is where the first visible row's bottom edge sits on screen. With a height of 100,
        // index 2 and offset 230, 300 - 230 = 70 is less than 100, so row 2 is partly scrolled off
        // and row 3 (child 1) is used. An offset of 200 gives 100, so row 2 is kept.
        if (firstViewHeight * (anchorIndex + 1) - mRecyclerview.computeVerticalScrollOffset() < firstView.getHeight()) {
            anchorIndex = anchorIndex + 1;
            childAt = mRecyclerview.getChildAt(1);
        } else {
            childAt = mRecyclerview.getChildAt(0);
        }

        // The anchor row becomes the selection, so only its circle is left visible under the
        // guide.
        pos = anchorIndex;
        showItemCircle();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCentreView.getLayoutParams();
        // The centre marker is sized in dp from half the spot's radius, so a radius of 200 gives a
        // 100 dp square. It is the area the guide's circular highlight outlines.
        layoutParams.width = ScreenHelper.dip2Px(getApplicationContext(), blackData.get(anchorIndex).getBlackRadius()/2);
        layoutParams.height = ScreenHelper.dip2Px(getApplicationContext(), blackData.get(anchorIndex).getBlackRadius()/2);
        mCentreView.setLayoutParams(layoutParams);

        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                (new LatLng(blackData.get(anchorIndex).getCentLoLtt(), blackData.get(anchorIndex).getCentLoLgt()), 15f));
        TextView tvName = childAt.findViewById(R.id.tv_name);
        // Posted so the guide is built after the new layout params and camera move are applied,
        // and highlights measure their final positions.
        mRecyclerview.post(new Runnable() {
            @Override
            public void run() {
                NewbieGuide.with(BlackSpotAnalysisActivity.this).setLabel("grid_view_guide")
                        .alwaysShow(true)//总是显示，调试时可以打开
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(childAt)
                                .addHighLight(tvName, new RelativeGuide(R.layout.view_shade_show, Gravity.TOP,-15) {
                                    @Override
                                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup container, View guideLayout) {
                                        // Each offsetMargin shifts its hint box sideways from the
                                        // default position next to its highlighted view.
                                        marginInfo.leftMargin += 25;
                                    }
                                    @Override
                                    protected void onLayoutInflated(View view) {
                                        super.onLayoutInflated(view);
                                        TextView textView = view.findViewById(R.id.tv);
                                        textView.setText(R.string.shade_count_tv);
                                    }
                                })
                                .addHighLight(mRelativeBar, new RelativeGuide(R.layout.view_shade_show, Gravity.TOP, 0) {
                                    @Override
                                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup container, View guideLayout) {
                                        marginInfo.leftMargin += 100;
                                    }
                                })
                                .addHighLight(mCentreView, HighLight.Shape.CIRCLE, new RelativeGuide(R.layout.view_shade_show, Gravity.TOP, 0) {
                                    @Override
                                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup container, View guideLayout) {
                                        // The shift depends on the marker's x position: at x = 500
                                        // the hint moves 230 px to the left.
                                        marginInfo.leftMargin -= (mCentreView.getX() / 2 - 20);
                                    }

                                    @Override
                                    protected void onLayoutInflated(View view) {
                                        super.onLayoutInflated(view);
                                        TextView textView = view.findViewById(R.id.tv);
                                        textView.setText(R.string.shade_area);
                                    }
                                }))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {

                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                // Closing the guide clears the selection it made and shows every
                                // circle again.
                                initState();
                            }
                        })
                        .show();
            }
        });
    }


    private void showCurArea(int s1) {
        // Keeps only the parts that start at hour s1. The first of them are found, and since
        // mTimePartList is sorted by start hour, the loop stops at the first non-match after a
        // run.
        mCircleList.clear();
        boolean isFind = false;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < mTimePartList.size(); i++) {
            // With start hours 7, 9, 9, 17 and s1 = 9, indexes 1 and 2 are taken and the loop
            // stops at 17 without scanning further.
            if (mTimePartList.get(i).sHour == s1) {
                mCircleList.add(mTimePartList.get(i));
                builder.include(new LatLng(mTimePartList.get(i).centLoLtt, mTimePartList.get(i).centLoLgt)).build();

                isFind = true;
            } else {
                if (isFind) {
                    break;
                }
            }
        }
        // If no part starts at s1, every circle is hidden and the camera stays where it is.
        showCircle(); //显示当前时段的圆
        // One matching spot gets a fixed zoom of 16. Two or more are framed with 10 px of padding,
        // the same rule showNoLineHigh uses.
        if (mCircleList.size() == 1) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                    (new LatLng(mCircleList.get(0).getCentLoLtt(), mCircleList.get(0).getCentLoLgt()), 16f));
        } else if (mCircleList.size() > 1) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SEARCH_REQUESTCODE is the request code used when opening OrganSearchActivity, and SEARCH_RESULTCODE the result
        // code accepted back. initData then rereads the line from CacheManage.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            OrganizationEntity organ = (OrganizationEntity) data.getSerializableExtra("organ");
            initData();
        }
    }
}
