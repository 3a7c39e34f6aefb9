/*
 * Loads one topic by the id in the intent, fills the header with its name, intro and cover, fills
 * the inherited grid with its videos, and then offers sharing. topicDetailBean is the state shared
 * between the load callback and onRightClick.
 */
package com.normeto.app.model.find.topic;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.model.find.VideoGridActivity;
import com.normeto.app.model.find.bean.TopicDetailBean;
import com.normeto.app.model.share.ShareTopicDialog;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;

/**
 * 话题详情：封面、名称、简介和话题下的视频；加载后右上角可分享话题
 */
public class TopicDetailActivity extends VideoGridActivity {
    /**
     * Null until a load succeeds; onRightClick checks for that.
     */
    private TopicDetailBean topicDetailBean;

    @Override
    protected int getRootView() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generic title stays; the topic's name goes into the header view instead.
        setTitleActivity(getString(R.string.find_topic));
        // The value is null if the launcher did not put this extra.
        String topicId = getIntent().getStringExtra("key_topic_id");
        RetrofitManager.getInstance().createReq(VideoServiceAPI.class).getTopicDetail(topicId)
                .enqueue(new CustomCallBack<TopicDetailBean>() {
                    @Override
                    public void onSuccess(TopicDetailBean data, String message, int code) {
                        // Glide refuses a load for a screen that is already closed
                        if (isDestroyed()) {
                            return;
                        }
                        topicDetailBean = data;
                        ((TextView) findViewById(R.id.text_topic_name)).setText(data.name);
                        ((TextView) findViewById(R.id.text_topic_intro)).setText(data.intro);
                        Glide.with(TopicDetailActivity.this).load(data.cover_url).into((ImageView) findViewById(R.id.image_topic_cover));
                        // Null videos leave the grid empty.
                        showVideos(data.videos);
                        // The share label appears only after a successful load, so a failed load
                        // leaves nothing to share.
                        setRightTitle(getString(R.string.find_share));
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void onRightClick() {
        // A tap before the data arrives, or after a failed load, does nothing.
        if (topicDetailBean != null) {
            ShareTopicDialog.showShare(this, topicDetailBean);
        }
    }
}
