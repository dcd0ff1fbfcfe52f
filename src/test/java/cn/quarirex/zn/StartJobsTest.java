/*
 * Checks start-up behaviour under Robolectric: the splash countdown, the first-start consent
 * dialog, the upgrade dialogs, the bottom-navigation tabs, the double-back exit and the protocol
 * agreement dialogs. Time moves only when the main looper is idled, so countdowns and delayed
 * handlers run at set points and not in real time. Server-driven cases change TestServer's release
 * properties or its failing set before launching, then poll with TestServer.waitFor. Dialogs are
 * found in ShadowDialog's record of shown dialogs, filtered to those still open, so dialogs closed
 * during a test do not count.
 */
package cn.quarirex.zn;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.SplashActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.backend.BackendServer;
import cn.quarirex.zn.dialog.AgreementDialog;
import cn.quarirex.zn.dialog.Dialog_Upgrade;
import cn.quarirex.zn.dialog.IsLoginDialog;
import cn.quarirex.zn.eventbus.MessageEvent;
import cn.quarirex.zn.eventbus.ShallEvent;
import cn.quarirex.zn.interfaces.MySharedPreferences;
import cn.quarirex.zn.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1–J5 of issue 8: start, first-start consent, upgrade, main tabs and exit, protocols to sign.
 */
public class StartJobsTest extends JobsTestBase {

    /**
     * Moves the looper clock forward by millis and runs each task that falls due within that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The dialogs of this type shown so far that are still showing. */
    private static <T extends Dialog> List<T> showing(Class<T> type) {
        // getShownDialogs also keeps dialogs already dismissed, which is why isShowing is checked
        // as well as the type.
        List<T> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                dialogs.add(type.cast(dialog));
            }
        }
        return dialogs;
    }

    /** J1: the splash counts down and then opens the main screen; back does not leave it. */
    @Test
    public void splashCountsDownThenOpensMain() {
        SplashActivity splash = keep(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        TextView timer = splash.findViewById(R.id.timer);
        String first = timer.getText().toString();
        // first is passed as the message so that a failure prints the text actually shown.
        assertTrue(first, first.startsWith("跳过"));

        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // After 1000 ms the countdown text has changed, but no activity has been started yet.
        idle(1000);
        assertFalse(first.equals(timer.getText().toString()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 3000 more milliseconds, 4000 in all, are enough for the countdown to end and start the
        // main screen.
        idle(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the started intent proves that the intent produces a working
        // home screen.
        assertNotNull(keep(Robolectric.buildActivity(MainActivity.class, next)).setup().get()
                .findViewById(R.id.home_recyclerView));
    }

    /** A tap skips the countdown, and the countdown then opens no second main screen. */
    @Test
    public void tapOnTimerOpensMainOnce() {
        SplashActivity splash = keep(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        splash.findViewById(R.id.timer).performClick();
        // The click starts the activity at once, so no idling is needed before this check.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // 5000 ms outlasts the 4000 ms within which the countdown ended in the test above, so a
        // timer still running would have started a second intent here.
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** J2: on first start the consent cannot be cancelled; confirming stores it and sets up permissions and SDKs. */
    @Test
    public void firstStartConsentIsStoredAndSetsUp() {
        MainActivity main = launch();
        IsLoginDialog dialog = showing(IsLoginDialog.class).get(0);
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Before consent is given, the app must not have asked for any permission.
        assertNull(shadowOf(main).getLastRequestedPermission());

        dialog.findViewById(R.id.checkbox_ok).performClick();
        dialog.findViewById(R.id.checkbox_ok2).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();

        assertFalse(dialog.isShowing());
        // getData returns its default of true when nothing is stored, so false shows that the
        // consent was saved.
        assertEquals(false, MySharedPreferences.SharedPreferencesUtil.getInstance(main).getData("is_first_start", true));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // The next start asks no more.
        int before = showing(IsLoginDialog.class).size();
        launch();
        assertEquals(before, showing(IsLoginDialog.class).size());
    }

    /** The consent's confirm button is enabled only while both boxes are checked. */
    @Test
    public void consentConfirmNeedsBothBoxes() {
        launch();
        IsLoginDialog dialog = showing(IsLoginDialog.class).get(0);
        View ok = dialog.findViewById(R.id.btn_ok);
        assertFalse(ok.isEnabled());
        dialog.findViewById(R.id.checkbox_ok).performClick();
        // One box alone keeps the button disabled, and unchecking either box disables it again.
        assertFalse(ok.isEnabled());
        dialog.findViewById(R.id.checkbox_ok2).performClick();
        assertTrue(ok.isEnabled());
        dialog.findViewById(R.id.checkbox_ok).performClick();
        assertFalse(ok.isEnabled());
    }

    /** The consent's links open each protocol's web page; exit closes the app without storing consent. */
    @Test
    public void consentLinksOpenProtocolsAndExitCloses() {
        MainActivity main = launch();
        IsLoginDialog dialog = showing(IsLoginDialog.class).get(0);
        dialog.findViewById(R.id.agreementtwo).performClick();
        Intent first = awaitStarted("the first protocol page");
        assertEquals(ZnhWebActivity.class.getName(), first.getComponent().getClassName());
        // The page address reaches ZnhWebActivity through the "url" extra.
        assertEquals("https://mobile.agreements.example:/#/comProtocol/46290278893068352", first.getStringExtra("url"));
        dialog.findViewById(R.id.agreementtwo2).performClick();
        assertEquals("https://mobile.agreements.example:/#/comProtocol/45498309416427584",
                awaitStarted("the second protocol page").getStringExtra("url"));

        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
        // Still reading the default of true shows that exit wrote nothing.
        assertEquals(true, MySharedPreferences.SharedPreferencesUtil.getInstance(main).getData("is_first_start", true));
    }

    /** J3: a forced upgrade cannot be dismissed; 升级 downloads fileURL and hands it to the installer. */
    @Test
    public void forcedUpgradeDownloadsAndInstalls() throws Exception {
        BackendServer server = TestServer.start();
        // The next test shows an optional dialog for softVersion 1.0.9, so the installed version
        // is below 1.0.9. A minVersion of 1.0.9 is therefore above it, which is what makes this
        // upgrade forced.
        server.release().addProperty("softVersion", "1.1.0");
        server.release().addProperty("minVersion", "1.0.9");
        consentGiven();
        launch();
        TestServer.waitFor("the upgrade dialog", () -> !showing(Dialog_Upgrade.class).isEmpty());
        Dialog_Upgrade dialog = showing(Dialog_Upgrade.class).get(0);
        assertFalse(shadowOf(dialog).isCancelable());
        // The ✕ close button is hidden for a forced upgrade, and back is ignored.
        assertEquals(View.GONE, dialog.findViewById(R.id.dissa_xx).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // A failed download is told, and the button tries again.
        server.failing.add("app-release.apk");
        dialog.findViewById(R.id.login_oks).performClick();
        waitForToast("系统繁忙，请稍后再试");
        assertTrue(dialog.isShowing());
        // Clearing the set lets the second tap download the file.
        server.failing.clear();
        dialog.findViewById(R.id.login_oks).performClick();
        Intent install = awaitStarted("the installer");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("cn.quarirex.zn.fileProvider", install.getData().getAuthority());
        // The installer reads a content URI, so it needs the read grant for that URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying through the app's resolver goes to the file provider, which reports the shared
        // file's display name.
        try (Cursor shared = RuntimeEnvironment.getApplication().getContentResolver().query(install.getData(), null, null, null, null)) {
            shared.moveToFirst();
            assertEquals("app-release.apk", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        File apk = new File(Environment.getExternalStorageDirectory(), "download/app-release.apk");
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            // The downloaded archive holds a version.txt containing the softVersion set above,
            // which shows the bytes come from this release.
            assertEquals("version.txt", zip.getNextEntry().getName());
            assertEquals("1.1.0", new String(zip.readAllBytes(), "UTF-8"));
        }
    }

    /** The check runs at every start: no dialog while current, an optional one (closable by ✕) once newer. */
    @Test
    public void optionalUpgradeCanBeClosedAndCurrentVersionShowsNone() {
        consentGiven();
        launch();
        // A stored fileURL shows that the version response has been handled; settle then gives any
        // dialog time to appear before none is asserted.
        TestServer.waitFor("the version check", () -> !SPUtils.getStringweb(RuntimeEnvironment.getApplication(), "fileURL").isEmpty());
        TestServer.settle();
        assertTrue(showing(Dialog_Upgrade.class).isEmpty());

        // The server's release is changed before the second launch, so only that start sees a
        // newer version.
        TestServer.start().release().addProperty("softVersion", "1.0.9");
        launch();
        TestServer.waitFor("the upgrade dialog", () -> !showing(Dialog_Upgrade.class).isEmpty());
        Dialog_Upgrade dialog = showing(Dialog_Upgrade.class).get(0);
        View close = dialog.findViewById(R.id.dissa_xx);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    /** J4: the bottom navigation and the posted events switch home, mall and mine, each added once. */
    @Test
    public void tabsSwitchWithoutOverlap() {
        consentGiven();
        MainActivity main = launch();
        View nav = main.findViewById(R.id.bottomNavigationView);
        tapText(nav, "商城");
        assertShown(main, R.id.rvList);
        tapText(nav, "我的");
        assertShown(main, R.id.mycenter);
        tapText(nav, "首页");
        assertShown(main, R.id.home_recyclerView);
        // 商城 is opened a second time, which lets the child count at the end show that revisiting a
        // tab does not add its page again.
        tapText(nav, "商城");
        assertShown(main, R.id.rvList);

        // The two events switch tabs as well: ShallEvent with this text opens mine, and this
        // MessageEvent opens the mall page.
        EventBus.getDefault().post(new ShallEvent("我的页面"));
        assertShown(main, R.id.mycenter);
        EventBus.getDefault().post(new MessageEvent("Hello everyone!"));
        assertShown(main, R.id.rvList);
        // Three children means one page for each tab, despite every switch above.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.fl_container)).getChildCount());
    }

    /** Exactly one tab page is visible in the container, the one holding this view. */
    private static void assertShown(MainActivity main, int viewId) {
        ViewGroup container = main.findViewById(R.id.fl_container);
        int visible = 0;
        // Each visible page is counted and checked, so two visible pages or a wrong page both
        // fail.
        for (int i = 0; i < container.getChildCount(); i++) {
            View page = container.getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                visible++;
                assertNotNull("the page shown should hold the expected view", page.findViewById(viewId));
            }
        }
        assertEquals(1, visible);
    }

    /** Back once shows the hint; a second back within two seconds exits, after two seconds it hints again. */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        consentGiven();
        MainActivity main = launch();
        main.onBackPressed();
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // 2500 ms is past the two-second window, so this back press only hints again. The toast
        // record is reset first so that the check sees a new toast.
        idle(2500);
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // 1500 ms after the second press is inside the window, so this press exits.
        idle(1500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** J5: a logged-in user with unsigned protocols sees AgreementDialog on home and mine; agreeing saves it for good. */
    @Test
    public void unsignedProtocolsAskedOnHomeAndMineUntilAgreed() {
        consentGiven();
        logIn("13800000001", "abc12345");
        MainActivity main = launch();
        TestServer.waitFor("the agreement on home", () -> showing(AgreementDialog.class).size() == 1);
        assertFalse(shadowOf(showing(AgreementDialog.class).get(0)).isCancelable());
        tapText(main.findViewById(R.id.bottomNavigationView), "我的");
        // The count reaches 2 because the home dialog cannot be cancelled and stays open while
        // mine shows its own.
        TestServer.waitFor("the agreement on mine", () -> showing(AgreementDialog.class).size() == 2);

        for (AgreementDialog dialog : showing(AgreementDialog.class)) {
            dialog.findViewById(R.id.btn_ok).performClick();
            assertFalse(dialog.isShowing());
        }
        // Waits until the account on the server records the signature sent by the confirm taps.
        TestServer.waitFor("the signature on the server", () -> TestServer.start().account("13800000001").protocolsSigned);

        MainActivity again = launch();
        tapText(again.findViewById(R.id.bottomNavigationView), "我的");
        TestServer.settle();
        TestServer.settle();
        // After relaunching and opening mine, no agreement dialog appears, because the server now
        // has the protocols marked as signed.
        assertTrue(showing(AgreementDialog.class).isEmpty());
    }

    /** Logged out, the protocols are read (their ids kept) but nothing asks to sign them. */
    @Test
    public void noAgreementAskedWhenLoggedOut() {
        consentGiven();
        MainActivity main = launch();
        tapText(main.findViewById(R.id.bottomNavigationView), "我的");
        // A stored id shows that the protocol list has been read; the check after settle confirms
        // that it did not lead to a dialog.
        TestServer.waitFor("the protocol list", () -> !SPUtils.getString(main, "id").isEmpty());
        TestServer.settle();
        assertTrue(showing(AgreementDialog.class).isEmpty());
        assertEquals("P1004", SPUtils.getString(main, "id"));
    }
}
