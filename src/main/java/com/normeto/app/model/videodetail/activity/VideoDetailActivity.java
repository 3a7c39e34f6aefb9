/*
 * Shows one video, with a player on top and a RecyclerView below that VideoDetailItemAdapter fills
 * from four requests started in onCreate: detail, ad, recommended videos and paged comments. Only
 * the first successful detail load starts playback of its file URL. The single VideoDetailData
 * object is null until that load; it is shared with the adapter and the share dialogs, later
 * detail responses swap its bean in place, and most event handlers do nothing while it is null.
 * Rows in the list report back through EventBus events to the @Subscribe methods, which open other
 * screens, collect, download, share or act on comments. A cast panel lists CastClient devices, and
 * local playback pauses once casting starts.
 */
package com.normeto.app.model.videodetail.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hpplay.cast.CastClient;
import com.normeto.app.BaseActivity;
import com.normeto.app.R;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.bean.ADSListBean;
import com.normeto.app.bean.JumpBean;
import com.normeto.app.bean.VideoDetailBean;
import com.normeto.app.bean.VideoListBean;
import com.normeto.app.downloader.DownloadService;
import com.normeto.app.downloader.callback.DownloadManager;
import com.normeto.app.downloader.domain.DownloadInfo;
import com.normeto.app.event.RouteEvent;
import com.normeto.app.model.find.channel.ChannelDetailActivity;
import com.normeto.app.model.find.tag.TagVideoListActivity;
import com.normeto.app.model.me.activity.WebReadActivity;
import com.normeto.app.model.share.ShareVideoDialog;
import com.normeto.app.model.share.ShareVideoEvent;
import com.normeto.app.model.sign.LoginManager;
import com.normeto.app.model.videodetail.adapter.VideoDetailItemAdapter;
import com.normeto.app.model.videodetail.entity.CommentData;
import com.normeto.app.model.videodetail.entity.IVideoData;
import com.normeto.app.model.videodetail.entity.VideoDetailData;
import com.normeto.app.model.videodetail.event.AddCollectEvent;
import com.normeto.app.model.videodetail.event.CacheEvent;
import com.normeto.app.model.videodetail.event.ChannelClickEvent;
import com.normeto.app.model.videodetail.event.CommentClickEvent;
import com.normeto.app.model.videodetail.event.FreshInfoEvent;
import com.normeto.app.model.videodetail.event.LabelClickEvent;
import com.normeto.app.model.videodetail.event.VideoClickEvent;
import com.normeto.app.model.videodetail.event.VideoShareEvent;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;
import com.normeto.app.router.AppRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 视频详情：上方播放器（播完显示分享栏，可投屏），下方详情列表（广告、频道、视频信息、商品、推荐、评论分页）
 */
public class VideoDetailActivity extends BaseActivity {
    /**
     * Intent extra holding the id of the video to show; every request in this activity is keyed by
     * this id.
     */
    public static final String KEY_VIDEO_ID = "key_video_id";

    /**
     * These ButterKnife fields are only valid after ButterKnife.bind in onCreate, and they are
     * released in onDestroy.
     */
    @BindView(R.id.video_player_fragment_container)
    FrameLayout playerContainer;
    @BindView(R.id.video_detail_fragment_container)
    FrameLayout detailContainer;
    @BindView(R.id.layout_cast_success)
    View mCastSuccessView;
    @BindView(R.id.text_cast_success_title)
    TextView mCastSuccessTitleView;
    @BindView(R.id.layout_cast_container)
    View mCastContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_cast_devices)
    View mNoCastDevicesView;

    /**
     * Returned by ButterKnife.bind and unbound in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * The local player; it is paused in onPause and while casting, and restarted when casting is
     * exited.
     */
    private VideoView mVideoView;
    private View mShareView;//竖屏分享栏
    private View mShareTitleView;//横屏分享栏
    /**
     * Holds one TextView row for each device found by the latest search.
     */
    private LinearLayout mCastDevicesLayout;
    private VideoDetailItemAdapter mAdapter;
    private VideoServiceAPI mApi;
    private String mVideoId;
    /**
     * Null until the first detail response arrives; after that the same object is kept and only
     * its bean is replaced, and the handlers below treat null as not loaded yet.
     */
    private VideoDetailData mVideoDetailData;
    private int mCommentPage = 0;//已加载的评论页
    /**
     * True while a comments request is in flight, so the scroll listener does not start a second
     * one.
     */
    private boolean isLoadingComment;
    /**
     * Turned false once a page comes back empty; nothing in this activity sets it back to true.
     */
    private boolean hasMoreComment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        // Must run before mRecyclerView and the cast views are used below, because they are
        // ButterKnife fields.
        mUnbinder = ButterKnife.bind(this);
        mVideoId = getIntent().getStringExtra(KEY_VIDEO_ID);
        mApi = RetrofitManager.getInstance().createReq(VideoServiceAPI.class);

        mVideoView = (VideoView) findViewById(R.id.video_view);
        // MediaController provides the standard play, pause and seek bar over the VideoView.
        mVideoView.setMediaController(new MediaController(this));
        // When playback ends, the share row appears in the view that matches the current
        // orientation.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showShareRow(true);
            }
        });
        mShareView = findViewById(R.id.share_hor_view);
        mShareTitleView = findViewById(R.id.share_hor_view_title);
        mCastDevicesLayout = (LinearLayout) findViewById(R.id.layout_cast_devices);
        findViewById(R.id.btn_cast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCastPanel();
            }
        });

        // Declared final so the scroll listener can read the last visible position from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new VideoDetailItemAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到底部（脚部可见）时加载下一页评论，第一页失败时重新加载第一页
                if (!isLoadingComment && hasMoreComment
                        && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    // For example, after page 2 succeeds mCommentPage is 2, so reaching the last
                    // row asks for page 3; repeated scroll callbacks are blocked by
                    // isLoadingComment until that request returns.
                    requestComments(mCommentPage + 1);
                }
            }
        });

        // The four requests run in parallel, and each fills its own part of the list when it
        // returns; only the detail response starts playback.
        requestVideoDetail();
        requestAd();
        requestRecommendVideos();
        requestComments(1);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops local playback whenever the activity leaves the foreground.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // ButterKnife views are released before the base class tears down.
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横屏时播放器占满屏幕
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        detailContainer.setVisibility(landscape ? View.GONE : View.VISIBLE);
        // 投屏面板在详情区域里，横屏时不提供投屏
        findViewById(R.id.btn_cast).setVisibility(landscape ? View.GONE : View.VISIBLE);
        // The portrait height of 211 dp is converted to pixels with the screen density, so at
        // density 3.0 it is 633 px; landscape fills the parent.
        playerContainer.getLayoutParams().height = landscape ? LinearLayout.LayoutParams.MATCH_PARENT
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 211, getResources().getDisplayMetrics());
        // The layout params were changed in place rather than through setLayoutParams, so a new
        // layout pass has to be requested.
        playerContainer.requestLayout();
        // If a share row was showing, calling showShareRow(true) again moves it to the other view;
        // for example, rotating to landscape hides mShareView and shows mShareTitleView.
        if (mShareView.getVisibility() == View.VISIBLE || mShareTitleView.getVisibility() == View.VISIBLE) {
            showShareRow(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open cast panel, and leaves the screen only when no panel is
        // showing.
        if (mCastContainer.getVisibility() == View.VISIBLE) {
            mCastContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reads the current configuration each time rather than a stored flag, so the result is right
     * straight after a rotation.
     */
    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 播放结束显示分享栏：竖屏 ShareHorView，横屏 ShareHorViewTitle
     */
    private void showShareRow(boolean show) {
        // With show set to true exactly one of the two rows is visible; with false both are
        // hidden.
        mShareView.setVisibility(show && !isLandscape() ? View.VISIBLE : View.GONE);
        mShareTitleView.setVisibility(show && isLandscape() ? View.VISIBLE : View.GONE);
    }

    private void play(String url) {
        // Clears a share row left over from an earlier ending before the new path starts.
        showShareRow(false);
        mVideoView.setVideoPath(url);
        mVideoView.start();
    }

    /*************************************************************************************
     *                       请求
     ***********************************************************************************/
    private void requestVideoDetail() {
        // Called from onCreate and again on FreshInfoEvent; both paths go through showVideoDetail.
        mApi.getVideoDetail(mVideoId, LoginManager.getUserToken(this)).enqueue(new CustomCallBack<VideoDetailBean>() {
            @Override
            public void onSuccess(VideoDetailBean data, String message, int code) {
                // first has to be worked out before showVideoDetail assigns mVideoDetailData, so
                // only the first success plays the video and later refreshes update the list
                // without restarting it.
                boolean first = mVideoDetailData == null;
                showVideoDetail(data);
                if (first) {
                    play(data.getFile_url());
                }
            }

            @Override
            public void onFailed(String message, int code) {
                showShortToast(message);
            }
        });
    }

    /**
     * 同一个数据对象换上新的详情，分享面板持有的数据也随之更新
     */
    private void showVideoDetail(VideoDetailBean bean) {
        // The first call wraps the bean in a new VideoDetailData; later calls keep that object and
        // replace only its bean.
        if (mVideoDetailData == null) {
            mVideoDetailData = new VideoDetailData(bean);
        } else {
            mVideoDetailData.videoDetailBean = bean;
        }
        mAdapter.updateVideoDetail(mVideoDetailData);
    }

    private void requestAd() {
        mApi.getVideoAd(mVideoId).enqueue(new CustomCallBack<ADSListBean>() {
            @Override
            public void onSuccess(ADSListBean data, String message, int code) {
                mAdapter.insertAdv(data);
            }

            // An ad failure is dropped silently and shows no toast.
            @Override
            public void onFailed(String message, int code) {
            }
        });
    }

    private void requestRecommendVideos() {
        mApi.getRecommendVideos(mVideoId).enqueue(new CustomCallBack<List<VideoListBean>>() {
            @Override
            public void onSuccess(List<VideoListBean> data, String message, int code) {
                // A null body leaves the recommendation rows unchanged.
                if (data != null) {
                    // Copying into an ArrayList<IVideoData> widens the element type to what the
                    // adapter takes; this compiles because VideoListBean is an IVideoData.
                    mAdapter.updateRecommendVideo(new ArrayList<IVideoData>(data));
                }
            }

            @Override
            public void onFailed(String message, int code) {
            }
        });
    }

    private void requestComments(final int page) {
        // Set before the call so scroll events during the request cannot start another one.
        isLoadingComment = true;
        mApi.getVideoComments(mVideoId, page, LoginManager.getUserToken(this)).enqueue(new CustomCallBack<List<CommentData.CommentBean>>() {
            @Override
            public void onSuccess(List<CommentData.CommentBean> data, String message, int code) {
                isLoadingComment = false;
                // Each bean is wrapped in a CommentData, and a null body is treated as an empty
                // page.
                List<CommentData> comments = new ArrayList<>();
                if (data != null) {
                    for (CommentData.CommentBean bean : data) {
                        comments.add(new CommentData(bean));
                    }
                }
                // Page 1 replaces the comment rows, while later pages are appended.
                if (page == 1) {
                    mAdapter.updateComment(comments);
                } else {
                    mAdapter.addComment(comments);
                }
                // The page is recorded even when it came back empty.
                mCommentPage = page;
                // An empty page ends paging: hasMoreComment stops the scroll listener and the
                // adapter is told there is no more data, so if page 4 is empty, page 5 is never
                // requested.
                if (comments.isEmpty()) {
                    hasMoreComment = false;
                    mAdapter.setHasMoreData(false);
                }
            }

            @Override
            public void onFailed(String message, int code) {
                // Clearing the flag lets the next scroll retry, and because mCommentPage is
                // unchanged the same page is requested again.
                isLoadingComment = false;
                showShortToast(message);
            }
        });
    }

    /*************************************************************************************
     *                       详情列表的事件
     ***********************************************************************************/
    @Subscribe
    public void onAddCollectEvent(AddCollectEvent event) {
        // Ignored until the detail has loaded.
        if (mVideoDetailData == null) {
            return;
        }
        // The response is a full detail, and it replaces the one shown through showVideoDetail.
        mApi.collectVideo(LoginManager.getUserToken(this), mVideoId).enqueue(new CustomCallBack<VideoDetailBean>() {
            @Override
            public void onSuccess(VideoDetailBean data, String message, int code) {
                showVideoDetail(data);
            }

            @Override
            public void onFailed(String message, int code) {
                showShortToast(message);
            }
        });
    }

    @Subscribe
    public void onShareVideoEvent(ShareVideoEvent event) {
        if (mVideoDetailData == null) {
            return;
        }
        // The share dialog is chosen by the current orientation.
        if (isLandscape()) {
            ShareVideoDialog.showLandscapeShare(this, mVideoDetailData);
        } else {
            ShareVideoDialog.showShare(this, mVideoDetailData);
        }
    }

    @Subscribe
    public void onVideoShareEvent(VideoShareEvent event) {
        if (mVideoDetailData != null) {
            // Shares to the platform carried in the event; nothing happens before the detail
            // loads.
            ShareVideoDialog.shareTo(this, mVideoDetailData, event.platform);
        }
    }

    @Subscribe
    public void onCacheEvent(CacheEvent event) {
        if (mVideoDetailData == null) {
            return;
        }
        // The download always uses the bean that is current at the moment of the event.
        VideoDetailBean bean = mVideoDetailData.videoDetailBean;
        DownloadManager manager = DownloadService.getDownloadManager(this);
        // 已有这个地址的下载时不再新建
        if (manager.getDownloadById(bean.getFile_url().hashCode()) == null) {
            DownloadInfo info = new DownloadInfo();
            info.setId(bean.getFile_url().hashCode());
            info.setUri(bean.getFile_url());
            info.setName(bean.getTitle());
            manager.download(info);
        }
        // 视频信息行关联到这个下载，跟随其状态
        mAdapter.updateVideoDetail(mVideoDetailData);
    }

    @Subscribe
    public void onChannelClickEvent(ChannelClickEvent event) {
        // Events without a channel bean are dropped.
        if (event.bean == null) {
            return;
        }
        Intent intent = new Intent(this, ChannelDetailActivity.class);
        intent.putExtra("key_channel_id", event.bean.getChannel_id());
        startActivity(intent);
    }

    @Subscribe
    public void onVideoClickEvent(VideoClickEvent event) {
        // Opens a detail screen for the video id carried in the event.
        AppRouter.goVideoDetail(this, event.id);
    }

    @Subscribe
    public void onLabelClickEvent(LabelClickEvent event) {
        // A tag screen opens only when both the id and the name are non-empty.
        if (!TextUtils.isEmpty(event.id) && !TextUtils.isEmpty(event.name)) {
            Intent intent = new Intent(this, TagVideoListActivity.class);
            intent.putExtra("key_tag_id", event.id);
            intent.putExtra("key_tag_name", event.name);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onRouteEvent(RouteEvent event) {
        JumpBean bean = event.bean;
        // The constant is compared first, so a null type matches no branch; the event is then
        // ignored, as are unknown types.
        if (JumpBean.TYPE_VIDEO.equals(bean.type)) {
            AppRouter.goVideoDetail(this, bean.id);
        } else if (JumpBean.TYPE_TOPIC.equals(bean.type)) {
            AppRouter.goTopicDetail(this, bean.id);
        } else if (JumpBean.TYPE_CHANNEL.equals(bean.type)) {
            Intent intent = new Intent(this, ChannelDetailActivity.class);
            intent.putExtra("key_channel_id", bean.id);
            startActivity(intent);
        } else if (JumpBean.TYPE_WEB.equals(bean.type)) {
            // Web targets open WebReadActivity with the bean's title and URL, and WITH_TITLE set
            // to true.
            Intent intent = new Intent(this, WebReadActivity.class);
            intent.putExtra("WEB_TITLE", bean.title);
            intent.putExtra("WITH_TITLE", true);
            intent.putExtra("URL", bean.url);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onFreshInfoEvent(FreshInfoEvent event) {
        // Reloads the detail; if one has already loaded, playback is not restarted.
        requestVideoDetail();
    }

    /**
     * 1 点赞，2 举报；其他动作（头像、更多回复、评论本身）的页面不在本程序中
     */
    @Subscribe
    public void onCommentClickEvent(final CommentClickEvent event) {
        if (event.action == 1) {
            // A thumb-up returns the updated comment, which replaces the bean in place, and only
            // the row at event.position is redrawn.
            mApi.thumbUpComment(LoginManager.getUserToken(this), event.data.getBean().getId()).enqueue(new CustomCallBack<CommentData.CommentBean>() {
                @Override
                public void onSuccess(CommentData.CommentBean data, String message, int code) {
                    event.data.setBean(data);
                    mAdapter.notifyItemChanged(event.position);
                }

                @Override
                public void onFailed(String message, int code) {
                    showShortToast(message);
                }
            });
        } else if (event.action == 2) {
            // The report response body is not used; a success shows a fixed toast.
            mApi.reportComment(LoginManager.getUserToken(this), event.data.getBean().getId()).enqueue(new CustomCallBack<List<Object>>() {
                @Override
                public void onSuccess(List<Object> data, String message, int code) {
                    showShortToast(getString(R.string.report_success));
                }

                @Override
                public void onFailed(String message, int code) {
                    showShortToast(message);
                }
            });
        }
    }

    /*************************************************************************************
     *                       投屏
     ***********************************************************************************/
    private void openCastPanel() {
        // Opening the panel always starts a new device search.
        mCastContainer.setVisibility(View.VISIBLE);
        searchCastDevices();
    }

    /**
     * 列出投屏服务找到的设备，没有设备时显示无设备提示
     */
    private void searchCastDevices() {
        // An empty list from CastClient.browse shows the no-devices view instead of rows.
        List<String> devices = CastClient.browse();
        // Old rows are removed first so that repeated searches do not stack duplicates.
        mCastDevicesLayout.removeAllViews();
        mNoCastDevicesView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        // 16 dp of padding converted to pixels, which is 48 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (final String device : devices) {
            TextView view = new TextView(this);
            view.setText(device);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setTextColor(getResources().getColor(R.color.text_main));
            view.setPadding(padding, padding, padding, padding);
            // Each row captures its own device name for its click.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCastDevice(device);
                }
            });
            mCastDevicesLayout.addView(view);
        }
    }

    private void selectCastDevice(String device) {
        // Nothing happens unless the detail has loaded and CastClient.play returns true; on
        // failure the panel stays open and local playback is not touched.
        if (mVideoDetailData == null || !CastClient.play(device, mVideoDetailData.videoDetailBean.getFile_url())) {
            return;
        }
        // On success local playback pauses, the panel closes and the success bar names the device.
        mVideoView.pause();
        mCastContainer.setVisibility(View.GONE);
        mCastSuccessView.setVisibility(View.VISIBLE);
        mCastSuccessTitleView.setText(getString(R.string.cast_success_format, device));
    }

    @OnClick({R.id.layout_cast_container, R.id.text_change_cast, R.id.text_exit_cast,
            R.id.btn_cast_select_close, R.id.text_cast_tip, R.id.btn_cast_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cast_container:
                // 面板本身吃掉点击，不落到下面的列表
                break;
            case R.id.text_change_cast://换设备
                openCastPanel();
                break;
            case R.id.text_exit_cast://退出投屏
                // Stops casting, hides the success bar and resumes the local player.
                CastClient.stop();
                mCastSuccessView.setVisibility(View.GONE);
                mVideoView.start();
                break;
            case R.id.text_cast_tip://重新搜索
                searchCastDevices();
                break;
            case R.id.btn_cast_select_close:
            case R.id.btn_cast_back:
                // Both close buttons only hide the panel and do not stop a cast that is running.
                mCastContainer.setVisibility(View.GONE);
                break;
        }
    }
}
