/*
 * Handles a tap on a device row: it finds that row's device by the holder's current adapter
 * position in the parent's adapter data, asks the parent's activity to open live video for it,
 * then dismisses the parent's dialog.
 */
package com.braratra.captain.ui.car.ui

import com.braratra.captain.ui.car.entity.CarVideoMonitorInfo
import com.braratra.captain.view.recyclerview.SuperViewHolder

internal class MonitorDeviceItemClickListener: SuperViewHolder.OnClickListener {

    private var it: SuperViewHolder? = null
    private var parent: SelectDeviceListener? = null

    constructor(parent: SelectDeviceListener, it: SuperViewHolder) {
        this.parent = parent
        this.it = it
    }

    override fun onClick() {
        val items = parent!!.adapter!!.getDataList()
        parent?.activity?.go2HnsRealVideoPlayActivity(items.get(it!!.getAdapterPosition()) as CarVideoMonitorInfo)
        parent?.dialog?.dismiss()
    }

}
