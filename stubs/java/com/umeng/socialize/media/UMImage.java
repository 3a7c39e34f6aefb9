/*
 * Plain stand-in for the social share service's image (com.umeng.socialize): keeps its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
