/*
 * Plain stand-in for the social share service's share content (com.umeng.socialize).
 */
package com.umeng.socialize;

import com.umeng.socialize.media.UMVideo;

public class ShareContent {
    public String mText;
    public UMVideo mMedia;
}
