/*
 * Lays out ParamsBean entries from the base adapter's list as labels, three per row, and picks
 * each label's text from the type string set through setType. The type must be set before binding,
 * and a value other than line, car or driver leaves the text untouched, so a reused view keeps
 * whatever it showed before.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.AIResultInfo;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class PursueAdapter extends ListBaseAdapter<AIResultInfo.ParamsBean> {
    private String type;

    public PursueAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        AIResultInfo.ParamsBean entity = mDataList.get(position);
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The column comes from the position: for example, position 4 gives 4 % 3 = 1, so that
        // label is centred. Positions 0, 3 and 6 sit left with a 15dp margin, and 2, 5 and 8 sit
        // right with a 15dp margin.
        int ss = position % 3;
        // three items per row: left, centre, right
        switch (ss) {
            case 0:
                parms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                parms.leftMargin = ScreenHelper.dip2Px(mContext, 15);
                break;
            case 1:
                parms.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 2:
                parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                parms.rightMargin = ScreenHelper.dip2Px(mContext, 15);
                break;
            default:
                break;
        }
        holder.getView(R.id.tv).setLayoutParams(parms);

        if ("line".equals(type)) {//路线
            holder.setText(R.id.tv, entity.getLine_name());
        } else if ("car".equals(type)) {//车辆
            if (TextUtils.isEmpty(entity.getCar_in_cd())) {
                holder.setText(R.id.tv, entity.getCar_name());
            } else {
                holder.setText(R.id.tv, entity.getCar_name() + "\n" + "(" + entity.getCar_in_cd() + ")");
            }
        } else if ("driver".equals(type)) {//驾驶员
            // Organisation names longer than five characters are cut to their first five plus an
            // ellipsis, so a seven-character name shows five characters followed by "...", keeping
            // the second line short.
            String orgName = entity.getOrgan_name().length() > 5 ? entity.getOrgan_name().substring(0, 5) + "..." : entity.getOrgan_name();
            holder.setText(R.id.tv, entity.getDrv_name() + "\n" + "(" + orgName + ")");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pursue;
    }

    public void setType(String type) {
        this.type = type;
    }

}
