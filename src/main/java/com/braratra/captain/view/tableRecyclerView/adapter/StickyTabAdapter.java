/*
 * Shows a two-dimensional table in a RecyclerView where each row has a fixed first cell holding
 * the row name and a horizontally scrollable strip of value cells. Each holder builds its strip of
 * columNum cells once, when it is created. onBindViewHolder then fills their text, colors and
 * click handlers from a TableData row, and registers the row's AnimateStickyScrollView in a shared
 * list that initScroll resets. getTitleView builds a separate header row from the same item
 * layout, with one cell per title entry. Clicks and per-cell colors are delegated to the optional
 * ColunmOnclickListener and ColunmTextColorListener.
 */
package com.braratra.captain.view.tableRecyclerView.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.tableRecyclerView.AnimateStickyScrollView;
import com.braratra.captain.view.tableRecyclerView.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView + AnimateStickyScrollView Adapter
 * 用于固定列的二维表格展示
 */

public class StickyTabAdapter extends RecyclerView.Adapter<StickyTabAdapter.AdapterViewHolder> {
    /**
     * Width applied to the name cell and every value cell when greater than zero; zero keeps the
     * layout's own widths. getTitleView can overwrite it, which changes the width of holders
     * created afterwards.
     */
    protected int fixColumnWidth = 0;
    /**
     * Number of value cells per row. It is read only when a holder is constructed, so changing it
     * later leaves existing holders with their old cell count.
     */
    public int columNum = 10;
    private boolean IsShowDivider = true;
    private List<TableData> datas;
    /**
     * Scroll views collected by onBindViewHolder so that initScroll can scroll them all back to
     * the start.
     */
    private List<AnimateStickyScrollView> horizontalScrollViewList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ColunmOnclickListener colunmOnclickListener;
    private ColunmTextColorListener colunmTextColorListener;

    public StickyTabAdapter(List<TableData> data, RecyclerView v, int columNum) {
        datas = data;
        recyclerView = v;
        this.columNum = columNum;
        IsShowDivider = true;
    }

    public StickyTabAdapter(List<TableData> data, RecyclerView v, int columNum, int fixColumnWidth, boolean IsShowDivider) {
        datas = data;
        recyclerView = v;
        this.columNum = columNum;
        this.IsShowDivider = IsShowDivider;
        this.fixColumnWidth = fixColumnWidth;
    }

    public void setColunmOnclickListener(ColunmOnclickListener colunmOnclickListener) {
        this.colunmOnclickListener = colunmOnclickListener;
    }

    public void setColunmTextColorListener(ColunmTextColorListener colunmTextColorListener) {
        this.colunmTextColorListener = colunmTextColorListener;
    }

    public int getColumNum() {
        return columNum;
    }

    public void setColumNum(int columNum) {
        this.columNum = columNum;
    }

    @NonNull
    @Override
    public AdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.sticky_wide_item, null);
        return new AdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterViewHolder holder, final int position) {
        final TableData data = datas.get(position);
        addHorizontalScrollView(holder.anScrView);
        // 布置第一次，外层点击监听
        holder.textView.setText(data.getName());
        // Even positions get a white background and odd positions the color_ebf7ff color, on both
        // the row and its name cell, so rows alternate.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(R.color.white);
            holder.textView.setBackgroundResource(R.color.white);
        } else {
            holder.itemView.setBackgroundResource(R.color.color_ebf7ff);
            holder.textView.setBackgroundResource(R.color.color_ebf7ff);
        }
        if (IsShowDivider) {
            holder.itemView.findViewById(R.id.tv_divider).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.tv_divider).setVisibility(View.GONE);
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colunmOnclickListener != null) {
                    // The name cell reports column 0 and value cell i reports column i + 1; row is
                    // the adapter position captured at bind time.
                    colunmOnclickListener.onColunmClick(v, data.getName(), 0, position);
                }
            }
        });
        // The listener returns a color resource id: a positive value is resolved and applied, and
        // anything else falls back to color_272b33. The name cell is asked with column -1, while
        // value cells are asked with their zero-based index, unlike the click numbering. The
        // listener is called a second time whenever it returns a positive id.
        if (colunmTextColorListener != null && colunmTextColorListener.getTextColor(data.getName(), -1, holder.textView, data.getObject()) > 0) {
            holder.textView.setTextColor(CommonUtil.getResourceColor(holder.textView.getContext(), colunmTextColorListener.getTextColor(data.getName(), -1, holder.textView, data.getObject())));
        } else {
            holder.textView.setTextColor(CommonUtil.getResourceColor(holder.textView.getContext(), R.color.color_272b33));
        }
        // The loop is bounded by the holder's cell count, so data.getArray() must hold at least
        // that many entries; any extra entries are not shown. Empty text and the literal string
        // "null" are shown as "-", while the original text is still passed to the click and color
        // listeners.
        for (int i = 0, len = holder.tab_tv.length; i < len; i++) {
            TextView tv = holder.tab_tv[i];
            final String text = data.getArray()[i];
            if (!TextUtils.isEmpty(text) && !"null".equals(text)) {
                tv.setText(text);
            } else {
                tv.setText("-");
            }
            final int colum = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (colunmOnclickListener != null) {
                        colunmOnclickListener.onColunmClick(v, text, colum + 1, position);
                    }
                }
            });
            //如果有单独点位的颜色
            if (colunmTextColorListener != null && colunmTextColorListener.getTextColor(text, i, tv, data.getObject()) > 0) {
                tv.setTextColor(CommonUtil.getResourceColor(tv.getContext(), colunmTextColorListener.getTextColor(text, i, tv, data.getObject())));
            } else {
                tv.setTextColor(CommonUtil.getResourceColor(tv.getContext(), R.color.color_272b33));
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void addHorizontalScrollView(AnimateStickyScrollView horizontalScrollView) {
        horizontalScrollViewList.add(horizontalScrollView);
    }

    /**
     * 左右滚动归位
     */
    public void initScroll() {
        // Only scroll views registered since the last call are reset. The list is then emptied, so
        // a row is registered again only when it is next bound.
        for (HorizontalScrollView horizontalScrollView : horizontalScrollViewList) {
            horizontalScrollView.scrollTo(0, 0);
        }
        horizontalScrollViewList.clear();
    }

    /**
     * Clears line, then inflates len wide_table cells into it and stores each cell's TextView in
     * tab_tv, which must have room for len entries. When dividers are enabled, every cell except
     * the last shows its divider.
     */
    private void addRow(LinearLayout line, TextView[] tab_tv, int len) {
        //初始化子项
        line.removeAllViews();

        for (int i = 0; i < len; i++) {
            View view = View.inflate(line.getContext(), R.layout.wide_table, null);
            TextView textView = (TextView) view.findViewById(R.id.wide_content);
            if (fixColumnWidth > 0) {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.width = this.fixColumnWidth;
                textView.setLayoutParams(layoutParams);
            }
            tab_tv[i] = textView;
            tab_tv[i].setTextColor(CommonUtil.getResourceColor(view.getContext(), R.color.color_272b33));
            line.addView(view);
            if (IsShowDivider && i != len - 1) {
                view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.divider).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the header row without changing the current column width.
     */
    public View getTitleView(Context context, TableData titles, boolean showArrow) {
        return getTitleView(context, titles, 0, showArrow);
    }

    /**
     * Builds a detached header row from the item layout, or returns null when titles is null. A
     * positive fixColumnWidth is stored in the adapter before use, so it also sizes holders
     * created after this call; passing it before the list is laid out keeps the header and row
     * widths aligned. One cell is created per entry of titles.getArray(), not per columNum.
     */
    public View getTitleView(Context context, TableData titles, int fixColumnWidth, boolean showArrow) {
        if (titles == null) {
            return null;
        }
        // 标题
        View view = View.inflate(context, R.layout.sticky_wide_item, null);
        ImageView imageView = view.findViewById(R.id.hsList_right_direction);
        if (showArrow) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        view.setBackgroundColor(context.getResources().getColor(R.color.color_1491ff));
        TextView textView = ((TextView) view.findViewById(R.id.tv));
        textView.setText(titles.getName());
        textView.setBackgroundColor(context.getResources().getColor(R.color.color_1491ff));
        textView.setTextColor(context.getResources().getColor(R.color.white));
        if (fixColumnWidth > 0) {
            this.fixColumnWidth = fixColumnWidth;
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = this.fixColumnWidth;
            textView.setLayoutParams(layoutParams);
        }
        AnimateStickyScrollView scrollView = ((AnimateStickyScrollView) view.findViewById(R.id.scrollView));
        if (IsShowDivider) {
            view.findViewById(R.id.tv_divider).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_divider).setVisibility(View.GONE);
        }
        // Unlike row holders, the header's scroll view shows its horizontal scrollbar.
        scrollView.setHorizontalScrollBarEnabled(true);
        LinearLayout line = (LinearLayout) view.findViewById(R.id.tab_root);
        String[] str = titles.getArray();
        for (int i = 0; i < str.length; i++) {
            View v = View.inflate(context, R.layout.wide_table, null);
            TextView t = (TextView) v.findViewById(R.id.wide_content);
            if (fixColumnWidth > 0) {
                ViewGroup.LayoutParams layoutParams = t.getLayoutParams();
                layoutParams.width = this.fixColumnWidth;
                t.setLayoutParams(layoutParams);
            }
            t.setText(str[i]);
            t.setTextColor(context.getResources().getColor(R.color.white));
            if (IsShowDivider && i != str.length - 1) {
                v.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            line.addView(v);
        }
        return view;
    }


    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        AnimateStickyScrollView anScrView;
        private int len = columNum;
        LinearLayout tab_root;
        TextView tab_tv[];

        public AdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            if (fixColumnWidth > 0) {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.width = fixColumnWidth;
                textView.setLayoutParams(layoutParams);
            }
            anScrView = ((AnimateStickyScrollView) itemView.findViewById(R.id.scrollView));
            anScrView.setHorizontalScrollBarEnabled(false);
            tab_root = (LinearLayout) itemView.findViewById(R.id.tab_root);
            // Each row's scroll view is tagged with the RecyclerView it belongs to, the same tag
            // HeaderWrapper sets on a header's scroll view.
            anScrView.setTag(recyclerView);
            tab_tv = new TextView[len];
            textView.setTextColor(CommonUtil.getResourceColor(itemView.getContext(), R.color.color_272b33));
            addRow(tab_root, tab_tv, len);
        }
    }

    //表格中列元素点击监听
    public interface ColunmOnclickListener {
        void onColunmClick(View view, String string, int colum, int row);
    }

    //表格中列元素字体颜色
    public interface ColunmTextColorListener {
        /**
         * Returns a color resource id for the given cell, or zero or less to use the default
         * color; colum is -1 for the name cell and zero-based for value cells.
         */
        int getTextColor(String string, int colum, TextView textView, Object object);
    }
}
