/*
 * Shared account test steps on top of JobsTestBase: every test starts with consent already given,
 * mineView finds a view inside whichever tab of the main screen holds the settings row,
 * settingsFromMineTab opens settings through that row, and smsLogin runs the phone code login
 * against the test server until a login token is stored. md5 gives the lowercase hex digest of a
 * text.
 */
package cn.quarirex.zn;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.quarirex.zn.activity.LoginActivity;
import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.SettingActivity;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Shared setup of the account job tests: the app as after its first start, the views of the mine tab, the
 * sms login filled in as a user does.
 */
abstract class AccountJobsBase extends JobsTestBase {

    @Before
    public void afterFirstStart() {
        // Runs before each test so every test starts past the first-start consent step.
        consentGiven();
    }

    <T extends View> T mineView(ActivityController<MainActivity> main, int id) {
        ViewGroup container = main.get().findViewById(R.id.fl_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View tab = container.getChildAt(i);
            // The mine tab is told apart by holding the settings row, not by its position among
            // the container's children.
            if (tab.findViewById(R.id.ll_seting) != null) {
                return tab.findViewById(id);
            }
        }
        // Reached when no child of the container holds the settings row, so a test fails at once
        // instead of clicking a missing view.
        throw new AssertionError("the mine tab is not shown");
    }

    SettingActivity settingsFromMineTab() {
        ActivityController<MainActivity> main = mineTab();
        mineView(main, R.id.ll_seting).performClick();
        return openNext(SettingActivity.class);
    }

    void smsLogin(String phone) {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login, R.id.phone_verify);
        type(login, R.id.et_phone, phone);
        click(login, R.id.get_verificationcode);
        // Polls until the server has recorded a code for this phone under "codeLogin"; the code is
        // then read again and typed in.
        TestServer.waitFor("a code", () -> server.code(phone, "codeLogin") != null);
        submitCode(login, phone, server.code(phone, "codeLogin"));
        // Both must hold: the login screen finishing and a non-empty stored "login_token".
        TestServer.waitFor("the login", () -> login.isFinishing() && !stored("login_token").isEmpty());
        // The user leaves the set password screen that a new phone is sent on to.
        drainStarted();
    }

    static void submitCode(LoginActivity login, String phone, String code) {
        // The phone is typed again, and the checkbox is ticked before the final tap.
        type(login, R.id.et_phone, phone);
        type(login, R.id.ed_verificationcode, code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_register);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, digest) reads the bytes as a positive number, and %032x pads with
            // leading zeros so the result is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
