/*
 * Renders a row of RoleUser tabs and marks the one at index pos as selected by hiding its divider
 * and switching its name to the highlight color.
 */
package com.braratra.captain.ui.user.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.braratra.captain.R
import com.braratra.captain.ui.main.entity.RoleUser
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

class RoleUserTabAdapter (context: Context) :
    ListBaseAdapter<RoleUser?>(context) {

    override fun onBindItemHolder(
        holder: SuperViewHolder,
        position: Int
    ) {
        val tab_name: TextView = holder.getView(R.id.txv_name)
        val img: ImageView = holder.getView(R.id.img_divider)
        tab_name.setText(mDataList[position]!!.name)
        // pos starts at -1, which matches no row, so nothing is highlighted until a caller sets
        // it.
        if (pos == position) {
            img.visibility = View.GONE
            tab_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_099BEE))
        } else {
            img.visibility = View.VISIBLE
            tab_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.tab_item_change
    }

    var pos = -1

    /**
     * Drops the item from mDataList and notifies just that position rather than the whole list.
     */
    override fun remove(position: Int) {
        mDataList.removeAt(position)
        notifyItemRemoved(position)
    }
}
