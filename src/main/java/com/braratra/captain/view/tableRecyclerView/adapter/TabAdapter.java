/*
 * Thin subclass of StickyTabAdapter that fixes the superclass's fourth constructor argument to 0
 * and adds shorter getTitleView overloads that always pass false as the last argument.
 */
package com.braratra.captain.view.tableRecyclerView.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.view.tableRecyclerView.TableData;

import java.util.List;

/**
 * 固定首列的二维表格适配器，用于 FreeRecyclerView：与 StickyTabAdapter 相同的行和表头，表头不带箭头
 */
public class TabAdapter extends StickyTabAdapter {

    /**
     * @param columNum      除首列外的列数，每行 TableData.getArray() 至少要有这么多项
     * @param isShowDivider 是否显示列之间的分割线
     */
    public TabAdapter(List<TableData> data, RecyclerView recyclerView, int columNum, boolean isShowDivider) {
        // This 0, together with the false passed in getTitleView, is the only difference from
        // building a StickyTabAdapter directly.
        super(data, recyclerView, columNum, 0, isShowDivider);
    }

    /**表头，列宽取布局中的宽度*/
    public View getTitleView(Context context, TableData titles) {
        return getTitleView(context, titles, 0, false);
    }

    /**表头，width 大于 0 时为首列和各列的宽度（像素）*/
    public View getTitleView(Context context, TableData titles, int width) {
        return getTitleView(context, titles, width, false);
    }
}
