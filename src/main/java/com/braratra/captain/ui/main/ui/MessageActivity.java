/*
 * Shows a paged list of one of three alert message kinds, chosen by the "msg_type" extra. The list
 * is scoped to a line, a car or the top organ, depending on the "jump_type" extra. For AI
 * behaviour alerts, init first fetches the alert types, and the message request starts only after
 * they arrive. The filter popups write warnType, dealStatus and carType, which getTodayMsgList
 * reads on every refreshData. Tapping a row opens a detail screen and marks that message read,
 * while the navigation's right text checks the unread count before offering to mark all read.
 * Every request builder clears and refills the shared httpParamsMap, so no parameter carries over
 * between calls.
 */
package com.braratra.captain.ui.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.adapter.CommonAdapter;
import com.braratra.captain.adapter.CommonViewHolder;
import com.braratra.captain.base.BaseRefreshActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.ui.line.entity.WarnType;
import com.braratra.captain.ui.line.ui.FaultDetailActivity;
import com.braratra.captain.ui.line.ui.WarnDeepDetailActivity;
import com.braratra.captain.ui.main.entity.CarType;
import com.braratra.captain.ui.main.entity.MessageData;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.TimeUtil;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.WarnTypeSelectPop;
import com.braratra.captain.view.popup.CommonPartShadowPop;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 消息中心
 */
public class MessageActivity extends BaseRefreshActivity<MessageData.ListBean> {

    /**
     * Created lazily on the first positive unread count in getUnreadMsgNum, then reused by calling
     * show again.
     */
    private CustomDialog allReadDialog;  //  全部已读确认dialog
    /**
     * Built only in initCarTypePop, which runs only after getCarType succeeds with status "1";
     * onViewClicked dereferences it when the car type button is tapped.
     */
    private CommonPartShadowPop carTypePop;

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.db_car_type)
    DropdownButton dbDCarType;
    @BindView(com.braratra.cloud.captain.R.id.view_select_line)
    View viewSelectLine;

    @BindView(R.id.db_warn_type)
    DropdownButton dbWarnType;
    @BindView(R.id.db_deal_status)
    DropdownButton dbDealStatus;

    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    /**
     * Sent as messageType on every request and switched on in init, initNav and initAdapter; init
     * replaces a missing extra with "1".
     */
    private String msgType = "1";  //  1，AI行为告警；2，低电量告警；3，严重故障告警
    /**
     * Only "LINE" and "CAR" are recognised; any other value, including null, scopes the list by
     * the top organ instead.
     */
    private String mJumpType;  //  跳转类型，车辆还是线路

    /**
     * Holds the ids string returned by the warn type popup; it is empty until the user picks
     * types, and is sent to the server as-is.
     */
    private String warnType = "";
    /**
     * Starts at "0", matching the "未处理" label that init puts on the status button and the "0"
     * entry in dealStatusList.
     */
    private String dealStatus = "0";
    /**
     * Holds the selected row index of the car type popup as a string, with "" for the first row;
     * for example, picking the third row stores "2".
     */
    private String carType = "";  //  车型
    private WarnTypeSelectPop warnTypePop;  //  告警类型Pop
    private WarnTypeSelectPop dealStatusPop;    // 处理状态Pop
    private List<WarnType> warnTypeList = new ArrayList<>();
    private List<WarnType> dealStatusList = new ArrayList<>();
    private CustomDialog noUnreadDialog;  //  无未读消息dialog
    /**
     * True while getWarnType is in flight; loadData returns early while it is set, so the list
     * request is issued from getWarnType's success path instead.
     */
    private boolean isRefreshWarnType; //  告警类型加载中
    private boolean isRefreshLowPower; //  车型已加载

    /**
     * Set only when jump_type is neither LINE nor CAR; when present, it adds organId to list
     * requests and replaces the id and type in the warn type request.
     */
    private Organ selectedOrgan2;
    /**
     * Shared by both WarnTypeSelectPop listeners, so the value last written by either popup is
     * passed back to whichever popup opens next.
     */
    private int selectType = 0;   //  选中告警类型或者处理状态

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {

        // Both extras must be read before initNav and the switch below, because both switch on
        // msgType.
        msgType = getIntent().getStringExtra("msg_type");
        mJumpType = getIntent().getStringExtra("jump_type");
        // The constant comes first in each equals call, so a missing extra falls through to the
        // top organ branch without throwing.
        if ("LINE".equals(mJumpType)) {
            selectedOrgan = CacheManage.getInstance().getLine();
        } else if ("CAR".equals(mJumpType)) {
            selectedOrgan = CacheManage.getInstance().getCar();
        } else {
            selectedOrgan2 = CacheManage.getInstance().getTopOrgan();
        }

        // A switch on a null String throws, so this default must come before initNav and the
        // switch that follows it.
        if (null == msgType) {
            msgType = "1";
        }

        initNav();

        switch (msgType) {

            // The status button gets its label but stays hidden; the list is therefore always
            // filtered by dealStatus "0" unless the status popup is shown by other means.
            case "1":
                //  AI行为告警
                dbWarnType.setText(getString(R.string.all_warn));
                dbDealStatus.setText("未处理");
                dbDealStatus.setVisibility(View.GONE);
                initWarnTypePop();
                initDealStatusPop();
                // This call must run after both popups are created; its success callback triggers
                // the first getTodayMsgList.
                getWarnType();
                break;

            // Low power and serious fault lists have no filters, so the whole filter row is
            // hidden.
            case "2":
                //  低电量告警
                llSelect.setVisibility(View.GONE);
                break;

            case "3":
                //  严重故障告警
                llSelect.setVisibility(View.GONE);
                break;
        }

        // The empty placeholder is set for every message type, after the switch, so it covers the
        // branch in getWarnType that calls showEmptyView.
        ivEmpty.setImageResource(R.mipmap.notice_nodata);
        tvEmptyTip.setText(getString(R.string.no_warn_msg));
    }

    /**
     * Asks the server whether car type filtering applies; status "1" shows only the car type
     * dropdown, and any other result or a failure hides the filter row.
     */
    private void getCarType() {
        RequestMethod.getInstance().getCarType(this,
                new RxObserver<ObjectResponse<CarType>>() {
                    @Override
                    protected void onSuccess(ObjectResponse<CarType> response) {
                        // The constant comes first in equals, so a null status simply counts as
                        // "no car type filter".
                        if (null != response.getData() && "1".equals(response.getData().getStatus())) {
                            dbDCarType.setText(getString(R.string.all_car_type));
                            llSelect.setVisibility(View.VISIBLE);
                            dbWarnType.setVisibility(View.GONE);
                            dbDealStatus.setVisibility(View.GONE);
                            dbDCarType.setVisibility(View.VISIBLE);
                            initCarTypePop();
                        } else {
                            llSelect.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        llSelect.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onFinished() {
                        isRefreshLowPower = true;
                        getTodayMsgList();
                    }
                });
    }

    /**
     * Builds a popup anchored below the filter row with three fixed car type choices; the row
     * index becomes the carType value sent to the server.
     */
    private void initCarTypePop() {

        carTypePop = (CommonPartShadowPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new CommonPartShadowPop(mContext) {

                    @Override
                    protected int getLayoutId() {
                        return R.layout.view_bev_warn_pop;
                    }

                    @Override
                    protected void bindData() {
                        ListView lv = findViewById(R.id.lv);

                        List<String> data = Arrays.asList("全部", "混合动力车", "纯电动车");

                        lv.setAdapter(new CommonAdapter<String>(MessageActivity.this.mContext, data, R.layout.item_bev_warn_type_status) {
                            @Override
                            public void bindData(final CommonViewHolder holder, final String s) {
                                holder.setText(R.id.tv, s);

                                // Converts carType back to a row index for the highlight: ""
                                // highlights row 0, and "1" highlights the row "混合动力车".
                                int pos = "".equals(carType) ? 0 : Integer.parseInt(carType);

                                if (holder.getPosition() == pos) {
                                    holder.getView(R.id.tv).setBackgroundColor(getResources().getColor(R.color.color_F1F4F9));
                                } else {
                                    holder.getView(R.id.tv).setBackgroundResource(R.drawable.selector_gray_and_white);
                                }

                                holder.setOnClickListener(R.id.tv, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Row 0 means no filter, so carType is cleared to "" and
                                        // the button shows the generic "all car types" label
                                        // rather than the row text.
                                        if (holder.getPosition() == 0) {
                                            carType = "";
                                            dbDCarType.setText(getString(R.string.all_car_type));
                                        } else {
                                            carType = String.valueOf(holder.getPosition());
                                            dbDCarType.setText(data.get(holder.getPosition()));
                                        }

                                        // Rebinds every row so the highlight moves to the newly
                                        // chosen row the next time the popup opens.
                                        notifyDataSetChanged();

                                        dismiss();
                                        // After refreshData, the view is scrolled to the top only
                                        // when page is 1.
                                        refreshData();
                                        if (page == 1) {
                                            rvContent.scrollToPosition(0);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });

        // Clears the dropdown's checked state however the popup closes, whether by a row click, a
        // button tap or an outside touch.
        carTypePop.setOnDismissListener(() -> dbDCarType.setChecked(false));
    }

    @Override
    protected void initAdapter() {

        // Picks the row layout and click target for the message kind; a msgType outside 1 to 3
        // leaves mContentAdapter as the base class set it.
        switch (msgType) {

            case "1":
                //  AI行为告警
                initBevWarnAdapter();
                break;
            case "2":
                //  低电量告警
                initLowPowerAdapter();
                break;

            case "3":
                //  严重故障告警
                initSeriousFaultAdapter();
                break;
        }
    }

    @Override
    protected void loadData() {
        // While warn types are still loading, skipping here avoids a second list request, because
        // getWarnType's success will issue one.
        if (isRefreshWarnType) return;
        getTodayMsgList();
    }

    @Override
    public void onEvent(Event event) {
        // An ALL_DEAL event reloads the list so deal and read states match the server.
        if (event.getCode() == Constant.ALL_DEAL) {
            refreshData();
        }
    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);

        switch (msgType) {
            case "1":
                //  AI行为告警
                navigation.setTitle(getString(R.string.ai_behavior_warn));
                break;
            case "2":
                //  低电量告警
                navigation.setTitle(getString(R.string.low_power_warn));
                break;
            case "3":
                //  严重故障告警
                navigation.setTitle(getString(R.string.serious_fault_warn));
                break;
        }

        navigation.setRightText(R.string.all_read);
        // Registers this activity for navigation clicks; rightTextOnClick below handles the "all
        // read" text.
        navigation.setListener(this);
    }

    /**
     * Loads the AI alert types for the current scope into warnTypeList, then starts the first
     * message request; isRefreshWarnType blocks loadData until this request settles.
     */
    private void getWarnType() {
        isRefreshWarnType = true;

        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // With a line or car selected, the request still sends the type "LINE".
        if (null != selectedOrgan) {
            map.put("id", selectedOrgan.getId());
            map.put("type", "LINE");
        }

        // This block runs second, so if both organs were set, the organ's id and "ORGAN" overwrite
        // the line values in the map.
        if (null != selectedOrgan2) {
            map.put("id", selectedOrgan2.getOrganId());
            map.put("type", "ORGAN");
        }


        RequestMethod.getInstance().getWarnType(this, map,
                new RxObserver<ListResponse<WarnType>>() {
                    @Override
                    protected void onSuccess(ListResponse<WarnType> response) {
                        // With no data, the flag is cleared and the refresh state is closed, but
                        // no message list is requested.
                        if (null == response.getData()) {
                            isRefreshWarnType = false;
                            requestFinish();
                            return;
                        }

                        // No alert types means nothing to filter or list, so the filters are
                        // hidden and the empty view is shown; isRefreshWarnType stays true on this
                        // path, so later loadData calls return early.
                        if (response.getData().isEmpty()) {
                            llSelect.setVisibility(View.GONE);
                            showEmptyView();
                            requestFinish();

                        } else {
                            // addAll appends, so each further successful call would add the types
                            // again; init is the only caller.
                            warnTypeList.addAll(response.getData());
                            getTodayMsgList();
                            isRefreshWarnType = false;
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // A failure clears the flag and closes the refresh state without loading
                        // messages, so a later loadData, for example a pull to refresh, can fetch
                        // the list.
                        isRefreshWarnType = false;
                        requestFinish();
                    }

                    @Override
                    protected void onFinished() {
                    }
                });
    }

    // 获取消息
    private void getTodayMsgList() {
        // Each request starts from an empty map, so parameters from the read-state calls never
        // leak into the list query.
        clearParamsMap();

        httpParamsMap.put("messageType", msgType);
        httpParamsMap.put("warnType", warnType);
        httpParamsMap.put("status", dealStatus);
        httpParamsMap.put("carType", carType);
        // page and pageSize come from the base activity and are sent as decimal strings; for
        // example, page 2 becomes "2".
        httpParamsMap.put("page", page + "");
        httpParamsMap.put("rows", pageSize + "");



        // 用于区分按哪个树形结构请求
        if (null != selectedOrgan) {
            // The organ's own type decides the key; the match ignores case, so "line" and "LINE"
            // both send lineId, and any other type adds neither key.
            if (selectedOrgan.getType().equalsIgnoreCase("LINE")) {
                httpParamsMap.put("lineId", selectedOrgan.getId());
            } else if (selectedOrgan.getType().equalsIgnoreCase("CAR")) {
                httpParamsMap.put("carId", selectedOrgan.getId());
            }
        } 

        // organId is added in addition to any lineId or carId, not instead of them.
        if (null != selectedOrgan2) {
            httpParamsMap.put("organId", selectedOrgan2.getOrganId());
        }

        RequestMethod.getInstance().getTodayMsgData(httpParamsMap, this,
                new RxObserver<ObjectResponse<MessageData>>() {

                    @Override
                    protected void onSuccess(ObjectResponse<MessageData> response) {
                        // A null body or list skips handleData, leaving the adapter's current rows
                        // in place.
                        if (null != response.getData() && null != response.getData().getList()) {

                            List<MessageData.ListBean> list = response.getData().getList();
                            handleData(list);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        requestFinish();
                    }

                }

        );
    }

    // 设置全部已读
    private void setAllMsgRead() {
        clearParamsMap();
        httpParamsMap.put("messageType", msgType);
        // The organ scope always comes from the top organ here, not from selectedOrgan2 as in
        // getTodayMsgList.
        httpParamsMap.put("organId", CacheManage.getInstance().getTopOrgan().getOrganId());

        if (null != selectedOrgan) {
            // 用于区分按哪个树形结构请求
            if (selectedOrgan.getType().equalsIgnoreCase("LINE")) {
                httpParamsMap.put("lineId", selectedOrgan.getId());
            } else if (selectedOrgan.getType().equalsIgnoreCase("CAR")) {
                httpParamsMap.put("carId", selectedOrgan.getId());
            }
        }

        RequestMethod.getInstance().setAllMsgRead(httpParamsMap, this,
                new RxObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // Reloads from page one so every row shows its new read state.
                        refreshData();
                    }

                    @Override
                    protected void onFinished() {
                    }

                });
    }

    // 设置单条已读
    private void setSingleMsgRead(String rcrdId, final int position) {
        clearParamsMap();
        httpParamsMap.put("rcrdId", rcrdId);
        httpParamsMap.put("messageType", msgType);

        RequestMethod.getInstance().setSingleMsgRead(httpParamsMap, this,
                new RxObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // Setting isRead to "1" makes the rebinding hide the red dot, without a
                        // network reload.
                        mContentAdapter.getDataList().get(position).setIsRead("1");
                        mContentAdapter.notifyItemChanged(position);
                    }

                    @Override
                    protected void onFinished() {
                    }

                });
    }

    // 消息中心未读个数
    private void getUnreadMsgNum() {
        clearParamsMap();
        httpParamsMap.put("messageType", msgType);
        // The scope parameters match setAllMsgRead, so the count checks the same set of messages
        // that the confirm dialog would mark read.
        httpParamsMap.put("organId", CacheManage.getInstance().getTopOrgan().getOrganId());

        // 用于区分按哪个树形结构请求
        if (null != selectedOrgan) {
            if (selectedOrgan.getType().equalsIgnoreCase("LINE")) {
                httpParamsMap.put("lineId", selectedOrgan.getId());
            } else if (selectedOrgan.getType().equalsIgnoreCase("CAR")) {
                httpParamsMap.put("carId", selectedOrgan.getId());
            }
        }

        RequestMethod.getInstance().getUnreadMsgNum(httpParamsMap, this,
                new RxObserver<ObjectResponse<String>>() {
                    @Override
                    protected void onSuccess(ObjectResponse<String> response) {
                        // The count arrives as a string and is parsed as a double, so "3" or "1.0"
                        // opens the confirm dialog, while "0" or a null body opens the "no unread"
                        // dialog.
                        if (null != response.getData() && Double.parseDouble(response.getData()) > 0) {
                            // Each init method shows its dialog itself, so show is called here
                            // only when the dialog already exists.
                            if (allReadDialog == null) {
                                initAllReadDialog();
                            } else {
                                allReadDialog.show();
                            }
                        } else {
                            if (noUnreadDialog == null) {
                                initNoUnreadDialog();
                            } else {
                                noUnreadDialog.show();
                            }
                        }
                    }

                    @Override
                    protected void onFinished() {
                    }

                });
    }

    /**
     * AI行为告警
     */
    private void initBevWarnAdapter() {
        mContentAdapter = new ListBaseAdapter<MessageData.ListBean>(mContext) {
            @Override
            public void onBindItemHolder(final SuperViewHolder holder, final int position) {
                final MessageData.ListBean bean = mContentAdapter.getDataList().get(position);
                holder.setText(R.id.tv_car_num, CommonUtil.stringToEmpty(bean.getLicPltNo()));
                holder.setText(R.id.tv_line, CommonUtil.stringToEmpty(bean.getLineName()));
                holder.setText(R.id.tv_driver_name, CommonUtil.stringToEmpty(bean.getDrvName()));
                holder.setText(R.id.tv_warn_type, CommonUtil.stringToEmpty(bean.getWarnType()));
                // dateTime2Stamp's result is multiplied by 1000 to get milliseconds before
                // formatting, and only the hour, minute and second part is displayed.
                holder.setText(com.braratra.cloud.captain.R.id.tv_time, TimeUtil.getStringByFormat(TimeUtil.dateTime2Stamp(bean.getRcrdTime(), TimeUtil.dateFormatYMDHMS) * 1000L, TimeUtil.dateFormatHMS));

                ImageView ivIcon = holder.getView(R.id.iv_icon);

                // Only the first picture is shown; an empty list, a null list or an empty first
                // URL all fall back to the local placeholder.
                String picUrl = "";
                if (null != bean.getPic() && bean.getPic().size() > 0) {
                    picUrl = CommonUtil.stringToEmpty(bean.getPic().get(0));
                }

                if (!picUrl.isEmpty()) {
                    ImageLoaderUtil.loadRound(picUrl, ivIcon, R.mipmap.pic_error);
                } else {
                    ImageLoaderUtil.loadRoundFromRes(R.mipmap.pic_empty, ivIcon, R.mipmap.pic_error);
                }

                // Shows up to three fatigue behaviours with their counts. For example, two entries
                // show rows one and two and hide row three, and five entries show only the first
                // three.
                int bhvSize = bean.getFatigueBhvTimes().size();
                if (bhvSize == 0) {
                    // INVISIBLE rather than GONE keeps the block's space, so rows with and without
                    // behaviours keep the same height.
                    holder.getView(R.id.rl_fatigue).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.rl_fatigue).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_bev_name_one, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(0).getBhvName()));
                    holder.setText(R.id.tv_bev_num_one, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(0).getTimes()) + "次");
                    // Rows two and three are set for every size, because recycled holders may
                    // still carry the visibility from a previous item.
                    if (bhvSize == 1) {
                        holder.getView(R.id.tv_bev_name_two).setVisibility(View.GONE);
                        holder.getView(R.id.tv_bev_num_two).setVisibility(View.GONE);
                        holder.getView(R.id.tv_bev_name_three).setVisibility(View.GONE);
                        holder.getView(R.id.tv_bev_num_three).setVisibility(View.GONE);
                    } else if (bhvSize == 2) {
                        holder.getView(R.id.tv_bev_name_two).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_bev_num_two).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_bev_name_three).setVisibility(View.GONE);
                        holder.getView(R.id.tv_bev_num_three).setVisibility(View.GONE);
                        holder.setText(R.id.tv_bev_name_two, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(1).getBhvName()));
                        holder.setText(R.id.tv_bev_num_two, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(1).getTimes()) + "次");

                    } else {
                        holder.getView(R.id.tv_bev_name_two).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_bev_num_two).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_bev_name_three).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_bev_num_three).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_bev_name_two, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(1).getBhvName()));
                        holder.setText(R.id.tv_bev_num_two, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(1).getTimes()) + "次");
                        holder.setText(R.id.tv_bev_name_three, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(2).getBhvName()));
                        holder.setText(R.id.tv_bev_num_three, CommonUtil.stringToEmpty(bean.getFatigueBhvTimes().get(2).getTimes()) + "次");
                    }
                }

                //  已处理的告警不显示红点，否则按已读状态显示
                if ("1".equals(bean.getDealStatus())) {
                    holder.getView(R.id.view_red_dot).setVisibility(View.GONE);

                } else {
                    if ("0".equals(bean.getIsRead())) {
                        holder.getView(R.id.view_red_dot).setVisibility(View.VISIBLE);
                    } else if ("1".equals(bean.getIsRead())) {
                        holder.getView(R.id.view_red_dot).setVisibility(View.GONE);
                    }
                }

                holder.setOnClickListener(R.id.rl_item, () -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("rcrdId", bean.getRcrdId());
                    bundle.putString("title", bean.getWarnType());
                    // Request code 257 pairs with onActivityResult, which reloads the list only
                    // when the detail screen also returns 257.
                    startActivityForResult(WarnDeepDetailActivity.class, bundle, 257);
                    // The read request is sent at the same moment the detail screen opens, so the
                    // dot clears even if the user returns without any change.
                    setSingleMsgRead(bean.getRcrdId(), position);
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_behavior_warn;
            }
        };
    }

    /**
     * 低电量告警
     */
    private void initLowPowerAdapter() {
        mContentAdapter = new ListBaseAdapter<MessageData.ListBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                final MessageData.ListBean bean = mContentAdapter.getDataList().get(position);
                holder.setText(R.id.tv_car_num, CommonUtil.stringToEmpty(bean.getLicPltNo()));
                holder.setText(R.id.tv_line, CommonUtil.stringToEmpty(bean.getLineName()));
                holder.setText(R.id.tv_car_type, CommonUtil.stringToEmpty(bean.getCarType()));
                // Empty or null values show "-"; otherwise a unit is appended, for example "45"
                // becomes "45%" and "1200" becomes "1200KM".
                holder.setText(com.braratra.cloud.captain.R.id.tv_soc, !TextUtils.isEmpty(bean.getSoc()) ? bean.getSoc() + "%" : "-");
                holder.setText(R.id.tv_mileage, !TextUtils.isEmpty(bean.getLifeMile()) ? bean.getLifeMile() + "KM" : "-");
                holder.setText(com.braratra.cloud.captain.R.id.tv_time, TimeUtil.getStringByFormat(TimeUtil.dateTime2Stamp(bean.getRcrdTime(), TimeUtil.dateFormatYMDHMS) * 1000L, TimeUtil.dateFormatHMS));

                // 按已读状态显示红点
                if ("0".equals(bean.getIsRead())) {
                    holder.getView(R.id.view_red_dot).setVisibility(View.VISIBLE);
                } else if ("1".equals(bean.getIsRead())) {
                    holder.getView(R.id.view_red_dot).setVisibility(View.GONE);
                }

                holder.setOnClickListener(R.id.rl_item, () -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("carId", bean.getCarId());
                    // Low power rows open the range analysis screen by car id rather than by
                    // record id, and without a result code.
                    startActivity(RealtimeRangeAnalysisActivity.class, bundle);
                    // The row is marked read using the record id, even though the screen opened
                    // above is keyed by car id.
                    setSingleMsgRead(bean.getRcrdId(), position);
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_low_power;
            }
        };
    }

    /**
     * 严重故障
     */
    private void initSeriousFaultAdapter() {
        mContentAdapter = new ListBaseAdapter<MessageData.ListBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                final MessageData.ListBean bean = mContentAdapter.getDataList().get(position);
                holder.setText(R.id.tv_car_num, CommonUtil.stringToEmpty(bean.getLicPltNo()));
                holder.setText(R.id.tv_line, CommonUtil.stringToEmpty(bean.getLineName()));
                // The station name fills the location field for this layout.
                holder.setText(R.id.tv_location, CommonUtil.stringToEmpty(bean.getStnName()));
                holder.setText(R.id.tv_warn_type, CommonUtil.stringToEmpty(bean.getWarnType()));
                // The same millisecond conversion as the other rows, with the formatted result
                // also passed through stringToEmpty.
                holder.setText(com.braratra.cloud.captain.R.id.tv_time, CommonUtil.stringToEmpty(TimeUtil.getStringByFormat(TimeUtil.dateTime2Stamp(bean.getRcrdTime(), TimeUtil.dateFormatYMDHMS) * 1000L, TimeUtil.dateFormatHMS)));

                // 按已读状态显示红点
                if ("0".equals(bean.getIsRead())) {
                    holder.getView(R.id.view_red_dot).setVisibility(View.VISIBLE);
                } else if ("1".equals(bean.getIsRead())) {
                    holder.getView(R.id.view_red_dot).setVisibility(View.GONE);
                }

                holder.setOnClickListener(R.id.rl_item, () -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("rcrdId", bean.getRcrdId());
                    // Fault details are opened without a result code, so returning from them never
                    // triggers a reload.
                    startActivity(FaultDetailActivity.class, bundle);
                    setSingleMsgRead(bean.getRcrdId(), position);
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_serious_fault;
            }
        };
    }

    /**
     * 初始化告警类型选择pop
     */
    private void initWarnTypePop() {

        // Anchored at viewSelectLine, so it drops below the filter row; the dropdown button is
        // passed in so the popup can act on it.
        warnTypePop = (WarnTypeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new WarnTypeSelectPop(mContext, dbWarnType));


        warnTypePop.setFromType("TYPE_AI_WARN");

        // typeName may join several names with commas, and these are shown with "、" as the
        // separator; for example, "A,B" displays as "A、B". The ids string is stored unchanged as
        // warnType.
        warnTypePop.setWarnSelectListener((typeName, typeIds, selectType) -> {
            dbWarnType.setText(typeName.replace(",", "、"));
            warnType = typeIds;
            this.selectType = selectType;
            refreshData();
        });
    }
    
    /**
     * 初始化处理状态选择pop
     */
    private void initDealStatusPop() {

        dealStatusPop = (WarnTypeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new WarnTypeSelectPop(mContext, dbDealStatus));


        dealStatusPop.setFromType("TYPE_DEAL_STATUS");

        // The status popup stores its ids as dealStatus directly, so the value must be "0" or "1",
        // as in dealStatusList below.
        dealStatusPop.setWarnSelectListener((typeName, typeIds, selectType) -> {
            dbDealStatus.setText(typeName);
            dealStatus = typeIds;
            this.selectType = selectType;
            refreshData();
        });    
    
        // Each label is paired with the status code that the server expects in the status
        // parameter.
        dealStatusList.add(new WarnType("已处理", "1"));
        dealStatusList.add(new WarnType("未处理", "0"));
    }

    //  全部已读确认弹窗
    private void initAllReadDialog() {

        // The dialog is the screen width minus a 50dp margin in pixels; for example, a 1080px
        // screen where 50dp converts to 150px gives 930px.
        int width = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2Px(mContext, 50f);
        allReadDialog = new CustomDialog(mContext, R.layout.view_msg_all_read, width, ViewGroup.LayoutParams.WRAP_CONTENT);

        allReadDialog.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            //  设置全部已读
            setAllMsgRead();
            allReadDialog.dismiss();
        });

        allReadDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> allReadDialog.dismiss());

        allReadDialog.show();
    }

    //  无未读消息提示弹窗
    private void initNoUnreadDialog() {
        int width = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2Px(mContext, 50f);
        // Reuses the "all read" layout: the content, confirm button and divider are hidden, and
        // the cancel button is relabelled as confirm, leaving a single button.
        noUnreadDialog = new CustomDialog(mContext, R.layout.view_msg_all_read, width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = noUnreadDialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
        TextView tvCancel = noUnreadDialog.findViewById(R.id.tv_cancel);
        tvTitle.setText(getString(R.string.now_no_unread_msg));
        tvCancel.setText(getString(R.string.confirm));

        noUnreadDialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
        noUnreadDialog.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        noUnreadDialog.findViewById(R.id.view_line).setVisibility(View.GONE);

        noUnreadDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> noUnreadDialog.dismiss());

        noUnreadDialog.show();
    }

    @Override
    public void rightTextOnClick() {
        //  判断当前是否有数据，没有数据获取单独提示弹窗
        if (mContentAdapter.getItemCount() == 0) {
            if (noUnreadDialog == null) {
                initNoUnreadDialog();
            } else {
                noUnreadDialog.show();
            }
        } else {
            //  有数据就调用接口判断是否有未读数据
            getUnreadMsgNum();
        }
    }

    /**
     * ButterKnife routes all three filter buttons here; each popup is created earlier in init or
     * getCarType.
     */
    @OnClick({R.id.db_warn_type, R.id.db_deal_status, R.id.db_car_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.db_warn_type:
                // Passes the current ids and the shared selectType, so the popup can show what is
                // already selected.
                warnTypePop.show(warnTypeList, warnType, selectType);
                break;
            case R.id.db_deal_status:
                dealStatusPop.show(dealStatusList, dealStatus, selectType);
                break;
            case R.id.db_car_type:
                // The car type button toggles its popup; the button is checked only when opening,
                // and the dismiss listener unchecks it.
                if (carTypePop.isShow()) {
                    carTypePop.dismiss();
                } else {
                    carTypePop.show();
                    dbDCarType.setChecked(true);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 257; this pair is used only by the AI alert detail screen.
        if (requestCode == 257 && resultCode == 257) {
            refreshData();
        }
    }
}
