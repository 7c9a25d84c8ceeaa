/*
 * Shows where a fault began on an AMap map, using the FaultsDetail passed in the launching intent
 * for plate text, heading and coordinates. A small marker layout is filled in, turned into a
 * bitmap and added as a marker. The marker is then moved to the begin point and the camera is
 * centred there. The map view gets onCreate before its map is read, and it is sent the other
 * lifecycle callbacks shown after each superclass call.
 */
package com.braratra.captain.ui.maintenance.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.ui.maintenance.entity.FaultsDetail
import kotlinx.android.synthetic.main.activity_fault_map.*

/**
 * 故障地图
 */
class FaultMapActivity :BaseActivity(){

    private lateinit var aMap: AMap
    private lateinit var marker: Marker
    var faultsDetail: FaultsDetail? = null
    private var savedInstanceState:Bundle? = null


    override fun initView() {
        // Uses the bundle captured in onCreate, because the map view has to be created before
        // mapView.map is read below.
        mapView.onCreate(savedInstanceState)
        // If the extra is missing this stays null: the marker then has no plate text or rotation,
        // keeps its default position, and the camera is not moved.
        faultsDetail = intent.getParcelableExtra<FaultsDetail>("FaultsDetail")
        initNav()
        aMap = mapView.map
        initMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stored before super.onCreate so that the field is already set while the superclass runs
        // its own creation steps.
        this.savedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    private fun initMap() {
        val llinfo: View = View.inflate(this, R.layout.layout_map_marker, null)
        val tvCarNo: TextView = llinfo.findViewById(R.id.tv_carNo)
        val ivCar:ImageView = llinfo.findViewById(R.id.ivCar)
        ivCar.setImageResource(R.mipmap.icon_car_blue)
        tvCarNo.setBackgroundResource(R.drawable.shape_1491ff_corner_5dp)
        faultsDetail?.run {
            // Only the car image is rotated, so the plate text stays level; a beginLoDrc of 90
            // turns the icon 90 degrees clockwise.
            ivCar.rotation = beginLoDrc.toFloat()
            tvCarNo.text = licPltNo
        }
        // The view is snapshotted here, so the icon and text must be set first; later changes to
        // llinfo do not reach the marker.
        val markImg: BitmapDescriptor = BitmapDescriptorFactory.fromView(llinfo)
        // An anchor of 0.5, 0.5 centres the bitmap on the coordinate.
        marker = aMap.addMarker(
                MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(markImg)
        ) //车辆标注
        faultsDetail?.run {
            marker.setPosition(LatLng(beginLoLtt, beginLoLgt))
            aMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(beginLoLtt, beginLoLgt)))
        }
    }


    private fun initNav() {
        navigation.setTitle("故障发生位置")
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setListener(this)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }


    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_fault_map

    override fun initData() {

    }
}
