package cn.quarirex.zn;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.quarirex.zn.activity.LoginActivity;
import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.SplashActivity;
import cn.quarirex.zn.interfaces.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the start and home page job tests: a fresh server and app state, the app started
 * from its launcher screen, and lookups of what the user sees.
 */
abstract class MainJobsBase {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshState() {
        TestServer.start().reset();
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"sp_data", "sp_web", "my_shared_preferences"}) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    /** Destroys what the test started, so no old screen stays registered with EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** Stores the consent as IsLoginDialog does, so the app starts as after its first start. */
    static void consentGiven() {
        MySharedPreferences.SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication())
                .saveData("is_first_start", false);
    }

    /** Starts the launcher screen, taps its skip button and starts the main screen it asks for. */
    MainActivity launch() {
        SplashActivity splash = keep(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        splash.findViewById(R.id.timer).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return keep(Robolectric.buildActivity(MainActivity.class, next)).setup().get();
    }

    <T extends ActivityController<?>> T keep(T controller) {
        started.add(controller);
        return controller;
    }

    /** Logs in with a password through the login screen, which stores login_token and login_info. */
    void logIn(String account, String password) {
        LoginActivity login = keep(Robolectric.buildActivity(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.ed_pass)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        TestServer.waitFor("the login", login::isFinishing);
    }

    /** Waits until the app asks to start an activity (other than the permission prompt), and returns the intent. */
    static Intent awaitStarted(String what) {
        Intent[] next = new Intent[1];
        TestServer.waitFor(what, () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction())) {
                next[0] = null;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The dialogs of this type shown so far that are still showing. */
    static <T extends Dialog> List<T> showing(Class<T> type) {
        List<T> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                dialogs.add(type.cast(dialog));
            }
        }
        return dialogs;
    }

    /** Taps the view showing this text (or its nearest clickable parent), as a user would. */
    static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View findText(View root, String text) {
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
}
