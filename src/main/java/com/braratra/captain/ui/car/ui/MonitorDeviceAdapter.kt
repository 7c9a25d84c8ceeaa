/*
 * Shows one row per monitor device with its name, and draws a divider line under every row except
 * the last.
 */
package com.braratra.captain.ui.car.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.braratra.captain.R
import com.braratra.captain.ui.car.entity.CarVideoMonitorInfo
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

class MonitorDeviceAdapter(private val activity: CarMonitorActivity, context: Context) : ListBaseAdapter<CarVideoMonitorInfo>(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_monitor_device
    }

    override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
        val deviceInfo = dataList.get(position)
        holder.getView<TextView>(R.id.tv).text = CommonUtil.stringToEmpty(deviceInfo.deviceName)
        // Comparing against itemCount hides the divider only on the final row: with three devices,
        // positions 0 and 1 show it and position 2 hides it.
        holder.getView<View>(com.braratra.cloud.captain.R.id.line).visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

}
