/*
 * Abstract base for the screens that show a two-column grid of videos. onCreate wires
 * recycler_view_list to a RandomVideoAdapter over mVideoList. Subclasses start a request after
 * super.onCreate, and the results reach the grid through showVideos, either directly or through
 * VideosCallBack. Tapping a video passes its id to AppRouter.goVideoDetail.
 */
package com.normeto.app.model.find;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.normeto.app.BaseTitleActivity;
import com.normeto.app.R;
import com.normeto.app.bean.VideoListBean;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.router.AppRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled screen whose list recycler_view_list shows videos in two columns; a tap opens the
 * video.
 */
public abstract class VideoGridActivity extends BaseTitleActivity {
    private List<VideoListBean> mVideoList = new ArrayList<>();
    private RandomVideoAdapter mVideoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass layout must contain recycler_view_list; otherwise this lookup returns
        // null and the next line throws.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mVideoAdapter = new RandomVideoAdapter(this, mVideoList);
        recyclerView.setAdapter(mVideoAdapter);
        mVideoAdapter.setItemClickListener(new RandomVideoAdapter.ItemClickListener() {
            @Override
            public void onItemAction(int position, Object object) {
                AppRouter.goVideoDetail(VideoGridActivity.this, ((VideoListBean) object).getId());
            }
        });
    }

    protected void showVideos(List<VideoListBean> videos) {
        // The list is cleared and refilled in place because the adapter holds this same list; a
        // null argument leaves the grid empty.
        mVideoList.clear();
        if (videos != null) {
            mVideoList.addAll(videos);
        }
        // mVideoAdapter is set in onCreate, so this works only after onCreate has run.
        mVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the videos a request answers; a failure shows the server's message.
     */
    public class VideosCallBack extends CustomCallBack<List<VideoListBean>> {
        @Override
        public void onSuccess(List<VideoListBean> data, String message, int code) {
            showVideos(data);
        }

        @Override
        public void onFailed(String message, int code) {
            showShortToast(message);
        }
    }
}
