/*
 * Shows the first unread low-battery message as one card with plate, line, vehicle type, time,
 * charge level and mileage, and opens a range-analysis screen for that vehicle when the card is
 * tapped. onCreateView binds the views and registers for events. An event with code
 * HOME_TODAY_WARN_MSG_DATA supplies the unread battery list; its first entry becomes messageData
 * and setData draws it. A tap sends a mark-read request with messageType 2 and then starts
 * RealtimeRangeAnalysisActivity with the vehicle id. onDestroyView undoes the binding and the
 * registration.
 */
package com.braratra.captain.ui.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.braratra.captain.ui.main.entity.HomeMessageData;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.TimeUtil;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsgLowPowerFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.item_low_power;
    }

    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_red_dot)
    View viewRedDot;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(com.braratra.cloud.captain.R.id.tv_soc)
    TextView tvSoc;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    TextView tvTime;

    /**
     * Record currently on screen. It stays null until an event brings at least one unread message,
     * and setData, the read request and the click handler all use it.
     */
    private HomeMessageData.MessageDataBean messageData;

    Unbinder unbinder;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // The card fills the parent's width and wraps its height, the red dot stays hidden, and
        // the placeholder shows until onEvent supplies data.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlItem.setLayoutParams(params);
        viewRedDot.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }


    private void setData() {
        tvCarNum.setText(CommonUtil.stringToEmpty(messageData.getLicPltNo()));
        tvLine.setText(CommonUtil.stringToEmpty(messageData.getLineName()));
        tvCarType.setText(CommonUtil.stringToEmpty(messageData.getCarType()));
        // The parsed stamp is scaled by 1000 before getFriendlyTime2 formats it, the same as on
        // the behavior-warning card.
        long timesTamp = TimeUtil.dateTime2Stamp(messageData.getRcrdTime(), TimeUtil.dateFormatYMDHMS);
        tvTime.setText(CommonUtil.stringToEmpty(TimeUtil.getFriendlyTime2(timesTamp * 1000)));

        // Charge level and mileage show a dash when null or empty, and otherwise get a unit: a soc
        // of 35 reads 35% and a lifeMile of 1200 reads 1200KM.
        tvSoc.setText(TextUtils.isEmpty(messageData.getSoc()) ? "-" : (messageData.getSoc() + "%"));
        tvMileage.setText(TextUtils.isEmpty(messageData.getLifeMile()) ? "-" : (messageData.getLifeMile() + "KM"));
    }


    private void setSingleMsgRead() {
        // The shared parameter map is cleared first so only this request's keys are sent.
        clearParamsMap();
        httpParamsMap.put("rcrdId", messageData.getRcrdId());
        // messageType 2 marks this as the low-battery kind; both empty callbacks ignore the
        // result.
        httpParamsMap.put("messageType", "2");
        RequestMethod.getInstance().setSingleMsgRead(httpParamsMap, this, new RxObserver<BaseResponse>() {
            @Override
            protected void onFinished() {

            }

            @Override
            protected void onSuccess(BaseResponse response) {

            }
        });
    }

    @Override
    public void onEvent(Event event) {
        // Only the first unread low-battery message is shown, and only when the count is positive
        // and the list is non-empty. Otherwise the placeholder returns, while messageData keeps
        // its previous record for clicks.
        if (event.getCode() == Constant.HOME_TODAY_WARN_MSG_DATA) {
            List<HomeMessageData.MessageDataBean> messageDataBeans = ((HomeMessageData) event.getData()).getUnreadRowBatteryMessageData();
            if (((HomeMessageData) event.getData()).getUnreadRowBatteryMessageNum() > 0 && messageDataBeans != null && messageDataBeans.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                messageData = messageDataBeans.get(0);
                setData();
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes before EventBus registration so onEvent never sees unbound view fields.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Reverses onCreateView: the view fields are nulled and no further events arrive.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rl_item)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_item:
                // Taps before the first message has arrived are ignored.
                if (messageData == null) {
                    break;
                }
                setSingleMsgRead();
                // After the read request is sent, the range screen is opened with an explicit
                // Intent that carries only the vehicle id.
                Intent intent = new Intent(mActivity, RealtimeRangeAnalysisActivity.class);
                intent.putExtra("carId", messageData.getCarId());
                startActivity(intent);
                break;
            default:
        }
    }
}
