/*
 * Robolectric tests of MainActivity's mine tab and the screens it opens: the profile with logout,
 * settings with cache clearing and account closing, the contact screen, and the personal centre
 * web page. Where a test needs an account it logs in through AccountJobsBase, then reads the
 * stored login_token and login_info values next to the views. MainActivity is driven through an
 * ActivityController, so a pause, stop, restart and resume is what makes the tab show again and
 * reload its login. A test can edit a server account record between two shows to change what the
 * next refresh returns.
 */
package cn.quarirex.zn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.activity.AuthChooseActivity;
import cn.quarirex.zn.activity.CallMeActivity;
import cn.quarirex.zn.activity.LoginActivity;
import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.MyInfoActivity;
import cn.quarirex.zn.activity.SettingActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.backend.BackendServer;
import cn.quarirex.zn.eventbus.MessageEvents;
import cn.quarirex.zn.utils.SPUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9, J43, J44 and J50 to J52: the mine tab and what it opens (profile and logout, settings, contact,
 * personal centre page), against the backend stand-in.
 */
public class MineJobsTest extends AccountJobsBase {

    /**
     * Logout from the profile must empty both stored login values, and once MainActivity comes
     * back the tab must show the logged-out prompt.
     */
    @Test
    public void profileShowsStoredUserAndLogoutLeavesMineTabLoggedOut() {
        logIn("13700000003", "zn654321");
        ActivityController<MainActivity> main = mineTab();
        mineView(main, R.id.user_img).performClick();
        MyInfoActivity info = openNext(MyInfoActivity.class);
        // MainActivity is paused and stopped as if the profile covered it; the restart and resume
        // further down replay the return to the tab.
        main.pause().stop();
        assertEquals("王五", text(info.findViewById(R.id.tv_userName)));
        assertEquals("13700000003", text(info.findViewById(R.id.tv_phone)));
        assertEquals("A100003", text(info.findViewById(R.id.tv_huiyun)));

        click(info, R.id.login_out_button);
        assertTrue(info.isFinishing());
        // After logout both keys read back as empty strings.
        assertEquals("", stored("login_token"));
        assertEquals("", stored("login_info"));
        main.restart().resume();
        assertEquals("立即登录", text(mineView(main, R.id.tv_name)));
        assertEquals("登录体验更多服务功能", text(mineView(main, R.id.tv_count)));
    }

    @Test
    public void profileWithoutLoginGoesToLogin() {
        // With no login stored, the profile finishes itself during setup, and the next screen
        // started must be LoginActivity.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertTrue(info.isFinishing());
        openNext(LoginActivity.class);
    }

    @Test
    public void mineTabShowsVerifiedUserAndPageBlockAndRefreshesLoginOnEachShow() {
        logIn("13700000003", "zn654321");
        ActivityController<MainActivity> main = mineTab();
        assertEquals("王五", text(mineView(main, R.id.tv_name)));
        assertEquals("客户号：A100003", text(mineView(main, R.id.tv_count)));
        assertEquals("个人认证", text(mineView(main, R.id.tv_authType)));
        View block = mineView(main, R.id.ll_dingdan2);
        // The page block fills later than the header, so the test polls for its 我的订单 title before
        // reading the rows.
        TestServer.waitFor("the page block", () -> "我的订单".equals(text(block.findViewById(R.id.tiel_name))));
        RecyclerView rows = mineView(main, R.id.rvData);
        // Idling the main looper lets the row list bind before its item count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("待付款", text(rows.getChildAt(0).findViewById(R.id.tv_name)));

        // The server now holds the account as a verified company; the next show stores that, the one after shows it.
        BackendServer.Account account = server.account("13700000003");
        // The name, the user type mchtType01 and isOauth 2 are changed on the server record, so
        // the next refresh returns a verified company.
        account.name = "王五农资有限公司";
        account.userType = "mchtType01";
        account.isOauth = 2;
        main.pause().stop().restart().resume();
        // The stored login is polled rather than read at once because the refresh reply comes in
        // after resume returns.
        TestServer.waitFor("the refreshed login", () -> "王五农资有限公司".equals(storedLogin().getUserInfo().getPartFullName()));
        // The refreshed login keeps the token: the token saved in login_token and the one inside
        // the stored login must match.
        assertEquals(stored("login_token"), storedLogin().getTokenInfo().getToken());
        main.pause().stop().restart().resume();
        assertEquals("王五农资有限公司", text(mineView(main, R.id.tv_name)));
        // A company account shows 企业认证, where the person before showed 个人认证.
        assertEquals("企业认证", text(mineView(main, R.id.tv_authType)));
    }

    @Test
    public void mineTabShowsUnverifiedPhoneLoggedOutPromptAndKeepsLoginWhenRefreshIsRefused() {
        // Before any login the tab shows the 立即登录 prompt and stores no token.
        ActivityController<MainActivity> main = mineTab();
        TestServer.settle();
        assertEquals("立即登录", text(mineView(main, R.id.tv_name)));
        assertEquals("", stored("login_token"));

        logIn("13800000001", "abc12345");
        String token = stored("login_token");
        // server.reset() runs after the login, so the refresh on the next show is refused. The tab
        // must still show the phone login and keep the old token.
        server.reset();
        main.pause().stop().restart().resume();
        TestServer.settle();
        assertEquals("13800000001", text(mineView(main, R.id.tv_name)));
        // An account that is not verified shows its phone number as the name, a prompt to verify
        // identity, and an empty auth type.
        assertEquals("未完成身份认证，请进行实名认证", text(mineView(main, R.id.tv_count)));
        assertEquals("", text(mineView(main, R.id.tv_authType)));
        assertEquals(token, stored("login_token"));
    }

    @Test
    public void authEventWithTokenButNoStoredLoginOpensTheChooser() {
        // A token is stored without any login_info, so the tab has a token but no user to show.
        SPUtils.putString(app, "login_token", "T-unknown");
        mineTab();
        drainStarted();
        // An empty MessageEvents posted on the default EventBus must make the tab open
        // AuthChooseActivity.
        EventBus.getDefault().post(new MessageEvents(""));
        awaitStarted(AuthChooseActivity.class);
    }

    @Test
    public void settingsClearsCacheAndAnswersAccountClosing() throws Exception {
        logIn("13800000001", "abc12345");
        // The file is 1536 × 1024 bytes, that is 1.5 × 1024², which the settings screen must show
        // as 1.50MB.
        File cache = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "znwImageCache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img.jpg"))) {
            out.write(new byte[1536 * 1024]);
        }
        SettingActivity settings = settingsFromMineTab();
        assertEquals("1.0.8", text(settings.findViewById(R.id.tv_versin)));
        assertEquals("1.50MB", text(settings.findViewById(R.id.huancun)));

        // Confirming the 清除缓存 dialog with tv_ok closes it, and the size then reads 0.00M.
        click(settings, R.id.rl_huancun);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("清除缓存", text(dialog.findViewById(R.id.title)));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0.00M", text(settings.findViewById(R.id.huancun)));

        // Account closing only toasts a request to contact support; the server account and the
        // stored token both stay.
        click(settings, R.id.close_number);
        assertEquals("请联系客服协助注销", ShadowToast.getTextOfLatestToast());
        assertNotNull("the account stays", server.account("13800000001"));
        assertFalse(stored("login_token").isEmpty());
    }

    @Test
    public void settingsWithoutLoginAsksToLogIn() {
        SettingActivity settings = settingsFromMineTab();
        // Without a login, password change and account closing both toast 请先登录 and start no
        // screen.
        click(settings, R.id.changepasswords);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The toast shadow is reset between the taps so that the second assertion sees the toast
        // from the second tap.
        ShadowToast.reset();
        click(settings, R.id.close_number);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // settle lets pending work finish first, so a start caused late by either tap would still
        // show up in nextStarted.
        TestServer.settle();
        assertNull(nextStarted());
    }

    @Test
    public void contactDialsTheServiceNumberAndShowsTheQrDialog() {
        ActivityController<MainActivity> main = mineTab();
        mineView(main, R.id.ll_callme).performClick();
        CallMeActivity call = openNext(CallMeActivity.class);
        click(call, R.id.ll_call);
        // The dial prompt shows the service number; its positive button must start ACTION_DIAL
        // with a tel: URI of that same number, which opens the dialer rather than placing a call.
        AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("0755-55501234", shadowOf(dial).getMessage().toString());
        dial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the work queued by the button click runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:0755-55501234", intent.getDataString());

        // The WeChat entry opens a dialog whose iv_qr image is shown with a drawable set, and
        // iv_close dismisses it.
        click(call, R.id.ll_weixin);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertTrue(qr.findViewById(R.id.iv_qr).isShown());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable());
        qr.findViewById(R.id.iv_close).performClick();
        assertFalse(qr.isShowing());
    }

    @Test
    public void personalCentrePageOpensWithTheLoginToken() throws Exception {
        logIn("13800000001", "abc12345");
        ActivityController<MainActivity> main = mineTab();
        mineView(main, R.id.mycenter).performClick();
        ZnhWebActivity web = openNext(ZnhWebActivity.class);
        // The personal centre loads this fixed URL. The login token must reach the page both as a
        // cookie for that URL and through the getUserInfo bridge handler.
        String url = "http://m.portal.example/#/index";
        BridgeWebView page = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        String token = stored("login_token");
        assertTrue(CookieManager.getInstance().getCookie(url).contains(token));
        assertEquals(token, userInfoForPage(page).getString("token"));
        assertEquals("13800000001", userInfoForPage(page).getString("mobile"));

        // Logged out, the page gets no token.
        SPUtils.clearCache(RuntimeEnvironment.getApplication());
        // The second activity is built from a copy of the first one's intent, so it loads the same
        // page after the stored values are cleared.
        web = Robolectric.buildActivity(ZnhWebActivity.class, new Intent(web.getIntent())).setup().get();
        assertEquals("", userInfoForPage(web.findViewById(R.id.webView)).getString("token"));
    }

    /**
     * Calls the page's getUserInfo bridge handler with an empty argument and parses the reply as a
     * JSON object.
     */
    private static JSONObject userInfoForPage(BridgeWebView page) throws Exception {
        return new JSONObject(callHandler(page, "getUserInfo", ""));
    }
}
