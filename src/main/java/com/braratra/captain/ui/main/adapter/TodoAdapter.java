/*
 * Renders task rows showing driver name, line name, a behaviour label and two rows of styled tag
 * chips for score and energy results. Each row is either in normal mode with two action buttons or
 * in check mode with a checkbox, and setCheckMode flips the mode and rebinds every row. The
 * checkbox writes its state back into the Task and, like both buttons, passes the clicked view,
 * task and position to one OnItemClickListener, which must tell the sources apart by the view it
 * receives. Chips are built by addTextView on every bind and appended to the two containers.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.Task;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.OnItemClickListener;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.List;

public class TodoAdapter extends ListBaseAdapter<Task> {
    public TodoAdapter(Context context) {
        super(context);
    }

    /**
     * Read on every bind to choose between the checkbox and the action area; change it through
     * setCheckMode so that all rows are redrawn.
     */
    private boolean IsCheckMode;

    public boolean isCheckMode() {
        return IsCheckMode;
    }

    public void setCheckMode(boolean checkMode) {
        IsCheckMode = checkMode;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_todo;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvDrvName = holder.getView(com.braratra.cloud.captain.R.id.tv_drvName);
        TextView tvLineName = holder.getView(R.id.tv_LineName);
        TextView tvBehaviorPerformance = holder.getView(R.id.tv_behavior_performance);
        LinearLayout linearScore = holder.getView(R.id.linear_score);
        LinearLayout linearEnergy = holder.getView(R.id.linear_energy);
        // Rows are reused and chips are appended on every bind, so both containers are emptied
        // first; without this, a reused row would show the previous task's chips as well as the
        // new ones.
        linearScore.removeAllViews();
        linearEnergy.removeAllViews();
        LinearLayout llTodo = holder.getView(R.id.ll_todo);
        Button btnTalk = holder.getView(R.id.btn_talk);//会谈干预
        Button btnNoTalk = holder.getView(R.id.btn_noTalk);//不谈干预
        CheckBox checkbox = holder.getView(cn.nodemedia.R.id.checkbox);
        View view = holder.getView(R.id.view);

        Task task = getDataList().get(position);

        checkbox.setChecked(task.isSelect());

        // The checked state is copied into the Task at the bound position and the whole list is
        // refreshed, so the selection survives later rebinds.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataList().get(position).setSelect(checkbox.isChecked());
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, task, position);
                }
            }
        });
        // In check mode, the view with id view and the action buttons are hidden and the checkbox
        // is shown; normal mode is the reverse.
        if (IsCheckMode) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        checkbox.setVisibility(IsCheckMode ? View.VISIBLE : View.GONE);
        llTodo.setVisibility(IsCheckMode ? View.GONE : View.VISIBLE);

        if (task != null) {
            tvDrvName.setText(CommonUtil.stringToEmpty(task.getDrvName()));

            tvLineName.setText(CommonUtil.stringToEmpty(task.getLineName()));
            // The behaviour label gets the poor style for 较差 (poor), the asc style for 优秀
            // (excellent) and the common style for anything else, including an empty or missing
            // value.
            if ("较差".equals(task.getBhvShow())) {
                tvBehaviorPerformance.setBackgroundResource(R.drawable.bg_poor_round_corner);
                tvBehaviorPerformance.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_FC5C65));
            } else if ("优秀".equals(task.getBhvShow())) {
                tvBehaviorPerformance.setBackgroundResource(R.drawable.bg_asc_round_corner);
                tvBehaviorPerformance.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_41D95A));
            } else {
                tvBehaviorPerformance.setBackgroundResource(R.drawable.bg_common_round_corner);
                tvBehaviorPerformance.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_FF9D1E));
            }
            tvBehaviorPerformance.setText(CommonUtil.stringToEmpty(task.getBhvShow()));

            // The score string is turned into a list with the "、" separator, one chip per part; if
            // "进步、退步" splits into two parts, the first chip gets the asc style and the second the
            // poor style. An empty list gives a single "-" chip in the common style.
            List<String> scoreShowList = CommonUtil.stringToList(task.getScoreShow(), "、");
            if (scoreShowList.size() > 0) {
                for (String s : scoreShowList) {
                    TextView textView = addTextView();
                    if ("退步".equals(s)) {
                        textView.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_FC5C65));
                        textView.setBackgroundResource(R.drawable.bg_poor_round_corner);
                    } else if ("优秀".equals(s) || "进步".equals(s)) {
                        textView.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_41D95A));
                        textView.setBackgroundResource(R.drawable.bg_asc_round_corner);
                    } else {
                        textView.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_FF9D1E));
                        textView.setBackgroundResource(R.drawable.bg_common_round_corner);
                    }
                    textView.setText(s);
                    linearScore.addView(textView);
                }
            } else {
                TextView textView = addTextView();
                textView.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_FF9D1E));
                textView.setBackgroundResource(R.drawable.bg_common_round_corner);
                textView.setText("-");
                linearScore.addView(textView);
            }

            // Energy tags are matched by substring: text containing 节能 gets the asc style, text
            // containing 大耗 the poor style, and the rest the common style. The checks run in that
            // order, so a tag containing both words gets the asc style, and no tags at all gives a
            // single "-" chip.
            List<String> energyPerformance = task.getEnergyPerformance();
            if (energyPerformance.size() > 0) {
                for (String s : energyPerformance) {
                    TextView textView = addTextView();
                    if (s.contains("节能")) {
                        textView.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_41D95A));
                        textView.setBackgroundResource(R.drawable.bg_asc_round_corner);
                    } else if (s.contains("大耗")) {
                        textView.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_FC5C65));
                        textView.setBackgroundResource(R.drawable.bg_poor_round_corner);
                    } else {
                        textView.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_FF9D1E));
                        textView.setBackgroundResource(R.drawable.bg_common_round_corner);
                    }
                    textView.setText(s);
                    linearEnergy.addView(textView);
                }
            } else {
                TextView textView = addTextView();
                textView.setTextColor(CommonUtil.getResourceColor(mContext, R.color.color_FF9D1E));
                textView.setBackgroundResource(R.drawable.bg_common_round_corner);
                textView.setText("-");
                linearEnergy.addView(textView);
            }
        }

        // Both buttons report through the same listener as the checkbox, so only the view argument
        // distinguishes talk, no-talk and selection clicks.
        btnTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, task, position);
                }
            }
        });
        btnNoTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, task, position);
                }
            }
        });

    }

    /**
     * Creates one chip with a fixed 70dp width (its minimum and maximum are equal), a 10dp left
     * margin, 4dp by 2dp padding and centred 13sp text.
     */
    private TextView addTextView() {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.leftMargin = ScreenHelper.dip2Px(mContext, 10);
        textView.setPadding(ScreenHelper.dip2Px(mContext, 4), ScreenHelper.dip2Px(mContext, 2),
                ScreenHelper.dip2Px(mContext, 4), ScreenHelper.dip2Px(mContext, 2));
        textView.setMaxWidth(ScreenHelper.dip2Px(mContext, 70));
        textView.setMinWidth(ScreenHelper.dip2Px(mContext, 70));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        textView.setLayoutParams(linearParams);
        return textView;
    }
}
