/*
 * Opens the dashboard monitoring connection for the car currently selected in CarMonitorActivity.
 * The selection and the time are read when run executes, not at construction.
 */
package com.braratra.captain.ui.car.ui

import com.braratra.captain.base.ServerManage
import com.braratra.captain.enumerate.CanId
import com.braratra.captain.utils.network.socket.SocketMonitorClient

internal class StartMonitorRunnable constructor(carActivity: CarMonitorActivity) : Runnable {

    /**
     * Kept so the response handler created in run can reach the same activity through this
     * runnable.
     */
    var carActivity : CarMonitorActivity
        private set

    init {
        this.carActivity = carActivity
    }

    /**
     * Builds the dashboard query from the selected organ and last time, then appends it to the
     * websocket base address.
     */
    override fun run() {
        // The channel is always CMD_DASHBOARD's flag "1". The organ id, equipment code and
        // lastTime value are read on each run, so a run after the selection changes queries the
        // new car.
        val msg = carActivity.getMsg(CanId.CMD_DASHBOARD!!.getFlag() , carActivity.selectedOrgan.getId(), carActivity.lastTime.getValue(), "1", carActivity.selectedOrgan.getEqmtCd())
        // The query follows a "?" after the base address, so getMsg must return it without a
        // leading "?".
        val url = ServerManage.getWs() + "?" + msg
        // Every run opens a new client with a new response handler and stores it on the activity.
        carActivity.monitorClient = SocketMonitorClient.initMonitor(url, MonitorSocketResponse(this@StartMonitorRunnable))
    }
}
