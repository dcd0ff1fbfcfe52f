package cn.quarirex.zn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarirex.zn.activity.LoginActivity;
import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.SplashActivity;
import cn.quarirex.zn.backend.BackendServer;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.interfaces.MySharedPreferences;
import cn.quarirex.zn.utils.SPUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the job tests: a fresh server and app state before each test, the screens it started
 * destroyed after it, and the steps a user takes (log in, type, tap, go on to the screen the app starts)
 * with lookups of what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
abstract class JobsTestBase {
    /**
     * Every controller passed to keep() is destroyed after the test, in the order it was started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    BackendServer server;
    Application app;

    @Before
    public void freshState() {
        server = TestServer.start();
        // The reset runs before each test, so server data and accounts edited by one test do not
        // reach the next.
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // These are the preference files the app writes. commit() clears them synchronously,
        // before any screen reads them.
        for (String name : new String[]{"sp_data", "sp_web", "sp_consignment", "my_shared_preferences"}) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        }
        // Drops intents still queued from an earlier test, so awaitStarted sees only this test's
        // intents.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Destroys what the test started, so no old screen stays registered with EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    <T extends ActivityController<?>> T keep(T controller) {
        started.add(controller);
        return controller;
    }

    /** Starts the screen with this intent, as the app would, to be destroyed after the test. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views can be used
        // straight away.
        return keep(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** Opens the screen that the next intent the app started names, with that intent. */
    <T extends Activity> T openNext(Class<T> type) {
        // Fails if the next started intent names a different screen.
        return open(type, awaitStarted(type));
    }

    /** Waits until the app asks to start an activity, checks that it is this one, and returns the intent. */
    static Intent awaitStarted(Class<? extends Activity> type) {
        Intent next = awaitStarted("the start of " + type.getSimpleName());
        // Without a component, the whole intent is compared, so a failure message shows what was
        // started.
        assertEquals(type.getName(), next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        return next;
    }

    /** Waits until the app asks to start an activity (other than the permission prompt), and returns the intent. */
    static Intent awaitStarted(String what) {
        Intent[] next = new Intent[1];
        // The lambda can only assign through an array. Every poll consumes an intent, even one
        // that does not match.
        TestServer.waitFor(what, () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The next activity that the app started, passing over the system's permission requests; null if none. */
    static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** Forgets the activities started so far. */
    static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
    }

    /** Stores the consent as IsLoginDialog does, so the app starts as after its first start. */
    static void consentGiven() {
        MySharedPreferences.SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication())
                .saveData("is_first_start", false);
    }

    /** Starts the launcher screen, taps its skip button and starts the main screen it asks for. */
    MainActivity launch() {
        // The splash is kept so that it is destroyed after the test too.
        SplashActivity splash = keep(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        splash.findViewById(R.id.timer).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return open(MainActivity.class, next);
    }

    /** The main screen, switched to the mine tab by its bottom bar item. */
    ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = keep(Robolectric.buildActivity(MainActivity.class)).setup();
        tapText(main.get().findViewById(R.id.bottomNavigationView), "我的");
        // Lets the requests set off by switching tabs finish before the tab is inspected.
        TestServer.settle();
        return main;
    }

    /** Logs in with a password through the login screen, which stores login_token and login_info; returns the token. */
    String logIn(String account, String password) {
        // Clearing the token first keeps the wait below from passing on a token left from an
        // earlier login.
        SPUtils.putString(app, "login_token", "");
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        submitPassword(login, account, password);
        TestServer.waitFor("the login", () -> login.isFinishing() && !stored("login_token").isEmpty());
        return stored("login_token");
    }

    /** Fills in the password login and taps login, with the agreement ticked. */
    static void submitPassword(LoginActivity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.ed_pass, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_button);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the posted main thread work, so toasts and screen changes can be checked straight
        // after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text (or its nearest clickable parent), as a user would. */
    static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs until a clickable ancestor is found. If none is found, the view at the top of the
        // chain is clicked anyway.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first view under the root that shows this text; null if none. */
    static View findText(View root, String text) {
        // The search is depth first, so the first match in child order wins.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The row of the list at this position. */
    static View row(RecyclerView list, int position) {
        // Null when the position is not laid out, for example when it has been scrolled out of
        // view.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list with this id in the popup shown last. */
    static RecyclerView popupList(int id) {
        return (RecyclerView) popupView(id);
    }

    /** The view with this id in the popup shown last, which is still showing. */
    static View popupView(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails if the last popup has already been dismissed.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** Drags down on the layout far enough to start a pull-to-refresh, as a finger would. */
    static void pullDown(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = 100;
        // All events share the down time t. Ten moves of 60 px each take the finger from y 10 to
        // 600, and it lifts at t + 700.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // Refreshing starts only if the drag passes the layout's trigger distance.
        assertTrue("the pull starts a refresh", layout.isRefreshing());
    }

    /** A page calls the handler with data, as its WebViewJavascriptBridge would; returns the answer, null if none. */
    static String callHandler(BridgeWebView page, String handler, String data) {
        String[] answer = new String[1];
        // The assertion, named after the handler, fails when dispatchMessage returns false. The
        // answer stays null unless the reply comes back during the call.
        assertTrue(handler, page.dispatchMessage(handler, data, reply -> answer[0] = reply));
        return answer[0];
    }

    static void waitForToast(String text) {
        TestServer.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String stored(String key) {
        return SPUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    static LoginData storedLogin() {
        // Gson returns null for an empty login_info, so this is null when no login is stored.
        return new Gson().fromJson(stored("login_info"), LoginData.class);
    }
}
