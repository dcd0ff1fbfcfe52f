// Stand-in for AndPermission 2.0.0-rc Options: where a permission request starts.
package com.yanzhenjie.permission;

import android.content.Context;

public class Options {

    private final Context context;

    Options(Context context) {
        this.context = context;
    }

    public Request permission(String... permissions) {
        return new Request(context, permissions);
    }
}
