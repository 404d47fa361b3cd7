/*
 * Stand-in for Umeng's image share content (a share service, not served): an image by its url.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
