/*
 * Draws one row per behavior type with two horizontal bars, before and after, whose widths are the
 * value's share of a common maximum times the space left beside the title and maximum labels.
 * setData supplies the list and that maximum. Binding sets the texts at once, then posts a task
 * that runs after the row is laid out, reads the measured label widths and resizes each bar
 * through its RelativeLayout params. An empty value shows 0 with a zero-width bar.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.BehaviorBean;
import com.braratra.captain.utils.ScreenHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 行为前后对比的柱状图列表，柱长按最大值等比缩放
 */
public class BehaviorPerformanceAdapter extends RecyclerView.Adapter<BehaviorPerformanceAdapter.ViewHolder> {
    private List<BehaviorBean> mDataList = new ArrayList<>();
    private Context mContext;
    private int width = 0;
    /**
     * Denominator for every bar; a value equal to it gives a bar the full cell width.
     */
    private int max = 0;
    public BehaviorPerformanceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself and the new maximum without notifying the adapter, so rows
     * change only when the caller refreshes them.
     */
    public void setData(List<BehaviorBean> dataList, int maxs) {
        this.mDataList = dataList;
        max = maxs;
        width = 0;
    }

    /**
     * Divides through BigDecimal built from each double's decimal string and rounds half up to
     * scale places; for example 1 over 1000 at scale 2 gives 0.00, and a zero v2 makes divide
     * throw ArithmeticException.
     */
    public double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public BehaviorPerformanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_behaivor_chart, parent, false);
        width = 0;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BehaviorPerformanceAdapter.ViewHolder holder, int position) {
        final BehaviorBean behaviorBean = mDataList.get(position);
        // The maximum is shown as the scale label, and its measured width later shrinks the space
        // available to the bars.
        holder.standard.setText(max + "");
        holder.title.setText(behaviorBean.getBhvType());
        // Posting defers the sizing until the row has been measured, so getWidth returns the
        // laid-out widths rather than zero.
        holder.standard.post(new Runnable() {
            @Override
            public void run() {
                width = ScreenHelper.dip2Px(mContext, holder.standard.getWidth() / 2);
                // Room for a full bar: half the screen width, minus half the title width, minus
                // width, minus a fixed 35dp.
                int cellWidth = ScreenHelper.getScreenWidthPix(mContext) / 2 - holder.title.getWidth() / 2 - width - ScreenHelper.dip2Px(mContext, 35);
                //查看数值是不是null
                if (!TextUtils.isEmpty(behaviorBean.getBeforeBhv()) && behaviorBean.getBeforeBhv() != null) {
                    //拿到指定的布局的
                    RelativeLayout.LayoutParams beforeLayoutParams = (RelativeLayout.LayoutParams) holder.charBefore.getLayoutParams();
                    // Text that is not a whole number makes Integer.valueOf throw
                    // NumberFormatException inside the posted task.
                    if (Integer.valueOf(behaviorBean.getBeforeBhv()) != 0) {
                        double v = div(Integer.valueOf(behaviorBean.getBeforeBhv()), max, 2);
                        double v1 = (double) cellWidth;
                        double v2 = v * v1;
                        // Example: value 30 and max 120 give 0.25, and a cellWidth of 400 gives
                        // 100 pixels; a tiny nonzero share such as 1 of 1000 rounds to 0.00 and is
                        // raised to 1 pixel so the bar stays visible.
                        beforeLayoutParams.width = (int) (v2 < 1.0 ? 1.0 : v2);
                    } else {
                        if (Integer.valueOf(behaviorBean.getBeforeBhv()) == 0) {
                            beforeLayoutParams.width = 0;
                        }
                    }
                    holder.charBefore.setLayoutParams(beforeLayoutParams);
                    holder.before.setText(behaviorBean.getBeforeBhv());
                } else {
                    // An empty value shows "0" with an empty bar.
                    RelativeLayout.LayoutParams beforeLayoutParams = (RelativeLayout.LayoutParams) holder.charBefore.getLayoutParams();
                    beforeLayoutParams.width = 0;
                    holder.charBefore.setLayoutParams(beforeLayoutParams);
                    holder.before.setText("0");
                }
                if (!TextUtils.isEmpty(behaviorBean.getAfterBhv()) && behaviorBean.getAfterBhv() != null) {
                    //拿到指定的行为的
                    RelativeLayout.LayoutParams afterLayoutParams = (RelativeLayout.LayoutParams) holder.charAfter.getLayoutParams();
                    if (Integer.valueOf(behaviorBean.getAfterBhv()) != 0) {
                        double v = div(Integer.valueOf(behaviorBean.getAfterBhv()), max, 2);
                        double v1 = (double) cellWidth;
                        double v2 = v * v1;
                        // Same scaling and 1-pixel floor as the before bar, applied to the after
                        // value.
                        afterLayoutParams.width = (int) (v2 < 1 ? 1 : v2);
                    } else if (Integer.valueOf(behaviorBean.getAfterBhv()) == 0) {
                        afterLayoutParams.width = 0;
                    }
                    holder.charAfter.setLayoutParams(afterLayoutParams);
                    holder.after.setText(behaviorBean.getAfterBhv());
                } else {
                    RelativeLayout.LayoutParams afterLayoutParams = (RelativeLayout.LayoutParams) holder.charAfter.getLayoutParams();
                    afterLayoutParams.width = 0;
                    holder.charAfter.setLayoutParams(afterLayoutParams);
                    holder.after.setText("0");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, standard, before, after, charBefore, charAfter;
        RelativeLayout mRelative;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(com.braratra.cloud.captain.R.id.tv_title);
            standard = view.findViewById(R.id.tv_standard);
            before = view.findViewById(R.id.tv_before);
            after = view.findViewById(R.id.tv_after);
            charBefore = view.findViewById(R.id.char_before);
            charAfter = view.findViewById(R.id.char_after);
            mRelative = view.findViewById(R.id.relative);

        }
    }
}
