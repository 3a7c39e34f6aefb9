/*
 * Plays a local video file in a VideoView with the standard media controller, taking the file path
 * and the title from the intent extras that start puts in. Playback starts each time the screen
 * resumes and pauses when it leaves the foreground.
 */
package com.normeto.app.model.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.normeto.app.BaseTitleActivity;
import com.normeto.app.R;

/**
 * 播放已缓存的视频文件，标题栏显示视频名称
 */
public class VideoPlayerActivity extends BaseTitleActivity {
    private static final String KEY_PATH = "key_path";
    private static final String KEY_NAME = "key_name";

    private VideoView videoView;

    /**
     * Callers launch through here so the extras use the same keys that onCreate reads.
     */
    public static void start(Context context, String path, String name) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(KEY_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleActivity(getIntent().getStringExtra(KEY_NAME));
        videoView = (VideoView) findViewById(R.id.video_player);
        videoView.setMediaController(new MediaController(this));
        // Only sets the source; playback begins in onResume, which runs after onCreate.
        videoView.setVideoPath(getIntent().getStringExtra(KEY_PATH));
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_video_player;
    }
}
