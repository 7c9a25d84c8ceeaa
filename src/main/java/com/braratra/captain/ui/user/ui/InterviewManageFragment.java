/*
 * Shows a paged, pull-to-refresh list of interview records for either the initiating side
 * (argument "launch", userType "1") or the receiving side (any other argument, userType "2"),
 * filtered by a recType tab. init reads the arguments first; then loadData builds a page request
 * from page, pageSize, recType and userType and hands the returned list to the base class's
 * handleData. Each row's recType ("0", "1" or "2") chooses which time is shown and which action
 * button appears, and tapping a row or a button opens another activity. Results that come back
 * with code 257 re-run onRefresh. Marking a row read, and every load, posts INTERVIEW_READ_SUCCESS
 * on the EventBus that onCreateView registers.
 */
package com.braratra.captain.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseRefreshFragment;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelp;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListPager;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class InterviewManageFragment extends BaseRefreshFragment {
    @BindView(R.id.already_interview)
    TextView mAlreadyInterView;
    @BindView(R.id.no_interview)
    TextView mNoInterView;
    @BindView(R.id.already_cancel)
    TextView mAlreadyCancel;
    @BindView(R.id.view)
    View mView;
    /**
     * Record-state filter sent as recType; it starts empty, selectTab sets it to "1", "0" or "2",
     * and tapping the tab that is already selected sets it back to empty.
     */
    private String recType = "";
    /**
     * Sent as userType in every list request and checked while binding rows; initGetIntent sets it
     * to "1" for the "launch" argument and "2" otherwise, and it stays "1" when there are no
     * arguments.
     */
    private String userType = "1";
    /**
     * Kept in a field so that cancelDrvInterview's onFinished can dismiss the dialog that
     * cancelDialog last showed.
     */
    private CustomDialog cancelInterViewDialog;

    /**
     * Stores type under the "type" key that initGetIntent reads; "launch" gives the initiating
     * view and any other value gives the receiving view.
     */
    public static InterviewManageFragment newInstance(String type) {
        Bundle args = new Bundle();
        InterviewManageFragment fragment = new InterviewManageFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_manage;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the registration lasts only as
        // long as the view does.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // Arguments are read before anything loads because they set userType, the refresh header
        // key and which tabs are visible.
        initGetIntent();
        ivEmpty.setImageResource(R.mipmap.icon_yuetan_nodata);
        tvEmptyTip.setText("无约谈任务");
        initRv();
    }

    /***
     * 交互的接受和发起
     */
    private void initGetIntent() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        } else {
            String type = bundle.getString("type");
            if ("launch".equals(type)) {
                //发起
                ((CustomRefreshHeader) srl.getRefreshHeader()).setUpdateTimeKey(getActivity(), "LaunchFragment");
                userType = "1";
                // The initiating side shows the third "cancelled" tab and its separator, so the
                // middle tab uses the middle background; the receiving side hides both, and the
                // middle tab takes the right-hand end shape instead.
                mAlreadyCancel.setVisibility(View.VISIBLE);
                mView.setVisibility(View.VISIBLE);
                mNoInterView.setBackgroundResource(R.drawable.selector_bg_deal_middle);
            } else {
                //接受
                ((CustomRefreshHeader) srl.getRefreshHeader()).setUpdateTimeKey(getActivity(), "AppointFragment");
                userType = "2";
                mAlreadyCancel.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                mNoInterView.setBackgroundResource(R.drawable.selector_bg_deal_right);
            }
        }
    }


    @Override
    protected void initAdapter() {
        // Binds each InterviewInfo row; every listener is set again on each bind and captures that
        // bind's info and position.
        mContentAdapter = new ListBaseAdapter<InterviewInfo>(mActivity) {
            @Override
            public int getLayoutId() {
                return R.layout.item_interview_manage;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                InterviewInfo info = mDataList.get(position);
                holder.setText(R.id.tv_name, "约谈对象：" + info.getDrvName());
                holder.setText(R.id.tv_talk_reason, CommonUtil.stringToEmpty(info.getInterviewType()));
                holder.setText(R.id.tv_implementer, CommonUtil.stringToEmpty(info.getAssignor()));
                holder.setText(R.id.tv_originator, CommonUtil.stringToEmpty(info.getSponsor()));
                View dotView = holder.getView(R.id.view_dot);
                // A non-empty create time is expected to start with a four-character year followed
                // by a separator: when that year equals the current year, substring(5) drops the
                // first five characters, so a value shaped YYYY-MM-DD hh:mm shows as MM-DD hh:mm;
                // otherwise the full string is shown, and an empty value shows "-". The three time
                // fields below follow the same rule.
                if (!CommonUtil.checkStringEmpty(info.getCreateTime())) {
                    if (DateHelp.getInstance().getCurrentYear().equals(info.getCreateTime().substring(0, 4))) {
                        holder.setText(R.id.tv_initiation_time, info.getCreateTime().substring(5));
                    } else {
                        holder.setText(R.id.tv_initiation_time, info.getCreateTime());
                    }
                } else {
                    holder.setText(R.id.tv_initiation_time, "-");
                }
                TextView timeView = (TextView) (holder.getView(R.id.tv_time));
                TextView timeTipView = (TextView) (holder.getView(R.id.tv_time_tip));
                Button uploadButton = (Button) (holder.getView(R.id.btn_upload_records));
                Button cancelButton = (Button) (holder.getView(R.id.btn_cancel_interview));
                Button analysisButton = (Button) (holder.getView(R.id.btn_analysis));
                Button reInterViewButton = (Button) (holder.getView(R.id.btn_re_interview));
                holder.setOnClickListener(R.id.linear_item, () -> {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("talk", info);
                    // The tap target depends on recType: "1" opens the detail screen, "0" and "2"
                    // open NoTalkedActivity with request 257, and any other value does nothing.
                    switch (info.getRecType()) {
                        //已谈
                        case "1":
                            //接受的列表图标的可见性是根据对方的数据状态改变的
                            if ("2".equals(userType) && "0".equals(info.getIsRead())) {
                                setMsgRead(info.getId(), position);
                            }
                            startActivity(TalkedDetailActivity.class, bundle);
                            break;
                        //未谈
                        case "0":
                            // Unlike the "1" case, an unread pending row is marked read on both
                            // sides, and only this case passes userType on to the next screen.
                            if ("0".equals(info.getIsRead())) {
                                setMsgRead(info.getId(), position);
                            }
                            bundle.putString("userType", userType);
                            startActivityForResult(NoTalkedActivity.class, bundle, 257);
                            break;
                        // 已取消的数据
                        case "2":
                            startActivityForResult(NoTalkedActivity.class, bundle, 257);
                            break;
                        default:
                            break;
                    }

                });
                // Each branch sets the dot and all four buttons explicitly because holders are
                // reused; a recType other than "0", "1" or "2" changes none of them, so those
                // views keep whatever an earlier row set.
                if ("0".equals(info.getRecType())) {
                    if ("0".equals(info.getIsRead())) {
                        dotView.setVisibility(View.VISIBLE);
                    } else {
                        dotView.setVisibility(View.GONE);
                    }
                    // INVISIBLE rather than GONE keeps the cancel button's space in the layout on
                    // the receiving side.
                    if ("2".equals(userType)) {
                        cancelButton.setVisibility(View.INVISIBLE);
                    } else {
                        cancelButton.setVisibility(View.VISIBLE);
                    }
                    uploadButton.setVisibility(View.VISIBLE);
                    analysisButton.setVisibility(View.GONE);
                    reInterViewButton.setVisibility(View.GONE);
                    timeTipView.setText(R.string.planning_interview_time);
                    if (!CommonUtil.checkStringEmpty(info.getRcrdTime())) {
                        if (DateHelp.getInstance().getCurrentYear().equals(info.getRcrdTime().substring(0, 4))) {
                            timeView.setText(info.getRcrdTime().substring(5));
                        } else {
                            timeView.setText(info.getRcrdTime());
                        }
                    } else {
                        timeView.setText(CommonUtil.stringToEmpty("-"));
                    }
                } else if ("1".equals(info.getRecType())) {
                    // For completed records, the unread dot appears only on the receiving side;
                    // the initiating side always hides it.
                    if ("2".equals(userType)) {
                        if ("0".equals(info.getIsRead())) {
                            dotView.setVisibility(View.VISIBLE);
                        } else {
                            dotView.setVisibility(View.GONE);
                        }
                    } else {
                        dotView.setVisibility(View.GONE);
                    }
                    cancelButton.setVisibility(View.INVISIBLE);
                    analysisButton.setVisibility(View.VISIBLE);
                    uploadButton.setVisibility(View.GONE);
                    reInterViewButton.setVisibility(View.GONE);
                    timeTipView.setText(R.string.real_interview_time);
                    if (!CommonUtil.checkStringEmpty(info.getOccurTime())) {
                        if (DateHelp.getInstance().getCurrentYear().equals(info.getOccurTime().substring(0, 4))) {
                            timeView.setText(info.getOccurTime().substring(5));
                        } else {
                            timeView.setText(info.getOccurTime());
                        }
                    } else {
                        timeView.setText("-");
                    }
                    //已取消
                } else if ("2".equals(info.getRecType())) {
                    dotView.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.INVISIBLE);
                    reInterViewButton.setVisibility(View.VISIBLE);
                    uploadButton.setVisibility(View.GONE);
                    analysisButton.setVisibility(View.GONE);
                    timeTipView.setText(R.string.cancel_time);
                    if (!CommonUtil.checkStringEmpty(info.getCancelTime())) {//得判断是否是今年
                        if (DateHelp.getInstance().getCurrentYear().equals(info.getCancelTime().substring(0, 4))) {
                            timeView.setText(info.getCancelTime().substring(5));
                        } else {
                            timeView.setText(info.getCancelTime());
                        }
                    } else {
                        timeView.setText("-");
                    }
                }
                //上传
                uploadButton.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("talk_type", "0");
                    bundle.putParcelable("talk", info);
                    startActivityForResult(UploadTalkInfoActivity.class, bundle, 258);
                });
                //重新约谈
                reInterViewButton.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("talk_type", "1");
                    bundle.putParcelable("talk", info);
                    startActivityForResult(DriverTalkCreateActivity.class, bundle, 258);
                });
                //取消
                cancelButton.setOnClickListener(v -> {
                    // The confirmation dialog sends the cancel request for this row's id.
                    cancelDialog(info.getId());
                });
                //分析追踪
                analysisButton.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("talk", info);
                    startActivity(TrackingAnalysisActivity.class, bundle);
                });
            }
        };
    }

    /***
     *  标记约谈消息状态为读
     * @param id
     */
    private void setMsgRead(String id, int position) {
        // On success, the row at the position captured at bind time is set to isRead "1" and
        // redrawn, which hides its dot.
        RequestMethod.getInstance().setMarkInterView(this, id, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse pager) {
                ((InterviewInfo) mContentAdapter.getDataList().get(position)).setIsRead("1");
                mContentAdapter.notifyItemChanged(position);
                // Other subscribers learn about the read change through this event.
                EventBus.getDefault().post(new Event<>(Constant.INTERVIEW_READ_SUCCESS));
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    //取消方法的弹窗
    private void cancelDialog(String id) {
        // The dialog width is the screen width minus 50dp; for example, on a 1080px screen with
        // density 3, that is about 1080 − 150 = 930px.
        int width = ScreenHelper.getScreenWidthPix(mActivity) - ScreenHelper.dip2Px(mActivity, 50);
        // A new dialog is built on each tap and replaces the field. It reuses the all-read layout
        // with a new title, text and buttons.
        cancelInterViewDialog = new CustomDialog(mActivity, R.layout.view_msg_all_read, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) cancelInterViewDialog.findViewById(R.id.tv_title)).setText(getString(R.string.confirm_cancel));
        ((TextView) cancelInterViewDialog.findViewById(R.id.tv_content)).setText(getString(R.string.cancel_interview_tip));
        TextView cancelView = (TextView) cancelInterViewDialog.findViewById(R.id.tv_cancel);
        cancelView.setText("关闭");
        cancelView.setOnClickListener(v -> cancelInterViewDialog.dismiss());
        View confirmView = cancelInterViewDialog.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(v -> cancelDrvInterview(id));
        cancelInterViewDialog.show();
    }

    /***
     *  取消约谈
     * @param id
     */
    private void cancelDrvInterview(String id) {
        RequestMethod.getInstance().cancelDrvInterview(this, id, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse pager) {
                ToastTools.showCustom(mActivity, "取消约谈成功");
                // onRefresh reloads the list and shows the progress dialog unless a pull refresh
                // is already running.
                onRefresh(srl);
            }

            @Override
            protected void onFinished() {
                // Runs after both success and failure, so the dialog closes either way; it
                // dismisses the dialog held in the field.
                cancelInterViewDialog.dismiss();
            }
        });
    }

    @Override
    protected void loadData() {
        getInterviewDetailed();
        // Posted on every load, right after the request is started, so subscribers re-check the
        // unread state on each refresh or page.
        EventBus.getDefault().post(new Event<>(Constant.INTERVIEW_READ_SUCCESS));
    }

    private void getInterviewDetailed() {
        HashMap<String, String> map = new HashMap<>();
        // page and pageSize come from BaseRefreshFragment; both are sent as decimal strings
        // together with the current filters.
        map.put("page", page + "");
        map.put("rows", pageSize + "");
        map.put("recType", recType);
        map.put("userType", userType);
        RequestMethod.getInstance().getInterviewDetailed(this, map, new RxObserver<ListPagerResponse<InterviewInfo>>() {
            @Override
            protected void onSuccess(ListPagerResponse<InterviewInfo> response) {
                ListPager<InterviewInfo> data = response.getData();
                // Only the list is passed to handleData; no other pager fields are read here.
                handleData(data.getList());
            }

            @Override
            protected void onFinished() {
                // The progress dialog is dismissed 50ms later through srl's handler, and
                // requestFinish runs after both success and failure.
                srl.postDelayed(() -> dismssProgressDialog(), 50);
                requestFinish();
            }
        });
    }

    private void initRv() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        rvContent.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull gesture already shows the refresh header, so the progress dialog is added only
        // for refreshes started in code, such as tab changes, cancellation or returning results.
        if (srl.getState() != RefreshState.Refreshing) {
            showProgressDialog();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //1.如果从未谈界面点击上传返回，那么需要重新刷新界面
        if (requestCode == 257 && resultCode == 257) {
            onRefresh(srl);
        }
        //2.如果重新约谈提交成功那么重新刷新界面
        if (requestCode == 258 && resultCode == 257) {
            onRefresh(srl);
        }
    }

    @OnClick({R.id.already_interview, R.id.no_interview, R.id.already_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.already_interview:
                selectTab(0);
                break;
            case R.id.no_interview:
                selectTab(1);
                break;
            case R.id.already_cancel:
                selectTab(2);
                break;
            default:
                break;
        }
    }


    /**
     * Resets all three tabs to unselected, then highlights only the tapped tab and sets recType.
     * Tapping the tab that is already selected falls to the else branch, which clears recType to
     * "" and leaves no tab highlighted. For example, with recType "1", tapping index 0 gives ""
     * with all tabs grey, and tapping it again gives "1" with that tab highlighted. Every call
     * ends with a refresh.
     */
    private void selectTab(int index) {
        mAlreadyInterView.setTextColor(getResources().getColor(R.color.color_666666));
        mNoInterView.setTextColor(getResources().getColor(R.color.color_666666));
        mAlreadyCancel.setTextColor(getResources().getColor(R.color.color_666666));
        mAlreadyInterView.setBackgroundResource(R.drawable.bg_gray_left_corner);
        mNoInterView.setBackgroundResource(R.drawable.bg_f5faff_middle);
        mAlreadyCancel.setBackgroundResource(R.drawable.bg_gray_right_corner);
        if (index == 0 && !recType.equals("1")) {
            recType = "1";
            mAlreadyInterView.setTextColor(getResources().getColor(R.color.white));
            mAlreadyInterView.setBackgroundResource(R.drawable.bg_1491ff_left_corner);
        } else if (index == 1 && !recType.equals("0")) {
            recType = "0";
            mNoInterView.setTextColor(getResources().getColor(R.color.white));
            mNoInterView.setBackgroundResource(R.drawable.bg_1491ff_middle);
        } else if (index == 2 && !recType.equals("2")) {
            recType = "2";
            mAlreadyCancel.setTextColor(getResources().getColor(R.color.white));
            mAlreadyCancel.setBackgroundResource(R.drawable.bg_1491ff_right_corner);
        } else {
            recType = "";
        }
        onRefresh(srl);
    }
}
