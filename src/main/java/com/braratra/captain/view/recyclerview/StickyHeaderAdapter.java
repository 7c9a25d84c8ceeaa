/*
 * Contract for StickyHeaderDecoration: the adapter gives each position's group id, then creates
 * and binds the header view shown for that group.
 */
package com.braratra.captain.view.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带分组头部的适配器：同一 headerId 的相邻条目为一组，StickyHeaderDecoration 为每组画头部
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**条目所属分组（索引字母）；position 越界时返回空串*/
    String getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}
