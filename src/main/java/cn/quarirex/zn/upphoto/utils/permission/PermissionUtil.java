/*
 * Checks runtime permissions for an activity, asks for the missing ones and reports the outcome to
 * a PermissionCallback. check tests every permission first; if all are held it reports at once.
 * Otherwise it attaches a headless PermissionFragment, stores the request on it and asks the
 * system through it. The fragment's onRequestPermissionsResult removes the fragment and hands the
 * answers to report, which calls onGuarantee or onDeny for each permission and onFinish for group
 * checks. The same fragment serves PermissionDialogUtil, checking the setting permission again on
 * return from system settings.
 */
package cn.quarirex.zn.upphoto.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Checks runtime permissions and asks for the missing ones, reporting to a {@link PermissionCallback}.
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    /**
     * Two request codes let the fragment tell a permission answer from a settings return.
     * REQUEST_SETTING is package-visible for PermissionDialogUtil.
     */
    private static final int REQUEST_PERMISSION = 0x101;
    static final int REQUEST_SETTING = 0x102;

    private final Activity activity;

    private PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public static PermissionUtil create(Activity activity) {
        return new PermissionUtil(activity);
    }

    /**
     * 相机权限: reported per permission, then by onFinish.
     */
    public void checkCameraePermission(PermissionCallback callback) {
        check(new String[]{Manifest.permission.CAMERA}, false, callback);
    }

    /**
     * 单个权限: reported only by onGuarantee (isSingleTest true) or onDeny.
     */
    public void checkSinglePermission(String permission, PermissionCallback callback) {
        check(new String[]{permission}, true, callback);
    }

    static boolean isGranted(Context context, String permission) {
        // Below API 23 (Android 6.0), permissions are granted at install, so every permission
        // counts as granted. checkSelfPermission exists only from API 23 on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void check(String[] permissions, boolean isSingleTest, PermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            // If any one permission is missing, the whole array goes to the system. For example,
            // with CAMERA held and a second permission missing, the result is false and both are
            // asked for.
            allGranted &= isGranted(activity, permission);
        }
        if (allGranted) {
            // A null grantResults tells report that every permission is granted.
            report(permissions, null, isSingleTest, callback);
            return;
        }
        // The fields are set before requesting because the fragment's result callback reads them.
        PermissionFragment fragment = PermissionFragment.attach(activity);
        fragment.permissions = permissions;
        fragment.isSingleTest = isSingleTest;
        fragment.permissionCallback = callback;
        // Asked through the fragment, so the answer arrives in
        // PermissionFragment.onRequestPermissionsResult and not in the activity.
        fragment.requestPermissions(permissions, REQUEST_PERMISSION);
    }

    /**
     * grantResults null means all granted.
     */
    private static void report(String[] permissions, int[] grantResults, boolean isSingleTest, PermissionCallback callback) {
        boolean success = true;
        for (int i = 0; i < permissions.length; i++) {
            // grantResults lines up with permissions by index. For example, {CAMERA} with
            // {PERMISSION_DENIED} calls onDeny(CAMERA, 0), then onFinish(false) for a group check.
            if (grantResults == null || grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permissions[i], i, isSingleTest);
            } else {
                success = false;
                callback.onDeny(permissions[i], i);
            }
        }
        // Single checks end at the per-permission call and never get onFinish.
        if (!isSingleTest) {
            callback.onFinish(success);
        }
    }

    /**
     * Invisible fragment that receives the permission and system-setting results for the activity.
     */
    public static class PermissionFragment extends Fragment {
        String[] permissions;
        boolean isSingleTest;
        PermissionCallback permissionCallback;
        String settingPermission;
        PermissionSystemSettingCallback settingCallback;

        /**
         * A new fragment is made for each request, all under the same tag. commitAllowingStateLoss
         * lets the add go through even after the activity's state is saved.
         * executePendingTransactions runs it at once, so the fragment is attached before
         * requestPermissions or startActivityForResult is called on it.
         */
        static PermissionFragment attach(Activity activity) {
            PermissionFragment fragment = new PermissionFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            return fragment;
        }

        private void detach() {
            // getFragmentManager is null once the fragment is no longer attached, and then there
            // is nothing to remove.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment asks for its own removal first, so each attached fragment serves one
            // answer.
            detach();
            if (requestCode != REQUEST_PERMISSION || permissionCallback == null) {
                return;
            }
            // An empty result means the request ended without an answer, and this is reported as
            // onClose.
            if (grantResults.length == 0) {
                permissionCallback.onClose();
            } else {
                report(permissions, grantResults, isSingleTest, permissionCallback);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            detach();
            // resultCode is not used. The outcome is decided only by checking the permission
            // again.
            if (requestCode != REQUEST_SETTING || settingCallback == null) {
                return;
            }
            if (isGranted(getActivity(), settingPermission)) {
                settingCallback.onSuccess();
            } else {
                settingCallback.onFail();
            }
        }
    }
}
