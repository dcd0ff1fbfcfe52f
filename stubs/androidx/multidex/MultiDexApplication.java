// Stand-in for androidx.multidex.MultiDexApplication (androidx.multidex library).
// On the host all classes sit on one class path, so there is nothing to install: it is a plain Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
