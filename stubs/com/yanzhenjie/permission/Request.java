// Stand-in for AndPermission 2.0.0-rc's runtime permission request. Permissions already held go straight to
// onGranted; the others are asked for through PermissionActivity, and then onGranted is called when all
// are granted, else onDenied with the denied ones.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {

    private final Context context;
    private final String[] permissions;
    private Action granted;
    private Action denied;

    Request(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public Request onGranted(Action granted) {
        this.granted = granted;
        return this;
    }

    public Request onDenied(Action denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        if (getDenied().isEmpty()) {
            dispatch();
            return;
        }
        PermissionActivity.request(context, permissions, new PermissionActivity.RequestListener() {
            @Override
            public void onRequestCallback() {
                dispatch();
            }
        });
    }

    private List<String> getDenied() {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    private void dispatch() {
        List<String> deniedList = getDenied();
        if (deniedList.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(deniedList);
        }
    }
}
