/*
 * Receives the monitoring socket's callbacks for the car-monitor screen held by the given
 * runnable, and writes all its state into that activity. onOpen marks monitoring as connected, and
 * onMessage parses each frame into a DashBoard. From that it draws a start marker and a trail
 * between successive positions on the map, moves the camera and the vehicle marker, and updates
 * the speed label. A nonzero state code or a timeout stops monitoring and disconnects the shared
 * socket client, and a missing dashboard ends the session. onMessage drops frames whenever
 * isMonitorConnect is false.
 */
package com.braratra.captain.ui.car.ui

import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.braratra.captain.R
import com.braratra.captain.ui.car.entity.DashBoard
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.LogUtil
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.ResponseParser
import com.braratra.captain.utils.network.socket.SocketMonitorClient
import com.braratra.captain.utils.network.socket.sResponse
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONException
import org.json.JSONObject

internal class MonitorSocketResponse constructor(private val outer: StartMonitorRunnable) : sResponse() {


    //静默监控开启
    override fun onOpen(handshakedata: ServerHandshake?) {
        super.onOpen(handshakedata)
        // onMessage discards frames while this flag is false, so drawing starts only after this
        // point.
        outer.carActivity.isMonitorConnect = true
    }

    override fun onError(e: Exception?) {
        // An error hides the progress dialog and shows the location-failure toast, but leaves the
        // connection flag unchanged.
        outer.carActivity.dismissProgressDialog()
        ToastTools.showCustom(outer.carActivity.mContext, outer.carActivity.getString(R.string.location_failed))
    }

    override fun onMessage(message: String?) {
        LogUtil.e("---", "CarMonitor = " + message)
        // The dialog is dismissed for every frame, including frames dropped by the check just
        // below.
        outer?.carActivity?.dismissProgressDialog()

        //判断前台还是否正在监控
        if (!outer.carActivity.isMonitorConnect) {
            return
        }

        // A null frame makes message!! throw; a frame the parser cannot turn into an object is
        // only logged, in the final else.
        val response = ResponseParser.toObjectSocketResponse(message!!, DashBoard::class.java)
        if (response != null) {
            var body = ""
            try {
                // The raw body text is read apart from the parsed object so that its length can be
                // tested below; it stays empty if the frame is not valid JSON.
                body = JSONObject(message).optString("body")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val head = response.head
            // State code 0 is the only success path; any other code, or a missing head, goes to
            // the branch that stops monitoring.
            if (head != null && head!!.getState_code() == 0) {
                val dashBoard = response.getBody()
                if (dashBoard != null) {

                    val longitude = CommonUtil.stringToDouble(dashBoard!!.getLoLgt())
                    val latitude = CommonUtil.stringToDouble(dashBoard!!.getLoLtt())
                    // A zero longitude or latitude counts as no position, so nothing is drawn and
                    // the speed label is left as it was.
                    if (longitude != 0.0 && latitude != 0.0) {
                        // The first position places a fixed start marker; each later position
                        // moves the previous current point into beforePoint.
                        if (outer.carActivity.nowPoint == null) {
                            outer.carActivity.nowPoint = LatLng(latitude, longitude)
                            outer.carActivity.aMap.addMarker(MarkerOptions()
                                    .anchor(0.5f, 0.9f)
                                    .position(outer.carActivity.nowPoint)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_start)))
                        } else {
                            outer.carActivity.beforePoint = outer.carActivity.nowPoint
                            outer.carActivity.nowPoint = LatLng(latitude, longitude)
                        }

                        // pointList holds only the previous and current point, so each frame adds
                        // one short two-point polyline and the trail grows from these pieces.
                        outer.carActivity.pointList.clear()
                        if (outer.carActivity.beforePoint != null && outer.carActivity.isMonitorConnect) {
                            outer.carActivity.pointList.add(outer.carActivity.beforePoint!!)
                            outer.carActivity.pointList.add(outer.carActivity.nowPoint!!)
                            val options = PolylineOptions().addAll(outer.carActivity.pointList)
                                    .color(ContextCompat.getColor(outer.carActivity.mContext, R.color.color_ffb985))
                                    .width(ScreenHelper.dip2Px(outer.carActivity.mContext, 5f).toFloat())
                            outer.carActivity.aMap.addPolyline(options)
                            outer.carActivity.aMap.moveCamera(CameraUpdateFactory
                                    .changeLatLng(outer.carActivity.nowPoint))

                            // The vehicle marker must already exist on the activity here, or the
                            // !! throws.
                            outer.carActivity.marker!!.position = outer.carActivity.nowPoint

                            val direction = dashBoard?.getDirection()
                            if (direction != null) {
                                // A heading of 90 gives a rotation of 270, and a heading of 0
                                // gives 360.
                                outer.carActivity.marker!!.rotateAngle = 360 - direction.toFloat()
                            }



                        }

                        val tvCarSpeed = outer.carActivity.findViewById<TextView>(R.id.tvCarSpeed)
                        tvCarSpeed.text = CommonUtil.stringToEmpty(dashBoard?.getCanSpeed()) + "km/h"
                    }

                    // A body exactly two characters long, such as an empty JSON object "{}", ends
                    // the session after this frame has been drawn.
                    if (body != null && body.length == 2) {
                        outer.carActivity.onMonitorFinish()
                    }
                } else {
                    //dashboard 为空
                    outer.carActivity.onMonitorFinish()
                }

            } else {
                //关闭长连接，关闭监控
                outer.carActivity.stopMonitor()
                // Monitoring is stopped on the activity first, and then the shared client is
                // disconnected.
                SocketMonitorClient.disConnect()

                if (head != null && !head!!.getState_desc().isNullOrEmpty()) {
                    ToastTools.showCustom(outer.carActivity.mContext, head!!.getState_desc())
                }
            }
        } else {
            Log.d(CarMonitorActivity::class.simpleName, "格式化报文失败！")
        }
    }

    override fun onTimeOut(message: String?) {
        super.onTimeOut(message)
        outer.carActivity.dismissProgressDialog()
        outer.carActivity.isMonitorConnect = true
        //关闭监控
        outer.carActivity.stopMonitor()
        //关闭长连接
        SocketMonitorClient.disConnect()

        ToastTools.showCustom(outer.carActivity.mContext, outer.carActivity.getString(R.string.car_monitor_time_out))
    }
}
