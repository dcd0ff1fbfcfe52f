// Stand-in for Umeng share's UMImage: an image to share, from a drawable resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private int resourceId;
    private String url;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
