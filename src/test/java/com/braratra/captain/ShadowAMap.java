/*
 * Robolectric shadow for AMap that lets each real map method run through a reflector marked
 * @Direct, which skips this shadow, and records what the add calls put on the map so tests can
 * read it back. The three public lists share one lifetime: every addMarker, addPolyline and
 * addCircle call adds to them, and only clear() empties all three, before the real clear runs.
 * Tests reach the shadow of a given map through of().
 */
package com.braratra.captain;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

/**
 * AMap draws nothing here (no GL): keeps the markers, lines and circles a screen puts on its map since the
 * last clear(), so that a test can read them. Use with @Config(shadows = ShadowAMap.class).
 */
@Implements(AMap.class)
public class ShadowAMap {

    @RealObject
    private AMap real;
    public final List<Marker> markers = new ArrayList<>();
    /**
     * Holds the options passed in, not the Polyline, and records them before the real call, so a
     * line is kept even if that call throws; markers and circles are only kept once the real call
     * has returned.
     */
    public final List<PolylineOptions> lines = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();

    public static ShadowAMap of(AMap map) {
        return Shadow.extract(map);
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = reflector(Real.class, real).addMarker(options);
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected Polyline addPolyline(PolylineOptions options) {
        lines.add(options);
        return reflector(Real.class, real).addPolyline(options);
    }

    @Implementation
    protected Circle addCircle(CircleOptions options) {
        Circle circle = reflector(Real.class, real).addCircle(options);
        circles.add(circle);
        return circle;
    }

    /**
     * Emptying the lists here means a test that counts entries sees only what was drawn after the
     * screen's last clear.
     */
    @Implementation
    protected void clear() {
        markers.clear();
        lines.clear();
        circles.clear();
        reflector(Real.class, real).clear();
    }

    @ForType(AMap.class)
    interface Real {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        Polyline addPolyline(PolylineOptions options);

        @Direct
        Circle addCircle(CircleOptions options);

        @Direct
        void clear();
    }
}
