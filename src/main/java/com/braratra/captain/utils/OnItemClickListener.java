/*
 * Callback for list-item clicks, with or without the clicked item's data.
 */
package com.braratra.captain.utils;

import android.view.View;

/**
 * 列表项点击
 */
public interface OnItemClickListener {

    void OnItemClick(View view, int position);

    void OnItemClick(View view, Object data, int position);
}
