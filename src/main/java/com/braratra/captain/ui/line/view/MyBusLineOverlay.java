/*
 * Draws a bus line's route and stations on an AMap map and removes them again. The constructor
 * only stores the line, and addToMap builds a polyline from the line's direction coordinates and
 * one marker per station. removeFromMap deletes both and recycles the shared station icons.
 * isCarMonitor picks the width, color, z-order and marker titles, and is read only inside
 * addToMap. It must therefore be set before that call.
 */
package com.braratra.captain.ui.line.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.braratra.captain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one bus line on the AMap map: its route as a polyline, and a marker on every station (the
 * first and last station with start and end pins). The markers carry no object, so screens that
 * tell their own markers apart by getObject() leave them alone.
 * <p>
 * On the car monitor page (setCarMonitor(true)) the line is only a background for the car: it is
 * drawn thinner and lighter, under the car's markers, and its stations open no info window.
 */
public class MyBusLineOverlay {

    private Context mContext;
    private AMap mAMap;
    private BusLineItem mBusLineItem;
    private List<BusStationItem> mBusStations;
    /**
     * Every marker added by addToMap, kept so removeFromMap can take each one off the map.
     */
    private List<Marker> mBusStationMarks = new ArrayList<>();
    private Polyline mBusLinePolyline;
    /**
     * Created lazily on first use and shared by every marker of that kind. destroyBit recycles
     * them and sets them to null, so a later addToMap creates them again.
     */
    private BitmapDescriptor startBit, endBit, busBit;
    //车辆监控页面和地图页面进行区分
    private boolean isCarMonitor = false;

    public MyBusLineOverlay(Context context, AMap amap, BusLineItem busLineItem) {
        this.mContext = context;
        this.mAMap = amap;
        this.mBusLineItem = busLineItem;
        // A line without stations gets an empty list, so addToMap draws only the route and
        // getBusStationItem returns null.
        this.mBusStations = busLineItem.getBusStations() == null
                ? new ArrayList<>() : busLineItem.getBusStations();
    }

    public void setCarMonitor(boolean carMonitor) {
        this.isCarMonitor = carMonitor;
    }

    /**
     * Adds the route and the station markers to the map.
     */
    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        List<LatLonPoint> coordinates = mBusLineItem.getDirectionsCoordinates();
        // With no coordinates the polyline is still added, only empty, so removeFromMap always has
        // one to remove.
        if (coordinates != null) {
            for (LatLonPoint point : coordinates) {
                points.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        mBusLinePolyline = mAMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .color(getBusColor())
                .width(getBusLineWidth())
                .zIndex(isCarMonitor ? 0 : 1));
        // Nothing more to draw when the line has no stations.
        if (mBusStations.size() < 1) {
            return;
        }
        for (int i = 0; i < mBusStations.size(); i++) {
            Marker marker = mAMap.addMarker(getMarkerOptions(i));
            mBusStationMarks.add(marker);
        }
    }

    /**
     * Removes what addToMap added and frees the station icons.
     */
    public void removeFromMap() {
        if (mBusLinePolyline != null) {
            mBusLinePolyline.remove();
            mBusLinePolyline = null;
        }
        // Markers are removed before destroyBit recycles the icons they use.
        for (Marker marker : mBusStationMarks) {
            marker.remove();
        }
        mBusStationMarks.clear();
        destroyBit();
    }

    /**
     * The station at index along the line, or null when index is out of range.
     */
    public BusStationItem getBusStationItem(int index) {
        // Guards both ends: for example, with 5 stations index 5 or -1 gives null instead of
        // throwing.
        if (index < 0 || index >= mBusStations.size()) {
            return null;
        }
        return mBusStations.get(index);
    }

    /**
     * Index 0 gets the start pin, the last index gets the end pin, and all others get the centered
     * station icon. With 5 stations: 0 is start, 4 is end, 1 to 3 are stations. A line with a
     * single station matches index 0 first, so it shows the start pin.
     */
    private MarkerOptions getMarkerOptions(int index) {
        BusStationItem station = mBusStations.get(index);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(station.getLatLonPoint().getLatitude(), station.getLatLonPoint().getLongitude()))
                .zIndex(isCarMonitor ? 0 : 1);
        if (!isCarMonitor) {
            // A marker title is what fills AMap's default info window, so leaving it out on the
            // monitor page keeps stations silent on tap.
            options.title(station.getBusStationName());
        }
        if (index == 0) {
            options.icon(getStartBitmapDescriptor());
        } else if (index == mBusStations.size() - 1) {
            options.icon(getEndBitmapDescriptor());
        } else {
            // Only middle stations are anchored at their center; the start and end pins keep
            // AMap's default bottom-center anchor.
            options.anchor(0.5f, 0.5f);
            options.icon(getBusBitmapDescriptor());
        }
        return options;
    }

    private BitmapDescriptor getStartBitmapDescriptor() {
        if (startBit == null) {
            startBit = BitmapDescriptorFactory.fromResource(R.mipmap.location_start);
        }
        return startBit;
    }

    private BitmapDescriptor getEndBitmapDescriptor() {
        if (endBit == null) {
            endBit = BitmapDescriptorFactory.fromResource(R.mipmap.location_end);
        }
        return endBit;
    }

    private BitmapDescriptor getBusBitmapDescriptor() {
        if (busBit == null) {
            busBit = BitmapDescriptorFactory.fromResource(R.mipmap.icon_bus_station);
        }
        return busBit;
    }

    private void destroyBit() {
        if (startBit != null) {
            startBit.recycle();
            startBit = null;
        }
        if (endBit != null) {
            endBit.recycle();
            endBit = null;
        }
        if (busBit != null) {
            busBit.recycle();
            busBit = null;
        }
    }

    private int getBusColor() {
        // Both values are parsed from hex; the monitor value adds a leading alpha byte to the same
        // RGB.
        return isCarMonitor ? Color.parseColor("#801491FF") : Color.parseColor("#1491FF");
    }

    private float getBusLineWidth() {
        return isCarMonitor ? 10f : 18f;
    }
}
