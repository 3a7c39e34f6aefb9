/*
 * Plain stand-in for the social sign-in service (com.umeng.socialize), which cannot reach any
 * platform here: getPlatformInfo answers, for each platform, one account of this run (a uid made
 * on the first sign-in and kept until the process ends, a name and no icon).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();
    private final Map<SHARE_MEDIA, String> mUids = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String uid;
        synchronized (mUids) {
            uid = mUids.get(platform);
            if (uid == null) {
                uid = platform.name().toLowerCase() + "-" + UUID.randomUUID();
                mUids.put(platform, uid);
            }
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", platform.name() + "用户" + uid.substring(uid.length() - 4));
        data.put("iconurl", "");
        listener.onComplete(platform, data);
    }
}
