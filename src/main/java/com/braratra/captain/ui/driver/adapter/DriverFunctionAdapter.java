/*
 * Shows function entries as icon-and-name tiles and starts the matching driver screen when a tile
 * is tapped, choosing the screen by comparing the entry's display name with five fixed labels.
 */
package com.braratra.captain.ui.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.entity.FuncListInfo;
import com.braratra.captain.ui.driver.ui.AttendanceRecordActivity2;
import com.braratra.captain.ui.driver.ui.DriverAnalysisActivity;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.driver.ui.TalkRecordActivity;
import com.braratra.captain.ui.line.ui.BehaviorListActivity;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class DriverFunctionAdapter extends ListBaseAdapter<FuncListInfo> {
    public DriverFunctionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_function_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The click selector is set on every bind, giving each tile press feedback.
        holder.getView(R.id.fl_item).setBackgroundResource(R.drawable.bg_item_click_selector);
        final FuncListInfo info = mDataList.get(position);
        holder.setText(R.id.tv_name, info.getName());
        // The icon is loaded from the entry's URL, with link_nopic as the fallback image.
        ImageLoaderUtil.loadNormal(info.getUrl(), (ImageView) holder.getView(R.id.iv_icon), R.mipmap.link_nopic);
        holder.getView(R.id.fl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = info.getName();
                Intent intent = null;
                // The constant is compared first, so a null name falls through every branch
                // instead of throwing.
                if ("驾驶员画像".equals(name)) {
                    intent = new Intent(mContext, DriverPortraitActivity.class);
                } else if ("相似度分析".equals(name)) {
                    intent = new Intent(mContext, DriverAnalysisActivity.class);
                } else if ("约谈记录".equals(name)) {
                    intent = new Intent(mContext, TalkRecordActivity.class);
                } else if ("考勤记录".equals(name)) {
                    intent = new Intent(mContext, AttendanceRecordActivity2.class);
                } else if ("行为明细".equals(name)) {
                    intent = new Intent(mContext, BehaviorListActivity.class);
                    // Only the behaviour-detail screen gets an extra, the type value DRIVER.
                    intent.putExtra("type", "DRIVER");
                }
                // Names that match none of the labels leave intent null, so tapping those tiles
                // does nothing.
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
