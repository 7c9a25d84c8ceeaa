/*
 * Binds three kinds of battery rows into one list: charge-level records, charge counts and
 * operating consumption. The type string fixed in the constructor picks both the layout and the
 * binding branch. Within each kind, rows are grouped by day. A row shows its date header only when
 * its date differs from the row before it; otherwise it shows a divider instead, so the grouping
 * depends on mDataList being in date order. Taps on a row are passed to the OnItemClick listener
 * as an adapter position.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.AnalysisData;
import com.braratra.captain.ui.line.entity.ChargeData;
import com.braratra.captain.ui.line.entity.OperateData;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.Date;

/**
 * The raw ListBaseAdapter lets mDataList hold AnalysisData, ChargeData or OperateData, and each
 * bind branch casts to one of these by type. The caller therefore has to fill the list with the
 * class that matches the type.
 */
public class BatteryAnalysisAdapter extends ListBaseAdapter {
    /**
     * Only "analysis", "charge" and "operate" are handled by getLayoutId and onBindItemHolder,
     * which compare against the same three strings.
     */
    private String type;

    public BatteryAnalysisAdapter(Context mContext, String type) {
        super(mContext);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        if ("analysis".equals(type)) {
            return R.layout.item_battery_analysisi;
        } else if ("charge".equals(type)) {
            return R.layout.item_battery_charge;
        } else if ("operate".equals(type)) {
            return R.layout.item_battery_operate;
        } else {
            // Any other type returns 0 as the layout id.
            return 0;
        }

    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // relative (the date header), tv_carNo, view (the divider) and tv_time use the same ids in
        // all three layouts, so they are looked up once before branching.
        final RelativeLayout relativeLayout = holder.getView(R.id.relative);
        TextView tv_car_no = holder.getView(R.id.tv_carNo);
        View vie = holder.getView(R.id.view);
        // tv_time is resolved from com.braratra.cloud.captain.R, unlike the ids around it.
        TextView mTv_time = holder.getView(com.braratra.cloud.captain.R.id.tv_time);
        // A tap on relative_item only reports the position, and onItemClick is expected to be set
        // through setOnItemClick before any tap.
        holder.setOnClickListener(R.id.relative_item, () -> {
            onItemClick.OnClickListener(position);
        });
        if ("analysis".equals(type)) {
            TextView mTv_before_electric = holder.getView(R.id.tv_before_electric);
            TextView mTv_report_time = holder.getView(R.id.tv_report_time);
            final AnalysisData analysisData = (AnalysisData) mDataList.get(position);
            // Row 0 always shows the header. A later row hides the header and shows the divider
            // when its date, parsed with the day-only pattern, matches the previous row's. For
            // example, three records on one day followed by one on the next day give headers on
            // rows 0 and 3 and dividers on rows 1 and 2.
            if (position == 0) {
                relativeLayout.setVisibility(View.VISIBLE);
                vie.setVisibility(View.GONE);
            } else if (position > 0) {
                final AnalysisData analysisData1 = (AnalysisData) mDataList.get(position - 1);
                // When either record time is empty, the two rows are treated as different days and
                // the header is shown.
                if (!TextUtils.isEmpty(analysisData1.getRcrdTime()) && !TextUtils.isEmpty(analysisData.getRcrdTime()) && analysisData1.getRcrdTime() != null && analysisData.getRcrdTime() != null) {
                    Date p = DateHelper.stringToDate(analysisData1.getRcrdTime(), "yyyy-MM-dd");
                    Date u = DateHelper.stringToDate(analysisData.getRcrdTime(), "yyyy-MM-dd");
                    if (DateHelper.isSameDate(p, u)) {
                        relativeLayout.setVisibility(View.GONE);
                        vie.setVisibility(View.VISIBLE);
                    } else {

                        vie.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    vie.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(analysisData.getRcrdTime()) && analysisData.getRcrdTime() != null) {
                // Keeps only the text before the first space, so a time formatted as yyyy-MM-dd
                // HH:mm:ss shows just its date in the header.
                String time = analysisData.getRcrdTime().split(" ")[0];
                mTv_time.setText(time);
            } else {
                mTv_time.setText("-");
            }

            tv_car_no.setText(analysisData.getLicPltNo());
//            剩余电量
            if (!TextUtils.isEmpty(analysisData.getBeforeCarSoc())) {
                // The remaining charge level goes through CommonUtil.number with the 0.0 pattern
                // before the percent sign is appended.
                mTv_before_electric.setText(CommonUtil.number(analysisData.getBeforeCarSoc(), "0.0") + "%");
            } else {
                mTv_before_electric.setText("-");
            }
//            上报时间
            if (!TextUtils.isEmpty(analysisData.getRcrdTime()) && analysisData != null) {
                // The report line shows the full timestamp, while the header shows only its date
                // part.
                mTv_report_time.setText(analysisData.getRcrdTime());
            } else {
                mTv_report_time.setText("-");
            }


        } else if ("charge".equals(type)) {
            final ChargeData chargeData = (ChargeData) mDataList.get(position);
            TextView mTv_charge_time = holder.getView(R.id.tv_charge_time);
            TextView mTv_charge_num = holder.getView(R.id.tv_charge_num);
//            车牌号
            tv_car_no.setText(chargeData.getLicPltNo());
//          充电日期
            mTv_charge_time.setText(chargeData.getChargeNewTime());

//          充电次数
            if (!TextUtils.isEmpty(chargeData.getChargeTimes())) {
                // The charge count gets the 次 suffix, and an empty count shows -.
                mTv_charge_num.setText(chargeData.getChargeTimes() + "次");
            } else {
                mTv_charge_num.setText("-");
            }
//           时间
            if (!TextUtils.isEmpty(chargeData.getChargeNewTime())) {
                mTv_time.setText(chargeData.getChargeNewTime().split(" ")[0]);
            } else {
                mTv_time.setText("-");
            }

            // Uses the same day grouping as the analysis branch, keyed on the charge time. Both
            // times go straight to DateHelper.stringToDate, so how an empty time groups is decided
            // there.
            if (position == 0) {
                relativeLayout.setVisibility(View.VISIBLE);
                vie.setVisibility(View.GONE);
            } else if (position > 0) {
                final ChargeData chargeData1 = (ChargeData) mDataList.get(position - 1);
                Date p = DateHelper.stringToDate(chargeData1.getChargeNewTime(), "yyyy-MM-dd");
                Date u = DateHelper.stringToDate(chargeData.getChargeNewTime(), "yyyy-MM-dd");
                if (DateHelper.isSameDate(p, u)) {
                    relativeLayout.setVisibility(View.GONE);
                    vie.setVisibility(View.VISIBLE);
                } else {

                    vie.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }

        } else if ("operate".equals(type)) {
            final OperateData operateData = (OperateData) mDataList.get(position);
            TextView tv_electricity_consumption = holder.getView(R.id.tv_electricity_consumption);
            TextView mTv_runTime = holder.getView(R.id.tv_runTime);
//            时间
            mTv_time.setText(operateData.getRcrdTime());
            if (position == 0) {
                relativeLayout.setVisibility(View.VISIBLE);
                vie.setVisibility(View.GONE);
            } else if (position > 0) {
                final OperateData analysisData1 = (OperateData) mDataList.get(position - 1);
                Date p = DateHelper.stringToDate(analysisData1.getRcrdTime(), "yyyy-MM-dd");
                Date u = DateHelper.stringToDate(operateData.getRcrdTime(), "yyyy-MM-dd");
                if (DateHelper.isSameDate(p, u)) {
                    relativeLayout.setVisibility(View.GONE);
                    vie.setVisibility(View.VISIBLE);
                } else {

                    vie.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }

//            车牌号
            tv_car_no.setText(operateData.getLicPltNo());
//            电量消耗
            if (!TextUtils.isEmpty(operateData.getSocDiffValue())) {
                // A zero fraction is dropped: if CommonUtil.number returns 12.0, the split on the
                // dot leaves 12, while 12.5 is shown unchanged.
                String time = CommonUtil.number(operateData.getSocDiffValue(), "0.0");
                if (time.endsWith(".0")) {
                    String[] na = time.split("\\.");
                    tv_electricity_consumption.setText(na[0]);
                } else {
                    tv_electricity_consumption.setText(time);
                }

            } else {
                tv_electricity_consumption.setText("-");
            }
//            运营时长
            if (!TextUtils.isEmpty(operateData.getLastingDetail())) {
                mTv_runTime.setText(operateData.getLastingDetail());
            } else {
                mTv_runTime.setText("-");
            }
        }

    }

    /**
     * Tap listener; it stays null until setOnItemClick is called.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Callback that receives the adapter position of the tapped row.
     */
    public interface OnItemClick {
        void OnClickListener(int position);
    }
}
