/*
 * Receives MapUtil playback events: segment start index, marker position and end of play.
 */
package com.braratra.captain.ui.car.utils;

import com.amap.api.maps.model.LatLng;

public interface MapUtilListener {

    void endPlay();

    void move(int moveIndex);

    void updateLocation(LatLng position);
}
