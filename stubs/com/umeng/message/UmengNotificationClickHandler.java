// Stand-in for Umeng push's UmengNotificationClickHandler: the handler of taps on push notifications.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /**
     * A tapped notification whose after_open action is the app's own.
     */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
