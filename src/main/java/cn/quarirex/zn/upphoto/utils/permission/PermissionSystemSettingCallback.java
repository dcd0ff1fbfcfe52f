package cn.quarirex.zn.upphoto.utils.permission;

/**
 * Result of sending the user to the system settings for a permission.
 */
public interface PermissionSystemSettingCallback {

    /**
     * The permission is granted on return.
     */
    void onSuccess();

    /**
     * The permission is still not granted on return, or the dialog was cancelled.
     */
    void onFail();
}
