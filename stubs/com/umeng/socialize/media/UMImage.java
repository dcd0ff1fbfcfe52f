// Stand-in for Umeng share's UMImage: an image to share, from a drawable resource or a URL. Sharing never
// reaches a partner app (see ShareAction), so the image is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resourceId) {
    }

    public UMImage(Context context, String url) {
    }
}
