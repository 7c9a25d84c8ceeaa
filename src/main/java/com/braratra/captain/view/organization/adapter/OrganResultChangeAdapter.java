/*
 * Binds OrganizationEntity rows of item_organ_result_change into a selectable list. Each row is
 * styled from three pieces of adapter state: the isCarExamine theme fixed at construction, the
 * selected position, and the isSelectOrgan mode. onBindItemHolder first applies the theme
 * background. It then colours and labels CAR rows from their parsed status and all other rows from
 * the selection. Last, it picks the trailing icon, the radio container's visibility and the text
 * margin from isSelectOrgan. Neither setter refreshes the list.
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
import com.braratra.captain.enumerate.CarState;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class OrganResultChangeAdapter extends ListBaseAdapter<OrganizationEntity> {
    /**
     * -1 never equals a bound position, so no row starts highlighted.
     */
    private int selected = -1;
    private boolean isCarExamine;
    /**
     * When true, rows show the fl_button radio container and an arrow icon instead of the tick;
     * changed only through setSelectOrgan.
     */
    private boolean isSelectOrgan;

    public OrganResultChangeAdapter(Context context, boolean isCarExamine) {
        super(context);
        this.isCarExamine = isCarExamine;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_organ_result_change;
    }

    /**
     * Stores the index only, with no notify call, so the new highlight appears after the caller
     * refreshes the adapter.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Views are set on both sides of each branch below because a recycled holder would
        // otherwise keep another row's colours or icon visibility.
        OrganizationEntity item = mDataList.get(position);
        RelativeLayout item_live_screen = (RelativeLayout) holder.getView(R.id.relative_item);
        TextView txv_name = (TextView) holder.getView(R.id.txv_name);
        ImageView img_select = (ImageView) holder.getView(R.id.img_select);
        RadioButton rb_button = (RadioButton) holder.getView(com.braratra.cloud.captain.R.id.rb_button);
        if (item != null) {
            txv_name.setText(item.getName());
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
            // CAR rows take their text colour from status rather than selection: a status string
            // whose number equals CAR_STATUS_1's flag greys the name and appends "(离线)", and any
            // other number shows the plain name.
            if (item.getType().equalsIgnoreCase("CAR")) {
                try {
                    int status = Integer.parseInt(item.getStatus());
                    if (CarState.CAR_STATUS_1.getFlag() == status) {
                        if (isCarExamine) {
                            txv_name.setTextColor(mContext.getResources().getColor(R.color.color_4dffffff));
                        } else {
                            txv_name.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
                        }
                        txv_name.setText(item.getName() + "(离线)");
                    } else {
                        if (isCarExamine) {
                            txv_name.setTextColor(mContext.getResources().getColor(R.color.white));
                        } else {
                            txv_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        }
                        txv_name.setText(item.getName());
                    }
                } catch (Exception e) {
                    // A status that is not a number, e.g. "abc", is shown like CAR_STATUS_1, with
                    // the light-theme grey even when isCarExamine is set.
                    txv_name.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
                    txv_name.setText(item.getName() + "(离线)");
                }
                //选中判断
                if (this.selected == position) {
                    // In the examine theme the selected CAR row keeps its status colour; only the
                    // background set above marks it.
                    if (!isCarExamine) {
                        txv_name.setTextColor(mContext.getResources().getColor(R.color.color_1491ff));
                    }
                    img_select.setVisibility(View.VISIBLE);
                } else {
                    img_select.setVisibility(View.GONE);
                }
            } else {
                //选中判断
                if (this.selected == position) {
                    // For non-CAR rows the radio button carries the selection in isSelectOrgan
                    // mode, and the tick image carries it otherwise.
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
                // Runs after the selection colour, so in the examine theme every non-CAR row ends
                // with white text, selected or not.
                if (isCarExamine) {
                    txv_name.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
            // The params object is changed in place. It gets a zero left margin beside the radio
            // container, and 15dp converted to pixels by ScreenHelper.dip2Px when the container is
            // hidden.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txv_name.getLayoutParams();
            if (isSelectOrgan) {
                holder.getView(R.id.fl_button).setVisibility(View.VISIBLE);
                // This image replaces the one set for the examine theme, so the final icon always
                // follows isSelectOrgan.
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
