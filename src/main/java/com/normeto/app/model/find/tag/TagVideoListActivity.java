/*
 * Shows the videos of the tag whose id and name TagListActivity passes in the intent, with the
 * name as the title.
 */
package com.normeto.app.model.find.tag;

import android.os.Bundle;

import com.normeto.app.R;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.model.find.VideoGridActivity;
import com.normeto.app.net.RetrofitManager;

/**
 * 标签下的视频，标题为标签名
 */
public class TagVideoListActivity extends VideoGridActivity {

    @Override
    protected int getRootView() {
        return R.layout.activity_find_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleActivity(getIntent().getStringExtra("key_tag_name"));
        String tagId = getIntent().getStringExtra("key_tag_id");
        // VideosCallBack fills the grid on success or shows the message as a toast on failure.
        RetrofitManager.getInstance().createReq(VideoServiceAPI.class).getTagVideos(tagId).enqueue(new VideosCallBack());
    }
}
