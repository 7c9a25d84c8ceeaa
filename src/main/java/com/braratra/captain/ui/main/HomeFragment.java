/*
 * Drives the home screen: a pull-to-refresh page with the user's function shortcuts, three tabs of
 * today's warning messages with unread badges, recommendation counters and a driver ranking
 * notice. Startup goes through the organization query, whose handler messages open any cached push
 * page and, on success, load the user's cached organization and then trigger the first refresh.
 * Each refresh sends the function-list, warning-message and recommendation requests. The first two
 * share a pending counter, so the refresh animation and progress dialog end only after both have
 * finished. The warning-message request re-arms itself every ten seconds while the fragment is
 * started and not hidden; lifecycle callbacks and bus events stop, restart or rerun it.
 */
package com.braratra.captain.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.braratra.captain.R;
import com.braratra.captain.adapter.MyFragmentPagerAdapter;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.entity.OrganManage;
import com.braratra.captain.ui.main.adapter.HomeDriverAdapter;
import com.braratra.captain.ui.main.adapter.HomeFunctionAdapter;
import com.braratra.captain.ui.main.adapter.HomeLineAdapter;
import com.braratra.captain.ui.main.entity.DriverNotice;
import com.braratra.captain.ui.main.entity.ExpiredFeCount;
import com.braratra.captain.ui.main.entity.FunctionInfo;
import com.braratra.captain.ui.main.entity.HomeCar;
import com.braratra.captain.ui.main.entity.HomeMessageData;
import com.braratra.captain.ui.main.entity.RecommendInfo;
import com.braratra.captain.ui.main.ui.ClosedLoopManagerActivity;
import com.braratra.captain.ui.main.ui.DriverConcernDialogActivity;
import com.braratra.captain.ui.main.ui.DriverWatchRankActvity;
import com.braratra.captain.ui.main.ui.ExtinguisherReportActivity;
import com.braratra.captain.ui.main.ui.HomeMsgBevWarnFragment;
import com.braratra.captain.ui.main.ui.HomeMsgLowPowerFragment;
import com.braratra.captain.ui.main.ui.HomeMsgSeriousFaultFragment;
import com.braratra.captain.ui.main.ui.MessageActivity;
import com.braratra.captain.ui.main.utils.QueryOrgan;
import com.braratra.captain.ui.maintenance.ui.AbnormalEquipmentActivity;
import com.braratra.captain.ui.user.ui.KtInterviewManageActivity;
import com.braratra.captain.upush.MessageIntentUtil;
import com.braratra.captain.upush.PushPage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.DateHelp;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.NoScrollViewPager;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleSimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the refresh listener itself, so a pull on the layout, the no-argument onRefresh and
 * several bus events all run the same set of requests.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.mi_tab)
    MagicIndicator miTab;
    @BindView(com.braratra.cloud.captain.R.id.vp_msg)
    NoScrollViewPager vpMsg;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    /**
     * Cleared together with the car lists and load flags when onRefresh runs in the Refreshing
     * state.
     */
    private List<String> tabs = new ArrayList<>();

    @BindView(com.braratra.cloud.captain.R.id.rv_func_list)
    RecyclerView rvFuncList;
    /**
     * Backs the four-column shortcut grid. Each successful function-list response replaces its
     * list; a failure leaves an existing list in place.
     */
    private HomeFunctionAdapter functionAdapter;
    @BindView(R.id.text)
    TextView mText;

    Unbinder unbinder;

    @BindView(R.id.include_suggested_show)
    View mIncludeShow;

    @BindView(R.id.include_suggested)
    View mIncludeSuggested;

    @BindView(R.id.tvTalkCount)
    TextView tvTalkCount;
    @BindView(R.id.tvUncheckedFeCount)
    TextView tvUncheckedFeCount;
    @BindView(R.id.tvFeChangeCount)
    TextView tvFeChangeCount;

    @BindView(R.id.nestedScrollview)
    NestedScrollView mScrollView;

    @BindView(R.id.tvtotalDrvNum)
    TextView tvtotalDrvNum;
    @BindView(R.id.tvfallDrvNum)
    TextView tvfallDrvNum;

    @BindView(R.id.tvAbnormalCount)
    TextView tvAbnormalCount;

    @BindView(R.id.LLdriverWatch)
    LinearLayout LLdriverWatch;


    @BindView(R.id.llAbnormal)
    LinearLayout llAbnormal;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    /**
     * Selects the list that loadData fills: "1" fills eltList, "2" fills oilList and "3" fills
     * gasList. Any other value, including the initial empty string, makes loadData do nothing.
     */
    private String fuelType = "";
    /**
     * Filled from the driver notice in the recommendation response and passed to the ranking
     * screen. It stays empty until a response that carries a notice arrives.
     */
    private String dateRange = "";
    /**
     * The selected warning tab as a 1-based string, "1" to "3". Tab clicks and pager swipes both
     * keep it in step. It decides the look-more label and is passed to the message list screen.
     */
    private String msgType = "1";
    private List<HomeCar> eltList = new ArrayList<>();
    private List<HomeCar> gasList = new ArrayList<>();
    private List<HomeCar> oilList = new ArrayList<>();
    private List<HomeCar> dataList = new ArrayList<>();

    @BindView(com.braratra.cloud.captain.R.id.srl)
    SmartRefreshLayout mSl;
    @BindView(com.braratra.cloud.captain.R.id.iv_closed_loop)
    ImageView ivClosedLoop;
    @BindView(R.id.tv_date_show)
    TextView mTvDateShow;
    private HomeLineAdapter mLineAdapter;
    private HomeDriverAdapter mDriverAdapter;
    /**
     * Per-fuel-type load flags. loadData sets them, and a pull-down refresh resets them to false.
     */
    private boolean isLoadelt, isLoadgas, isLoadoil;

    /***层树是否正在加载**/
    private boolean isLoadQueryTree = true;

    /**
     * Number of drivers whose ranking fell, taken from the last driver notice and forwarded to the
     * ranking screen. It is 0 until a notice is received.
     */
    int fallDrvNum;

    /**
     * The last successful warning-message response. It is null until one arrives, so the tab
     * handlers check it before updating the look-more label.
     */
    private HomeMessageData homeMessageData;

    /**
     * Badge views for tabs 0, 1 and 2. They are assigned only inside the navigator's getTitleView,
     * so they stay null until the navigator builds its titles.
     */
    private TextView tvBevWarnNum, tvLowPowerNum, tvSeriousFaultNum;

    @BindView(com.braratra.cloud.captain.R.id.classics)
    CustomRefreshHeader mRefreshHeader;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView(View view) {
        initSmartRefreshLayout();
        initLastWeekTime();
        initFunctionRv();
        initTodayWarnMsg();
        initScrollView();
        mSl.setOnRefreshListener(this);
        // The width is the screen width minus a 30dp margin, and the height keeps a 23:5 ratio.
        // For example, a 1080px screen at density 3 gives 1080-90=990px wide and 990*5/23=215px
        // high after integer division.
        int width = com.braratra.captain.utils.ScreenHelper.getScreenWidthPix(getContext()) - com.braratra.captain.utils.ScreenHelper.dip2Px(getContext(), 30);
        int height = width * 5 / 23;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        // Gravity value 1 centers the image horizontally inside its LinearLayout parent.
        lp.gravity = 1;
        ivClosedLoop.setLayoutParams(lp);
    }

    private void initSmartRefreshLayout() {
        mRefreshHeader.setUpdateTimeKey(getActivity(), "HomeFragment");
        mRefreshHeader.setHomeTopMargin();
    }


    /**
     * Writes the same last-week label to two views, so the in-page date and its pinned copy always
     * show identical text.
     */
    private void initLastWeekTime() {
        String weekDay = "上周(" + DateHelp.getInstance().getLastWeekStartDay() + "-" + DateHelp.getInstance().getLastWeekEndtDay() + ")";
        mTvDate.setText(weekDay);
        mTvDateShow.setText(weekDay);
    }

    /**
     * Only starts the organization query. The first data refresh waits for its success message and
     * the cached-organization request that follows; a fail message does not trigger a refresh from
     * here.
     */
    @Override
    protected void initData() {
        queryOrgan();
    }


    /**
     * Runs on a pull and also when called directly after an organization change. The car lists,
     * flags and tabs are reset only while the layout reports the Refreshing state, so calls made
     * while it is idle keep them.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        if (mSl.getState() == RefreshState.Refreshing) {
            eltList.clear();
            gasList.clear();
            oilList.clear();
            isLoadelt = false;
            isLoadgas = false;
            isLoadoil = false;
            tabs.clear();
        }

        // Both calls below raise the pending counter. getRecommendInfo does not, so the refresh
        // can finish before its counters arrive.
        getUserFuncList();
        getTodayWarnMsg(true);

        getRecommendInfo();
    }

    /**
     * Fetches the interview, unchecked Fe, Fe change and abnormal equipment counters, plus the
     * driver notice and ranking permission. The request is scoped to the cached top organization
     * when one exists; otherwise it is sent without an organId.
     */
    public void getRecommendInfo() {
        HashMap<String, String> map = new HashMap<>();
        Organ organ = CacheManage.getInstance().getTopOrgan();
        if (organ != null) {
            map.put("organId", organ.getOrganId());
        }
        RequestMethod.getInstance().recommendInfo(this, map, new RxObserver<ObjectResponse<RecommendInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<RecommendInfo> o) {
                RecommendInfo data = o.getData();
                if (data != null) {
                    tvTalkCount.setText(data.getInterviewCount() + "");
                    tvUncheckedFeCount.setText(data.getUncheckedFeCount() + "");
                    tvFeChangeCount.setText(data.getFeChangeCount() + "");
                    tvAbnormalCount.setText(data.getErrorEqmtCount());
                    DriverNotice driverNotice = data.getDriverNotice();
                    //rankSign 0没权限 1有权限
                    if ("1".equals(data.getRankSign())) {
                        LLdriverWatch.setVisibility(View.VISIBLE);

                    } else {
                        LLdriverWatch.setVisibility(View.GONE);
                    }
                    // When the notice is absent, fallDrvNum, dateRange and the two ranking texts
                    // keep their previous values.
                    if (driverNotice != null) {
                        fallDrvNum = driverNotice.getFallDrvNum();
                        tvtotalDrvNum.setText(driverNotice.getTotalDrvNum() + "");
                        dateRange = driverNotice.getDateRange();
                        String hintText = "排名下跌超过" + driverNotice.getFallDrvNum() + "个名次";
                        tvfallDrvNum.setText(hintText);
                    }
                } else {
                    tvTalkCount.setText("0");
                    tvUncheckedFeCount.setText("0");
                    tvFeChangeCount.setText("0");
                    tvAbnormalCount.setText("0");
                    LLdriverWatch.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFinished() {

            }
        });
    }


    /**
     * Keeps a pinned copy of the suggested block in view.
     */
    private void initScrollView() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. Once it passes the top of the in-page
                // suggested block the pinned copy is shown, and it is hidden again when scrolled
                // back above that point.
                if (i1 > mIncludeSuggested.getY()) {
                    mIncludeShow.setVisibility(View.VISIBLE);
                } else {
                    mIncludeShow.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pending-request counter shared by getUserFuncList and getTodayWarnMsg(true). Each one
     * increments it before sending, and its onFinished posts message 1, which decrements it. For
     * example, a refresh raises it from 0 to 2, and only the second finished response brings it
     * back to 0 and ends the refresh.
     */
    private int count;


    /**
     * Starts the organization tree query, which reports progress to mHandler, and clears the
     * logged-out flag in the cache. isLoadQueryTree stays true until a success or fail message
     * arrives. Until then, loadHandler cannot finish a refresh and showGuide does nothing.
     */
    private void queryOrgan() {
        QueryOrgan.getInstance().queryTopOrgan(mHandler, (BaseActivity) getActivity());
        isLoadQueryTree = true;
        CacheManage.getInstance().saveIsLoginOut(false);

    }

    /**
     * Restores the user's last organization by looking up the returned id in the loaded
     * organization tree. Whether or not that succeeds, onFinished updates the main activity's
     * organization display and runs a full refresh.
     */
    private void getUserOrganCache() {
        RequestMethod.getInstance().getUserOrganCache(this, new RxObserver<ObjectResponse<Organ>>() {
            @Override
            protected void onSuccess(ObjectResponse<Organ> o) {
                if (o.getData() != null) {
                    Organ osz = o.getData();
                    CacheManage.getInstance().saveTopOrgan(OrganManage.getInstance().getOrganById(osz.getOrganId()));
                }
            }

            @Override
            protected void onFinished() {
                MainActivity.instance.updateOrgan();
                onRefresh(mSl);
            }
        });
    }

    private void getUserFuncList() {
        count++;
        RequestMethod.getInstance().getUserFuncList(null, new RxObserver<ListResponse<FunctionInfo>>() {
            @Override
            protected void onSuccess(ListResponse<FunctionInfo> o) {
                if (o.getData() != null) {
                    List<FunctionInfo> dataList = o.getData();
                    // At most seven functions are kept, and an entry with funcId "0" is appended
                    // as the last cell, so the four-column grid shows at most eight cells in two
                    // rows. For example, 10 functions become the first 7 plus that entry, and 3
                    // functions become 4 cells.
                    if (dataList.size() > 7) {
                        dataList = dataList.subList(0, 7);
                    }
                    FunctionInfo f = new FunctionInfo();
                    f.setFuncId("0");
                    dataList.add(f);
                    functionAdapter.setDataList(dataList);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                // On failure an existing list is kept. Only when the adapter has no list yet does
                // it receive a list holding just the funcId "0" entry.
                if (functionAdapter.getDataList() == null) {
                    FunctionInfo f = new FunctionInfo();
                    f.setFuncId("0");
                    List<FunctionInfo> dataList = new ArrayList<>();
                    dataList.add(f);
                    functionAdapter.setDataList(dataList);
                }
            }

            @Override
            protected void onFinished() {
                // Counts this request as finished and then tries the guide. Because showGuide also
                // sends the expired-count check, both run after every function-list load, not just
                // the first.
                loadHandler.sendEmptyMessage(1);
                showGuide();
            }
        });
    }


    /**
     * isLable is true for refresh-driven calls, which take part in the pending counter, and false
     * for timer polls, which do not. stopTimer removes any queued poll first, so at most one poll
     * waits in the queue; the next one is queued from onFinished.
     */
    public void getTodayWarnMsg(boolean isLable) {
        if (isLable) {
            count++;
        }
        stopTimer();
        clearParamsMap();
        Organ organ = CacheManage.getInstance().getTopOrgan();
        if (organ != null) {
            httpParamsMap.put("organId", organ.getOrganId());
        }
        RequestMethod.getInstance().getHomeTodayMsg(this, httpParamsMap, new RxObserver<ObjectResponse<HomeMessageData>>() {
            @Override
            protected void onSuccess(ObjectResponse<HomeMessageData> o) {
                if (o.getData() != null) {
                    homeMessageData = o.getData();
                    if (homeMessageData.getUnreadAiMessageNum() > 0) {
                        tvBevWarnNum.setVisibility(View.VISIBLE);
                        // Counts above 99 show as "99+": 150 gives "99+" and 42 gives "42". A
                        // count of 0 or less hides the badge instead.
                        String bevWarnText = homeMessageData.getUnreadAiMessageNum() > 99 ? "99+" : homeMessageData.getUnreadAiMessageNum() + "";
                        tvBevWarnNum.setText(bevWarnText);
                    } else {
                        tvBevWarnNum.setVisibility(View.GONE);
                    }
                    if (homeMessageData.getUnreadRowBatteryMessageNum() > 0) {
                        tvLowPowerNum.setVisibility(View.VISIBLE);
                        String lowPowerText = homeMessageData.getUnreadRowBatteryMessageNum() > 99 ? "99+" : homeMessageData.getUnreadRowBatteryMessageNum() + "";
                        tvLowPowerNum.setText(lowPowerText);
                    } else {
                        tvLowPowerNum.setVisibility(View.GONE);
                    }
                    if (homeMessageData.getUnreadMftMessageNum() > 0) {
                        tvSeriousFaultNum.setVisibility(View.VISIBLE);
                        String seriousFaultText = homeMessageData.getUnreadMftMessageNum() > 99 ? "99+" : homeMessageData.getUnreadMftMessageNum() + "";
                        tvSeriousFaultNum.setText(seriousFaultText);
                    } else {
                        tvSeriousFaultNum.setVisibility(View.GONE);
                    }
                    updateMsgLookMoreText();
                    // Publishes the fresh data on the default bus under HOME_TODAY_WARN_MSG_DATA
                    // for any subscriber.
                    EventBus.getDefault().post(new Event<>(Constant.HOME_TODAY_WARN_MSG_DATA, homeMessageData));
                }
            }

            @Override
            protected void onFinished() {
                if (isLable) {
                    loadHandler.sendEmptyMessage(1);
                }
                // Polling continues only while the fragment is neither hidden nor stopped.
                // Otherwise the chain ends here, and onStart or onHiddenChanged restarts it
                // through startTimer.
                if (!isHidden && !isStop) {
                    //10s刷新
                    loadHandler.postDelayed(msgTask, 10 * 1000);
                }
            }
        });
    }

    /**
     * Replaces the list chosen by fuelType with a copy of carList's items and records the load
     * flag passed in.
     */
    private void loadData(List<HomeCar> carList, boolean isLoadData) {
        switch (fuelType) {
            case "1":
                eltList.clear();
                eltList.addAll(carList);
                isLoadelt = isLoadData;
                break;

            case "2":
                oilList.clear();
                oilList.addAll(carList);
                isLoadoil = isLoadData;
                break;

            case "3":
                gasList.clear();
                gasList.addAll(carList);
                isLoadgas = isLoadData;
                break;
        }

    }

    /**
     * Receives QueryOrgan's progress messages. Both success and fail mark the tree as loaded,
     * dismiss the dialog and, if a push page was cached, open it once and clear it from the cache.
     * Only success continues to getUserOrganCache and so to the first refresh. This handler also
     * carries the delayed dialog dismissal posted from loadHandler.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case QueryOrgan.QUERY_ORGAN_START:
                    showProgressDialog(false);
                    MainActivity.instance.checkSecurity();
                    break;
                case QueryOrgan.QUERY_ORGAN_SUCCESS:
                    isLoadQueryTree = false;
                    dismssProgressDialog();
                    PushPage page = CacheManage.getInstance().getPushPage();
                    getUserOrganCache();
                    if (page != null) {
                        Intent intent = MessageIntentUtil.PushPageIntent(mActivity, page);
                        startActivity(intent);
                        CacheManage.getInstance().ClearPushPage();
                    }

                    break;

                case QueryOrgan.QUERY_ORGAN_FAIL:
                    isLoadQueryTree = false;
                    dismssProgressDialog();
                    PushPage noPage2 = CacheManage.getInstance().getPushPage();
                    if (noPage2 != null) {
                        Intent intent = MessageIntentUtil.PushPageIntent(mActivity, noPage2);
                        startActivity(intent);
                        CacheManage.getInstance().ClearPushPage();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    private void initFunctionRv() {
        // Four columns per row, which matches the eight-cell cap in getUserFuncList to give two
        // full rows.
        rvFuncList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        functionAdapter = new HomeFunctionAdapter(getContext());
        rvFuncList.setAdapter(functionAdapter);
    }


    /**
     * Builds the three warning tabs and their pager. The navigator adapter creates each title and
     * also the badge views that the message response later updates. Tab clicks and pager swipes
     * both move the pager and update msgType, so the selected tab and the look-more label agree
     * whichever way the user switches.
     */
    private void initTodayWarnMsg() {

        final String[] mData = {"AI行为预警", "低电量", "严重故障"};
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mData.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleSimplePagerTitleView simplePagerTitleView = new ScaleSimplePagerTitleView(mActivity);
                simplePagerTitleView.setText(mData[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1491ff));
                simplePagerTitleView.setNormalSize(14);
                simplePagerTitleView.setSelectedSize(15);
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(mActivity);
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);


                // Each tab gets its own badge, inflated from the same layout and hidden at first.
                // It sits at the title's right edge, pulled left by 30dp for the first tab and
                // 35dp for the other two.
                switch (index) {
                    case 0:
                        tvBevWarnNum = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.view_msg_num_badge, null);
                        badgePagerTitleView.setBadgeView(tvBevWarnNum);
                        tvBevWarnNum.setVisibility(View.GONE);
                        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.RIGHT, -com.braratra.captain.utils.ScreenHelper.dip2Px(mActivity, 30)));

                        break;
                    case 1:
                        tvLowPowerNum = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.view_msg_num_badge, null);
                        badgePagerTitleView.setBadgeView(tvLowPowerNum);
                        tvLowPowerNum.setVisibility(View.GONE);
                        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.RIGHT, -com.braratra.captain.utils.ScreenHelper.dip2Px(mActivity, 35)));

                        break;
                    case 2:
                        tvSeriousFaultNum = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.view_msg_num_badge, null);
                        badgePagerTitleView.setBadgeView(tvSeriousFaultNum);
                        tvSeriousFaultNum.setVisibility(View.GONE);
                        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.RIGHT, -com.braratra.captain.utils.ScreenHelper.dip2Px(mActivity, 35)));

                        break;
                }

                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.TOP, com.braratra.captain.utils.ScreenHelper.dip2Px(mActivity, 2)));
                // Selecting a tab does not clear its badge; only a later response with an unread
                // count of 0 hides it.
                badgePagerTitleView.setAutoCancelBadge(false);
                badgePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpMsg.setCurrentItem(index);
                        // Maps tab index 0..2 to msgType "1".."3".
                        msgType = String.valueOf(index + 1);
                        if (homeMessageData != null) {
                            updateMsgLookMoreText();
                        }
                    }
                });

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(mActivity);
                indicator.setMode(1);
                indicator.setLineHeight(com.braratra.captain.utils.ScreenHelper.dip2Px(mActivity, 3));
                indicator.setColors(getResources().getColor(R.color.color_1491ff));
                indicator.setRoundRadius(com.braratra.captain.utils.ScreenHelper.dip2Px(mActivity, 1.5f));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        miTab.setNavigator(commonNavigator);

        // With three pages, a limit of 2 keeps both other pages alive, so all three message
        // fragments stay loaded.
        vpMsg.setOffscreenPageLimit(2);

        List<String> titles = Arrays.asList(mData);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeMsgBevWarnFragment());
        fragments.add(new HomeMsgLowPowerFragment());
        fragments.add(new HomeMsgSeriousFaultFragment());
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpMsg.setAdapter(fragmentPagerAdapter);

        // Forwards pager events to the indicator so its line follows swipes, and keeps msgType in
        // step with swipes as well as clicks.
        vpMsg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                miTab.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                miTab.onPageSelected(position);
                msgType = String.valueOf(position + 1);
                if (homeMessageData != null) {
                    updateMsgLookMoreText();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                miTab.onPageScrollStateChanged(state);
            }
        });

    }


    /**
     * Does nothing while the organization tree is loading or while the main activity reports a
     * dialog on screen. Otherwise the guide that highlights the function grid is posted to the
     * grid's queue so it runs after layout. The expired-count check below is sent at once, without
     * waiting for the guide.
     */
    void showGuide() {
        if (!isLoadQueryTree) {
            if (MainActivity.instance.isShowDialog) {
                return;
            }

            rvFuncList.post(() -> {
                NewbieGuide
                        .with(this)
                        .setLabel("guide_home")
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(rvFuncList)
                                .setLayoutRes(R.layout.view_guide_home, R.id.iv_close)
                                .setEverywhereCancelable(false)
                                .setOnLayoutInflatedListener((view, controller) -> {
                                    // Places the guide's content block 10dp below the grid's
                                    // bottom edge on screen. For example, a grid top of 600px, a
                                    // height of 400px and 10dp at density 3 give a top margin of
                                    // 1030px.
                                    int[] location = new int[2];
                                    rvFuncList.getLocationOnScreen(location);
                                    int top = location[1] + rvFuncList.getHeight() + com.braratra.captain.utils.ScreenHelper.dip2Px(mActivity, 10);
                                    LinearLayout llView = view.findViewById(R.id.ll);
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llView.getLayoutParams();
                                    lp.gravity = 1;
                                    lp.topMargin = top;
                                })
                        )
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                MainActivity.instance.isShowGuide = true;
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                MainActivity.instance.isShowGuide = false;
                            }
                        })
                        .show();

            });

            getExpiredFeCount();
        }

    }

    /**
     * Requests the prompt data for the cached top organization, or without an organId when none is
     * cached.
     */
    private void getExpiredFeCount() {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        Organ organ = CacheManage.getInstance().getTopOrgan();
        if (organ != null) {
            hashMap.put("organId", organ.getOrganId());
        }
        RequestMethod.getInstance().getPromptPropWindow(this, hashMap, new RxObserver<ObjectResponse<ExpiredFeCount>>() {
            @Override
            protected void onSuccess(ObjectResponse<ExpiredFeCount> o) {
                if (o.getData() != null) {
                    // Opens the concern dialog only when the count is positive or a driver notice
                    // is present. A count of 0 with no notice shows nothing.
                    if (o.getData().getCount() > 0 || o.getData().getDriverNotice() != null) {
                        showFeRemainDialog2(o.getData());
                    }
                }
            }

            @Override
            protected void onFinished() {
            }
        });

    }

    /**
     * Launches a separate activity with FLAG_ACTIVITY_NEW_TASK. The count extra is always set, but
     * the notice extra is added only when present, so the receiving screen has to cope with its
     * absence.
     */
    private void showFeRemainDialog2(ExpiredFeCount data) {
        Intent intent = new Intent(getActivity(), DriverConcernDialogActivity.class);
        intent.putExtra("ExpiredFeCount", data.getCount());
        if (data.getDriverNotice() != null) {
            intent.putExtra("DriverNotice", data.getDriverNotice());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Chooses the label from the unread count of the selected tab only: look_more when that tab
     * has unread messages, and look_history_msg otherwise. homeMessageData must be non-null, which
     * is why callers check it first. An msgType outside "1" to "3" leaves unReadMsg false and
     * gives the history label.
     */
    private void updateMsgLookMoreText() {
        boolean unReadMsg = false;
        switch (msgType) {
            case "1":
                unReadMsg = homeMessageData.getUnreadAiMessageNum() > 0;
                break;
            case "2":
                unReadMsg = homeMessageData.getUnreadRowBatteryMessageNum() > 0;
                break;
            case "3":
                unReadMsg = homeMessageData.getUnreadMftMessageNum() > 0;
                break;
        }
        if (unReadMsg) {
            tvLookMore.setText(getString(R.string.look_more));
        } else {
            tvLookMore.setText(getString(R.string.look_history_msg));
        }
    }

    /**
     * True until the first onStart. It makes that first startTimer send no poll and keeps
     * onHiddenChanged from touching the timer before then.
     */
    private boolean isFirst = true;
    /**
     * Message 1 arrives when a counted request finishes. It decrements count and, once count
     * reaches 0 with the tree loaded, stops the refresh animation if it is running and dismisses
     * the progress dialog 50ms later through mHandler. Message 2 only dismisses the dialog under
     * the same conditions and leaves count unchanged. This handler also holds the queued
     * ten-second poll.
     */
    private Handler loadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    count--;
                    if (!isLoadQueryTree && count == 0) {
                        if (mSl.getState() == RefreshState.Refreshing) {
                            mSl.finishRefresh();
                        }

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismssProgressDialog();
                            }
                        }, 50);
                    }
                    break;
                case 2:
                    if (count == 0) {
                        if (!isLoadQueryTree) {
                            dismssProgressDialog();
                        }
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Fetches at once on every start after the first; that fetch then schedules the following
     * polls from its onFinished.
     */
    private void startTimer() {
        if (!isFirst) {
            getTodayWarnMsg(false);
        }
        isFirst = false;
    }

    /**
     * The poll itself. It is not counted, so it never finishes a refresh.
     */
    private Runnable msgTask = () -> getTodayWarnMsg(false);

    /**
     * Removes only a queued poll. A request already in flight still queues the next one from
     * onFinished, unless the fragment is hidden or stopped by then.
     */
    private void stopTimer() {
        loadHandler.removeCallbacks(msgTask);
    }

    /**
     * @see EventBus
     */
    @Override
    public void onEvent(Event event) {
        // An organization change reruns the full refresh. STOP_HOME_TODAY_MSG_TIMER drops the
        // queued poll first and then does the same. A function change reloads only the grid, and a
        // to-do change reloads only the recommendation counters.
        switch (event.getCode()) {
            case Constant.UPDATE_ORGAN:
                onRefresh(mSl);
                break;

            case Constant.UPDATE_HOME_USER_FUNCTION:
                getUserFuncList();
                break;
            case Constant.UPDATE_MAIN_TODO_COUNT:
                //刷新提示信息
                getRecommendInfo();
                break;
            case Constant.STOP_HOME_TODAY_MSG_TIMER:
                stopTimer();
                onRefresh(mSl);
                break;
        }
    }

    /**
     * Lets other classes trigger the same refresh without passing a RefreshLayout.
     */
    public void onRefresh() {
        onRefresh(mSl);
    }


    /**
     * isHidden follows onHiddenChanged and isStop follows onStart and onStop. getTodayWarnMsg
     * reschedules only while both are false.
     */
    private boolean isHidden;
    private boolean isStop;

    @Override
    public void onStart() {
        super.onStart();
        isStop = false;
        if (!isHidden) {
            startTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
        stopTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!isFirst) {
            if (hidden) {
                stopTimer();
            } else {
                startTimer();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        stopTimer();
    }


    @OnClick({com.braratra.cloud.captain.R.id.nav_left_img, com.braratra.cloud.captain.R.id.nav_right_img, R.id.rl_look_more,
            2131296295, R.id.llAbnormal, R.id.LLdriverWatch, com.braratra.cloud.captain.R.id.iv_closed_loop, com.braratra.cloud.captain.R.id.llTalk, R.id.llWaitXJ, R.id.llWaitHf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LLdriverWatch:
                Intent intent = new Intent(getActivity(), DriverWatchRankActvity.class);
                intent.putExtra("dateRange", dateRange);
                intent.putExtra("fallDrvNum", fallDrvNum);
                startActivity(intent);
                break;
            case com.braratra.cloud.captain.R.id.nav_left_img:
                MainActivity.instance.ToggleDrawlayout();
                break;
            case com.braratra.cloud.captain.R.id.nav_right_img:
                MainActivity.instance.checkAINeedPermission();
                break;
            case R.id.rl_look_more:
                Intent msgIntent = new Intent(getContext(), MessageActivity.class);
                msgIntent.putExtra("msg_type", msgType);
                startActivity(msgIntent);
                break;
            case R.id.llAbnormal:
                Intent intentAbnormal = new Intent(getActivity(), AbnormalEquipmentActivity.class);
                intentAbnormal.putExtra("abnormalType", "1");
                startActivity(intentAbnormal);
                break;
            case com.braratra.cloud.captain.R.id.iv_closed_loop:
                startActivity(ClosedLoopManagerActivity.class);
                break;
            case com.braratra.cloud.captain.R.id.llTalk:
                Intent intentInterview = new Intent(getActivity(), KtInterviewManageActivity.class);
                intentInterview.putExtra("ToDo", true);
                intentInterview.putExtra("OnlyMe", true);
                startActivity(intentInterview);
                break;

            case R.id.llWaitXJ:
                Intent i = new Intent(getActivity(), ExtinguisherReportActivity.class);
                i.putExtra("abnormalType", "1");
                startActivity(i);
                break;
            case R.id.llWaitHf:
                Intent i1 = new Intent(getActivity(), ExtinguisherReportActivity.class);
                i1.putExtra("abnormalType", "2");
                startActivity(i1);
                break;
            default:
                break;
        }
    }
}
