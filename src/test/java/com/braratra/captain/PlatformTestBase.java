package com.braratra.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.braratra.captain.base.ServerManage;
import com.braratra.captain.ui.login.ui.LoginFirstActivity;
import com.braratra.captain.ui.main.HomeFragment;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.button.DropdownButton;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import platform.MonitorSocketServer;
import platform.PlatformServer;
import platform.VideoPlatformServer;

/**
 * Runs the app against the platform stand-ins (fleet, video) on this machine, with the sample data unless a test gives its own;
 * and reads and taps its screens as a user does (the view helpers below, for every test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestBase {

    protected PlatformServer server;
    /** The monitor web socket stand-in, started by serve() for a data file with "sockets". */
    protected MonitorSocketServer sockets;
    /** The video platform stand-in, with its sample data (the app's video account) unless a test restarts it. */
    protected VideoPlatformServer video;

    /** App singletons that hold data or a context: the next test starts as a new process does. */
    private static final Class<?>[] SINGLETONS = {
            com.braratra.captain.utils.CacheManage.class,
            com.braratra.captain.ui.main.utils.OrganizationManage.class,
            com.braratra.captain.entity.OrganManage.class,
            com.braratra.captain.ui.login.utils.LoginUtil.class,
            com.braratra.captain.utils.db.OrganDbUtil.class,
            com.braratra.captain.utils.db.DaoManager.class,
            com.braratra.captain.base.ActivityManager.class,
            com.braratra.captain.utils.VideoLoginUtil.class,
    };

    @Before
    public void startPlatform() throws Exception {
        // a thread of the last test that ended late may have made CacheManage again before this
        // test's app was created, on the last test's preferences (its saved car, say)
        java.lang.reflect.Field cache = CacheManage.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        server = new PlatformServer("stubs/platform/sample-data.json", PlatformServer.DEFAULT_PORT).start();
        video = new VideoPlatformServer("stubs/platform/video-sample-data.json", VideoPlatformServer.DEFAULT_PORT).start();
        // what WelcomeActivity does on start: the platform address from assets/server.xml
        ServerManage.init(RuntimeEnvironment.getApplication());
        // as on a device: a bound caller learns the service's name (the push SDK logs it), and
        // unbinding tells the caller nothing (the push SDK unbinds again when told)
        org.robolectric.shadows.ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        device.setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), "BoundService"), null);
        device.setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /**
     * Adds the "paths" of a data file under src/test/resources/platform/ (same shape as the sample
     * data) to what the platform stand-in serves, and its "sockets" (monitor frames) to the web socket one.
     */
    @SuppressWarnings("unchecked")
    protected void serve(String file) throws Exception {
        String text = new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("src/test/resources/platform", file)), java.nio.charset.StandardCharsets.UTF_8);
        java.util.Map<String, Object> paths = (java.util.Map<String, Object>)
                ((java.util.Map<String, Object>) platform.Json.parse(text)).get("paths");
        for (java.util.Map.Entry<String, Object> e : paths.entrySet()) {
            server.setData(e.getKey(), platform.Json.write(e.getValue()));
        }
        if (text.contains("\"sockets\"") && sockets == null) {
            sockets = new MonitorSocketServer(text, MonitorSocketServer.DEFAULT_PORT).startAndWait();
        }
    }

    /** Logs zhangsan in as LoginFirstActivity does and opens the main screen once the organ tree is loaded. */
    protected MainActivity loginToMain() throws Exception {
        return loginToMain("zhangsan", "123456");
    }

    /** Logs this user in as LoginFirstActivity does and opens the main screen once the organ tree is loaded. */
    protected MainActivity loginToMain(String user, String password) throws Exception {
        MainActivity main = awaitNext(typeAndLogin(user, password), MainActivity.class);
        waitUntil("the organ tree", () -> OrganizationManage.getInstance().getTopOrgan() != null
                && CacheManage.getInstance().getTopOrgan() != null);
        return main;
    }

    /** A new first login screen with this user and password typed, the agreement ticked and the login tapped. */
    protected static LoginFirstActivity typeAndLogin(String user, String password) {
        return typeAndLogin(Robolectric.buildActivity(LoginFirstActivity.class).setup().get(), user, password);
    }

    /** The first login screen with this user and password typed, the agreement ticked and the login tapped. */
    protected static LoginFirstActivity typeAndLogin(LoginFirstActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edt_user)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.login_first_login_button).performClick();
        return login;
    }

    /** Logs in with only these tiles in the Home tab's function grid and taps the first. */
    protected MainActivity openHomeTile(String... names) throws Exception {
        homeTiles(names);
        MainActivity main = loginToMain();
        tapHomeTile(main, names[0]);
        return main;
    }

    /** The tiles the Home tab's function grid shows after the login. */
    protected void homeTiles(String... names) {
        StringJoiner tiles = new StringJoiner(",", "[", "]");
        for (String name : names) {
            tiles.add("{\"funcId\":\"f" + tiles.length() + "\",\"funcName\":\"" + name + "\",\"icon\":\"\",\"addFlag\":1}");
        }
        server.setData("userFunc/getUserFuncList", tiles.toString());
    }

    /** Taps the Home tab's tile with this name once the grid shows it. */
    protected static void tapHomeTile(MainActivity main, String name) throws InterruptedException {
        tapWhenShown(tab(main, HomeFragment.class).findViewById(R.id.rv_func_list), name);
    }

    /** Taps a row of the main screen's drawer and builds the screen it opens. */
    protected static <T extends Activity> T fromDrawer(MainActivity main, int row, Class<T> type) {
        ListView list = main.findViewById(R.id.listView);
        list.performItemClick(item(list, row), row, row);
        return next(main, type);
    }

    /** The intent that the activity (or the app) started last, null if none. */
    protected static Intent started(ContextWrapper from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent that the activity (or the app) started last, asserting the activity it starts. */
    protected static Intent started(ContextWrapper from, Class<? extends Activity> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** started(from, type) once it has started one: where a reply comes first. */
    protected static Intent awaitStarted(ContextWrapper from, Class<? extends Activity> type) throws InterruptedException {
        waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, type);
    }

    /** The activity that the given one started last, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** next(from, type) once it has started one: where a reply comes first. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, awaitStarted(from, type)).setup().get();
    }

    /** Does what the user does and returns the request to this path that it sends. */
    protected PlatformServer.Request sent(String path, Runnable action) throws InterruptedException {
        int before = server.requests(path).size();
        action.run();
        waitUntil(path, () -> server.requests(path).size() > before);
        return server.requests(path).get(before);
    }

    /** These parameters of a request the platform got, joined by spaces. */
    protected static String params(PlatformServer.Request request, String... names) {
        StringJoiner values = new StringJoiner(" ");
        for (String name : names) {
            values.add(String.valueOf(request.param(name)));
        }
        return values.toString();
    }

    /** Whether a toast with this text was shown (the app's custom toasts carry it in a TextView). */
    protected static boolean toastShown(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            TextView tv = view == null ? null : view.findViewById(R.id.tv);
            if (tv != null && text.equals(tv.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @After
    public void stopPlatform() throws Exception {
        try {
            // ButterKnife's click debouncer re-enables clicks from a posted task: let it run
            idle();
        } finally {
            if (server != null) {
                server.stop();
            }
            if (sockets != null) {
                sockets.shutdown();
            }
            if (video != null) {
                video.stop();
            }
            for (Class<?> c : SINGLETONS) {
                java.lang.reflect.Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
            // FileProvider keeps each authority's roots, which lie in this test's own folders
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        }
    }

    /** Lets every request the platform got be answered and its reply reach the screen. */
    protected void settle() throws InterruptedException {
        waitUntil("the platform's replies", server::allAnswered);
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main thread run until the condition holds: replies come back on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
            Thread.sleep(20);
        }
    }

    /** A condition that reads a view which is not there yet (a row not laid out) does not hold yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    /** Lets the main thread run what is due: layouts, posted tasks (ButterKnife's click debouncer takes the next tap after it). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the screen, the main thread idled before and after (ButterKnife takes one tap per turn). */
    protected static void click(Activity screen, int id) {
        idle();
        screen.findViewById(id).performClick();
        idle();
    }

    /** The screen's whole window: its layout, and the popups it puts over it. */
    protected static View page(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        return texts(view, true);
    }

    private static List<String> texts(View view, boolean shownOnly) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE || !shownOnly) {
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), shownOnly));
            }
        }
        return out;
    }

    /** The texts of the shown text views under a view, each followed by "|". */
    protected static String barred(View view) {
        return texts(view).stream().map(text -> text + "|").collect(Collectors.joining());
    }

    /** The non-empty texts of all the text views under a view, shown or not (a list's other tabs), joined by spaces. */
    protected static String allTexts(View view) {
        return texts(view, false).stream().filter(text -> !text.isEmpty()).collect(Collectors.joining(" "));
    }

    /** The texts of these TextViews or DropdownButtons under root (an Activity, a Dialog or a View), joined by spaces. */
    protected static String text(Object root, int... ids) {
        StringJoiner out = new StringJoiner(" ");
        for (int id : ids) {
            View v = root instanceof Activity ? ((Activity) root).findViewById(id)
                    : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
            out.add(v instanceof DropdownButton ? ((DropdownButton) v).getText() : ((TextView) v).getText());
        }
        return out.toString();
    }

    /** The drawable resource an ImageView of the screen shows. */
    protected static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The shown text view with this text under root, the topmost one where several show it (a popup over a list); null if none. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = root instanceof ViewGroup ? ((ViewGroup) root).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown view with this text under root, or the nearest clickable view that holds it. */
    protected static void tap(View root, String text) {
        idle();
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** tap(root, text) once root shows the text: where a reply comes first. */
    protected static void tapWhenShown(View root, String text) throws InterruptedException {
        waitUntil(text, () -> withText(root, text) != null);
        tap(root, text);
    }

    /** The view of the screen's fragment of this class (a main screen's tab, a home card inside a tab). */
    protected static View tab(FragmentActivity screen, Class<? extends Fragment> type) {
        idle();
        List<Fragment> fragments = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (type.isInstance(f)) {
                return f.requireView();
            }
            fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A view of the screen laid out as on a phone screen, as tall as its content. */
    protected static View laidOut(View root, int id) {
        idle();
        return layOut(root.findViewById(id));
    }

    private static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** The row view at a position of a list, laid out. */
    protected static View row(View root, int listId, int position) {
        return ((RecyclerView) laidOut(root, listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows a list shows, laid out. */
    protected static List<View> rows(RecyclerView list) {
        idle();
        layOut(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row of a ListView or GridView at a position, bound. */
    protected static View item(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The map of the screen's MapView. */
    protected static AMap aMap(Activity screen) {
        return find(page(screen), MapView.class).getMap();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
