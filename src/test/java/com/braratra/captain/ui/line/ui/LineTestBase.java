package com.braratra.captain.ui.line.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.HomeFragment;
import com.braratra.captain.ui.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Reaches the safety and line screens as the user does: through the Home and Safety tabs' tiles and list rows. */
public abstract class LineTestBase extends PlatformTestBase {

    /** Logs in with only this tile in the Home tab's function grid and taps it. */
    protected MainActivity openHomeTile(String name) throws Exception {
        server.setData("userFunc/getUserFuncList", "[{\"funcId\":\"f1\",\"funcName\":\"" + name + "\",\"icon\":\"\",\"addFlag\":1}]");
        MainActivity main = loginToMain();
        waitUntil("the home tiles", () -> ((RecyclerView) tab(main, HomeFragment.class).findViewById(R.id.rv_func_list))
                .getAdapter().getItemCount() > 0);
        row(tab(main, HomeFragment.class), R.id.rv_func_list, 0).performClick();
        return main;
    }

    /** The view of the main screen's tab fragment of this class. */
    protected static View tab(MainActivity main, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The row view at a position of a list, laid out as on a phone screen. */
    protected static View row(View root, int listId, int position) {
        return ((RecyclerView) laidOut(root, listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the screen laid out as on a phone screen, as tall as its content. */
    protected static View laidOut(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = root.findViewById(id);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** Taps a view of the screen; the idle lets ButterKnife's debouncer take the next tap. */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Marks the shown warning or behaviour as a false alarm and confirms: the rcrdId sent to the path. */
    protected String markFalseAlarm(Activity detail, String path) throws Exception {
        click(detail, R.id.btn_revise);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the false alarm mark", () -> toastShown("修订成功"));
        return server.requests(path).get(0).params.get("rcrdId");
    }

    /** The texts of all text views under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
