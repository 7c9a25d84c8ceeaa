/*
 * Hands each row holder a MonitorDeviceItemClickListener on its tv view. It passes itself along,
 * so every item listener reaches the same activity, adapter and dialog.
 */
package com.braratra.captain.ui.car.ui

import com.braratra.captain.R
import com.braratra.captain.view.dialog.CustomDialog
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

/**
 * Shared by every row listener for access to the activity, adapter and dialog.
 */
internal class SelectDeviceListener constructor(activity: CarMonitorActivity, adapter: MonitorDeviceAdapter, dialog: CustomDialog) : ListBaseAdapter.OnClickListener {

    /**
     * activity and adapter can be replaced only from inside this class, while dialog stays
     * writable from anywhere in the module.
     */
    internal var activity: CarMonitorActivity? = null
        private set
    internal var adapter: MonitorDeviceAdapter? = null
        private set
    internal var dialog: CustomDialog? = null

    init {
        this.activity = activity
        this.adapter = adapter
        this.dialog = dialog
    }

    override fun onClick(it: SuperViewHolder) {
        // Each call attaches a new item listener to the tv view of that holder.
        it.setOnClickListener(R.id.tv, MonitorDeviceItemClickListener(this, it))
    }
}
