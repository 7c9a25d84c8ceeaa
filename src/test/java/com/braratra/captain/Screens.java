package com.braratra.captain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.braratra.captain.view.button.DropdownButton;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows, read as a user would see it. */
public final class Screens {

    private Screens() {
    }

    /** The text of a TextView or DropdownButton under root (an Activity or a View). */
    public static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return v instanceof DropdownButton ? ((DropdownButton) v).getText() : ((TextView) v).getText().toString();
    }

    /** The rows a list shows, laid out on a tall screen. */
    public static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** The map of a screen's mapView. */
    public static AMap aMap(Activity a) {
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    /** The intent the activity started last. */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
