/*
 * Drives the identity verification screens through Robolectric against the test server. Each test
 * logs in, opens a form, fills its rows and supplies photos through the album picker or the
 * camera. It then taps submit and checks the screen started, the latest toast and what the server
 * recorded. Photos come from the nested content provider registered before each test: pick and
 * take write a small JPEG into the file behind a media Uri, deliver it as the activity result and
 * return the bytes, so a test can compare them with the uploaded object. The provider's static
 * file list is shared by the whole class, and its ids count up from 1 in insertion order.
 */
package cn.quarirex.zn;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.activity.AuthChooseActivity;
import cn.quarirex.zn.activity.AuthResultActivity;
import cn.quarirex.zn.activity.CompanyAuthActivity;
import cn.quarirex.zn.activity.LoginActivity;
import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.PayMoneyActivity;
import cn.quarirex.zn.activity.TestImgActivity;
import cn.quarirex.zn.activity.UserAuthActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.utils.SPUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10: identity verification from the mine tab (J45 chooser, J46 personal, J47 company, J48 remitted
 * amount, J49 result and retry), with photos uploaded through the OSS SDK to the backend stand-in's bucket;
 * J58, the test image screen's camera photo.
 */
public class AuthJobsTest extends JobsTestBase {
    /**
     * Key under which the tests read and seed the logged-in account's record on the server; it is
     * also typed into the forms' phone rows.
     */
    private static final String PHONE = "13800000001";
    /**
     * An ID number the server accepts; j49 contrasts it with the short "12345", which comes back
     * refused.
     */
    private static final String ID_NO = "11010519491231002X";
    /**
     * Typed into the credit code rows and expected back unchanged in the submitted creditCodeCard
     * field.
     */
    private static final String CREDIT_CODE = "91450100MA5KXXXX1Y";

    @Before
    public void loggedInWithMediaAndCamera() {
        // Registering under MediaStore.AUTHORITY sends every media Uri that the app or the photo
        // helpers resolve to MediaStoreProvider; setting the provider up also runs its onCreate,
        // which empties the file list so ids restart at 1.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Declares a camera, so that code checking FEATURE_CAMERA_ANY finds one.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        logIn("A100001", "abc12345");
    }

    @Test
    public void j45_webEntryOpensChooserWhichOffersPersonalOrCompany() {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.mycenter).performClick();
        ZnhWebActivity web = openLoaded(ZnhWebActivity.class);
        BridgeWebView page = web.findViewById(R.id.webView);
        // The page's gotoNative call is dispatched as the bridge would deliver it; the account
        // logged in for this class is unverified, so the call leads to the chooser rather than
        // home.
        assertTrue(page.dispatchMessage("gotoNative", "", data -> { }));
        AuthChooseActivity chooser = openLoaded(AuthChooseActivity.class);

        chooser.findViewById(R.id.ll_user_rz).performClick();
        awaitStarted(UserAuthActivity.class);
        assertTrue(chooser.isFinishing());

        // A fresh chooser is built because the first one is already finishing after its row was
        // tapped; the company row must finish its chooser too.
        chooser = Robolectric.buildActivity(AuthChooseActivity.class).setup().get();
        chooser.findViewById(R.id.ll_com_rz).performClick();
        awaitStarted(CompanyAuthActivity.class);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void j46_personalBankCardUploadsBothPhotosAndSubmits() throws Exception {
        mineTab().get().findViewById(R.id.ll_auth).performClick();
        UserAuthActivity form = openLoaded(UserAuthActivity.class);
        assertEquals("四要素认证", text(form, R.id.tv_rz_label));
        fillBankCardForm(form);
        // The front comes from the album and the back from the camera, so both photo paths are
        // exercised; the two colours give different bytes, which lets the later assertions tell
        // the photos apart.
        byte[] front = pick(form, R.id.yy_iv_zm, 0xcc3333);
        byte[] back = take(form, R.id.yy_iv_fm, 0x3333cc);
        form.findViewById(R.id.auth_button).performClick();

        Intent result = awaitStarted(AuthResultActivity.class);
        assertEquals("1", result.getStringExtra("type"));
        assertTrue(form.isFinishing());
        JsonObject stored = lastSubmission();
        assertEquals("PERSONAL_BANK_CARD", str(stored, "authWay"));
        assertEquals("张三", str(stored, "userName"));
        assertEquals(ID_NO, str(stored, "certNo"));
        assertEquals("中国工商银行", str(stored, "bank"));
        assertEquals("13800000009", str(stored, "bankPhone"));
        // object maps the address the form sent back to the stored upload; equal bytes show that
        // the very file chosen was the one uploaded.
        assertArrayEquals(front, object(str(stored, "cardImgFront")));
        assertArrayEquals(back, object(str(stored, "cardImgBack")));
        // A passed personal submission sets the account's isOauth to 1, while the company paths
        // below leave it at 2.
        assertEquals(1, server.account(PHONE).isOauth);
    }

    @Test
    public void j46_formChecksPermissionAndLockedStatuses() throws Exception {
        UserAuthActivity form = form(UserAuthActivity.class, null);
        // A refused permission opens no photo sheet: a toast, or the settings page once the system no longer asks.
        form.findViewById(R.id.yy_iv_zm).performClick();
        // Robolectric reports no rationale by default, so the refusal is treated as final and the
        // settings page for the app is opened instead of a toast.
        answerPermission(false);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // With a rationale now expected for both permissions, a second refusal produces only the
        // toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        form.findViewById(R.id.yy_iv_zm).performClick();
        answerPermission(false);
        assertEquals("用户拒绝权限", ShadowToast.getTextOfLatestToast());
        // No row of the photo sheet is on screen, so the refusal stopped before the sheet opened.
        assertNull(findText(form.getWindow().getDecorView(), "从相册选择"));

        form.findViewById(R.id.auth_button).performClick();
        // The checks run in row order: the empty name is reported first; once name, phone and ID
        // are filled, the bank card number is the next gap.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.yy_name, "张三");
        fill(form, R.id.yy_phone, PHONE);
        fill(form, R.id.yy_card, ID_NO);
        form.findViewById(R.id.auth_button).performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.yy_yhcard, "6222020200112233445");
        fill(form, R.id.yy_yhname, "中国工商银行");
        fill(form, R.id.yy_yhphone, "13800000009");
        pick(form, R.id.yy_iv_zm, 0xcc3333);
        form.findViewById(R.id.auth_button).performClick();
        // With every field filled and only the front picked, the missing back photo stops the
        // submission.
        assertEquals("请选择身份证照片", ShadowToast.getTextOfLatestToast());
        // None of these refusals reached the server.
        assertTrue(server.authSubmissions.isEmpty());

        // The carrier form, chosen in the type sheet, checks its own fields.
        choose(form, R.id.Rl_rz_type, "运营商认证");
        assertEquals("运营商认证", text(form, R.id.tv_rz_label));
        fill(form, R.id.llname, "张三");
        fill(form, R.id.llphone, PHONE);
        form.findViewById(R.id.auth_button).performClick();
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());

        // The last submission fills the form; statuses 1, 2 and 4 lock it, others leave it open.
        for (String status : new String[]{"1", "2", "3", "4"}) {
            JsonObject record = new JsonObject();
            record.addProperty("authWay", "PERSONAL_PHONE");
            record.addProperty("authStatus", status);
            record.addProperty("userName", "张三");
            record.addProperty("mobile", PHONE);
            record.addProperty("certNo", ID_NO);
            server.account(PHONE).auth = record;
            UserAuthActivity shown = form(UserAuthActivity.class, null);
            assertEquals("运营商认证", text(shown, R.id.tv_rz_label));
            // The carrier form's ID row shows the record's certNo, so the record filled the form
            // and not only picked its type.
            assertEquals(ID_NO, text(shown.findViewById(R.id.llcard), R.id.ed_label));
            boolean locked = !status.equals("3");
            // A locked form hides its submit button, makes its rows unfocusable and does not open
            // the type sheet when tapped.
            assertEquals(status, locked, shown.findViewById(R.id.auth_button).getVisibility() == View.GONE);
            assertEquals(status, !locked, shown.findViewById(R.id.llname).findViewById(R.id.ed_label).isFocusable());
            shown.findViewById(R.id.Rl_rz_type).performClick();
            assertEquals(status, !locked, ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            if (ShadowDialog.getLatestDialog() != null) {
                // The sheet opened for the open status is dismissed; otherwise it would still
                // count as showing for the next, locked status and fail its check.
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
    }

    @Test
    public void j46_failedUploadOrMissingCredentialsAreShownAndNoLoginOpensLogin() throws Exception {
        // The credentials request fails, then (on a new form) the uploads themselves fail.
        for (String failing : new String[]{"fileUploadToken.magpie", ".jpg"}) {
            // Entries in server.failing make matching requests fail: first the upload credentials
            // request, then on the second pass the uploads of the .jpg files.
            server.failing.add(failing);
            UserAuthActivity form = form(UserAuthActivity.class, null);
            fillBankCardForm(form);
            pick(form, R.id.yy_iv_zm, 0xcc3333);
            take(form, R.id.yy_iv_fm, 0x3333cc);
            // Clearing the toasts makes waitForToast wait for the toast caused by this submit
            // rather than match an earlier one.
            ShadowToast.reset();
            form.findViewById(R.id.auth_button).performClick();
            waitForToast("上传图片失败，请稍后再试");
            // Cleared so that the next pass, and the login checks below, reach a working server.
            server.failing.clear();
        }
        // Neither kind of failure let a submission through.
        assertTrue(server.authSubmissions.isEmpty());

        // With no login stored both forms send the user to the login screen.
        SPUtils.putString(app, "login_info", "");
        SPUtils.putString(app, "login_token", "");
        // Earlier starts are drained so that awaitStarted finds the login screen started by this
        // open and not a leftover intent.
        drainStarted();
        open(UserAuthActivity.class, new Intent(app, UserAuthActivity.class));
        awaitStarted(LoginActivity.class);
        drainStarted();
        open(CompanyAuthActivity.class, new Intent(app, CompanyAuthActivity.class));
        awaitStarted(LoginActivity.class);
    }

    /** Fills the legal-person form's company, credit code and legal person's name, phone and ID fields. */
    private static void fillLegalForm(CompanyAuthActivity form) {
        fill(form, R.id.fr_company_name, "南宁糖业贸易有限公司");
        fill(form, R.id.fr_company_id, CREDIT_CODE);
        fill(form, R.id.fr_company_fr_name, "李四");
        fill(form, R.id.fr_company_fr_phone, "13900000002");
        fill(form, R.id.fr_company_fr_cardId, ID_NO);
    }

    /** Fills the four-factor form's name, phone, ID and bank card fields. */
    private static void fillBankCardForm(UserAuthActivity form) {
        fill(form, R.id.yy_name, "张三");
        fill(form, R.id.yy_phone, PHONE);
        fill(form, R.id.yy_card, ID_NO);
        fill(form, R.id.yy_yhcard, "6222020200112233445");
        fill(form, R.id.yy_yhname, "中国工商银行");
        fill(form, R.id.yy_yhphone, "13800000009");
    }

    @Test
    public void j47_companyPayUploadsLicenceAndGoesOnToTheAmount() throws Exception {
        CompanyAuthActivity form = form(CompanyAuthActivity.class, null);
        assertEquals("法人认证", text(form, R.id.tv_rz_label));
        // The company form opens on the legal-person type; the pay type is chosen from the type
        // sheet first.
        choose(form, R.id.Rl_rz_type, "打款认证");
        fill(form, R.id.da_company_name, "南宁糖业贸易有限公司");
        fill(form, R.id.da_company_id, CREDIT_CODE);
        // choose returns every row the bank sheet offered, so the list and its order are checked
        // as well as the choice.
        List<String> banks = choose(form, R.id.da_company_bank_name, "中国银行");
        assertEquals(Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行"), banks);
        // Choosing a row writes the bank's name into tv_bank_name.
        assertEquals("中国银行", text(form, R.id.tv_bank_name));
        fill(form, R.id.da_company_bank_card, "4500100200300400");
        fill(form, R.id.da_company_fr_name, "李四");
        byte[] licence = pick(form, R.id.da_company_img, 0x33cc33);
        form.findViewById(R.id.auth_button).performClick();

        awaitStarted(PayMoneyActivity.class);
        JsonObject stored = lastSubmission();
        assertEquals("ENTERPRISE_PAY", str(stored, "authWay"));
        // The bank chosen in the sheet is sent with its id as well as its name.
        assertEquals("104", str(stored, "bankId"));
        assertEquals("中国银行", str(stored, "bank"));
        assertEquals(CREDIT_CODE, str(stored, "creditCodeCard"));
        // The pay submission is stored with status "1" and moves on to the amount screen instead
        // of the result screen.
        assertEquals("1", str(stored, "authStatus"));
        assertArrayEquals(licence, object(str(stored, "cardImgBiz")));
        // The server has set an amount for the account to remit.
        assertNotNull(server.payAmount(PHONE));
    }

    @Test
    public void j47_legalFormChecksAndLockedPayRecord() throws Exception {
        // The pay form wants a bank from the list, not only a typed name.
        CompanyAuthActivity pay = form(CompanyAuthActivity.class, "ENTERPRISE_PAY");
        fill(pay, R.id.da_company_name, "南宁糖业贸易有限公司");
        fill(pay, R.id.da_company_id, CREDIT_CODE);
        ((TextView) pay.findViewById(R.id.tv_bank_name)).setText("中国银行");
        fill(pay, R.id.da_company_bank_card, "4500100200300400");
        fill(pay, R.id.da_company_fr_name, "李四");
        pay.findViewById(R.id.auth_button).performClick();
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());

        CompanyAuthActivity form = form(CompanyAuthActivity.class, "ENTERPRISE_LEGAL");
        fillLegalForm(form);
        form.findViewById(R.id.auth_button).performClick();
        // All legal-person fields are filled but the licence is missing, which is the first photo
        // the form checks.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        // The licence camera answers a form that holds no photo Uri, as after the process was recreated.
        shadowOf(form).callOnActivityResult(1102, Activity.RESULT_OK, null);
        byte[] licence = pick(form, R.id.fr_company_img, 0x33cc33);
        byte[] idFront = take(form, R.id.fr_frzm_img, 0xcc3333);
        form.findViewById(R.id.auth_button).performClick();

        assertEquals("1", awaitStarted(AuthResultActivity.class).getStringExtra("type"));
        JsonObject stored = lastSubmission();
        assertEquals("ENTERPRISE_LEGAL", str(stored, "authWay"));
        assertEquals("13900000002", str(stored, "legalReprPhone"));
        assertArrayEquals(licence, object(str(stored, "cardImgBiz")));
        assertArrayEquals(idFront, object(str(stored, "legalReprIdImgFront")));
        // A passed legal-person submission sets isOauth to 2.
        assertEquals(2, server.account(PHONE).isOauth);

        // A pay record waiting for its amount is shown locked, with its bank.
        JsonObject record = stored.deepCopy();
        record.addProperty("authWay", "ENTERPRISE_PAY");
        record.addProperty("bank", "中国银行");
        record.addProperty("bankId", "104");
        record.addProperty("authStatus", "1");
        server.account(PHONE).auth = record;
        CompanyAuthActivity locked = form(CompanyAuthActivity.class, null);
        assertEquals("打款认证", text(locked, R.id.tv_rz_label));
        assertEquals("中国银行", text(locked, R.id.tv_bank_name));
        assertEquals(View.GONE, locked.findViewById(R.id.auth_button).getVisibility());
        // Locked rows are not focusable even though the form was opened without an authType.
        assertFalse(locked.findViewById(R.id.da_company_name).findViewById(R.id.ed_label).isFocusable());
    }

    @Test
    public void j47_failedUploadKeepsTheFormAndARetryCountsAfresh() throws Exception {
        // The ID photo is gone when the form is sent: the licence goes up, the ID photo fails, twice.
        CompanyAuthActivity pay = form(CompanyAuthActivity.class, "ENTERPRISE_PAY");
        fill(pay, R.id.da_company_name, "南宁糖业贸易有限公司");
        fill(pay, R.id.da_company_id, CREDIT_CODE);
        choose(pay, R.id.da_company_bank_name, "中国银行");
        fill(pay, R.id.da_company_bank_card, "4500100200300400");
        fill(pay, R.id.da_company_fr_name, "李四");
        pick(pay, R.id.da_company_img, 0x33cc33);
        take(pay, R.id.da_company_fr_zm, 0xcc3333);
        CompanyAuthActivity legal = form(CompanyAuthActivity.class, "ENTERPRISE_LEGAL");
        fillLegalForm(legal);
        pick(legal, R.id.fr_company_img, 0x33cc33);
        take(legal, R.id.fr_frzm_img, 0xcc3333);
        // List indices are ids minus one: index 1 is the pay form's ID photo (IMG_2) and index 3
        // the legal form's (IMG_4); both licences stay on disk.
        MediaStoreProvider.FILES.get(1).delete();
        MediaStoreProvider.FILES.get(3).delete();
        // The second pass checks that the earlier failure does not carry over: each submit again
        // uploads the licence and again fails on the ID photo.
        for (int attempt = 0; attempt < 2; attempt++) {
            for (CompanyAuthActivity form : new CompanyAuthActivity[]{pay, legal}) {
                ShadowToast.reset();
                form.findViewById(R.id.auth_button).performClick();
                waitForToast("图片上传失败");
                // Pending uploads are let finish before checking that the form stayed open.
                TestServer.settle();
                assertFalse(form.isFinishing());
            }
        }
        assertTrue(server.authSubmissions.isEmpty());

        // A new ID photo goes up with the licence.
        byte[] idFront = take(legal, R.id.fr_frzm_img, 0x3333cc);
        legal.findViewById(R.id.auth_button).performClick();
        awaitStarted(AuthResultActivity.class);
        assertArrayEquals(idFront, object(str(lastSubmission(), "legalReprIdImgFront")));
    }

    @Test
    public void j48_remittedAmountIsCheckedByTheServer() {
        // The seeded record waits for the amount 0.37.
        payPending();
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class).setup().get();
        pay.findViewById(R.id.tv_dakuan).performClick();
        // An empty amount is refused on the screen before any request.
        assertEquals("请输入打款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.ed_pay_money)).setText("0.37");
        pay.findViewById(R.id.tv_dakuan).performClick();
        assertEquals("1", awaitStarted(AuthResultActivity.class).getStringExtra("type"));
        assertTrue(pay.isFinishing());
        assertEquals("2", str(server.account(PHONE).auth, "authStatus"));
        assertEquals(2, server.account(PHONE).isOauth);

        // A wrong amount fails the verification: the result shows the server's reason and the retry an open form.
        payPending();
        pay = Robolectric.buildActivity(PayMoneyActivity.class).setup().get();
        ((EditText) pay.findViewById(R.id.ed_pay_money)).setText("0.73");
        pay.findViewById(R.id.tv_dakuan).performClick();
        AuthResultActivity refused = openNext(AuthResultActivity.class);
        assertEquals("打款金额不正确", text(refused, R.id.tv_error_msg));
        refused.findViewById(R.id.tv_restart_auth).performClick();
        // The retry opens the company form on the pay type, unlocked, so the refused record does
        // not lock it.
        CompanyAuthActivity retry = openLoaded(CompanyAuthActivity.class);
        assertEquals("打款认证", text(retry, R.id.tv_rz_label));
        assertEquals(View.VISIBLE, retry.findViewById(R.id.auth_button).getVisibility());
        assertTrue(retry.findViewById(R.id.da_company_name).findViewById(R.id.ed_label).isFocusable());
    }

    /** A company pay verification waiting for the amount 0.37. */
    private void payPending() {
        JsonObject record = new JsonObject();
        record.addProperty("authWay", "ENTERPRISE_PAY");
        record.addProperty("authStatus", "1");
        record.addProperty("userName", "南宁糖业贸易有限公司");
        // Copied as given into the seeded record.
        record.addProperty("userType", "mchtType01");
        server.account(PHONE).auth = record;
        server.account(PHONE).payAmount = "0.37";
    }

    @Test
    public void j49_resultShowsTheNewStatusAndRetryOpensTheFormAgain() {
        UserAuthActivity form = form(UserAuthActivity.class, "PERSONAL_PHONE");
        fill(form, R.id.llname, "张三");
        fill(form, R.id.llphone, PHONE);
        // The form lets this short ID through, and the refusal comes back from the server with its
        // reason shown on the result screen.
        fill(form, R.id.llcard, "12345");
        form.findViewById(R.id.auth_button).performClick();
        AuthResultActivity refused = openNext(AuthResultActivity.class);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.ll_error_view).getVisibility());
        assertEquals("身份证号码格式不正确", text(refused, R.id.tv_error_msg));
        refused.findViewById(R.id.tv_restart_auth).performClick();
        // The retry passes the refused form's type along as authType, so the new form opens on the
        // carrier type.
        Intent again = awaitStarted(UserAuthActivity.class);
        assertEquals("PERSONAL_PHONE", again.getStringExtra("authType"));
        assertTrue(refused.isFinishing());
        // Robolectric does not start the captured intent, so the form is built from it here.
        UserAuthActivity retry = Robolectric.buildActivity(UserAuthActivity.class, again).setup().get();
        assertEquals("运营商认证", text(retry, R.id.tv_rz_label));

        fill(retry, R.id.llname, "张三");
        fill(retry, R.id.llphone, PHONE);
        fill(retry, R.id.llcard, ID_NO);
        retry.findViewById(R.id.auth_button).performClick();
        AuthResultActivity passed = openNext(AuthResultActivity.class);
        assertEquals(View.VISIBLE, passed.findViewById(R.id.ll_sucess_view).getVisibility());
        // The stored login info is refreshed asynchronously after the pass; the wait ends once it
        // shows isOauth 1, and only then are the toast and the name checked.
        TestServer.waitFor("login info refreshed", () -> storedLogin().getUserInfo().getIsOauth() == 1);
        assertEquals("认证成功了啊", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", storedLogin().getUserInfo().getPartFullName());
    }

    /** J58: the test image screen shows the photo that the camera saved. */
    @Test
    public void j58_cameraPhotoIsShown() throws IOException {
        TestImgActivity screen = open(TestImgActivity.class, new Intent(app, TestImgActivity.class));
        tapText(screen.getWindow().getDecorView(), "拍照");
        // The permissions asked for are granted and answered with request code 101; a new int
        // array is all zeros, which equals PERMISSION_GRANTED.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        screen.onRequestPermissionsResult(101, asked, granted);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo is written to the file behind the Uri the screen gave the camera, as a camera
        // would.
        writeJpeg(MediaStoreProvider.file(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 0x33cc33);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageView)).getDrawable();
        // The width 48 matches writeJpeg's image, so the bitmap shown came from that file.
        assertEquals(48, shown.getBitmap().getWidth());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens a verification form as the chooser does, or as the result screen's retry does with authType. */
    private <T extends Activity> T form(Class<T> type, String authType) {
        // Without authType the form picks its type itself, as when opened from the chooser.
        Intent intent = new Intent(app, type);
        if (authType != null) {
            intent.putExtra("authType", authType);
        }
        T form = open(type, intent);
        // Lets the form's load requests, such as the last submission record, finish before the
        // test reads the form.
        TestServer.settle();
        return form;
    }

    /** Opens the screen that the app started, and lets it load what it asks the server for. */
    private <T extends Activity> T openLoaded(Class<T> type) {
        T activity = openNext(type);
        // Load requests are settled so the screen shows the server's data before the test reads
        // it.
        TestServer.settle();
        return activity;
    }

    /** Answers the permission screen that AndPermission opened. */
    private void answerPermission(boolean grant) {
        // Waits until AndPermission has started its permission screen, then builds that screen
        // from the same intent.
        Intent asked = awaitStarted(PermissionActivity.class);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (grant) {
            // Granting before the screen answers means later checkSelfPermission calls see the
            // permissions as held.
            shadowOf(app).grantPermissions(permissions);
        }
        PermissionActivity screen = open(PermissionActivity.class, asked);
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Both permissions get the same result, with request code 1.
        screen.onRequestPermissionsResult(1, permissions, new int[]{result, result});
        // Runs what the answer posted on the main looper, such as the caller's granted or denied
        // callback.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a photo and the sheet's entry, asking for the permissions first if they are not held yet. */
    private ShadowActivity.IntentForResult photoSheet(Activity a, int viewId, String entry) {
        a.findViewById(viewId).performClick();
        // Only the first photo of a form asks; the permissions granted then stay held, so later
        // photos go straight to the sheet.
        if (a.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            answerPermission(true);
        }
        // Lets the sheet show before its entry is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapText(a.getWindow().getDecorView(), entry);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The picker is the one activity the entry started; it answers through the result, not as a screen.
        assertTrue(entry, started.intent.filterEquals(nextStarted()));
        return started;
    }

    /** Chooses a photo from the album; the picker answers with the picture's media Uri. */
    private byte[] pick(Activity a, int viewId, int color) throws IOException {
        ShadowActivity.IntentForResult picker = photoSheet(a, viewId, "从相册选择");
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // Each insert adds a new file to MediaStoreProvider and returns its Uri, so every pick
        // gets its own id.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        byte[] bytes = writeJpeg(MediaStoreProvider.file(uri), color);
        // The picker answers with the picture's media Uri in the result data.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return bytes;
    }

    /** Takes a photo: the camera writes it to the Uri the screen gave it and answers without data. */
    private byte[] take(Activity a, int viewId, int color) throws IOException {
        ShadowActivity.IntentForResult camera = photoSheet(a, viewId, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The form chooses this Uri; MediaStoreProvider.file resolves it only if the form inserted
        // it through the media store.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] bytes = writeJpeg(MediaStoreProvider.file(output), color);
        // The camera answers with no data; the form must read the photo from the Uri it gave.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return bytes;
    }

    private static byte[] writeJpeg(File file, int color) throws IOException {
        // Each pixel is color ^ (x * y): x * y is at most 47 * 31 = 1457, under 2048, so only the
        // low 11 bits change; at x = 3, y = 5, 0xcc3333 becomes 0xcc333c.
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color ^ (x * y));
            }
        }
        ImageIO.write(image, "jpg", file);
        // Returns the bytes as stored on disk after encoding, which are what the app reads and
        // uploads.
        return Files.readAllBytes(file.toPath());
    }

    /** Taps the row that shows this text in the sheet opened by viewId; returns the rows offered. */
    private List<String> choose(Activity a, int viewId, String row) {
        a.findViewById(viewId).performClick();
        // The latest dialog must be the sheet the tap just opened.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_func);
        List<String> rows = new ArrayList<>();
        View chosen = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are fetched by position through the adapter, so every item is read even if not
            // laid out.
            View item = row(list, i);
            String name = text(item, R.id.tv_name);
            rows.add(name);
            if (name.equals(row)) {
                chosen = item;
            }
        }
        // The failure message lists the rows offered, which shows what the sheet had instead.
        assertNotNull(row + " offered in " + rows, chosen);
        chosen.performClick();
        return rows;
    }

    /** Types into the edit box of a form row (the rows share one layout with the box ed_label). */
    private static void fill(Activity a, int rowId, String value) {
        ((EditText) a.findViewById(rowId).findViewById(R.id.ed_label)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject lastSubmission() {
        assertFalse("nothing submitted", server.authSubmissions.isEmpty());
        // The newest submission is the last one in the list.
        return server.authSubmissions.get(server.authSubmissions.size() - 1);
    }

    /** The uploaded object behind a picture address the form sent. */
    private byte[] object(String url) {
        // The address must lie under the server's base address; its last path segment is the
        // object's key, so base + "/a.jpg" reads object "a.jpg".
        assertTrue(url, url.startsWith(server.baseUrl + "/"));
        return server.object(url.substring(url.lastIndexOf('/') + 1));
    }

    private static String str(JsonObject o, String key) {
        // Returns null for a missing key or a JSON null, so assertEquals reports a mismatch
        // instead of throwing.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Stands in for the system's media store: each inserted picture is a file in the app's files dir. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so that the test's static helpers reach the files of the provider instance
         * Robolectric creates; index i holds id i + 1.
         */
        private static final List<File> FILES = new ArrayList<>();

        static File file(Uri uri) {
            // Turns a media Uri back into its file: id 3 is index 2, IMG_3.jpg.
            return FILES.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public boolean onCreate() {
            // Runs when Robolectric sets the provider up before each test, so ids start at 1
            // again; the fixed indices in j47 rely on this.
            FILES.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the File is recorded here; the file itself appears when a helper writes the
            // JPEG into it.
            FILES.add(new File(getContext().getFilesDir(), "IMG_" + (FILES.size() + 1) + ".jpg"));
            // The id is the list size after the add: a third insert gives .../3 for IMG_3.jpg.
            return ContentUris.withAppendedId(uri, FILES.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Answers with the DATA column holding the file path, whatever projection was asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file(uri).getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file opens read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Updates change nothing and report no rows.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes report no rows; the j47 test deletes the files directly instead.
            return 0;
        }
    }
}
