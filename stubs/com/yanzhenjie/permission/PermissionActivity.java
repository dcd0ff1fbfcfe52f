// Stand-in for AndPermission 2.0.0-rc PermissionActivity: an invisible activity that asks the framework for
// permissions and tells the waiting request when the user has answered. It must be declared in the
// manifest (the library's own manifest declares it).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class PermissionActivity extends Activity {

    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";
    private static final int REQUEST_CODE = 1;

    private static RequestListener sRequestListener;

    static void request(Context context, String[] permissions, RequestListener requestListener) {
        sRequestListener = requestListener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || sRequestListener == null) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RequestListener listener = sRequestListener;
        sRequestListener = null;
        finish();
        if (listener != null) {
            listener.onRequestCallback();
        }
    }

    interface RequestListener {
        void onRequestCallback();
    }
}
