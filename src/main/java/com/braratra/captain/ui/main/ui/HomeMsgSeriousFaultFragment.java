package com.braratra.captain.ui.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.line.ui.FaultDetailActivity;
import com.braratra.captain.ui.main.entity.HomeMessageData;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.TimeUtil;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsgSeriousFaultFragment extends BaseFragment {

    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.view_red_dot)
    View viewRedDot;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_warn_type)
    TextView tvWarnType;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private HomeMessageData.MessageDataBean messageData;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.item_serious_fault;
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlItem.setLayoutParams(layoutParams);
        viewRedDot.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    private void setData() {
        tvCarNum.setText(CommonUtil.stringToEmpty(messageData.getLicPltNo()));
        tvLine.setText(CommonUtil.stringToEmpty(messageData.getLineName()));
        tvLocation.setText(CommonUtil.stringToEmpty(messageData.getStnName()));
        tvWarnType.setText(CommonUtil.stringToEmpty(messageData.getWarnType()));
        long dateTime2Stamp = TimeUtil.dateTime2Stamp(messageData.getRcrdTime(), TimeUtil.dateFormatYMDHMS);
        tvTime.setText(CommonUtil.stringToEmpty
                (TimeUtil.getFriendlyTime2(dateTime2Stamp * 1000)));
    }

    private void setSingleMsgRead() {
        clearParamsMap();
        httpParamsMap.put("rcrdId", messageData.getRcrdId());
        httpParamsMap.put("messageType", "3");
        RequestMethod.getInstance().setSingleMsgRead(httpParamsMap, this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {

            }

            @Override
            protected void onFinished() {

            }
        });
    }

    @Override
    public void onEvent(Event event) {
        if (event.getCode() == Constant.HOME_TODAY_WARN_MSG_DATA) {
            HomeMessageData data = (HomeMessageData) event.getData();
            List<HomeMessageData.MessageDataBean> dataBeans = data.getUnreadMftMessageData();
            if (data.getUnreadMftMessageNum() > 0 && dataBeans != null && dataBeans.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                messageData = dataBeans.get(0);
                setData();
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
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
    }

    @OnClick({R.id.rl_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_item:
                if (messageData == null) {
                    break;
                }
                setSingleMsgRead();
                Intent intent = new Intent(mActivity, FaultDetailActivity.class);
                intent.putExtra("rcrdId", messageData.getRcrdId());
                startActivity(intent);
                break;
        }
    }
}
