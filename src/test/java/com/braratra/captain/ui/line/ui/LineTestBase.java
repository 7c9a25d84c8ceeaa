package com.braratra.captain.ui.line.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ShadowAMap;
import com.braratra.captain.ui.main.HomeFragment;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.ui.AIDialogActivity;
import com.braratra.captain.view.button.DropdownButton;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import platform.PlatformServer;

/**
 * Reaches the safety and line screens as the user does: through the Home and Safety tabs' tiles and
 * list rows, and the AI assistant's answers for those only it opens.
 */
@Config(shadows = ShadowAMap.class)
public abstract class LineTestBase extends PlatformTestBase {

    /** Logs in with only these tiles in the Home tab's function grid and taps the first. */
    protected MainActivity openHomeTile(String... names) throws Exception {
        StringJoiner tiles = new StringJoiner(",", "[", "]");
        for (String name : names) {
            tiles.add("{\"funcId\":\"f" + tiles.length() + "\",\"funcName\":\"" + name + "\",\"icon\":\"\",\"addFlag\":1}");
        }
        server.setData("userFunc/getUserFuncList", tiles.toString());
        MainActivity main = loginToMain();
        waitUntil("the home tiles", () -> ((RecyclerView) tab(main, HomeFragment.class).findViewById(R.id.rv_func_list))
                .getAdapter().getItemCount() > 0);
        tapHomeTile(main, 0);
        return main;
    }

    protected static void tapHomeTile(MainActivity main, int position) {
        row(tab(main, HomeFragment.class), R.id.rv_func_list, position).performClick();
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

    /** These parameters of the i-th request the platform got for a path (-1: the last), joined by spaces. */
    protected String sent(String path, int i, String... names) {
        List<PlatformServer.Request> requests = server.requests(path);
        Map<String, String> params = requests.get(i < 0 ? requests.size() + i : i).params;
        StringJoiner values = new StringJoiner(" ");
        for (String name : names) {
            values.add(String.valueOf(params.get(name)));
        }
        return values.toString();
    }

    /** Marks the shown warning or behaviour as a false alarm and confirms: the rcrdId sent to the path. */
    protected String markFalseAlarm(Activity detail, String path) throws Exception {
        click(detail, R.id.btn_revise);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the false alarm mark", () -> toastShown("修订成功"));
        return sent(path, 0, "rcrdId");
    }

    /** The non-empty texts of the text views under a view, in layout order, joined by spaces. */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringJoiner out = new StringJoiner(" ");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        return out.toString();
    }

    /** The texts of these text views under a view, joined by spaces. */
    protected static String shown(View root, int... ids) {
        StringJoiner out = new StringJoiner(" ");
        for (int id : ids) {
            out.add(((TextView) root.findViewById(id)).getText());
        }
        return out.toString();
    }

    /** The text view under a view that shows this text. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the AI assistant and types a question that the platform answers with this menu; the assistant opens its screen. */
    protected AIDialogActivity ask(MainActivity main, String menuAndIds) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(com.braratra.cloud.captain.R.id.nav_right_img).performClick();
        AIDialogActivity ai = next(main, AIDialogActivity.class);
        server.setData("phoneAiAssistant/aiFourthStage", "{\"answer\":\"好的\",\"return_type\":\"01\"," + menuAndIds + "}");
        ai.findViewById(R.id.img_change).performClick();
        ((EditText) ai.findViewById(R.id.edt_say)).setText("打开");
        ai.findViewById(R.id.btn_send).performClick();
        waitUntil("the assistant's jump", ai::isFinishing);
        return ai;
    }

    /** Taps the row of the open organ picker that shows this name (a line or car is picked, an organ opened). */
    protected static void pick(Activity screen, String name) {
        RecyclerView rows = (RecyclerView) laidOut(page(screen), R.id.rv_result);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(shown(row, R.id.txv_name))) {
                row.findViewById(R.id.relative_item).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no organ " + name);
    }

    /** The text of a dropdown button of the screen. */
    protected static String dropdown(Activity screen, int id) {
        return ((DropdownButton) screen.findViewById(id)).getText();
    }

    protected static View page(Activity screen) {
        return screen.getWindow().getDecorView();
    }
}
