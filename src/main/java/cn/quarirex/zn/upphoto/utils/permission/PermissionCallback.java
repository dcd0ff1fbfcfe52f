package cn.quarirex.zn.upphoto.utils.permission;

/**
 * Result of a {@link PermissionUtil} check.
 */
public interface PermissionCallback {

    /**
     * The request ended without an answer.
     */
    void onClose();

    /**
     * End of a group check ({@link PermissionUtil#checkCameraePermission}): true when all were granted.
     */
    void onFinish(boolean success);

    /**
     * Called for each refused permission; position is its index in the requested array.
     */
    void onDeny(String permission, int position);

    /**
     * The permission is granted; isSingleTest is true for {@link PermissionUtil#checkSinglePermission}.
     */
    void onGuarantee(String permission, int position, boolean isSingleTest);
}
