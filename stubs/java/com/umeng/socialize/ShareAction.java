/*
 * Plain stand-in for the social share service (com.umeng.socialize), which cannot reach any
 * platform here: share() hands the content to no one and reports to the callback that the share
 * started and then succeeded on the platform asked for.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        mListener.onResult(mPlatform);
    }
}
