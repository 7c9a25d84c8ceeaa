/*
 * Caches the child views of a list row in a SparseArray stored as the row's tag. findViewById then
 * runs once per id per row, and recycled rows reuse those lookups.
 */
package com.braratra.captain.view;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView 条目控件缓存：控件按 id 存在条目根视图的 tag 中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // Any other object set as this view's tag makes this cast throw.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
