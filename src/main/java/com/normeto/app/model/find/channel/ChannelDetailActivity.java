/*
 * Loads one channel by the id in the launching intent. It shows the channel's name as the title,
 * its intro if there is one, and its videos in the inherited grid. A failed load keeps the
 * find_channel title and shows the server's message.
 */
package com.normeto.app.model.find.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.bean.ChannelListBean;
import com.normeto.app.model.find.VideoGridActivity;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;

/**
 * 频道详情：频道名称、简介和频道的视频
 */
public class ChannelDetailActivity extends VideoGridActivity {

    @Override
    protected int getRootView() {
        return R.layout.activity_find_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleActivity(getString(R.string.find_channel));
        // ChannelListActivity sets this under the exact same key; the value is null if the extra
        // is missing.
        String channelId = getIntent().getStringExtra("key_channel_id");
        RetrofitManager.getInstance().createReq(VideoServiceAPI.class).getChannelDetail(channelId)
                .enqueue(new CustomCallBack<ChannelListBean>() {
                    @Override
                    public void onSuccess(ChannelListBean data, String message, int code) {
                        setTitleActivity(data.getName());
                        // The intro view is only touched when the intro is non-empty, so an empty
                        // intro leaves the layout's own visibility.
                        if (!TextUtils.isEmpty(data.getIntro())) {
                            TextView introView = (TextView) findViewById(R.id.text_list_intro);
                            introView.setText(data.getIntro());
                            introView.setVisibility(View.VISIBLE);
                        }
                        // Null videos give an empty grid.
                        showVideos(data.getVideos());
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        showShortToast(message);
                    }
                });
    }
}
