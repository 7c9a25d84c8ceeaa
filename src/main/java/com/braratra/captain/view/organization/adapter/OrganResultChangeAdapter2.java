/*
 * Styles item_organ_result_change rows the same way as the OrganizationEntity adapter, but for
 * Organ items named by getOrganName. It has no CAR status handling, so every row's text colour
 * comes from the selection alone. The isCarExamine theme fixed at construction sets the
 * backgrounds, the selected position picks the highlight, and isSelectOrgan chooses between a
 * radio button and a tick icon. setSelected refreshes the whole list itself, while setSelectOrgan
 * only stores its flag.
 */
package com.braratra.captain.view.organization.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braratra.captain.R;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class OrganResultChangeAdapter2 extends ListBaseAdapter<Organ> {
    /**
     * -1 matches no position, so nothing is highlighted until setSelected is called.
     */
    private int selected = -1;
    private boolean isCarExamine;
    private boolean isSelectOrgan;


    public OrganResultChangeAdapter2(Context context, boolean isCarExamine) {
        super(context);
        this.isCarExamine = isCarExamine;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_organ_result_change;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        // A full rebind is used because the previous index is overwritten above, and both the old
        // and the new row must redraw.
        notifyDataSetChanged();
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        Organ item = mDataList.get(position);
        RelativeLayout item_live_screen = (RelativeLayout) holder.getView(R.id.relative_item);
        TextView txv_name = (TextView) holder.getView(R.id.txv_name);
        ImageView img_select = (ImageView) holder.getView(R.id.img_select);
        RadioButton rb_button = (RadioButton) holder.getView(com.braratra.cloud.captain.R.id.rb_button);
        if (item != null) {
            txv_name.setText(item.getOrganName());
            if (isCarExamine) {
                img_select.setImageResource(R.mipmap.item_select_white);
                if (selected == position) {
                    item_live_screen.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0d4d97));
                } else {
                    item_live_screen.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_05092e));
                }
                holder.getView(com.braratra.cloud.captain.R.id.line).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1D234C));
            } else {
                item_live_screen.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                holder.getView(com.braratra.cloud.captain.R.id.line).setBackgroundColor(ContextCompat.getColor(mContext, R.color.lightGray));
            }
            //选中判断
            if (this.selected == position) {
                txv_name.setTextColor(mContext.getResources().getColor(R.color.color_1491ff));
                if (isSelectOrgan) {
                    rb_button.setChecked(true);
                } else {
                    img_select.setVisibility(View.VISIBLE);
                }
            } else {
                txv_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                if (isSelectOrgan) {
                    rb_button.setChecked(false);
                } else {
                    img_select.setVisibility(View.GONE);
                }
            }
            // Left margin is 0 beside the visible radio container and 15dp (converted by
            // ScreenHelper.dip2Px) when it is hidden. The icon set here overrides the one chosen
            // for the examine theme.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txv_name.getLayoutParams();
            if (isSelectOrgan) {
                holder.getView(R.id.fl_button).setVisibility(View.VISIBLE);
                img_select.setImageResource(R.mipmap.icon_arrow_right2);
                params.leftMargin = 0;
            } else {
                holder.getView(R.id.fl_button).setVisibility(View.GONE);
                img_select.setImageResource(R.mipmap.select_tick);
                params.leftMargin = ScreenHelper.dip2Px(mContext, 15.0F);
            }
        }

    }

    public void setSelectOrgan(boolean isSelectOrgan) {
        this.isSelectOrgan = isSelectOrgan;
    }
}
