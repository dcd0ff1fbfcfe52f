// Stand-in for androidx.core.app.ActivityCompat (androidx.core library).
// checkSelfPermission is inherited from ContextCompat, as in the library.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls Activity.requestPermissions directly, so it needs API 23, unlike the library,
        // which reports the result itself on older versions.
        activity.requestPermissions(permissions, requestCode);
    }
}
