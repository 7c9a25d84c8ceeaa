/*
 * Lists stations, and for each station inflates one sub-view per black or high-risk spot into a
 * LinearLayout. Rows with no spots can be folded under the row before them. An item's tag flag
 * hides its station header, its tagclick flag shows the expand/collapse control, and its count
 * records how many rows are folded under it. Clicking the control edits these flags in the shared
 * data list and then calls notifyDataSetChanged, so the folding state lives in the items. type
 * switches between list mode and chart mode.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.LineHomeBlackVos;
import com.braratra.captain.ui.line.entity.LlineHomeBlack;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.List;

public class BlackHighAdapter extends ListBaseAdapter<LlineHomeBlack> {
    // 区分是列表还是图表   1是列表  2是图表
    private int type;

    public BlackHighAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Use 1 for list mode and 2 for chart mode. type stays 0 until this is called, and at 0
     * neither mode-specific branch in onBindItemHolder runs.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_black_high;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The click handler below changes the items of this list in place, and the final
        // notifyDataSetChanged rebinds every row from them.
        final List<LlineHomeBlack> dataList = getDataList();
        String stName = dataList.get(position).getStnName();
        TextView tv_stnName = holder.getView(R.id.tv_stnName);//站点名称
        LinearLayout liner = holder.getView(R.id.liner);//黑高点类别一条数据
        ImageView img_tag = holder.getView(R.id.tv_tag);//展开图片标识
        RelativeLayout relative_click = (RelativeLayout) holder.getView(R.id.relative_click);//点击图标展开其他数据
        RelativeLayout relative_stn = holder.getView(R.id.relative_stn);//点击图标展开其他数据站点
        final TextView tv_click = holder.getView(R.id.tv_click);//点击图标展开其他收起数据

//true的时候只显示站点名称和展开数据
        if (dataList.get(position).isTag()) {
            // tag hides only the station header; the spot list for the row is still bound below.
            relative_stn.setVisibility(View.GONE);
        } else {
            relative_stn.setVisibility(View.VISIBLE);
        }
//显示收起
        if (dataList.get(position).isTagclick()) {
            relative_click.setVisibility(View.VISIBLE);
        } else {
            relative_click.setVisibility(View.GONE);
        }
//展开收起图片及标题控制
        if (dataList.get(position).isTagclick() && dataList.get(position).getCount() > 0) {
            // The expand label with its count is used only when the row owns the control and has
            // folded rows. Otherwise the collapse label is shown, and the click handler reads this
            // label to decide which way to go.
            Drawable draw = mContext.getResources().getDrawable(R.mipmap.icon_arrow_slide_down);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size first.
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            tv_click.setCompoundDrawables(null, null, draw, null);
//            设置图片在TextView的右边
            tv_click.setText("点击展开更多的" + dataList.get(position).getCount() + "个站点");
        } else {
            Drawable draw = mContext.getResources().getDrawable(R.mipmap.icon_arrow_slide_up);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            tv_click.setCompoundDrawables(null, null, draw, null);
//            设置图片在TextView的右边
            tv_click.setText("向上收起站点");
        }
//      展开点击图片标识
        tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//               展开的状态处理收起
                if (dataList.get(position).isTagclick()) {
                    // Expand runs when the current label is the expand text. It clears tag on this
                    // row and on the count rows after it, then resets count to 0. For example, a
                    // count of 2 unfolds position, position+1 and position+2.
                    if (!"向上收起站点".equals(tv_click.getText().toString())) {
                        int size = dataList.get(position).getCount();
                        for (int i = 0; i <= size; i++) {
                            dataList.get(position + i).setTag(false);
                        }
                        dataList.get(position).setCount(0);
                    }
                }

                // The label still holds its text from the last bind, so after an expand this check
                // fails and only one branch acts per click.
                if ("向上收起站点".equals(tv_click.getText().toString())) {
                    int a = 0;
                    // Collapse folds the following rows that have no spots, stopping at the first
                    // row that has spots. If the run reaches the end of the list, the last row is
                    // unfolded again and not counted, so three empty rows at the end give a count
                    // of 2.
                    for (int i = position + 1; i < dataList.size(); i++) {
                        if (dataList.get(i).getPhoneLineHomeBlackVos() == null || dataList.get(i).getPhoneLineHomeBlackVos().size() == 0) {
                            a++;
                            dataList.get(i).setTag(true);
                            if (i == dataList.size() - 1) {
                                if (dataList.get(dataList.size() - 1).getPhoneLineHomeBlackVos() == null || dataList.get(dataList.size() - 1).getPhoneLineHomeBlackVos().size() == 0) {
                                    a -= 1;
                                    dataList.get(dataList.size() - 1).setTag(false);
                                }
                            }
                        } else {
                            break;
                        }
                    }
//                    收起数量
                    dataList.get(position).setCount(a);
                }
                notifyDataSetChanged();
            }
        });

//      添加黑高点类别的列表
        liner.removeAllViews();
        List<LineHomeBlackVos> phoneLineHomeBlackVos = dataList.get(position).getPhoneLineHomeBlackVos();
        if (phoneLineHomeBlackVos != null) {
            for (int i = 0; i < phoneLineHomeBlackVos.size(); i++) {
                View line = LayoutInflater.from(mContext).inflate(R.layout.item_black_high, null);//把一条添加数据显示的布局转陈View
                TextView tv_black_num = line.findViewById(R.id.tv_black_num); //序列
                TextView tv_black_name = line.findViewById(R.id.tv_black_name); //地址
                TextView tv_high_periods = line.findViewById(R.id.tv_high_periods); //时间
                TextView tv_line1 = line.findViewById(R.id.tv_line1); //上面线
                TextView tv_line2 = line.findViewById(R.id.tv_line2); //下面线
                ImageView img_danger = line.findViewById(R.id.img_danger); //显示图片
                // Danger level 高, 中 or 低 picks the high, mid or low icon. Any other value leaves
                // the image set in the inflated layout.
                if ("高".equals(phoneLineHomeBlackVos.get(i).getDangerR())) {
                    img_danger.setImageResource(R.mipmap.icon_heidian_high);
                } else if ("中".equals(phoneLineHomeBlackVos.get(i).getDangerR())) {
                    img_danger.setImageResource(R.mipmap.icon_heidian_mid);
                } else if ("低".equals(phoneLineHomeBlackVos.get(i).getDangerR())) {
                    img_danger.setImageResource(R.mipmap.icon_heidian_low);
                }
                liner.addView(line);//把每条数据显示View添加到LinearLayout中
//               图表时
                if (type == 2) {
//               判断第一行的第一条信息数据
                    if (position == 0 && i == 0) {
                        // In chart mode the connector lines join the spots of all rows into one
                        // timeline. Only the first spot of row 0 loses its top line, and only the
                        // last spot of the final row loses its bottom line.
                        tv_line1.setVisibility(View.GONE);
                    } else {
                        tv_line1.setVisibility(View.VISIBLE);
                    }
//               判断全部显示数据的最后一条数据
                    if (position == (dataList.size() - 1) && i == (phoneLineHomeBlackVos.size() - 1)) {
                        tv_line2.setVisibility(View.GONE);
                    } else {
                        tv_line2.setVisibility(View.VISIBLE);
                    }
                }

                tv_black_num.setText(CommonUtil.stringToEmpty(phoneLineHomeBlackVos.get(i).getBlackNum()));//序列
                tv_high_periods.setText(CommonUtil.stringToEmpty(phoneLineHomeBlackVos.get(i).getHighPeriods())); //时间
                tv_black_name.setText(CommonUtil.stringToEmpty(phoneLineHomeBlackVos.get(i).getAddressName())); //名称
            }

        }

        // List mode shows the expand icon and the station name. Chart mode hides the station
        // header whatever tag says, overriding the visibility set earlier.
        if (type == 1) {
            img_tag.setVisibility(View.VISIBLE);
            tv_stnName.setText(CommonUtil.stringToEmpty(stName));//站点名称
        } else if (type == 2) {
            relative_stn.setVisibility(View.GONE);
        }

    }

}
