/*
 * Shows a paged list of handled warning records, filtered by an organization or line, a date range
 * and a behavior type. init reads the "type" and optional "selectedDate" extras, picks the
 * starting organization and request type, then builds three anchored popups. Each popup pick, and
 * an organization returned from OrganSearchActivity, updates the filter fields and calls
 * onRefresh. loadData builds the request from type, selectedOrgan, warnType, selectedDate and the
 * inherited page and pageSize. Tapping a row opens a detail screen for a result, and a matching
 * result refreshes the list again.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.adapter.CommonAdapter;
import com.braratra.captain.adapter.CommonViewHolder;
import com.braratra.captain.base.BaseRefreshActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.entity.DealRecord;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.captain.view.popup.CommonPartShadowPop;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.braratra.cloud.captain.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.Arrays;
import java.util.List;

public class DealRecordActivity extends BaseRefreshActivity<DealRecord> {


    @BindView(R.id.navigation)
    Navigation mNavigation;

    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.db_time)
    DropdownButton dbTime;
    @BindView(R.id.db_behavior)
    DropdownButton dbBehavior;
    @BindView(R.id.view_select_line)
    View viewSelectLine;

    /**
     * Time and organization selectors; both are created in initPop and reused for every tap.
     */
    private TimeSelectPop mTimePop;
    private OrganSingleSelectPop mParamPop;
    /**
     * Request "type" value: "LINE", "ORGAN", or the picked organization's own type string when
     * that contains no "COM".
     */
    private String type;
    /**
     * Empty means no behavior filter; otherwise it holds one of the codes in the behavior popup's
     * warnTypes list.
     */
    private String warnType = "";//行为类型
    /**
     * Raw "type" extra from the launching intent; it fixes the starting mode and the search types
     * sent to OrganSearchActivity.
     */
    private String mFlag;
    /**
     * Passed to OrganSingleSelectPop: "" in LINE mode and "ORGAN_LINE" in ORGAN mode; it stays
     * null if the extra matches neither mode.
     */
    private String showAllType;

    private CommonPartShadowPop mBehaviorPop;

    /**
     * True only in ORGAN mode; handed unchanged to the organization popup.
     */
    private boolean isPersonalCenter;

    @Override
    protected void init() {
        mFlag = getIntent().getStringExtra("type");
        // Optional starting date; when absent, the first CloudTime date is used below.
        final DateEntity intentDate = (DateEntity) getIntent().getSerializableExtra("selectedDate");

        isNeedFastClick = true;
        initNav();
        // Matching ignores case; if the extra is neither "LINE" nor "ORGAN", type and showAllType
        // stay null.
        if ("LINE".equalsIgnoreCase(mFlag)) {
            type = "LINE";
            selectedOrgan = CacheManage.getInstance().getLine();
            showAllType = "";
            isPersonalCenter = false;
            if (selectedOrgan != null) {
                dbParam.setText(selectedOrgan.getName());
            }
        } else if ("ORGAN".equalsIgnoreCase(mFlag)) {
            // The top organization is marked as "all" and its label is prefixed with "全部" to show
            // the whole tree is selected.
            selectedOrgan = OrganizationManage.getInstance().getTopOrgan();
            type = "ORGAN";
            selectedOrgan.setAll(true);
            showAllType = "ORGAN_LINE";
            isPersonalCenter = true;
            if (selectedOrgan != null) {
                dbParam.setText("全部" + selectedOrgan.getName());
            }
        }
        if (intentDate == null) {
            selectedDate = CloudTime.getInstance().getDates().get(0);
        } else {
            selectedDate = intentDate;
        }
        dbTime.setText(selectedDate.getName());
        // Label matches the initial warnType of "", which the behavior popup treats as its first
        // row.
        dbBehavior.setText(getString(com.braratra.captain.R.string.all_behaviors));
        // Must run after the mode branch above, because the organization popup is constructed with
        // showAllType and isPersonalCenter.
        initPop();


    }


    private void initPop() {
        // All three popups open below viewSelectLine, so they drop down under the filter bar.
        mParamPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new OrganSingleSelectPop(this, dbParam, showAllType, isPersonalCenter));
        mParamPop.setOnSelectListener(p -> {
            if (p instanceof OrganizationEntity) {
                selectedOrgan = (OrganizationEntity) p;
                // Any type containing "COM" is sent as "ORGAN", which makes getDealRecordList send
                // organPid; every other type is sent as-is with id.
                if (selectedOrgan.getType().contains("COM")) {
                    type = "ORGAN";
                } else {
                    type = selectedOrgan.getType();
                }
                dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
                onRefresh(srl);
            }
        });

        // The local type here shadows the field, so the search request never changes the list's
        // filter type. "LINE" mode searches LINE with LINE_DEAL, and ORGAN mode searches CAR with
        // MSG_DEAL.
        mParamPop.setSearchClickListener(view -> {
            String type = "";
            String otherType = "";
            if ("LINE".equals(mFlag)) {
                type = "LINE";
                otherType = "LINE_DEAL";
            } else if (mFlag.contains("ORGAN")) {
                type = "CAR";
                otherType = "MSG_DEAL";
            }
            // The picked organization comes back through onActivityResult with request code
            // SEARCH_REQUESTCODE.
            startActivityForResult(new Intent(DealRecordActivity.this, OrganSearchActivity.class)
                    .putExtra("type", type)
                    .putExtra("otherType", otherType)
                    .putExtra("showParent", true), Constant.SEARCH_REQUESTCODE);
        });


        // The date choices come from the same CloudTime list used for the default in init.
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbTime, CloudTime.getInstance().getDates()));
        mTimePop.setOnSelectListener(o -> {
            if (o instanceof DateEntity) {
                selectedDate = (DateEntity) o;
                dbTime.setText(selectedDate.getName());
                onRefresh(srl);
            }
        });


        mBehaviorPop = (CommonPartShadowPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new CommonPartShadowPop(mContext) {

                    @Override
                    protected void bindData() {
                        final ListView listView = findViewById(com.braratra.captain.R.id.lv);
                        // The two lists are parallel by position: row 1 shows "AI行为预警" and sets
                        // warnType to "PROCE0001", row 2 sets "PROCE0003", row 0 clears the
                        // filter.
                        final List<String> data = Arrays.asList("全部", "AI行为预警", "行为明细");
                        final List<String> warnTypes = Arrays.asList("", "PROCE0001", "PROCE0003");
                        listView.setAdapter(new CommonAdapter<String>(DealRecordActivity.this.mContext, data, com.braratra.captain.R.layout.item_bev_warn_type_status) {
                            @Override
                            public void bindData(CommonViewHolder holder, String s) {
                                holder.setText(com.braratra.captain.R.id.tv, s);
                                // Finds the row of the current filter so only that row gets the
                                // highlight color; warnType "" gives index 0.
                                final int index = warnTypes.indexOf(warnType);
                                if (holder.getPosition() == index) {
                                    holder.getView(com.braratra.captain.R.id.tv).setBackgroundColor(getResources().getColor(com.braratra.captain.R.color.color_F1F4F9));
                                } else {
                                    holder.getView(com.braratra.captain.R.id.tv).setBackgroundResource(com.braratra.captain.R.drawable.selector_gray_and_white);
                                }

                                holder.setOnClickListener(com.braratra.captain.R.id.tv, view -> {
                                    // Row 0 shows the all_behaviors string resource rather than
                                    // its list label, matching the text set in init.
                                    if (holder.getPosition() == 0) {
                                        warnType = "";
                                        dbBehavior.setText(getString(com.braratra.captain.R.string.all_behaviors));
                                    } else {
                                        warnType = warnTypes.get(holder.getPosition());
                                        dbBehavior.setText(data.get(holder.getPosition()));
                                    }
                                    // Redraws the highlight for the new warnType, closes the
                                    // popup, then reloads with the new filter.
                                    notifyDataSetChanged();
                                    dismiss();
                                    onRefresh(srl);
                                });
                            }
                        });
                    }

                    @Override
                    protected int getLayoutId() {
                        return com.braratra.captain.R.layout.view_bev_warn_pop;
                    }
                });
        // Clears the dropdown's checked state on every dismissal, including an outside tap,
        // pairing with setChecked(true) in onViewClicked.
        mBehaviorPop.setOnDismissListener(() -> {
            dbBehavior.setChecked(false);
        });

    }

    //加载状态变更实现
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh already shows the layout's own header, so the progress dialog appears
        // only for programmatic refreshes such as popup picks.
        if (srl.getState() != RefreshState.Refreshing) showProgressDialog();
        super.onRefresh(refreshlayout);
    }

    private void initNav() {
        mNavigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        mNavigation.setListener(this);
        mNavigation.setTitle(getResources().getString(com.braratra.captain.R.string.behavior_cl_history));
    }

    @Override
    protected void initAdapter() {
        mContentAdapter = new ListBaseAdapter<DealRecord>(mContext) {
            @Override
            public int getLayoutId() {
                return com.braratra.captain.R.layout.item_behavior_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                // Each bind sets fresh params with 10 dp margins on the left, top and right and
                // none at the bottom, so rows are spaced and inset.
                LinearLayout.LayoutParams x = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                x.setMargins(ScreenHelper.dip2Px(mContext, 10), ScreenHelper.dip2Px(mContext, 10), ScreenHelper.dip2Px(mContext, 10), 0);
                holder.getView(com.braratra.captain.R.id.ll_item).setLayoutParams(x);
                final DealRecord record = getDataList().get(position);
                ((LinearLayout) holder.getView(com.braratra.captain.R.id.linear_deal)).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_time).setVisibility(View.GONE);
                holder.setText(R.id.tv_car_name, CommonUtil.stringToEmpty(record.getLicPltNo()));
                holder.setText(com.braratra.captain.R.id.tv_warn_type, CommonUtil.stringToEmpty(record.getWarnType()) + ":");
                holder.setText(com.braratra.captain.R.id.tv_behavior, CommonUtil.stringToEmpty(record.getWarn()));
                // The generic titles of the item layout are relabeled so the station and location
                // slots show the handler and the handling description.
                holder.setText(com.braratra.captain.R.id.tv_station_title, "处理人:");
                holder.setText(com.braratra.captain.R.id.tv_location_title, "处理描述:");
                holder.setText(com.braratra.captain.R.id.tv_station, CommonUtil.stringToEmpty(record.getDealUser()));
                holder.setText(com.braratra.captain.R.id.tv_location, CommonUtil.stringToEmpty(record.getDealDesc()));
                holder.setText(com.braratra.captain.R.id.tv_deal_time, CommonUtil.stringToEmpty(record.getDealTime()));
                holder.setOnClickListener(com.braratra.captain.R.id.ll_item, () -> {
                    final Bundle bundle = new Bundle();
                    bundle.putString("rcrdId", record.getRcrdId());
                    // The detail screen is chosen by the record's warnType label; records with any
                    // other label do nothing when tapped. The request codes 0x101 and 0x102 are
                    // checked again in onActivityResult.
                    if ("AI行为预警".equals(record.getWarnType())) {
                        bundle.putString("title", record.getWarn());
                        bundle.putString("type", "ai_deal");
                        bundle.putString("user", record.getDealUser());
                        bundle.putString("time", record.getDealTime());
                        startActivityForResult(WarnDeepDetailActivity.class, bundle, 0x101);
                    } else if ("行为明细".equals(record.getWarnType())) {
                        bundle.putString("type", "deal");
                        bundle.putString("user", record.getDealUser());
                        bundle.putString("time", record.getDealTime());
                        startActivityForResult(BehaviorDetailActivity.class, bundle,0x102);
                    }
                });
            }
        };
    }

    //加载数据
    @Override
    protected void loadData() {
        getDealRecordList();
    }


    private void getDealRecordList() {
        // Clearing first keeps keys from an earlier request, such as organPid versus id, from
        // leaking into this one.
        clearParamsMap();
        httpParamsMap.put("type", type);
        // selectedOrgan must be set here; ORGAN requests send the organization as parent id, every
        // other type as plain id.
        if ("ORGAN".equals(type)) {
            httpParamsMap.put("organPid", selectedOrgan.getId());
        } else {
            httpParamsMap.put("id", selectedOrgan.getId());
        }
        httpParamsMap.put("warnType", warnType);
        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        // Paging values are sent as strings, like the other parameters.
        httpParamsMap.put("page", "" + page);
        httpParamsMap.put("pageSize", "" + pageSize);


        RequestMethod.getInstance().getDealRecord(this, httpParamsMap, new RxObserver<ListPagerResponse<DealRecord>>() {
            @Override
            protected void onSuccess(ListPagerResponse<DealRecord> json) {
                // A response with no data or no list skips handleData; onFinished still calls
                // requestFinish.
                if (json.getData() == null || json.getData().getList() == null) {
                    return;
                }
                handleData(json.getData().getList());
            }

            @Override
            protected void onFinished() {
                requestFinish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_deal_record;
    }


    @OnClick({R.id.db_behavior, R.id.db_param, R.id.db_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.db_behavior:
                // The behavior popup toggles on repeated taps, while the other two popups open
                // with the current selection so it can be marked.
                if (mBehaviorPop.isShow()) {
                    mBehaviorPop.dismiss();
                } else {
                    mBehaviorPop.show();
                    dbBehavior.setChecked(true);
                }
                break;
            case R.id.db_param:
                mParamPop.show(selectedOrgan);
                break;
            case R.id.db_time:
                mTimePop.show(selectedDate);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code SEARCH_RESULTCODE carries a picked organization. It gets the same type mapping as the
        // selector popup.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {
                selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
                if (selectedOrgan.getType().contains("COM")) {
                    type = "ORGAN";
                } else {
                    type = selectedOrgan.getType();
                }
                dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
                onRefresh(srl);
            }
        } else if (requestCode == 0x101 && resultCode == 0x101||
                requestCode == 0x102 && resultCode == 0x102) {
            onRefresh(srl);
        }
    }
}
