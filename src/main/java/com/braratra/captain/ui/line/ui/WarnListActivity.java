/*
 * Shows a paged list of warning records for a line or car scope, filtered by an organization node,
 * warning type codes, a time range and a handling status. init reads the intent extras, picks the
 * starting node and date, then calls getWarnType. That request's onFinished either shows the empty
 * view or calls getWarnList, and while it is pending the isRefreshWarnType flag makes loadData
 * skip its own list request. The dropdown popups, the search screen and the detail screen write
 * back into the shared filter fields and then call onRefresh, so each list request reads the
 * filters as they are when it is sent. Both requests build their parameters in the shared
 * httpParamsMap, which they clear first.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.base.BaseRefreshActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.line.entity.WarnType;
import com.braratra.captain.ui.main.entity.MessageData;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.ui.WarnTypeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.RecycleViewDivider;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.braratra.cloud.captain.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * list of warn
 */
public class WarnListActivity extends BaseRefreshActivity<MessageData.ListBean> {

    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.view_select_line)
    View viewSelectLine;
    @BindView(R.id.db_behavior)
    DropdownButton dbWarn;
    @BindView(R.id.db_time)
    DropdownButton dbTime;
    @BindView(R.id.navigation)
    Navigation navigation;
    @BindView(com.braratra.captain.R.id.ll_select)
    LinearLayout llSelect;

    @BindView(com.braratra.captain.R.id.tv_dealt)
    TextView tvDealt;
    @BindView(com.braratra.captain.R.id.tv_not_deal)
    TextView tvNotDeal;
    @BindView(com.braratra.captain.R.id.ll_deal_type)
    LinearLayout llDealType; // 处理状态


    private OrganSingleSelectPop mParamPop; // 条件选择
    private WarnTypeSelectPop mWarnPop; // 疲劳预警分类pop
    private TimeSelectPop mTimePop;

    private String type; // LINE 线路 CAR 车辆
    /**
     * Replaced by each warn-type response whose data is non-null, and passed to the warn-type
     * popup; if it is still empty after a type request, the filter bar is hidden.
     */
    private List<WarnType> warnTypeList;

    /**
     * Sent as the warnType parameter. It is set from the warn_type extra or the warn-type popup,
     * and reset to empty together with the "所有预警" label.
     */
    private String warnCodes = "";
    /**
     * Sent as the status parameter; selectTab moves it among "1", "0" and "".
     */
    private String dealType = "0";
    /**
     * True from the start of getWarnType until a list request finishes, or until the type request
     * finishes with no types.
     */
    private boolean isRefreshWarnType;
    private int selectType = 0; // 0 表示没选 1 表示选中一个


    @Override
    protected void init() {
        isNeedFastClick = true;
        type = getIntent().getStringExtra("type");
        DateEntity date = (DateEntity) getIntent().getSerializableExtra("selectedDate");
        String warnType = getIntent().getStringExtra("warn_type");
        initNav();
        // The handling-status tabs start hidden, so dealType keeps its initial "0" until selectTab
        // runs.
        llDealType.setVisibility(View.GONE);
        initPop();
        // 获取用户权限树默认顶层
        if ("LINE".equals(type)) {
            selectedOrgan = CacheManage.getInstance().getLine();
        } else if ("CAR".equals(type)) {
            selectedOrgan = CacheManage.getInstance().getCar();
            // In CAR mode the starting node is built here as a COM-type node for the top
            // organization, with its id as both id and parent id. Because its type is COM, the
            // first type and list requests send the organization id.
            selectedOrgan = new OrganizationEntity();
            selectedOrgan.setType("COM");
            selectedOrgan.setId(CacheManage.getInstance().getTopOrgan().getOrganId());
            selectedOrgan.setParentId(CacheManage.getInstance().getTopOrgan().getOrganId());
            selectedOrgan.setName("全部"+CacheManage.getInstance().getTopOrgan().getOrganName());
        }
        // The node may stay unset when type is neither LINE nor CAR, so the label is only written
        // when a node exists.
        if (selectedOrgan != null) {
            dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
        }
        // A date passed by the caller is accepted only if its timeType matches one of the
        // CloudTime dates; otherwise selectedDate is not set here.
        if (date != null) {
            for (DateEntity entity : CloudTime.getInstance().getDates()) {
                if (entity.getTimeType().equals(date.getTimeType())) {
                    selectedDate = date;
                    break;
                }
            }
        }
        // Falls back to the first CloudTime date, so selectedDate is non-null before the adapter
        // or getWarnList read it.
        if (selectedDate == null) {
            selectedDate = CloudTime.getInstance().getDates().get(0);
        }

        dbTime.setText(selectedDate.getName());
        // A preset warning code is kept only for now; getWarnType clears it if the fetched type
        // list has no exact match.
        if (!TextUtils.isEmpty(warnType)) {
            warnCodes = warnType;
        }
        dbWarn.setText("所有预警");

        //列表适配
        rvContent.addItemDecoration(new RecycleViewDivider(mContext, 1, CommonUtil.convertDipToPx(this, 1.0F), getResources().getColor(com.braratra.captain.R.color.bg_app)));

        warnTypeList = new ArrayList<>();
        // Starts the chain type request → list request; loadData defers to it because
        // isRefreshWarnType is now true.
        getWarnType();
    }

    @Override
    protected void initAdapter() {
        mContentAdapter = new ListBaseAdapter<MessageData.ListBean>(mContext) {

            @Override
            public int getLayoutId() {
                return com.braratra.captain.R.layout.item_behavior_warn;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                // The red dot is hidden for every row in this list.
                holder.getView(com.braratra.captain.R.id.view_red_dot).setVisibility(View.GONE);
                MessageData.ListBean bean = mContentAdapter.getDataList().get(position);
                holder.setText(com.braratra.captain.R.id.tv_car_num, CommonUtil.stringToEmpty(bean.getLicPltNo()));
                holder.setText(com.braratra.captain.R.id.tv_line, CommonUtil.stringToEmpty(bean.getLineName()));
                holder.setText(com.braratra.captain.R.id.tv_driver_name, CommonUtil.stringToEmpty(bean.getDrvName()));
                holder.setText(com.braratra.captain.R.id.tv_warn_type, CommonUtil.stringToEmpty(bean.getWarnType()));
                // Only the first picture is shown. A missing or empty list, or an empty first
                // entry, gives the pic_empty placeholder instead of a network load.
                String pic = "";
                if (bean.getPic() != null && bean.getPic().size() > 0) {
                    pic = CommonUtil.stringToEmpty(bean.getPic().get(0));
                }
                if (!pic.isEmpty()) {
                    ImageLoaderUtil.loadRound(pic, (ImageView) holder.getView(com.braratra.captain.R.id.iv_icon), com.braratra.captain.R.mipmap.pic_error);
                } else {
                    ImageLoaderUtil.loadRoundFromRes(com.braratra.captain.R.mipmap.pic_empty, (ImageView) holder.getView(com.braratra.captain.R.id.iv_icon), com.braratra.captain.R.mipmap.pic_error);
                }
                // Drops the first 11 characters of rcrdTime when the selected timeType is "01",
                // and the first 5 otherwise. rcrdTime must be non-null and at least that long.
                holder.setText(R.id.tv_time, CommonUtil.stringToEmpty(selectedDate.getTimeType().equals("01") ? bean.getRcrdTime().substring(11) : bean.getRcrdTime().substring(5)));

                // 3个text view 显示
                int size = bean.getFatigueBhvTimes().size();
                // getFatigueBhvTimes must be non-null. Up to three entries are shown, and entries
                // past the third are not displayed.
                if (size == 0) {
                    // INVISIBLE rather than GONE keeps the block's space, so rows without
                    // behaviours keep the same height.
                    holder.getView(com.braratra.captain.R.id.rl_fatigue).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(com.braratra.captain.R.id.rl_fatigue).setVisibility(View.VISIBLE);

                    holder.setText(com.braratra.captain.R.id.tv_bev_name_one, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(0).getBhvName()));
                    holder.setText(com.braratra.captain.R.id.tv_bev_num_one, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(0).getTimes()) + "次");

                    if (size == 1) {
                        // Each branch sets the visibility of slots two and three explicitly,
                        // because a recycled holder may still show slots from an earlier row.
                        holder.getView(com.braratra.captain.R.id.tv_bev_name_two).setVisibility(View.GONE);
                        holder.getView(com.braratra.captain.R.id.tv_bev_num_two).setVisibility(View.GONE);

                        holder.getView(com.braratra.captain.R.id.tv_bev_name_three).setVisibility(View.GONE);
                        holder.getView(com.braratra.captain.R.id.tv_bev_num_three).setVisibility(View.GONE);
                    } else if (size == 2) {
                        holder.getView(com.braratra.captain.R.id.tv_bev_name_two).setVisibility(View.VISIBLE);
                        holder.getView(com.braratra.captain.R.id.tv_bev_num_two).setVisibility(View.VISIBLE);

                        holder.getView(com.braratra.captain.R.id.tv_bev_name_three).setVisibility(View.GONE);
                        holder.getView(com.braratra.captain.R.id.tv_bev_num_three).setVisibility(View.GONE);

                        holder.setText(com.braratra.captain.R.id.tv_bev_name_two, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(1).getBhvName()));
                        holder.setText(com.braratra.captain.R.id.tv_bev_num_two, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(1).getTimes()) + "次");
                    } else {
                        holder.getView(com.braratra.captain.R.id.tv_bev_name_two).setVisibility(View.VISIBLE);
                        holder.getView(com.braratra.captain.R.id.tv_bev_num_two).setVisibility(View.VISIBLE);

                        holder.getView(com.braratra.captain.R.id.tv_bev_name_three).setVisibility(View.VISIBLE);
                        holder.getView(com.braratra.captain.R.id.tv_bev_num_three).setVisibility(View.VISIBLE);

                        holder.setText(com.braratra.captain.R.id.tv_bev_name_two, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(1).getBhvName()));
                        holder.setText(com.braratra.captain.R.id.tv_bev_num_two, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(1).getTimes()) + "次");

                        holder.setText(com.braratra.captain.R.id.tv_bev_name_three, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(2).getBhvName()));
                        holder.setText(com.braratra.captain.R.id.tv_bev_num_three, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(2).getTimes()) + "次");
                    }
                }
            }
        };
        mContentAdapter.setListener(holder -> holder.setOnClickListener(com.braratra.captain.R.id.rl_item, () -> { // 查看
            // Reads the position when the click happens rather than when the row was bound, so it
            // stays correct after items move.
            MessageData.ListBean bean = mContentAdapter.getDataList().get(holder.getAdapterPosition());
            Intent intent = new Intent(mContext, WarnDeepDetailActivity.class);
            intent.putExtra("title", bean.getWarnType());
            intent.putExtra("rcrdId", bean.getRcrdId());
            // The detail screen is started with request code 257, and onActivityResult refreshes
            // the list when it returns result code 257.
            startActivityForResult(intent, 257);
        }));
    }

    @Override
    protected void loadData() {
        // While a warn-type request is pending, its onFinished issues the list request, so
        // skipping here avoids a second request with the same filters.
        if(!isRefreshWarnType) {
            getWarnList();
        }
    }

    @Override
    public void onEvent(Event event){
        // Any ALL_DEAL event reloads the list so that handling changes made elsewhere show up.
        if (event.getCode() == Constant.ALL_DEAL) {
            onRefresh(srl);
        }
    }
    private void initNav() {
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setTitle(getString(com.braratra.captain.R.string.illegal_fatigue_warn_detail));
        navigation.setListener(this);
    }

    private void initPop() {
        OrganSingleSelectPop pop;
        // The popup gets "BEHAVIOR" in LINE mode and "BEHAVIORS" in every other mode.
        if ("LINE".equals(type)) {
            pop = new OrganSingleSelectPop(this, dbParam, "BEHAVIOR");
        } else {
            pop = new OrganSingleSelectPop(this, dbParam, "BEHAVIORS");
        }
        mParamPop = (OrganSingleSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom).asCustom(pop);
        mParamPop.setOnSelectListener(o -> {
            if (o instanceof OrganizationEntity) {
                // The corp id is captured before selectedOrgan is replaced; selectedOrgan must be
                // non-null here.
                String oldCorpId = selectedOrgan.getCorpId();
                selectedOrgan = (OrganizationEntity) o;
                String newCorpId = selectedOrgan.getCorpId();

                dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
                //如果修改参数的企业Id 变化的话,修改疲劳预警种类的 字段
                if (TextUtils.isEmpty(oldCorpId) || !oldCorpId.equals(newCorpId)) {
                    dbWarn.setText("所有预警");
                    warnCodes = "";
                    selectType = 0;
                    // Moving to a node whose corp id is different, or to any node when the old
                    // corp id was empty, drops the type filter, resets to page 1 and refetches the
                    // type list, since type codes may not carry over.
                    page = 1;
                    getWarnType();
                }

                // Runs even when getWarnType was just started; in that case the flag defers the
                // list load to the type request.
                onRefresh(srl);
            }
        });

        mParamPop.setSearchClickListener(v -> {
            // This local shadows the field, which is why the mode checks below use this.type.
            String type = "";
            boolean showType = false;
            String comeFrom;
            // LINE mode opens the search with parents shown; CAR mode does not; any other mode
            // sends an empty type and origin.
            if ("LINE".equals(this.type)) {
                type = "LINE";
                showType = true;
                comeFrom = "LINE_WARNLIST";
            } else if ("CAR".equals(this.type)) {
                type = "CAR";
                comeFrom = "CAR_WARNLIST";
            } else {
                comeFrom = "";
            }
            // OrganSearchActivity answers with result SEARCH_RESULTCODE and the chosen node in the "organ"
            // extra.
            startActivityForResult(new Intent(WarnListActivity.this, OrganSearchActivity.class)
                    .putExtra("type", type)
                    .putExtra("showParent", showType)
                    .putExtra("otherType", comeFrom), Constant.SEARCH_REQUESTCODE);
        });
        // The time popup lists the same CloudTime dates that init chose selectedDate from.
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbTime, CloudTime.getInstance().getDates()));
        mTimePop.setOnSelectListener(o -> {
            if (o instanceof DateEntity) {
                selectedDate = (DateEntity) o;
                dbTime.setText(selectedDate.getName());
                onRefresh(srl);
            }
        });

        mWarnPop = (WarnTypeSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new WarnTypeSelectPop(mContext, dbWarn));
        mWarnPop.setWarnSelectListener((names, codes, selectType) -> {
            // The popup gives names joined with commas; the label shows them joined with "、".
            dbWarn.setText(names.replace(",", "、"));
            warnCodes = codes;
            // Stored so that the next mWarnPop.show call can restore the popup's selection state.
            this.selectType = selectType;
            onRefresh(srl);
        });
    }

    // 获取预警类型
    private void getWarnType() {
        // Set before the request so that any loadData call made while it is pending does nothing.
        isRefreshWarnType = true;
        // The map is shared with getWarnList, so stale keys such as page or lineId must be removed
        // first.
        clearParamsMap();
        httpParamsMap.put("id", selectedOrgan.getId());
        if ("LINE".equals(type)) {
            // A node whose type contains "COM" is queried as ORGAN; in LINE mode any other node is
            // queried as LINE.
            if (selectedOrgan.getType().contains("COM")) {
                httpParamsMap.put("type", "ORGAN");
            } else {
                httpParamsMap.put("type", "LINE");
            }
        } else if ("CAR".equals(type)) {
            if (selectedOrgan.getType().contains("COM")) {
                httpParamsMap.put("type", "ORGAN");
            } else {
                // In this branch type is "CAR", so a non-COM node is sent as CAR.
                if ("LINE".equals(type)) {
                    httpParamsMap.put("type", "LINE");
                } else {
                    httpParamsMap.put("type", "CAR");
                }
            }
        }
        RequestMethod.getInstance().getWarnType(this, httpParamsMap, new RxObserver<ListResponse<WarnType>>() {
            @Override
            protected void onSuccess(ListResponse<WarnType> o) {
                // A null data field keeps the previous warnTypeList, so onFinished judges
                // emptiness by that list.
                if (o.getData() != null) {
                    warnTypeList = o.getData();
                    boolean isContain = false;
                    if (!warnCodes.isEmpty()) {
                        for (WarnType type : warnTypeList) {
                            // Only an exact match of the whole code string counts. For example, a
                            // preset "A" matches a type whose code is "A" and sets its name as the
                            // label with selectType 1; a preset with no match is cleared to empty.
                            if (type.getWarnType().equals(warnCodes)) {
                                dbWarn.setText(type.getWarnTypeName());
                                selectType = 1;
                                isContain = true;
                                break;
                            }
                        }
                        if(!isContain) warnCodes = "";
                    }
                }
            }

            @Override
            protected void onFinished() {
                // With no warning types the filters are hidden, the empty view is shown and the
                // flag is cleared here, because getWarnList, which would clear it, is not called.
                if (warnTypeList == null || warnTypeList.isEmpty()) {
                    llSelect.setVisibility(View.GONE);
                    llDealType.setVisibility(View.GONE);
                    viewSelectLine.setVisibility(View.GONE);
                    showEmptyView();
                    isRefreshWarnType = false;
                    requestFinish();
                } else {
                    // The list request runs only after the type request, so it sees warnCodes
                    // after any clearing done in onSuccess.
                    getWarnList();
                }
            }
        });
    }

    //获取列表信息
    private void getWarnList() {
        // Removes the id and type keys that getWarnType left in the shared map.
        clearParamsMap();
        if ("LINE".equals(type)) {
            // The id key depends on the node: organId for COM-type nodes, lineId for other nodes
            // in LINE mode, and carId for other nodes in CAR mode. In any other mode no id is
            // sent.
            if (selectedOrgan.getType().contains("COM")) {
                httpParamsMap.put("organId", selectedOrgan.getId());
            } else {
                httpParamsMap.put("lineId", selectedOrgan.getId());
            }
        } else if ("CAR".equals(type)) {
            if (selectedOrgan.getType().contains("COM")) {
                httpParamsMap.put("organId", selectedOrgan.getId());
            } else {
                if ("LINE".equals(type)) {
                    httpParamsMap.put("lineId", selectedOrgan.getId());
                } else {
                    httpParamsMap.put("carId", selectedOrgan.getId());
                }
            }
        }

        // An empty warnCodes is still sent, as an empty warnType.
        httpParamsMap.put("warnType", warnCodes);
        httpParamsMap.put("status", dealType);

        // The range comes from the selected CloudTime entry, so changing the time popup changes
        // only these two values.
        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        // page and pageSize come from the base refresh class and are sent as strings.
        httpParamsMap.put("page", "" + page);
        httpParamsMap.put("rows", "" + pageSize);
        RequestMethod.getInstance().getWarnList(this, httpParamsMap, new RxObserver<ListPagerResponse<MessageData.ListBean>>() {
            @Override
            protected void onSuccess(ListPagerResponse<MessageData.ListBean> o) {
                // Rows are handed to handleData only when both the page object and its list are
                // non-null.
                if (o.getData() != null && o.getData().getList() != null) {
                    List<MessageData.ListBean> mList = o.getData().getList();
                    handleData(mList);
                }
            }

            @Override
            protected void onFinished() {
                // Closes the refresh state and clears the flag even when the request fails, so
                // later loadData calls are not blocked.
                requestFinish();
                isRefreshWarnType = false;
            }
        });
    }

    /**
     * Resets both tabs to the unselected style, then highlights at most one and sets dealType to
     * match before reloading.
     */
    private void selectTab(int position) {
        tvDealt.setTextColor(getResources().getColor(com.braratra.captain.R.color.color_666666));
        tvDealt.setBackgroundResource(com.braratra.captain.R.drawable.bg_white_left_corner);
        tvNotDeal.setTextColor(getResources().getColor(com.braratra.captain.R.color.color_666666));
        tvNotDeal.setBackgroundResource(com.braratra.captain.R.drawable.bg_white_right_corner);

        // Tapping the active tab clears the status filter. For example, with dealType "1", tapping
        // tab 0 falls through to the else branch, sets "" and leaves both tabs grey.
        if ((0 == position && !dealType.equals("1"))) {
            tvDealt.setTextColor(getResources().getColor(com.braratra.captain.R.color.white));
            tvDealt.setBackgroundResource(com.braratra.captain.R.drawable.bg_blue_left_corner);
            dealType = "1";
        } else if ((1 == position && !dealType.equals("0"))) {
            tvNotDeal.setTextColor(getResources().getColor(com.braratra.captain.R.color.white));
            tvNotDeal.setBackgroundResource(com.braratra.captain.R.drawable.bg_blue_right_corner);
            dealType = "0";
        } else {
            dealType = "";
        }
        onRefresh(srl);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull gesture already puts the layout into Refreshing with its own header, so the
        // progress dialog is shown only for refreshes started in code.
        if (srl.getState() != RefreshState.Refreshing) {
            showProgressDialog();
        }
        super.onRefresh(refreshLayout);
    }

    @OnClick({R.id.db_param, R.id.db_time, R.id.db_behavior, com.braratra.captain.R.id.tv_dealt, com.braratra.captain.R.id.tv_not_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.db_param: //组织机构选择
                // The current node, the type list with its codes and selectType, and the current
                // date are passed to the popups so each can mark the current choice.
                mParamPop.show(selectedOrgan);
                break;
            case R.id.db_behavior: //预警分类
                mWarnPop.show(warnTypeList, warnCodes, selectType);
                break;
            case R.id.db_time:
                mTimePop.show(selectedDate);
                break;
            case com.braratra.captain.R.id.tv_dealt:
                selectTab(0);
                break;
            case com.braratra.captain.R.id.tv_not_deal:
                selectTab(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a node chosen in OrganSearchActivity the same way as a pick in the organization
        // popup, including the reset when the corp id changes.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {

                String oldCorpId = selectedOrgan.getCorpId();
                selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
                String newCorpId = selectedOrgan.getCorpId();

                dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
                //如果修改参数的企业Id 变化的话,修改疲劳预警种类的 字段
                if (TextUtils.isEmpty(oldCorpId) || !oldCorpId.equals(newCorpId)) {
                    dbWarn.setText("所有预警");
                    warnCodes = "";
                    selectType = 0;
                    page = 1;
                    // As in the popup listener, the type request started here carries out the list
                    // load if the refresh below reaches loadData while it is pending.
                    getWarnType();
                }

                onRefresh(srl);
            }
        } else if (requestCode == 257 && resultCode == 257) {
            // Returning from the detail screen with 257 reloads the list with the current filters.
            onRefresh(srl);
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses the activity_behavior_list layout, which holds the views bound to the fields above.
        return com.braratra.captain.R.layout.activity_behavior_list;
    }

}
