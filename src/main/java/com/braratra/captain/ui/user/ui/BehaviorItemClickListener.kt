/*
 * Opens BehaviorDetailActivity for the tapped behavior, passing its rcrdId and the type "AI_WARN",
 * and starts it for a result with request code 257.
 */
package com.braratra.captain.ui.user.ui

import android.os.Bundle

import com.braratra.captain.ui.line.entity.Behavior
import com.braratra.captain.ui.line.ui.BehaviorDetailActivity
import com.braratra.captain.view.recyclerview.SuperViewHolder

class BehaviorItemClickListener (private val adapter: BehaviorListAdapter, private val holder: SuperViewHolder):
    SuperViewHolder.OnClickListener {

    override fun onClick() {
        // The record is looked up when the click happens, by the holder's current adapter position
        // in the activity's mContentAdapter.
        val data: Behavior = adapter.activity.mContentAdapter.dataList[holder.adapterPosition]!!
        val bundle = Bundle()
        bundle.putString("rcrdId", data.rcrdId)
        bundle.putString("type", "AI_WARN")
        adapter.activity.startActivityForResult(BehaviorDetailActivity::class.java, bundle, 257)
    }
}
