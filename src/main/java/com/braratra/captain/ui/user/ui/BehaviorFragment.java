/*
 * Shows a driver's risk-behavior figures around an interview for one InterviewInfo, which
 * newInstance supplies. initData first asks riskBehaviorStatistics for three before/after counts
 * and shows the differences. It then asks riskBehaviorStatisticsForChart for the chart list of the
 * selected behavior level. The tab strip picks that level, and a tap reloads only the chart.
 * initCompareData sets the shared time field, which initChartData reads, so the comparison request
 * must run first. The fragment reloads every time it is shown again.
 */
package com.braratra.captain.ui.user.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.main.adapter.BehaviorPerformanceAdapter;
import com.braratra.captain.ui.main.entity.BehaviorBean;
import com.braratra.captain.ui.main.entity.BehaviorCompare;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleSimplePagerTitleView;

public class BehaviorFragment extends BaseFragment {

    public static final String TAG = "BehaviorFragment";
    @BindView(R.id.tab)
    MagicIndicator mTabLayout;
    Unbinder unbinder;
    @BindView(R.id.behavior_before1)
    TextView mBehaviorBefore1;
    @BindView(R.id.behavior_before2)
    TextView mBehaviorBefore2;
    @BindView(R.id.behavior_before3)
    TextView mBehaviorBefore3;
    @BindView(R.id.behavior_after1)
    TextView mBehaviorAfter1;
    @BindView(R.id.behavior_after2)
    TextView mBehaviorAfter2;
    @BindView(R.id.behavior_after3)
    TextView mBehaviorAfter3;
    @BindView(R.id.behavior_compare1)
    TextView mBehaviorCompare1;
    @BindView(R.id.behavior_compare2)
    TextView mBehaviorCompare2;
    @BindView(R.id.behavior_compare3)
    TextView mBehaviorCompare3;
    @BindView(R.id.tv_nodata)
    TextView mTvNodata;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private BehaviorPerformanceAdapter mAdapter;
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Set only through newInstance. While it is null, initData and initChartData do nothing.
     */
    private InterviewInfo mTalk;
    /**
     * Tab titles. Tab index plus one becomes the bhvLevel value sent with the chart request.
     */
    private String[] tabs = {"危险驾驶", "故意违规", "预警行为"};
    /**
     * Interview time sent with both requests. initCompareData sets it, so the chart request
     * depends on that method having run.
     */
    private String time;
    /**
     * Starts as "1", which matches the first tab, the one the indicator shows selected at start.
     */
    private String type = "1";
    /**
     * Largest before/after count in the current chart list, handed to the adapter together with
     * the rows.
     */
    private int maxCount;


    @Override
    protected void initView(View rootView) {
        // The tab strip and list are only set up here. The data loads later through initData.
        initTablayout();
        initRecyclerView();

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BehaviorPerformanceAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTablayout() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleSimplePagerTitleView titleView = new ScaleSimplePagerTitleView(context);
                titleView.setText(tabs[index]);
                titleView.setNormalColor(getResources().getColor(R.color.color_666666));
                titleView.setSelectedColor(getResources().getColor(R.color.color_1491ff));
                titleView.setNormalSize(14);
                titleView.setSelectedSize(15);

                // Moves the indicator to the tapped tab, then reloads the chart for that level.
                // For example, the second tab (index 1) sends bhvLevel "2".
                titleView.setOnClickListener(v -> {
                    mTabLayout.onPageSelected(index);
                    select(index + 1);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(ScreenHelper.dip2Px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_1491ff));
                indicator.setRoundRadius(ScreenHelper.dip2Px(context, 1.5f));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        mTabLayout.setNavigator(commonNavigator);
    }

    /**
     * Maps tab numbers 1 to 3 to the matching bhvLevel string. Any other number leaves type as it
     * was but still reloads the chart.
     */
    private void select(int type) {
        switch (type) {
            case 1:
                this.type = "1";
                break;
            case 2:
                this.type = "2";
                break;
            case 3:
                this.type = "3";
                break;
        }
        initChartData();
    }

    @Override
    public void initData() {
        // Without an interview there is nothing to query, so neither request is sent.
        if (mTalk == null) {
            return;
        }
        initCompareData();
        initChartData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    private void initCompareData() {
        // The dialog shown here is dismissed by this request's onFailure or onFinished, and also
        // by the chart request's onFinished.
        showProgressDialog();
        // Prefers the occurrence time and falls back to the record time when the occurrence time
        // is null or empty.
        if (TextUtils.isEmpty(mTalk.getOccurTime())) {
            time = mTalk.getRcrdTime();
        } else {
            time = mTalk.getOccurTime();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("interviewTime", time);
        map.put("drvId", mTalk.getDrvId());
        RequestMethod.getInstance().riskBehaviorStatistics(this, map, new RxObserver<ObjectResponse<BehaviorCompare>>() {
            @Override
            protected void onSuccess(ObjectResponse<BehaviorCompare> response) {
                BehaviorCompare data = response.getData();
                changData(data);
            }

            @Override
            protected void onFailure(Throwable e) {
                dismssProgressDialog();
            }

            @Override
            protected void onFinished() {
                dismssProgressDialog();
            }
        });

    }

    /**
     * Reuses time and type, so a tab tap re-queries the same interview and driver with only
     * bhvLevel changed.
     */
    private void initChartData() {
        if (mTalk == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("interviewTime", time);
        map.put("drvId", mTalk.getDrvId());
        map.put("bhvLevel", type);
        RequestMethod.getInstance().riskBehaviorStatisticsForChart(this, map, new RxObserver<ListResponse<BehaviorBean>>() {
            @Override
            protected void onSuccess(ListResponse<BehaviorBean> response) {
                List<BehaviorBean> data = response.getData();
                // An empty list shows the no-data text in place of the list.
                if (data.size() == 0) {
                    mTvNodata.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTvNodata.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    setData(data);
                }
            }

            @Override
            protected void onFinished() {
                dismssProgressDialog();
            }
        });
    }

    /**
     * Gathers every non-empty before and after count across all rows, parses them as integers and
     * keeps the largest. The adapter then gets the original rows plus that maximum.
     */
    private void setData(List<BehaviorBean> list) {
        dataList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getBeforeBhv()) && list.get(i).getBeforeBhv() != null)
                dataList.add(list.get(i).getBeforeBhv());
            if (!TextUtils.isEmpty(list.get(i).getAfterBhv()) && list.get(i).getAfterBhv() != null)
                dataList.add(list.get(i).getAfterBhv());
        }
        // Rows exist but carry no counts, so the no-data view is shown and the adapter is left
        // unchanged.
        if (dataList.isEmpty()) {
            mTvNodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Every collected value must parse as an integer, or Integer.valueOf throws. For example,
        // counts "3", "7" and "5" give maxCount 7. The >= test only re-assigns on a tie, which
        // leaves the same value.
        maxCount = Integer.valueOf(dataList.get(0));
        for (int i = 1; i < dataList.size(); i++) {
            if (Integer.valueOf(dataList.get(i)) >= maxCount) {
                maxCount = Integer.valueOf(dataList.get(i));
            }
        }
        mAdapter.setData(list, maxCount);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * For each of the three rows, sets the before and after text, then shows the before minus
     * after difference. If before is larger, it shows the difference with the down icon. If after
     * is larger, it shows the absolute difference with the up icon. If they are equal, or either
     * side is "-", it shows "-". For example, before "5" and after "2" show "3" with the down
     * icon, and before "2" and after "5" show "3" with the up icon.
     */
    private void changData(BehaviorCompare data) {
        mBehaviorBefore1.setText(data.getBefBhv1());
        mBehaviorBefore2.setText(data.getBefBhv2());
        mBehaviorBefore3.setText(data.getBefBhv3());
        mBehaviorAfter1.setText(data.getAftBhv1());
        mBehaviorAfter2.setText(data.getAftBhv2());
        mBehaviorAfter3.setText(data.getAftBhv3());
        // The "-" check has to come first, because Integer.valueOf("-") would throw. The getters
        // must not return null here, or equals throws.
        if (data.getBefBhv1().equals("-") || data.getAftBhv1().equals("-")) {
            mBehaviorCompare1.setText("-");
        } else {
            if (Integer.valueOf(data.getBefBhv1()) - Integer.valueOf(data.getAftBhv1()) > 0) {
                mBehaviorCompare1.setText("" + (Integer.valueOf(data.getBefBhv1()) - Integer.valueOf(data.getAftBhv1())));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_down);
                mBehaviorCompare1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (Integer.valueOf(data.getBefBhv1()) - Integer.valueOf(data.getAftBhv1()) < 0) {
                mBehaviorCompare1.setText("" + Math.abs(Integer.valueOf(data.getBefBhv1()) - Integer.valueOf(data.getAftBhv1())));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_up);
                mBehaviorCompare1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                mBehaviorCompare1.setText("-");
            }
        }

        // Same rule as the first row, applied to the second pair of counts.
        if (data.getBefBhv2().equals("-") || data.getAftBhv2().equals("-")) {
            mBehaviorCompare2.setText("-");
        } else {
            if (Integer.valueOf(data.getBefBhv2()) - Integer.valueOf(data.getAftBhv2()) > 0) {
                mBehaviorCompare2.setText("" + (Integer.valueOf(data.getBefBhv2()) - Integer.valueOf(data.getAftBhv2())));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_down);
                mBehaviorCompare2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (Integer.valueOf(data.getBefBhv2()) - Integer.valueOf(data.getAftBhv2()) < 0) {
                mBehaviorCompare2.setText("" + Math.abs(Integer.valueOf(data.getBefBhv2()) - Integer.valueOf(data.getAftBhv2())));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_up);
                mBehaviorCompare2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                mBehaviorCompare2.setText("-");
            }
        }

        // Same rule again, for the third pair.
        if (data.getBefBhv3().equals("-") || data.getAftBhv3().equals("-")) {
            mBehaviorCompare3.setText("-");
        } else {
            if (Integer.valueOf(data.getBefBhv3()) - Integer.valueOf(data.getAftBhv3()) > 0) {
                mBehaviorCompare3.setText("" + (Integer.valueOf(data.getBefBhv3()) - Integer.valueOf(data.getAftBhv3())));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_down);
                mBehaviorCompare3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (Integer.valueOf(data.getBefBhv3()) - Integer.valueOf(data.getAftBhv3()) < 0) {
                mBehaviorCompare3.setText("" + Math.abs(Integer.valueOf(data.getBefBhv3()) - Integer.valueOf(data.getAftBhv3())));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_up);
                mBehaviorCompare3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                mBehaviorCompare3.setText("-");
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_behavior;
    }

    /**
     * Android re-creates fragments through this public no-argument constructor.
     */
    public BehaviorFragment() {
    }

    /**
     * Builds the fragment and stores the interview in a field. This is the only place where mTalk
     * gets set.
     */
    public static BehaviorFragment newInstance(InterviewInfo mTalk) {
        BehaviorFragment fragment = new BehaviorFragment();
        fragment.setTalk(mTalk);
        return fragment;
    }

    private void setTalk(InterviewInfo talk) {
        this.mTalk = talk;
    }

}
