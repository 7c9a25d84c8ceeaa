/*
 * Shows the first unread AI warning message as one card with plate, line, driver, warning type,
 * time, picture and up to three fatigue behaviour counts, and opens a detail screen when the card
 * is tapped. onCreateView binds the views and registers for events. An event with code
 * HOME_TODAY_WARN_MSG_DATA carries a HomeMessageData; its first unread AI message becomes
 * messageData and setData draws it, and otherwise the empty placeholder stays visible. A tap, once
 * messageData is set, sends a mark-read request through setSingleMsgRead and then starts
 * WarnDeepDetailActivity. onDestroyView undoes both the binding and the event registration.
 */
package com.braratra.captain.ui.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.braratra.captain.ui.line.ui.WarnDeepDetailActivity;
import com.braratra.captain.ui.main.entity.HomeMessageData;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.TimeUtil;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsgBevWarnFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.item_behavior_warn;
    }

    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_red_dot)
    View viewRedDot;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_warn_type)
    TextView tvWarnType;
    @BindView(R.id.tv_bev_name_one)
    TextView tvBevNameOne;
    @BindView(R.id.tv_bev_num_one)
    TextView tvBevNumOne;
    @BindView(R.id.tv_bev_name_two)
    TextView tvBevNameTwo;
    @BindView(R.id.tv_bev_num_two)
    TextView tvBevNumTwo;
    @BindView(R.id.tv_bev_name_three)
    TextView tvBevNameThree;
    @BindView(R.id.tv_bev_num_three)
    TextView tvBevNumThree;
    @BindView(R.id.rl_fatigue)
    RelativeLayout rlFatigue;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    TextView tvTime;

    /**
     * Record currently on screen. It stays null until the first event that brings at least one
     * unread message, and setData, setSingleMsgRead and the click handler all read it.
     */
    private HomeMessageData.MessageDataBean messageData;

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, and a
     * second unbind on the same handle throws.
     */
    Unbinder unbinder;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Forces the card to fill the parent's width and wrap its height, whatever params the
        // inflated root carried.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlItem.setLayoutParams(params);
        // The unread dot is never shown on this card, and the empty placeholder stays up until
        // onEvent supplies a message.
        viewRedDot.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }


    private void setData() {
        tvCarNum.setText(CommonUtil.stringToEmpty(messageData.getLicPltNo()));
        tvLine.setText(CommonUtil.stringToEmpty(messageData.getLineName()));
        tvDriverName.setText(CommonUtil.stringToEmpty(messageData.getDrvName()));
        tvWarnType.setText(CommonUtil.stringToEmpty(messageData.getWarnType()));

        // The record time is parsed with the year-to-second pattern, and the stamp is multiplied
        // by 1000 before getFriendlyTime2 formats it, so a stamp of 1,700,000,000 is passed on as
        // 1,700,000,000,000; the two TimeUtil calls must keep agreeing on units.
        long timesTamp = TimeUtil.dateTime2Stamp(messageData.getRcrdTime(), TimeUtil.dateFormatYMDHMS);
        tvTime.setText(CommonUtil.stringToEmpty(TimeUtil.getFriendlyTime2(timesTamp * 1000)));

        // Only the first picture is used. A null or empty list, or an empty first entry, falls
        // back to the bundled pic_empty image, and both paths pass pic_error to the loader.
        String pic = "";
        if (messageData.getPic() != null && messageData.getPic().size() > 0) {
            pic = CommonUtil.stringToEmpty(messageData.getPic().get(0));
        }
        if (!pic.isEmpty()) {
            ImageLoaderUtil.loadRound(pic, ivIcon, R.mipmap.pic_error);
        } else {
            ImageLoaderUtil.loadRoundFromRes(R.mipmap.pic_empty, ivIcon, R.mipmap.pic_error);
        }

        // At most three fatigue entries are shown and any beyond the third are ignored. Zero
        // entries hides the block with INVISIBLE so it still takes its space, one fills only row
        // one, two fill rows one and two, and three or more fill all three rows; with five
        // entries, indexes 0 to 2 are shown.
        int fatigueTimesSize = messageData.getFatigueBhvTimes().size();
        if (fatigueTimesSize == 0) {
            rlFatigue.setVisibility(View.INVISIBLE);
        } else {
            rlFatigue.setVisibility(View.VISIBLE);
            tvBevNameOne.setText(CommonUtil.stringToEmpty(messageData.getFatigueBhvTimes().get(0).getBhvName()));
            tvBevNumOne.setText(CommonUtil.stringToEmpty(messageData.getFatigueBhvTimes().get(0).getTimes()) + "次");
            // Rows two and three are set to VISIBLE or GONE on every call, because later events
            // reuse the same views and a shorter list must hide rows that a longer one showed.
            if (fatigueTimesSize == 1) {
                tvBevNameTwo.setVisibility(View.GONE);
                tvBevNumTwo.setVisibility(View.GONE);
                tvBevNameThree.setVisibility(View.GONE);
                tvBevNumThree.setVisibility(View.GONE);
            } else if (fatigueTimesSize == 2) {
                tvBevNameTwo.setVisibility(View.VISIBLE);
                tvBevNumTwo.setVisibility(View.VISIBLE);
                tvBevNameThree.setVisibility(View.GONE);
                tvBevNumThree.setVisibility(View.GONE);
                tvBevNameTwo.setText(CommonUtil.stringToEmpty(messageData.getFatigueBhvTimes().get(1).getBhvName()));
                tvBevNumTwo.setText(CommonUtil.stringToEmpty(messageData.getFatigueBhvTimes().get(1).getTimes()) + "次");
            } else {
                tvBevNameTwo.setVisibility(View.VISIBLE);
                tvBevNumTwo.setVisibility(View.VISIBLE);
                tvBevNameThree.setVisibility(View.VISIBLE);
                tvBevNumThree.setVisibility(View.VISIBLE);
                tvBevNameTwo.setText(CommonUtil.stringToEmpty(messageData.getFatigueBhvTimes().get(1).getBhvName()));
                tvBevNumTwo.setText(CommonUtil.stringToEmpty(messageData.getFatigueBhvTimes().get(1).getTimes()) + "次");
                tvBevNameThree.setText(CommonUtil.stringToEmpty(messageData.getFatigueBhvTimes().get(2).getBhvName()));
                tvBevNumThree.setText(CommonUtil.stringToEmpty(messageData.getFatigueBhvTimes().get(2).getTimes()) + "次");
            }
        }
    }


    private void setSingleMsgRead() {
        // httpParamsMap is shared fragment state, so it is cleared first to keep keys from earlier
        // requests out of this one.
        clearParamsMap();
        httpParamsMap.put("rcrdId", messageData.getRcrdId());
        // messageType 1 identifies this card's kind of message; the low-battery card sends 2
        // through the same request method.
        httpParamsMap.put("messageType", "1");
        // Both callbacks are empty, so the result is ignored and the click handler does not wait
        // for it before navigating.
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
        // Events with other codes are ignored. The count must be above zero and the list must be
        // non-empty. In the other branch, messageData and the texts keep their last values, so a
        // tap still opens the record that was shown before.
        if (event.getCode() == Constant.HOME_TODAY_WARN_MSG_DATA) {
            List<HomeMessageData.MessageDataBean> messageDataBeans = ((HomeMessageData) event.getData()).getUnreadAiMessageData();
            if (((HomeMessageData) event.getData()).getUnreadAiMessageNum() > 0 && messageDataBeans != null && messageDataBeans.size() > 0) {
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
        // Views are bound before registering with EventBus so onEvent always finds its view fields
        // set.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields and unregistering stops further onEvent calls, reversing
        // both steps of onCreateView.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rl_item)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_item:
                // Before any message has arrived there is nothing to open, so the tap is ignored.
                if (messageData == null) {
                    break;
                }
                // The read request goes out first, then the detail screen gets the record id and
                // the warning type as its title.
                setSingleMsgRead();
                Bundle bundle = new Bundle();
                bundle.putString("rcrdId", messageData.getRcrdId());
                bundle.putString("title", messageData.getWarnType());
                startActivity(WarnDeepDetailActivity.class, bundle);
                break;
            default:
        }
    }
}
