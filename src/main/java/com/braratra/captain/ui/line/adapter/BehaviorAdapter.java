/*
 * Binds warning records into rows showing where the event happened, its record time and its
 * address. The record's status chooses between a star flag and a green arrow icon.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.captain.ui.line.entity.RealWarnVpVosInfo;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.braratra.cloud.captain.R;

public class BehaviorAdapter extends ListBaseAdapter<RealWarnVpVosInfo> {


    public BehaviorAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // This id comes from com.braratra.cloud.captain.R, while the other views use com.braratra.captain.R.
        TextView time = holder.getView(R.id.tv_time);//时间
        TextView site = holder.getView(com.braratra.captain.R.id.tv_site);//站点
        TextView tv_position = holder.getView(com.braratra.captain.R.id.tv_position);//位置
        ImageView img_flag = holder.getView(com.braratra.captain.R.id.img_flag);//星星图片
        ImageView img_arrow = holder.getView(com.braratra.captain.R.id.img_arrow);//绿色箭头图片
        // A null entry skips all binding for that row.
        RealWarnVpVosInfo behaviorInfo = mDataList.get(position);//报表数据
        if (behaviorInfo != null) {
            site.setText(CommonUtil.stringToEmpty(behaviorInfo.getHappenLocation()));
            time.setText(CommonUtil.stringToEmpty(behaviorInfo.getRcrdTime()));
            tv_position.setText(CommonUtil.stringToEmpty(behaviorInfo.getAddress()));
            // Status 1 shows the flag and hides the arrow. Status 0, any other value, or null
            // shows the arrow and hides the flag.
            if ("0".equals(behaviorInfo.getStatus())) {
                img_flag.setVisibility(View.GONE);
                img_arrow.setVisibility(View.VISIBLE);
            } else if ("1".equals(behaviorInfo.getStatus())) {
                img_flag.setVisibility(View.VISIBLE);
                img_arrow.setVisibility(View.GONE);
            } else {
                img_flag.setVisibility(View.GONE);
                img_arrow.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getLayoutId() {
        // Every row uses this one layout; no view types are used.
        return com.braratra.captain.R.layout.item_warn_deep;
    }
}
