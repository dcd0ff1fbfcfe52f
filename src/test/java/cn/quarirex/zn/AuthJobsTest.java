package cn.quarirex.zn;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.activity.AuthChooseActivity;
import cn.quarirex.zn.activity.AuthResultActivity;
import cn.quarirex.zn.activity.CompanyAuthActivity;
import cn.quarirex.zn.activity.LoginActivity;
import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.PayMoneyActivity;
import cn.quarirex.zn.activity.UserAuthActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.backend.BackendServer;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.utils.SPUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
 * amount, J49 result and retry), with photos uploaded through the OSS SDK to the backend stand-in's bucket.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    private static final String PHONE = "13800000001";
    private static final String ID_NO = "11010519491231002X";
    private static final String CREDIT_CODE = "91450100MA5KXXXX1Y";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("sp_data", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        login("A100001", "abc12345");
    }

    @Test
    public void j45_webEntryOpensChooserWhichOffersPersonalOrCompany() {
        MainActivity main = mineTab();
        main.findViewById(R.id.mycenter).performClick();
        ZnhWebActivity web = open(ZnhWebActivity.class);
        BridgeWebView page = web.findViewById(R.id.webView);
        assertTrue(page.dispatchMessage("gotoNative", "", data -> { }));
        AuthChooseActivity chooser = open(AuthChooseActivity.class);

        chooser.findViewById(R.id.ll_user_rz).performClick();
        assertNotNull(started(UserAuthActivity.class));
        assertTrue(chooser.isFinishing());

        chooser = Robolectric.buildActivity(AuthChooseActivity.class).setup().get();
        chooser.findViewById(R.id.ll_com_rz).performClick();
        assertNotNull(started(CompanyAuthActivity.class));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void j46_personalBankCardUploadsBothPhotosAndSubmits() throws Exception {
        mineTab().findViewById(R.id.ll_auth).performClick();
        UserAuthActivity form = open(UserAuthActivity.class);
        assertEquals("四要素认证", text(form, R.id.tv_rz_label));
        type(form, R.id.yy_name, "张三");
        type(form, R.id.yy_phone, PHONE);
        type(form, R.id.yy_card, ID_NO);
        type(form, R.id.yy_yhcard, "6222020200112233445");
        type(form, R.id.yy_yhname, "中国工商银行");
        type(form, R.id.yy_yhphone, "13800000009");
        byte[] front = pick(form, R.id.yy_iv_zm, 0xcc3333);
        byte[] back = take(form, R.id.yy_iv_fm, 0x3333cc);
        form.findViewById(R.id.auth_button).performClick();

        Intent result = started(AuthResultActivity.class);
        assertEquals("1", result.getStringExtra("type"));
        assertTrue(form.isFinishing());
        JsonObject stored = lastSubmission();
        assertEquals("PERSONAL_BANK_CARD", str(stored, "authWay"));
        assertEquals("张三", str(stored, "userName"));
        assertEquals(ID_NO, str(stored, "certNo"));
        assertEquals("中国工商银行", str(stored, "bank"));
        assertEquals("13800000009", str(stored, "bankPhone"));
        assertArrayEquals(front, object(str(stored, "cardImgFront")));
        assertArrayEquals(back, object(str(stored, "cardImgBack")));
        assertEquals(1, server.account(PHONE).isOauth);
    }

    @Test
    public void j46_formChecksPermissionAndLockedStatuses() throws Exception {
        UserAuthActivity form = form(UserAuthActivity.class, null);
        // A refused permission opens no photo sheet: a toast, or the settings page once the system no longer asks.
        form.findViewById(R.id.yy_iv_zm).performClick();
        answerPermission(false);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        form.findViewById(R.id.yy_iv_zm).performClick();
        answerPermission(false);
        assertEquals("用户拒绝权限", ShadowToast.getTextOfLatestToast());
        assertNull(find(form.getWindow().getDecorView(), "从相册选择"));

        form.findViewById(R.id.auth_button).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.yy_name, "张三");
        type(form, R.id.yy_phone, PHONE);
        type(form, R.id.yy_card, ID_NO);
        form.findViewById(R.id.auth_button).performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.yy_yhcard, "6222020200112233445");
        type(form, R.id.yy_yhname, "中国工商银行");
        type(form, R.id.yy_yhphone, "13800000009");
        pick(form, R.id.yy_iv_zm, 0xcc3333);
        form.findViewById(R.id.auth_button).performClick();
        assertEquals("请选择身份证照片", ShadowToast.getTextOfLatestToast());
        assertTrue(server.authSubmissions.isEmpty());

        // The carrier form, chosen in the type sheet, checks its own fields.
        choose(form, R.id.Rl_rz_type, "运营商认证");
        assertEquals("运营商认证", text(form, R.id.tv_rz_label));
        type(form, R.id.llname, "张三");
        type(form, R.id.llphone, PHONE);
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
            assertEquals(ID_NO, text(shown.findViewById(R.id.llcard), R.id.ed_label));
            boolean locked = !status.equals("3");
            assertEquals(status, locked, shown.findViewById(R.id.auth_button).getVisibility() == View.GONE);
            assertEquals(status, !locked, shown.findViewById(R.id.llname).findViewById(R.id.ed_label).isFocusable());
            shown.findViewById(R.id.Rl_rz_type).performClick();
            assertEquals(status, !locked, ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            if (ShadowDialog.getLatestDialog() != null) {
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
    }

    @Test
    public void j47_companyPayUploadsLicenceAndGoesOnToTheAmount() throws Exception {
        CompanyAuthActivity form = form(CompanyAuthActivity.class, null);
        assertEquals("法人认证", text(form, R.id.tv_rz_label));
        choose(form, R.id.Rl_rz_type, "打款认证");
        type(form, R.id.da_company_name, "南宁糖业贸易有限公司");
        type(form, R.id.da_company_id, CREDIT_CODE);
        List<String> banks = choose(form, R.id.da_company_bank_name, "中国银行");
        assertEquals(Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行"), banks);
        assertEquals("中国银行", text(form, R.id.tv_bank_name));
        type(form, R.id.da_company_bank_card, "4500100200300400");
        type(form, R.id.da_company_fr_name, "李四");
        byte[] licence = pick(form, R.id.da_company_img, 0x33cc33);
        form.findViewById(R.id.auth_button).performClick();

        assertNotNull(started(PayMoneyActivity.class));
        JsonObject stored = lastSubmission();
        assertEquals("ENTERPRISE_PAY", str(stored, "authWay"));
        assertEquals("104", str(stored, "bankId"));
        assertEquals("中国银行", str(stored, "bank"));
        assertEquals(CREDIT_CODE, str(stored, "creditCodeCard"));
        assertEquals("1", str(stored, "authStatus"));
        assertArrayEquals(licence, object(str(stored, "cardImgBiz")));
        assertNotNull(server.payAmount(PHONE));
    }

    @Test
    public void j47_legalFormChecksAndLockedPayRecord() throws Exception {
        // The pay form wants a bank from the list, not only a typed name.
        CompanyAuthActivity pay = form(CompanyAuthActivity.class, "ENTERPRISE_PAY");
        type(pay, R.id.da_company_name, "南宁糖业贸易有限公司");
        type(pay, R.id.da_company_id, CREDIT_CODE);
        ((TextView) pay.findViewById(R.id.tv_bank_name)).setText("中国银行");
        type(pay, R.id.da_company_bank_card, "4500100200300400");
        type(pay, R.id.da_company_fr_name, "李四");
        pay.findViewById(R.id.auth_button).performClick();
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());

        CompanyAuthActivity form = form(CompanyAuthActivity.class, "ENTERPRISE_LEGAL");
        type(form, R.id.fr_company_name, "南宁糖业贸易有限公司");
        type(form, R.id.fr_company_id, CREDIT_CODE);
        type(form, R.id.fr_company_fr_name, "李四");
        type(form, R.id.fr_company_fr_phone, "13900000002");
        type(form, R.id.fr_company_fr_cardId, ID_NO);
        form.findViewById(R.id.auth_button).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        byte[] licence = pick(form, R.id.fr_company_img, 0x33cc33);
        byte[] idFront = take(form, R.id.fr_frzm_img, 0xcc3333);
        form.findViewById(R.id.auth_button).performClick();

        assertEquals("1", started(AuthResultActivity.class).getStringExtra("type"));
        JsonObject stored = lastSubmission();
        assertEquals("ENTERPRISE_LEGAL", str(stored, "authWay"));
        assertEquals("13900000002", str(stored, "legalReprPhone"));
        assertArrayEquals(licence, object(str(stored, "cardImgBiz")));
        assertArrayEquals(idFront, object(str(stored, "legalReprIdImgFront")));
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
        assertFalse(locked.findViewById(R.id.da_company_name).findViewById(R.id.ed_label).isFocusable());
    }

    @Test
    public void j48_remittedAmountIsCheckedByTheServer() {
        JsonObject record = new JsonObject();
        record.addProperty("authWay", "ENTERPRISE_PAY");
        record.addProperty("authStatus", "1");
        record.addProperty("userName", "南宁糖业贸易有限公司");
        record.addProperty("userType", "mchtType01");
        server.account(PHONE).auth = record;
        server.account(PHONE).payAmount = "0.37";

        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class).setup().get();
        pay.findViewById(R.id.tv_dakuan).performClick();
        assertEquals("请输入打款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.ed_pay_money)).setText("0.73");
        pay.findViewById(R.id.tv_dakuan).performClick();
        assertEquals("2", started(AuthResultActivity.class).getStringExtra("type"));
        assertEquals("1", str(server.account(PHONE).auth, "authStatus"));

        pay = Robolectric.buildActivity(PayMoneyActivity.class).setup().get();
        ((EditText) pay.findViewById(R.id.ed_pay_money)).setText("0.37");
        pay.findViewById(R.id.tv_dakuan).performClick();
        assertEquals("1", started(AuthResultActivity.class).getStringExtra("type"));
        assertTrue(pay.isFinishing());
        assertEquals("2", str(server.account(PHONE).auth, "authStatus"));
        assertEquals(2, server.account(PHONE).isOauth);
    }

    @Test
    public void j49_resultShowsTheNewStatusAndRetryOpensTheFormAgain() {
        UserAuthActivity form = form(UserAuthActivity.class, "PERSONAL_PHONE");
        type(form, R.id.llname, "张三");
        type(form, R.id.llphone, PHONE);
        type(form, R.id.llcard, "12345");
        form.findViewById(R.id.auth_button).performClick();
        AuthResultActivity refused = Robolectric.buildActivity(AuthResultActivity.class,
                started(AuthResultActivity.class)).setup().get();
        assertEquals(View.VISIBLE, refused.findViewById(R.id.ll_error_view).getVisibility());
        assertEquals("身份证号码格式不正确", text(refused, R.id.tv_error_msg));
        refused.findViewById(R.id.tv_restart_auth).performClick();
        Intent again = started(UserAuthActivity.class);
        assertEquals("PERSONAL_PHONE", again.getStringExtra("authType"));
        assertTrue(refused.isFinishing());
        UserAuthActivity retry = Robolectric.buildActivity(UserAuthActivity.class, again).setup().get();
        assertEquals("运营商认证", text(retry, R.id.tv_rz_label));

        type(retry, R.id.llname, "张三");
        type(retry, R.id.llphone, PHONE);
        type(retry, R.id.llcard, ID_NO);
        retry.findViewById(R.id.auth_button).performClick();
        AuthResultActivity passed = Robolectric.buildActivity(AuthResultActivity.class,
                started(AuthResultActivity.class)).setup().get();
        assertEquals(View.VISIBLE, passed.findViewById(R.id.ll_sucess_view).getVisibility());
        TestServer.waitFor("login info refreshed", () -> storedLogin().getUserInfo().getIsOauth() == 1);
        assertEquals("认证成功了啊", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", storedLogin().getUserInfo().getPartFullName());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in on the login screen, which stores login_token and login_info. */
    private void login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.ed_pass)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        TestServer.waitFor("login", () -> !SPUtils.getString(app, "login_token").isEmpty());
    }

    private MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigationView)).getChildAt(0);
        items.getChildAt(2).performClick();
        TestServer.settle();
        return main;
    }

    /** Opens a verification form as the chooser does, or as the result screen's retry does with authType. */
    private <T extends Activity> T form(Class<T> type, String authType) {
        Intent intent = new Intent(app, type);
        if (authType != null) {
            intent.putExtra("authType", authType);
        }
        T form = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.settle();
        return form;
    }

    /** Waits until an activity of this type is started (skipping others started meanwhile). */
    private Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        TestServer.waitFor(type.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, started(type)).setup().get();
        TestServer.settle();
        return activity;
    }

    /** Answers the permission screen that AndPermission opened. */
    private void answerPermission(boolean grant) {
        Intent asked = started(PermissionActivity.class);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (grant) {
            shadowOf(app).grantPermissions(permissions);
        }
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(1, permissions, new int[]{result, result});
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a photo and the sheet's entry, asking for the permissions first if they are not held yet. */
    private ShadowActivity.IntentForResult photoSheet(Activity a, int viewId, String entry) {
        a.findViewById(viewId).performClick();
        if (a.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            answerPermission(true);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(a.getWindow().getDecorView(), entry);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Chooses a photo from the album; the picker answers with the picture's media Uri. */
    private byte[] pick(Activity a, int viewId, int color) throws IOException {
        ShadowActivity.IntentForResult picker = photoSheet(a, viewId, "从相册选择");
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        byte[] bytes = writeJpeg(MediaStoreProvider.file(uri), color);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return bytes;
    }

    /** Takes a photo: the camera writes it to the Uri the screen gave it and answers without data. */
    private byte[] take(Activity a, int viewId, int color) throws IOException {
        ShadowActivity.IntentForResult camera = photoSheet(a, viewId, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] bytes = writeJpeg(MediaStoreProvider.file(output), color);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return bytes;
    }

    private static byte[] writeJpeg(File file, int color) throws IOException {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color ^ (x * y));
            }
        }
        ImageIO.write(image, "jpg", file);
        return Files.readAllBytes(file.toPath());
    }

    /** Taps the row that shows this text in the sheet opened by viewId; returns the rows offered. */
    private List<String> choose(Activity a, int viewId, String row) {
        a.findViewById(viewId).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_func);
        List<String> rows = new ArrayList<>();
        View chosen = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.getLayoutManager().findViewByPosition(i);
            String name = text(item, R.id.tv_name);
            rows.add(name);
            if (name.equals(row)) {
                chosen = item;
            }
        }
        assertNotNull(row + " offered in " + rows, chosen);
        chosen.performClick();
        return rows;
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the edit box of a form row (the rows share one layout with the box ed_label). */
    private static void type(Activity a, int rowId, String value) {
        ((EditText) a.findViewById(rowId).findViewById(R.id.ed_label)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private JsonObject lastSubmission() {
        assertFalse("nothing submitted", server.authSubmissions.isEmpty());
        return server.authSubmissions.get(server.authSubmissions.size() - 1);
    }

    /** The uploaded object behind a picture address the form sent. */
    private byte[] object(String url) {
        assertTrue(url, url.startsWith(server.baseUrl + "/"));
        return server.object(url.substring(url.lastIndexOf('/') + 1));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private LoginData storedLogin() {
        return new Gson().fromJson(SPUtils.getString(app, "login_info"), LoginData.class);
    }

    /** Stands in for the system's media store: each inserted picture is a file in the app's files dir. */
    public static class MediaStoreProvider extends ContentProvider {
        private static final List<File> FILES = new ArrayList<>();

        static File file(Uri uri) {
            return FILES.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public boolean onCreate() {
            FILES.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            FILES.add(new File(getContext().getFilesDir(), "IMG_" + (FILES.size() + 1) + ".jpg"));
            return ContentUris.withAppendedId(uri, FILES.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file(uri).getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
