/*
 * Shows the selected driver's interview records in a refreshable list, with a last-week,
 * last-30-days or this-year time range chosen by tabs. init picks the starting range from the
 * "from_driver" extra and the driver from CacheManage. On the first page, loadData asks for the
 * per-range counts and then, from that request's onFinished, for the record list. Later pages
 * fetch only records. The tab handler rewrites beginTime/endTime and refreshes. Both requests
 * clear and refill the shared httpParamsMap and read selectedOrgan, so init must run before any
 * load.
 */
package com.braratra.captain.ui.driver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseRefreshActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.driver.entity.TalkRecord;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.ui.user.ui.TalkedDetailActivity;
import com.braratra.captain.ui.user.ui.TrackingAnalysisActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

/**
 * 诫勉谈话记录
 * from_driver 为 true 时默认显示上周，否则显示所有
 */
public class TalkRecordActivity extends BaseRefreshActivity<InterviewInfo> {

    @BindView(R.id.tv_last_week_talk_num)
    TextView tvLastWeekTalkNum;
    @BindView(R.id.iv_last_week_tab)
    ImageView ivLastWeekTab;
    @BindView(R.id.tv_all_talk_num)
    TextView tvAllTalkNum;
    @BindView(R.id.tv_one_month_talk_num)
    TextView tvOneMonthTalkNum;
    @BindView(R.id.iv_one_month_tab)
    ImageView ivOneMonthTab;
    @BindView(R.id.iv_all_tab)
    ImageView ivAllTab;

    /**
     * Range strings from DateHelper that are sent with every record request; the count request
     * sends only the driver id, so its numbers do not depend on the selected tab.
     */
    private String beginTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talk_record;
    }

    @Override
    protected void init() {
        // With the extra set, the last-week range is used and its tab marker is shown while the
        // all-time marker is hidden; otherwise the range spans this year and the markers keep
        // their layout state.
        if (getIntent().getBooleanExtra("from_driver", false)) {
            beginTime = DateHelper.getLastWeekBeginTime();
            endTime = DateHelper.getLastWeekEndTime();
            ivLastWeekTab.setVisibility(View.VISIBLE);
            ivAllTab.setVisibility(View.INVISIBLE);
        } else {
            beginTime = DateHelper.getThisYearBeginTime();
            endTime = DateHelper.getThisYearEndTime();
        }

        selectedOrgan = CacheManage.getInstance().getDriver();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.ll_top)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 1.0f)
                .init();
    }

    @Override
    protected void initAdapter() {
        mContentAdapter = new ListBaseAdapter<InterviewInfo>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_talk_record;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                // Reads the item from the adapter's list at bind time; every text field passes
                // through CommonUtil.stringToEmpty before it is set on its row view.
                InterviewInfo info = mContentAdapter.getDataList().get(position);
                holder.setText(R.id.tv_date, CommonUtil.stringToEmpty(info.getOccurTime()));
                holder.setText(com.braratra.cloud.captain.R.id.tv_talk_reason, CommonUtil.stringToEmpty(info.getInterviewType()));
                holder.setText(R.id.tv_detailed_reason, CommonUtil.stringToEmpty(info.getRemarks()));
                holder.setText(R.id.tv_talk_record, CommonUtil.stringToEmpty(info.getInterviewAchievements()));
            }
        };
        // The click callbacks look the item up by getAdapterPosition when the tap happens, not
        // when the row was bound, so a row that moved still opens its current record; both screens
        // receive it under the "talk" extra.
        mContentAdapter.setListener(holder -> {
            holder.setOnClickListener(R.id.ll_item, () -> {
                InterviewInfo info = mContentAdapter.getDataList().get(holder.getAdapterPosition());
                Intent intent = new Intent(mContext, TalkedDetailActivity.class);
                intent.putExtra("talk", info);
                startActivity(intent);
            });
            holder.setOnClickListener(R.id.bt_track_analysis, () -> {
                InterviewInfo info = mContentAdapter.getDataList().get(holder.getAdapterPosition());
                Intent intent = new Intent(mContext, TrackingAnalysisActivity.class);
                intent.putExtra("talk", info);
                startActivity(intent);
            });
        });
    }

    @Override
    protected void loadData() {
        // Page 1 also refreshes the three counters, and getDriverTalkNumber then loads the records
        // itself. For page 2 onward only the next slice of records is requested.
        if (page == 1) {
            getDriverTalkNumber();
        } else {
            getDriverTalkRecord();
        }
    }

    /**
     * 获取诫勉谈话数量
     */
    private void getDriverTalkNumber() {
        clearParamsMap();
        httpParamsMap.put("drvId", selectedOrgan.getId());
        RequestMethod.getInstance().getDriverTalkNumber(this, httpParamsMap, new RxObserver<ObjectResponse<TalkRecord>>() {
            @Override
            protected void onSuccess(@NonNull ObjectResponse<TalkRecord> response) {
                // The counters are updated only when data arrives; a null payload leaves the
                // numbers shown before.
                if (response.getData() != null) {
                    tvLastWeekTalkNum.setText(response.getData().getWeekCount());
                    tvAllTalkNum.setText(response.getData().getYearCount());
                    tvOneMonthTalkNum.setText(response.getData().getMonthCount());
                }
            }

            @Override
            protected void onFinished() {
                // Runs whether the count request succeeded or failed, so the list still loads
                // after a failed count call.
                getDriverTalkRecord();
            }
        });
    }

    /**
     * 查询司机谈话记录
     */
    private void getDriverTalkRecord() {
        // The map is shared with the count request, so it is emptied first to keep drvId from
        // being the only leftover key and to drop values from the previous page.
        clearParamsMap();
        httpParamsMap.put("drvId", selectedOrgan.getId());
        httpParamsMap.put("beginTime", beginTime);
        httpParamsMap.put("endTime", endTime);
        // Paging is sent as strings; for example page 2 with a page size of 10 sends page=2 and
        // rows=10.
        httpParamsMap.put("page", page + "");
        httpParamsMap.put("rows", pageSize + "");
        RequestMethod.getInstance().getDriverTalkRecord(this, httpParamsMap, new RxObserver<ListPagerResponse<InterviewInfo>>() {
            @Override
            protected void onSuccess(@NonNull ListPagerResponse<InterviewInfo> response) {
                // Only a present list is passed to handleData, while requestFinish in onFinished
                // always runs to end the loading state, even on failure or an empty response.
                if (response.getData() != null && response.getData().getList() != null) {
                    handleData(response.getData().getList());
                }
            }

            @Override
            protected void onFinished() {
                requestFinish();
            }
        });
    }

    /**
     * Each tab shows its own marker, hides the other two, sets a new range and reloads the list
     * through onRefresh.
     */
    @OnClick({R.id.iv_back, R.id.rl_last_week, R.id.rl_all, R.id.rl_one_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_last_week:
                ivLastWeekTab.setVisibility(View.VISIBLE);
                ivAllTab.setVisibility(View.INVISIBLE);
                ivOneMonthTab.setVisibility(View.INVISIBLE);
                beginTime = DateHelper.getLastWeekBeginTime();
                endTime = DateHelper.getLastWeekEndTime();
                onRefresh(srl);
                break;
            case R.id.rl_one_month:
                ivOneMonthTab.setVisibility(View.VISIBLE);
                ivAllTab.setVisibility(View.INVISIBLE);
                ivLastWeekTab.setVisibility(View.INVISIBLE);
                // The one-month tab uses DateHelper's last-thirty-days bounds, not a calendar
                // month.
                beginTime = DateHelper.getLastThirdtyBeginTime();
                endTime = DateHelper.getLastThirdtyEndTime();
                onRefresh(srl);
                break;
            case R.id.rl_all:
                ivAllTab.setVisibility(View.VISIBLE);
                ivLastWeekTab.setVisibility(View.INVISIBLE);
                ivOneMonthTab.setVisibility(View.INVISIBLE);
                // The "all" tab is limited to this year, the same range used when the screen is
                // not opened from a driver.
                beginTime = DateHelper.getThisYearBeginTime();
                endTime = DateHelper.getThisYearEndTime();
                onRefresh(srl);
                break;
            default:
                break;
        }
    }
}
