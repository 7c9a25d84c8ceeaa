package com.braratra.captain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

    /** The map of a screen's MapView. */
    public static AMap aMap(Activity a) {
        return find(a.getWindow().getDecorView(), MapView.class).getMap();
    }

    /** The first view of a type in a view tree. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent the activity started last. */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
