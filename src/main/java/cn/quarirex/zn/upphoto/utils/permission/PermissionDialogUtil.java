/*
 * Shows a dialog that cannot be cancelled, explaining a refused permission. Its positive button
 * opens this app's system details page. The return from settings goes to a
 * PermissionUtil.PermissionFragment attached to the activity. That fragment holds the permission
 * and the callback and checks the permission again in its onActivityResult. The negative button
 * reports onFail directly.
 */
package cn.quarirex.zn.upphoto.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Explains a refused permission and offers the app's system settings page to grant it.
 */
public class PermissionDialogUtil {
    private final Activity activity;

    private PermissionDialogUtil(Activity activity) {
        this.activity = activity;
    }

    public static PermissionDialogUtil create(Activity activity) {
        return new PermissionDialogUtil(activity);
    }

    /**
     * On return from the settings page the permission is checked again: onSuccess if granted,
     * else onFail; cancelling the dialog is onFail.
     */
    public void startSystemPermissionSetting(String title, String message, final String permission,
                                             final PermissionSystemSettingCallback callback) {
        // Because setCancelable is false, the back key cannot close the dialog, so it ends only
        // through one of its two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fragment is attached and given the permission and callback before
                        // the launch, because its onActivityResult reads these fields when the
                        // user comes back.
                        PermissionUtil.PermissionFragment fragment = PermissionUtil.PermissionFragment.attach(activity);
                        fragment.settingPermission = permission;
                        fragment.settingCallback = callback;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // Started from the fragment, not the activity, so REQUEST_SETTING comes
                        // back to the fragment's onActivityResult.
                        fragment.startActivityForResult(intent, PermissionUtil.REQUEST_SETTING);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFail();
                    }
                })
                .show();
    }
}
