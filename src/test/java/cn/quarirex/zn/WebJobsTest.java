/*
 * Drives the two web container screens. Each ZnhWebActivity test opens the screen at the centre
 * address, optionally after logIn, calls a bridge handler by name through call, and checks the
 * title bar, the intents started, the handler's JSON answer or the shadow WebView's state. The
 * events list receives ShallEvent posts only while the routing test has the instance registered on
 * the default EventBus; it unregisters in a finally block so that later tests receive none.
 * ShadowStartingActivity applies only to the tel-link test, whose dialer start goes through
 * startActivityIfNeeded. The X5 test builds WebViewActivity directly and reaches its JavaScript
 * interfaces by reflection.
 */
package cn.quarirex.zn;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quarirex.zn.activity.AuthChooseActivity;
import cn.quarirex.zn.activity.LoginActivity;
import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.WebViewActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.eventbus.ShallEvent;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of issue 13: the web container ZnhWebActivity and what its JsBridge handlers do when a page calls them
 * (through the bridge stand-in's registry, as the page's WebViewJavascriptBridge.callHandler would), and the X5
 * container WebViewActivity.
 */
public class WebJobsTest extends JobsTestBase {
    /** The personal centre page, as MineFragment opens it. */
    private static final String CENTRE = "http://m.portal.example/#/index";

    /**
     * Filled by onEvent only while the routing test is registered.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ShallEvent event) {
        events.add(event);
    }

    // ---------------------------------------------------------------- J54

    @Test
    public void j54_opensTheCallersAddressWithTheTokenCookieAndUserAgent() {
        // logIn returns the token the page should receive as its cookie.
        String token = logIn("A100003", "zn654321");
        ZnhWebActivity activity = open(CENTRE);
        WebView web = web(activity);
        assertEquals(CENTRE, shadowOf(web).getLastLoadedUrl());
        // The cookie for the centre address is exactly the token.
        assertEquals(token, CookieManager.getInstance().getCookie(CENTRE));
        assertEquals("app/android-apec", web.getSettings().getUserAgentString());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    /** A logged-out page gets blanks and sends the user to the login screen; logged in, it gets the account. */
    @Test
    public void j54_getUserInfoAndUpdateUserInfoFollowTheLogin() throws Exception {
        // No login has happened yet in this test, so the page sees a logged-out user.
        ZnhWebActivity out = open(CENTRE);
        JSONObject blank = new JSONObject(call(out, "getUserInfo", ""));
        assertEquals("", blank.getString("token"));
        assertEquals("", blank.getString("account"));
        // cmsTemplate is answered even with no login.
        assertEquals("access_token", blank.getString("cmsTemplate"));
        call(out, "goToAppLoginPage", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        String token = logIn("A100003", "zn654321");
        ZnhWebActivity in = open(CENTRE);
        JSONObject user = new JSONObject(call(in, "getUserInfo", ""));
        assertEquals(token, user.getString("token"));
        assertEquals("A100003", user.getString("account"));
        assertEquals("13700000003", user.getString("mobile"));
        assertEquals("1", user.getString("isOauth"));
        assertEquals("10303", user.getString("marketId"));
        assertEquals("100003", user.getString("id"));
        JSONObject updated = new JSONObject(call(in, "updateUserInfo", ""));
        assertEquals(token, updated.getString("token"));
        assertEquals("王五", updated.getString("partFullName"));

        // After goToUrl loads that address, both handlers answer with an empty token.
        call(in, "goToUrl", "https://www.baidu.com/");
        assertEquals("", new JSONObject(call(in, "getUserInfo", "")).getString("token"));
        assertEquals("", new JSONObject(call(in, "updateUserInfo", "")).getString("token"));
    }

    /** setTitle fills the title bar; goToUrl opens another page, which the back key leaves before the screen. */
    @Test
    public void j54_titleGoToUrlAndBackKey() {
        ZnhWebActivity activity = open(CENTRE);
        call(activity, "setTitle", "商品详情");
        assertEquals("商品详情", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        WebChromeClient chrome = shadowOf(web(activity)).getWebChromeClient();
        // A title from the page's own title event replaces the one set through the bridge.
        chrome.onReceivedTitle(web(activity), "个人中心");
        assertEquals("个人中心", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        chrome.onProgressChanged(web(activity), 100);
        // Progress 100 hides the progress bar.
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());

        String next = "https://mobile.shop.example:/#/ZNHGoodsDetail/1/000?appName=znh";
        BridgeWebView web = web(activity);
        call(activity, "goToUrl", next);
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        // The shadow keeps no history by itself; two entries give the back key a page to return
        // to.
        shadowOf(web).pushEntryToHistory(CENTRE);
        shadowOf(web).pushEntryToHistory(next);
        // The first back press goes back in the page history and keeps the screen; the second has
        // no history left and closes it.
        pressBack(activity);
        assertEquals(CENTRE, web.getUrl());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = ShadowStartingActivity.class)
    public void j54_telLinkOpensTheDialer() {
        ZnhWebActivity activity = open(CENTRE);
        WebView web = web(activity);
        // true means the WebView does not load the tel: address itself; the screen starts the
        // dialer instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    /**
     * The page's file input: 取消 answers nothing; 拍照 takes a photo into a FileProvider file, which the page gets
     * without a reload on the way back; a later return to the screen reloads the page.
     */
    @Test
    public void j54_fileChooserTakesAPhotoThroughTheFileProvider() {
        // The controller is kept so the screen can be paused, stopped and restarted around the
        // camera.
        ActivityController<ZnhWebActivity> screen = keep(Robolectric.buildActivity(ZnhWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZnhWebActivity.class).putExtra("url", CENTRE))).setup();
        ZnhWebActivity activity = screen.get();
        WebView web = web(activity);
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> page = answers::add;

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, page, null);
        // 取消 answers the page once, with null.
        click(ShadowDialog.getLatestDialog(), "取消");
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        // With the camera already granted, 拍照 starts the capture without asking.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, page, null);
        click(ShadowDialog.getLatestDialog(), "拍照");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser wrapping the capture intent in EXTRA_INTENT.
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("androidx.multidex.fileProvider", photo.getAuthority());
        assertTrue(photo.getPath().endsWith(".jpg"));
        // Baseline, so only reloads caused by the return from the camera are counted.
        int reloads = shadowOf(web).getReloadInvocations();
        // The screen is stopped as if the camera covered it, gets the result while stopped, then
        // comes back; the photo's Uri must reach the page with no reload.
        screen.pause().stop();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        screen.restart().resume();
        assertEquals(photo, answers.get(1)[0]);
        assertEquals(reloads, shadowOf(web).getReloadInvocations());
        // A later pause and resume, with no photo pending, reloads the page once.
        screen.pause().resume();
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }

    /** gotoNative: a verified user goes home, closing the page; an unverified one goes to verification; with no login it opens the login screen. */
    @Test
    public void j54_gotoNativeByVerification() {
        ZnhWebActivity out = open(CENTRE);
        // With no login the call opens the login screen.
        call(out, "gotoNative", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        // This account's isOauth is 1, so it counts as verified.
        logIn("A100003", "zn654321");
        ZnhWebActivity verified = open(CENTRE);
        call(verified, "gotoNative", "");
        assertEquals(MainActivity.class.getName(), shadowOf(verified).getNextStartedActivity().getComponent().getClassName());
        assertTrue(verified.isFinishing());

        // This account is unverified, so it goes to the chooser and the page stays open.
        logIn("A100001", "abc12345");
        ZnhWebActivity unverified = open(CENTRE);
        call(unverified, "gotoNative", "");
        assertEquals(AuthChooseActivity.class.getName(), shadowOf(unverified).getNextStartedActivity().getComponent().getClassName());
        assertFalse(unverified.isFinishing());
    }

    /** A web button: shown with its text; a tap opens its router page and calls the page back; "" hides it. */
    @Test
    public void j54_registerTopBarOperateAddsAButtonThatCallsThePageBack() {
        ZnhWebActivity activity = open(CENTRE);
        String router = "https://mobile.shop.example:/#/ZNHGoodsDetail/2/000?appName=znh";
        // A button of type web with text, an image name and the router address to open.
        String json = "{\"type\":\"web\",\"text\":\"筛选\",\"image\":\"arrow_down\",\"router\":\"" + router + "\"}";
        call(activity, "registerTopBarOperate", json);
        View button = activity.findViewById(R.id.btn_popu);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("筛选", ((TextView) activity.findViewById(R.id.text_button)).getText().toString());

        button.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZnhWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(router, opened.getStringExtra("url"));
        // The tap also sends the registered JSON back to the page under the same handler name, as
        // the first message.
        BridgeWebView.Message back = web(activity).getSentMessages().get(0);
        assertEquals("registerTopBarOperate", back.handlerName);
        assertEquals(json, back.data);

        // An empty registration hides the button again.
        call(activity, "registerTopBarOperate", "");
        assertEquals(View.GONE, button.getVisibility());
    }

    /** The title bar's back button follows the routes whose paths match the page: mine, home, a web page; else closes. */
    @Test
    public void j54_registerNativeRouterRoutesTheBackButton() {
        EventBus.getDefault().register(this);
        try {
            // A mine route closes the page and posts one ShallEvent.
            ZnhWebActivity mine = routed("mine", "app");
            assertTrue(mine.isFinishing());
            assertEquals(1, events.size());

            ZnhWebActivity home = routed("home", "app");
            assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

            String list = "https://mobile.portal.example:/#/articleDetails/1?appName=znh";
            ZnhWebActivity web = routed(list, "web");
            Intent opened = shadowOf(web).getNextStartedActivity();
            assertEquals(list, opened.getStringExtra("url"));
            assertFalse(web.isFinishing());

            ZnhWebActivity other = open(CENTRE);
            // The route's path /goods does not match the page's /index, so the back button just
            // closes the page and starts nothing.
            call(other, "registerNativeRouter", "{\"list\":[{\"paths\":[\"/goods\"],\"routeBackUrl\":\"home\",\"routeType\":\"app\"}]}");
            other.findViewById(R.id.iv_back).performClick();
            assertNull(shadowOf(other).getNextStartedActivity());
            assertTrue(other.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The share popup offers 微信 and 朋友圈; with no WeChat on the device, sharing says so. */
    @Test
    public void j54_getArticleShareDataOpensTheSharePopup() {
        ZnhWebActivity activity = open(CENTRE);
        call(activity, "getArticleShareData", "");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The popup's content is never laid out by Robolectric on its own; measuring and laying it
        // out lets rvShare create its rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        ViewGroup list = content.findViewById(R.id.rvShare);
        assertEquals(2, list.getChildCount());
        assertEquals("朋友圈", ((TextView) list.getChildAt(1).findViewById(R.id.tvShare)).getText().toString());
        // The first row is the one for sharing to a friend; with its app missing, a toast says to
        // install it first.
        list.getChildAt(0).performClick();
        assertEquals("请先安装应用", ShadowToast.getTextOfLatestToast());
        content.findViewById(R.id.tvCancel).performClick();
        assertFalse(popup.isShowing());
    }

    // ---------------------------------------------------------------- J55

    /** Started by its intent, the X5 screen loads its page with the page's interfaces; closeWindow closes it. */
    @Test
    public void j55_webViewActivityLoadsItsPageWithItsInterfaces() throws Exception {
        // Started with no url extra, the screen loads its default page.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)).setup().get();
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.mWebView);
        // The X5 view wraps a platform WebView, whose shadow records the loads and interfaces.
        WebView web = (WebView) x5.getView();
        assertEquals("https://www.baidu.com/", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("up_java"));
        Object cms = shadowOf(web).getJavascriptInterface("CMSInterface");
        // The interface objects are reached by reflection because their classes are not visible to
        // the test.
        assertEquals(true, invoke(cms, "isFromApp"));
        assertEquals("getToken()", invoke(cms, "getTokenJs"));

        invoke(shadowOf(web).getJavascriptInterface("windowInterface"), "closeWindow");
        assertTrue(activity.isFinishing());
        // closeWindow finishes the screen with result code 200.
        assertEquals(200, shadowOf(activity).getResultCode());

        // A page's sms link opens the messaging app, not the dialer.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:10086"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:10086", sms.getDataString());
    }

    // ---------------------------------------------------------------- helpers

    /** Robolectric starts nothing on startActivityIfNeeded; a device starts the activity, as this does. */
    @Implements(Activity.class)
    public static class ShadowStartingActivity extends ShadowActivity {
        @Implementation
        protected boolean startActivityIfNeeded(Intent intent, int requestCode) {
            // realActivity is the activity this shadow belongs to, so the start is recorded like
            // any other.
            realActivity.startActivity(intent);
            return true;
        }
    }

    private ZnhWebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZnhWebActivity.class);
        intent.putExtra("url", url);
        return open(ZnhWebActivity.class, intent);
    }

    private static void pressBack(Activity activity) {
        // A down and an up event are both sent, so the screen's back handling runs whichever of
        // the two it reacts to.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static BridgeWebView web(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** The page calls the handler with data; returns the handler's answer, null if none. */
    private static String call(Activity activity, String handler, String data) {
        // Goes through the bridge's handler registry, as a page call would.
        return callHandler(web(activity), handler, data);
    }

    /** A page at the personal centre registers one route for its path; then the back button is tapped. */
    private ZnhWebActivity routed(String routeBackUrl, String routeType) {
        ZnhWebActivity activity = open(CENTRE);
        // One route in the list, built from the two arguments.
        call(activity, "registerNativeRouter", "{\"list\":[{\"paths\":[\"/index\"],\"routeBackUrl\":\""
                + routeBackUrl + "\",\"routeType\":\"" + routeType + "\"}]}");
        activity.findViewById(R.id.iv_back).performClick();
        return activity;
    }

    private static void click(Dialog dialog, String text) {
        tapText(dialog.getWindow().getDecorView(), text);
    }

    private static Object invoke(Object target, String name) throws Exception {
        // Only public methods with no parameters can be found this way.
        Method method = target.getClass().getMethod(name);
        // Needed because a public method of a class that is not public cannot otherwise be invoked
        // from another package.
        method.setAccessible(true);
        return method.invoke(target);
    }
}
