/*
 * Drives the login and password screens end to end under Robolectric. Each test types into views,
 * taps buttons and waits for the test server to answer, then compares what the app stored in
 * preferences (login_token, login_info, passWord, customerId) with the server's account records.
 * When the app starts a screen, the test catches the intent and opens that screen with openNext,
 * so the flow follows the app's own navigation. Screens built directly with
 * Robolectric.buildActivity test one screen's own checks. Local checks show their toast once click
 * idles the main looper, but server answers arrive later and must be awaited with
 * TestServer.waitFor, waitForToast or settle.
 */
package cn.quarirex.zn;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.activity.ChangePassWordActivity;
import cn.quarirex.zn.activity.FindPwdActivity;
import cn.quarirex.zn.activity.LoginActivity;
import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.SetIngPwdActivity;
import cn.quarirex.zn.activity.SetThePassWordActivity;
import cn.quarirex.zn.activity.SettingActivity;
import cn.quarirex.zn.activity.TestRegisterActivity;
import cn.quarirex.zn.activity.TheLoginIdActivity;
import cn.quarirex.zn.backend.BackendServer;
import cn.quarirex.zn.bean.LoginData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9, J37 to J42: password and sms login, choosing the identity, setting, recovering and changing the
 * password, each from the screen that leads there, against the backend stand-in; J57, the test register page.
 */
public class LoginJobsTest extends AccountJobsBase {

    @Test
    public void passwordLoginFromMineTabStoresTheLogin() {
        // mineTab builds the main screen and switches to the mine tab. While nobody is logged in,
        // the name view reads as the login prompt and is tapped to reach the login screen.
        ActivityController<MainActivity> main = mineTab();
        TextView name = mineView(main, R.id.tv_name);
        assertEquals("立即登录", name.getText().toString());
        name.performClick();
        LoginActivity login = openNext(LoginActivity.class);
        // The main screen is paused and stopped while the login screen is in front. This lets
        // restart().resume() at the end run the resume path that must show the new name.
        main.pause().stop();

        submitPassword(login, "13700000003", "zn654321");
        TestServer.waitFor("the login to close", login::isFinishing);
        // The stored passWord must equal passwordHash of the password with account id 100003, not
        // the password itself.
        assertEquals("only a check value is kept", LoginActivity.passwordHash("zn654321", "100003"), stored("passWord"));
        LoginData data = storedLogin();
        assertEquals(stored("login_token"), data.getTokenInfo().getToken());
        assertEquals("100003", data.getAccountInfo().getId());
        // Every line ShadowLog captured during the test is checked, so any log call that prints
        // the token fails here.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse("the token stays out of the log: " + line.msg, line.msg.contains(stored("login_token")));
        }

        // Brings the paused main screen back to the front; the name view captured before login
        // must now show the account holder's name.
        main.restart().resume();
        assertEquals("王五", name.getText().toString());
    }

    @Test
    public void passwordLoginRefusesUncheckedAgreementEmptyFieldsAndWrongPassword() {
        // The agreement box is not ticked on this path, so the first tap must stop at the
        // agreement toast before any field is checked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.ed_pass, "abc12345");
        click(login, R.id.login_button);
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        // submitPassword ticks the agreement, so from here on only the empty-field checks and then
        // the server decide.
        submitPassword(login, "", "abc12345");
        assertEquals("请输入账号信息", ShadowToast.getTextOfLatestToast());
        submitPassword(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // This wrong password reaches the server, whose refusal arrives later, hence waitForToast.
        // Nothing of the login may be stored afterwards.
        submitPassword(login, "13800000001", "abc00000");
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", stored("login_token"));
        assertEquals("", stored("login_info"));
        assertEquals("", stored("passWord"));
    }

    @Test
    public void smsLoginRegistersNewPhoneAndGoesOnToSetPassword() {
        String phone = "13612345678";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // phone_verify switches the login screen to code mode, which shows the get-code button.
        click(login, R.id.phone_verify);
        Button getCode = login.findViewById(R.id.get_verificationcode);
        assertTrue("the code mode is shown", getCode.isShown());
        type(login, R.id.et_phone, phone);
        getCode.performClick();
        // The countdown starts only after the server answers, so the test waits for the button to
        // be disabled; the label then starts at 60s.
        TestServer.waitFor("the countdown", () -> !getCode.isEnabled());
        assertEquals("60s后重新获取", getCode.getText().toString());
        // Advancing the main looper 20 seconds moves the label from 60s to 40s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("40s后重新获取", getCode.getText().toString());
        // 41 more seconds take the countdown past zero, so the button is enabled again with its
        // original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // server.code gives the code the server holds for this phone and the codeLogin purpose,
        // which is what the user would receive by sms.
        submitCode(login, phone, server.code(phone, "codeLogin"));
        TestServer.waitFor("the login to close", login::isFinishing);
        BackendServer.Account account = server.account(phone);
        assertNotNull("the phone is registered", account);
        // The account registered by sms has no password md5. The app therefore starts
        // SetThePassWordActivity, passing the account id and the token in the intent.
        assertNull(account.passwordMd5);
        // nextStarted skips permission-request intents and returns the next screen the app asked
        // for.
        Intent set = nextStarted();
        assertEquals(SetThePassWordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(account.id, set.getStringExtra("accountId"));
        assertEquals(stored("login_token"), set.getStringExtra("token"));
        assertEquals(phone, storedLogin().getAccountInfo().getPhone());
    }

    @Test
    public void smsLoginRefusesEmptyPhoneEmptyOrWrongCodeThenTakesTheRightOne() {
        String phone = "13800000001";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.phone_verify);
        // With no phone typed, the check is local, so its toast is already shown when click
        // returns.
        click(login, R.id.get_verificationcode);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number gets no code. settle lets any request finish before the test checks
        // that the button is still enabled and that the server recorded no code.
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.get_verificationcode);
        TestServer.settle();
        assertTrue("a malformed phone gets no code", login.findViewById(R.id.get_verificationcode).isEnabled());
        assertNull(server.lastCode("1380000"));

        type(login, R.id.et_phone, phone);
        click(login, R.id.get_verificationcode);
        TestServer.waitFor("a code", () -> server.code(phone, "codeLogin") != null);
        String code = server.code(phone, "codeLogin");
        submitCode(login, phone, "");
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // The wrong code is the real one plus one, wrapped to six digits. For example, 123456
        // becomes 123457 and 999999 becomes 000000, so it keeps the code's form but never matches
        // it.
        submitCode(login, phone, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        waitForToast("验证码错误或已失效");
        assertFalse(login.isFinishing());
        assertEquals("", stored("login_token"));

        // A known phone with a password is simply logged in.
        submitCode(login, phone, code);
        // The same screen takes the right code after the refusals. Because this phone already has
        // a password, no set-password screen follows.
        TestServer.waitFor("the login to close", login::isFinishing);
        assertNull(nextStarted());
        assertEquals("100001", storedLogin().getAccountInfo().getId());
        assertFalse(stored("login_token").isEmpty());
    }

    @Test
    public void identityListAfterLoginWithCustomersSwitchesAndStoresTheNewLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This account has customers, so the login opens TheLoginIdActivity instead of finishing,
        // and login_token stays empty until an identity is confirmed.
        submitPassword(login, "13900000002", "pass6789");
        TheLoginIdActivity ids = openNext(TheLoginIdActivity.class);
        assertEquals("", stored("login_token"));
        RecyclerView rows = ids.findViewById(R.id.rvData);
        // Idling lets the list bind its rows before they are counted; the two customers appear in
        // the order checked below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getChildCount());
        assertEquals("南宁糖业贸易有限公司", ((TextView) rows.getChildAt(0).findViewById(R.id.rb_text)).getText().toString());
        assertEquals("河池茧丝商行", ((TextView) rows.getChildAt(1).findViewById(R.id.rb_text)).getText().toString());

        // Tapping the second row stores its customerId at once and moves the selection mark from
        // the first row to it.
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C20002", stored("customerId"));
        assertTrue(rows.getChildAt(1).findViewById(R.id.ck_ok).isSelected());
        assertFalse(rows.getChildAt(0).findViewById(R.id.ck_ok).isSelected());

        // login_info already holds a token from the password login while login_token is still
        // empty. The switch must replace that token with a different one.
        String before = storedLogin().getTokenInfo().getToken();
        click(ids, R.id.btn_ok);
        TestServer.waitFor("the identity to be switched", ids::isFinishing);
        // Confirming closes the identity list and also the login screen under it.
        assertTrue("the login screen closes too", login.isFinishing());
        assertNull("no second account list", nextStarted());
        LoginData data = storedLogin();
        assertFalse(before.equals(data.getTokenInfo().getToken()));
        assertEquals(stored("login_token"), data.getTokenInfo().getToken());
        assertEquals("C20002", data.getUserInfo().getCustomerId());
        assertEquals("河池茧丝商行", data.getUserInfo().getPartFullName());
    }

    @Test
    public void identitySwitchRefusedWithExpiredLoginAndOpensMoreNumberForCustomersWithUsers() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitPassword(login, "13900000002", "pass6789");
        TheLoginIdActivity ids = openNext(TheLoginIdActivity.class);
        chooseSecond(ids);
        // Resetting the server before confirming makes the pending login unknown to it. The switch
        // is then refused with the choose-identity toast, and no token is stored.
        server.reset();
        click(ids, R.id.btn_ok);
        waitForToast("请选择登录身份");
        assertFalse(ids.isFinishing());
        assertEquals("", stored("login_token"));

        // Gives the second customer one user account. With users present, a confirmed switch goes
        // on to MoreNumberActivity while still storing the token.
        JsonObject user = new JsonObject();
        user.addProperty("account", "B20002-1");
        user.addProperty("customerId", "C20002");
        user.addProperty("partFullName", "河池茧丝商行");
        user.add("marketCodes", new JsonArray());
        JsonArray users = new JsonArray();
        users.add(user);
        // Index 1 is the customer that chooseSecond taps, the second row of the list.
        server.account("13900000002").customers.get(1).getAsJsonObject().add("userInfos", users);
        submitPassword(login, "13900000002", "pass6789");
        ids = openNext(TheLoginIdActivity.class);
        chooseSecond(ids);
        click(ids, R.id.btn_ok);
        TestServer.waitFor("the identity to be switched", ids::isFinishing);
        Intent more = nextStarted();
        assertEquals(MoreNumberActivity.class.getName(), more.getComponent().getClassName());
        assertFalse(stored("login_token").isEmpty());

        // Only the chosen customer's accounts count: the first has none.
        login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // A new login screen, built through open so that it is destroyed after the test.
        submitPassword(login, "13900000002", "pass6789");
        ids = openNext(TheLoginIdActivity.class);
        // Here the first customer is chosen, which has no user accounts, so the switch finishes
        // without starting an account list.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) ids.findViewById(R.id.rvData)).getChildAt(0).performClick();
        click(ids, R.id.btn_ok);
        TestServer.waitFor("the identity to be switched", ids::isFinishing);
        assertNull("no account list", nextStarted());
    }

    /**
     * Idles the main looper so the identity list has bound its rows, then taps the second row.
     */
    private static void chooseSecond(TheLoginIdActivity ids) {
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) ids.findViewById(R.id.rvData)).getChildAt(1).performClick();
    }

    /** J57: the test register page makes an account that logs in with the page's password. */
    @Test
    public void testRegisterMakesAnAccountThatLogsIn() {
        TestRegisterActivity page = open(TestRegisterActivity.class, new Intent(app, TestRegisterActivity.class));
        type(page, R.id.ed_phone, "13511112222");
        // Type 3 is refused with the failure toast as soon as the tap is handled. Type 1 then
        // registers, which the test confirms by waiting for the account on the server.
        type(page, R.id.ed_type, "3");
        click(page, R.id.tv_register);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        type(page, R.id.ed_type, "1");
        click(page, R.id.tv_register);
        TestServer.waitFor("the new account", () -> server.account("13511112222") != null);

        // Logs in through the login screen with the password the register page gives its accounts;
        // the stored userType shows that type 1 became mchtType01.
        logIn("13511112222", "123456a");
        assertEquals("mchtType01", storedLogin().getUserInfo().getUserType());
    }

    @Test
    public void setPasswordFromSettingsForAnSmsAccount() {
        String phone = "13612345678";
        smsLogin(phone);
        SettingActivity settings = settingsFromMineTab();
        click(settings, R.id.changepasswords);
        SetThePassWordActivity set = openNext(SetThePassWordActivity.class);
        // Opened from settings, the set-password screen has no accountId extra, unlike the one the
        // sms login starts.
        assertNull(set.getIntent().getStringExtra("accountId"));

        type(set, R.id.ed_seting_pwd, "newpass1");
        type(set, R.id.ed_commint_pwd, "newpass1");
        click(set, R.id.commint_pwd);
        TestServer.waitFor("the password to be set", set::isFinishing);
        // The server keeps the md5 of the new password, while the app keeps passwordHash of it
        // with the account id; the two values are checked separately.
        assertEquals(md5("newpass1"), server.account(phone).passwordMd5);
        assertEquals(LoginActivity.passwordHash("newpass1", server.account(phone).id), stored("passWord"));
    }

    @Test
    public void setPasswordChecksBothEntriesAndShowsTheServerRefusal() {
        smsLogin("13612345678");
        // Built directly so the checks run alone, in this order: empty new password, empty
        // confirmation, mismatch, each toast shown at once. The three-character pair passes them
        // all and is refused only by the server, so the account still has no password.
        SetThePassWordActivity set = Robolectric.buildActivity(SetThePassWordActivity.class).setup().get();
        click(set, R.id.commint_pwd);
        assertEquals("请填写新密码", ShadowToast.getTextOfLatestToast());
        type(set, R.id.ed_seting_pwd, "newpass1");
        click(set, R.id.commint_pwd);
        assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
        type(set, R.id.ed_commint_pwd, "newpass2");
        click(set, R.id.commint_pwd);
        assertEquals("两次输入密码不相符", ShadowToast.getTextOfLatestToast());
        type(set, R.id.ed_seting_pwd, "123");
        type(set, R.id.ed_commint_pwd, "123");
        click(set, R.id.commint_pwd);
        waitForToast("密码长度须为6-20位");
        assertFalse(set.isFinishing());
        assertNull(server.account("13612345678").passwordMd5);
    }

    @Test
    public void forgotPasswordResetsItAndLoginTakesOnlyTheNewOne() {
        String phone = "13800000001";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.find_pwd);
        FindPwdActivity find = openNext(FindPwdActivity.class);
        type(find, R.id.ed_account, phone);
        Button getCode = find.findViewById(R.id.button_verify);
        getCode.performClick();
        TestServer.waitFor("the countdown", () -> !getCode.isEnabled());
        // The recovery code is held under the forgetProtect purpose, not codeLogin.
        type(find, R.id.ed_verify, server.code(phone, "forgetProtect"));
        click(find, R.id.commint);
        // A correct code closes FindPwdActivity and starts SetIngPwdActivity with the phone as an
        // extra.
        TestServer.waitFor("the code check", find::isFinishing);
        SetIngPwdActivity set = openNext(SetIngPwdActivity.class);
        assertEquals(phone, set.getIntent().getStringExtra("phone"));

        type(set, R.id.ed_seting_pwd, "fresh2024");
        type(set, R.id.ed_commint_pwd, "fresh2024");
        click(set, R.id.commint_pwd);
        waitForToast("修改成功");
        assertTrue(set.isFinishing());

        // The login screen from the start of the test is still open under the recovery screens. It
        // must now refuse the old password and accept the new one.
        submitPassword(login, phone, "abc12345");
        waitForToast("账号或密码错误");
        submitPassword(login, phone, "fresh2024");
        TestServer.waitFor("the login to close", login::isFinishing);
        assertEquals("100001", storedLogin().getAccountInfo().getId());
    }

    @Test
    public void forgotPasswordRefusesMissingInputsWrongCodeAndStaleCheck() {
        String phone = "13800000001";
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        click(find, R.id.button_verify);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        // A well-formed but unknown phone gets no code, and the button stays enabled.
        type(find, R.id.ed_account, "13611112222");
        click(find, R.id.button_verify);
        TestServer.settle();
        assertTrue("an unknown phone gets no code", find.findViewById(R.id.button_verify).isEnabled());
        assertNull(server.lastCode("13611112222"));
        type(find, R.id.ed_account, phone);
        click(find, R.id.commint);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // No code was requested for this phone in this test, so any code is refused by the server.
        type(find, R.id.ed_verify, "000000");
        click(find, R.id.commint);
        waitForToast("验证码错误或已失效");
        assertFalse(find.isFinishing());

        // Built by hand with only the phone extra. Without a checkToken, the screen stops at its
        // empty-check toast once the password checks pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetIngPwdActivity.class)
                .putExtra("phone", phone);
        SetIngPwdActivity set = Robolectric.buildActivity(SetIngPwdActivity.class, intent).setup().get();
        click(set, R.id.commint_pwd);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(set, R.id.ed_seting_pwd, "fresh2024");
        type(set, R.id.ed_commint_pwd, "fresh2025");
        click(set, R.id.commint_pwd);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.ed_commint_pwd, "fresh2024");
        click(set, R.id.commint_pwd);
        assertEquals("验证码校验为空", ShadowToast.getTextOfLatestToast());

        // A checkToken the server did not hand out in this test. The request is refused, the
        // screen stays open and the server keeps the old password md5.
        SetIngPwdActivity stale = Robolectric.buildActivity(SetIngPwdActivity.class,
                new Intent(intent).putExtra("checkToken", "0123456789abcdef")).setup().get();
        type(stale, R.id.ed_seting_pwd, "fresh2024");
        type(stale, R.id.ed_commint_pwd, "fresh2024");
        click(stale, R.id.commint_pwd);
        TestServer.settle();
        assertFalse(stale.isFinishing());
        assertEquals(md5("abc12345"), server.account(phone).passwordMd5);
    }

    @Test
    public void changePasswordFromSettingsChangesItOnTheServer() {
        logIn("13800000001", "abc12345");
        SettingActivity settings = settingsFromMineTab();
        click(settings, R.id.changepasswords);
        ChangePassWordActivity change = openNext(ChangePassWordActivity.class);
        // The change screen shows the phone of the logged-in account.
        assertEquals("13800000001", ((TextView) change.findViewById(R.id.text_phone)).getText().toString());

        type(change, R.id.old_password, "abc12345");
        type(change, R.id.new_password, "changed99");
        click(change, R.id.login_registerok);
        TestServer.waitFor("the change", change::isFinishing);
        // After the change, both the app's check value and the server's md5 follow the new
        // password.
        assertEquals(LoginActivity.passwordHash("changed99", "100001"), stored("passWord"));
        assertEquals(md5("changed99"), server.account("13800000001").passwordMd5);
    }

    @Test
    public void changePasswordChecksEntriesStoredPasswordAndServerRefusals() {
        logIn("13800000001", "abc12345");
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        click(change, R.id.login_registerok);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.old_password, "abc12345");
        click(change, R.id.login_registerok);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        // A wrong old password is caught at once with its own toast, before the new one is judged
        // by the server.
        type(change, R.id.old_password, "abc99999");
        type(change, R.id.new_password, "changed99");
        click(change, R.id.login_registerok);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        type(change, R.id.old_password, "abc12345");
        // A two-character new password passes the local checks, and the server's length refusal is
        // awaited.
        type(change, R.id.new_password, "12");
        click(change, R.id.login_registerok);
        waitForToast("密码长度须为6-20位");
        // server.reset makes the stored login unknown, so a valid change is refused as an expired
        // login. The app's check value and the server's md5 both stay on the old password.
        server.reset();
        type(change, R.id.new_password, "changed99");
        click(change, R.id.login_registerok);
        waitForToast("登录已失效，请重新登录");
        assertFalse(change.isFinishing());
        assertEquals(LoginActivity.passwordHash("abc12345", "100001"), stored("passWord"));
        assertEquals(md5("abc12345"), server.account("13800000001").passwordMd5);
    }
}
