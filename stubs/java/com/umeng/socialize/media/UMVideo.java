/*
 * Plain stand-in for the social share service's video card (com.umeng.socialize): keeps what the
 * app sets.
 */
package com.umeng.socialize.media;

public class UMVideo {
    private final String mUrl;
    private String mTitle;
    private UMImage mThumb;
    private String mDescription;

    public UMVideo(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
