/*
 * Binds Behavior records to item_about_behavior rows showing plate number, station, place and
 * time, passing each value through CommonUtil.stringToEmpty.
 */
package com.braratra.captain.ui.user.ui

import android.content.Context

import com.braratra.captain.R
import com.braratra.captain.ui.line.entity.Behavior
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

class BehaviorListAdapter (val activity: KtDriverTalkCreateActivity, context: Context):
    ListBaseAdapter<Behavior>(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_about_behavior
    }

    override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
        // Entries are treated as non-null, so a null entry throws here.
        val data: Behavior = dataList[position]!!
        holder.setText(R.id.tv_carNo, CommonUtil.stringToEmpty(data.licPltNo))
        holder.setText(R.id.tv_station, CommonUtil.stringToEmpty(data.happenlocation))
        holder.setText(R.id.tv_location, CommonUtil.stringToEmpty(data.happenPlace))
        holder.setText(com.braratra.cloud.captain.R.id.tv_time, CommonUtil.stringToEmpty(data.rcrdTime))
        // Only the station text is clickable; each bind attaches a new listener that reads the row
        // position at click time.
        holder.setOnClickListener(R.id.tv_station, BehaviorItemClickListener(this, holder))
    }
}
