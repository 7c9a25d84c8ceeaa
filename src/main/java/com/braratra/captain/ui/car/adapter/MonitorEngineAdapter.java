/*
 * Binds engine or motor parameters, each an EngineParamInfo, to list rows drawn in one of two
 * styles: a ring with separate value and unit, or a horizontal bar with value and unit joined.
 * Both styles turn the parameter's max and value into whole numbers through getMaxValue and
 * getProgressValue, which treat a max of 1 or less as a fraction and scale it to a percentage.
 * setProgressBarStyle must be called before rows are built, because a row reused from map keeps
 * the layout and holder of the style it was made with.
 */
package com.braratra.captain.ui.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.enumerate.ProgressBarStyle;
import com.braratra.captain.ui.car.entity.EngineParamInfo;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.progress.CustomProgressBar;
import com.braratra.captain.view.progress.RoundProgressBar;

import java.util.List;

/**
 * Describe：监控发动机、电机数据的数据适配器
 */

public class MonitorEngineAdapter extends BaseListAdapter {

    /**
     * Shared across bindView calls, and at any moment it holds only the holder of the row
     * currently being bound.
     */
    private ViewHolder holder;
    /**
     * Ring is the default, and any other style falls to the bar layout.
     */
    private ProgressBarStyle progressBarStyle = ProgressBarStyle.RING;

    public MonitorEngineAdapter(Context context, List<EngineParamInfo> list) {
        super(context, list);
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when map has no view for this position. Otherwise the stored view
        // and the holder in its tag are reused.
        if (map.get(position) == null) {
            holder = new ViewHolder();
            if (progressBarStyle.equals(ProgressBarStyle.RING)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_engine_param, null);
                holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.item_engine_param_progress);
                holder.paramNameTV = (TextView) convertView.findViewById(R.id.item_engine_param_name);
                holder.paramValueTV = (TextView) convertView.findViewById(R.id.item_engine_param_value);
                holder.unitTV = (TextView) convertView.findViewById(R.id.item_engine_param_unit);

                //设置圆环大小
                int padding = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_8);
                int width = ScreenHelper.getScreenWidthPix(context);
                // Gives each ring a quarter of the padded screen width minus padding on both
                // sides. With a 1080 px screen and 24 px padding: (1080 - 48) / 4 - 48 = 258 - 48
                // = 210, so each ring is 210 px square.
                int len = (width - 2 * padding) / 4 - 2 * padding; //整个屏幕均分4份
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(len, len);
                holder.progressBar.setLayoutParams(layoutParams);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_engine_param2, null);
                holder.customProgressBar = (CustomProgressBar) convertView.findViewById(R.id.item_engine_param2_progress);
                holder.paramNameTV = (TextView) convertView.findViewById(R.id.item_engine_param2_name);
                holder.paramValueTV = (TextView) convertView.findViewById(R.id.item_engine_param2_value);
            }
            // Stores the holder as the tag so a reused row finds its views without another lookup.
            convertView.setTag(holder);
        } else {
            convertView = map.get(position);
            holder = (ViewHolder) convertView.getTag();
        }


        EngineParamInfo engineParamInfo = (EngineParamInfo) list.get(position);
        holder.paramNameTV.setText(CommonUtil.stringToEmpty(engineParamInfo.getParamName()));
        if (progressBarStyle.equals(ProgressBarStyle.RING)) {
            holder.paramValueTV.setText(CommonUtil.stringToEmpty(engineParamInfo.getParamValue()));
            holder.unitTV.setText(CommonUtil.stringToEmpty(engineParamInfo.getUnit()));
            holder.progressBar.setMax(getMaxValue(engineParamInfo.getMaxValue()));
            holder.progressBar.setProgress(getProgressValue(engineParamInfo));
        } else {
            int progressValue = getProgressValue(engineParamInfo);
            // A negative value selects the second drawable and is drawn by its magnitude, so a
            // value of -30 shows a bar of 30 in that drawable.
            if (progressValue >= 0) {
                holder.customProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.shape_engine_param_progressbar));
            } else {
                holder.customProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.shape_engine_param_progressbar2));
            }
            // The bar layout has no unit view, so the unit is appended to the value text.
            holder.paramValueTV.setText(CommonUtil.stringToEmpty(engineParamInfo.getParamValue() + CommonUtil.stringToEmpty(engineParamInfo.getUnit())));
            holder.customProgressBar.setMax(getMaxValue(engineParamInfo.getMaxValue()));
            holder.customProgressBar.setProgress(Math.abs(progressValue));
        }

        return convertView;
    }


    private class ViewHolder {
        RoundProgressBar progressBar;//圆环
        CustomProgressBar customProgressBar;//进度条
        TextView paramNameTV;//参数名称
        TextView paramValueTV;//参数值
        TextView unitTV;//单位
    }

    /**
     * 获取进度节点
     */
    private int getProgressValue(EngineParamInfo engineParamInfo) {
        double maxValue = engineParamInfo.getMaxValue();
        String paramValue = engineParamInfo.getParamValue();
        // Starts at 0, so a null, non-numeric or unparsable value shows an empty bar. The value is
        // clamped only from above. With max 0.8, a value of 0.5 gives 50 and 1.2 gives 80; with
        // max 120, a value of -30 stays -30.
        double progress = 0;
        try {
            if (paramValue != null) {
                if (CommonUtil.isNumber(paramValue)) {//是数字
                    progress = Double.valueOf(paramValue);
                    progress = progress <= maxValue ? progress : maxValue;
                    // A max between 0 and 1 marks a fractional value, which is scaled by 100 to
                    // match getMaxValue turning 0.8 into 80.
                    if (maxValue >= 0 && maxValue <= 1) {
                        progress *= 100;
                    }
                }
            }
        } catch (Exception ex) {
        }

        // The int cast truncates toward zero, so 49.9 becomes 49 and -30.7 becomes -30.
        return (int) progress;
    }

    public void setProgressBarStyle(ProgressBarStyle progressBarStyle) {
        this.progressBarStyle = progressBarStyle;
    }

    /**
     * 获取最大值
     */
    private int getMaxValue(double maxValue) {
        // Any max of 1 or less, zero and negatives included, is multiplied by 100. Larger maxes
        // are only truncated, so 150.7 gives 150.
        return (int) (maxValue <= 1 ? maxValue * 100 : maxValue);
    }

}
