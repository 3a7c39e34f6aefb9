/*
 * Builds the discovery screen: after the view is inflated and bound, it sizes and wires five
 * sections (a sliding topic pager, a horizontal channel row, a main tag list, a horizontal
 * more-tags row and a two-column random video grid), then loads them all from one getFindData
 * request. Each section keeps its own list field, which refreshUI refills in place, so the list
 * objects given to the adapters stay the same. Pull-to-refresh repeats the full load, while the
 * random-video button fetches only that grid through getRandVideos. Item clicks, button clicks and
 * LabelClickEvent events from the EventBus all navigate away through AppRouter or explicit
 * intents.
 */
package com.normeto.app.model.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeto.app.BaseFragment;
import com.normeto.app.R;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.bean.ChannelListBean;
import com.normeto.app.bean.ResponseBean;
import com.normeto.app.bean.VideoListBean;
import com.normeto.app.model.find.bean.FindBean;
import com.normeto.app.model.find.bean.FindTags;
import com.normeto.app.model.find.channel.ChannelDetailActivity;
import com.normeto.app.model.find.channel.FindChannelAdapter;
import com.normeto.app.model.find.tag.FindMainTagAdapter;
import com.normeto.app.model.find.tag.FindMoreTagAdapter;
import com.normeto.app.model.find.tag.TagVideoListActivity;
import com.normeto.app.model.find.topic.FindTopicPagerAdapter;
import com.normeto.app.model.videodetail.event.LabelClickEvent;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;
import com.normeto.app.router.AppRouter;
import com.normeto.app.util.DimenUtil;
import com.normeto.app.widget.viewpager.AutoSlideAdapter;
import com.normeto.app.widget.viewpager.AutoSlideIndicator;
import com.normeto.app.widget.viewpager.AutoSlideViewPager;
import com.vmloft.develop.library.tools.utils.VMDimen;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Detail: 发现模块
 */
public class FindFragment extends BaseFragment {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_find_no_data)
    View mNoDataView;

    @BindView(R.id.find_layout_search)
    View mSearchView;

    @BindView(R.id.view_page_find_topic)
    AutoSlideViewPager mTopicViewPager;
    @BindView(R.id.widget_slide_indicator)
    AutoSlideIndicator mSlideIndicator;
    /**
     * Pixel height given to the topic pager, derived in initView from mVideoItemWidth.
     */
    private int mTopicItemHeight;
    /**
     * Backing list for the topic pager; onSliderClick indexes into it by the clicked position.
     */
    private List<FindBean.Topic> mTopicList = new ArrayList<>();
    // 话题滚动适配器
    private FindTopicPagerAdapter mAutoSlideAdapter;
    @BindView(R.id.recycler_view_find_channel)
    RecyclerView mChannelRecyclerView;
    private FindChannelAdapter mChannelAdapter;
    private List<ChannelListBean> mChannelList = new ArrayList<>();
    @BindView(R.id.recycler_view_find_tag_main)
    RecyclerView mMainTagRecyclerView;
    private FindMainTagAdapter mMainTagAdapter;
    private List<FindTags.Tag> mMainTagList = new ArrayList<>();
    @BindView(R.id.recycler_view_find_tag_more)
    RecyclerView mMoreTagRecyclerView;
    private FindMoreTagAdapter mMoreTagAdapter;
    private List<FindTags.Tag> mMoreTagList = new ArrayList<>();
    @BindView(R.id.recycler_view_find_random_video)
    RecyclerView mRandomVideoRecyclerView;
    private RandomVideoAdapter mRandomVideoAdapter;
    private List<VideoListBean> mRandomVideoList = new ArrayList<>();

    /**
     * Screen width minus one mSpaceSize margin on each side; also the base for mTopicItemHeight.
     */
    private int mVideoItemWidth;
    private int mSpaceSize;

    /**
     * Set while a getFindData or getRandVideos request is in flight and cleared in each callback;
     * isNoData is set after a failed request or a load with no topics, channels or random videos.
     */
    private boolean isLoadingData = false;
    private boolean isNoData = false;

    /**
     * Creates the fragment with an empty argument Bundle; this class reads no arguments back.
     */
    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity must be set before initView, because the dimension math and every adapter
        // constructor use it.
        mActivity = getActivity();

        // initView must run before initData: initData turns on the spinner through mRefreshLayout,
        // which is only bound by ButterKnife inside initView.
        initView();
        initData();
    }

    private void initView() {
        // Binds the @BindView fields and the @OnClick handler against the layout inflated in
        // onCreateView.
        ButterKnife.bind(this, getView());

        initRefreshLayout();

        mSpaceSize = VMDimen.dp2px(16);
        mVideoItemWidth = DimenUtil.getScreenWidth(mActivity) - mSpaceSize * 2;
        // Example: with a 1080-pixel screen and mSpaceSize of 48, the item width is 1080 - 96 =
        // 984 and the topic height is 984 * 390 / 750 = 511 after integer truncation; multiplying
        // first keeps the truncation to a single step.
        mTopicItemHeight = mVideoItemWidth * 390 / 750;
        // The section initializers only build layout managers, adapters and listeners over the
        // still-empty lists; data arrives later through refreshUI.
        initFindTopic();
        initFindChannel();
        initFindTag();
        initFindRandomVideo();
    }

    private void initFindTopic() {
        // Writes the height straight into the pager's existing layout params so each slide keeps a
        // 390:750 height-to-width ratio.
        mTopicViewPager.getLayoutParams().height = mTopicItemHeight;
        mAutoSlideAdapter = new FindTopicPagerAdapter(mActivity, mTopicList);
        mTopicViewPager.setSlideAdapter(mAutoSlideAdapter);
        mTopicViewPager.setSlideIndicator(mSlideIndicator);
        mTopicViewPager.setSlideItemClickListener(new AutoSlideAdapter.SlideItemClickListener() {
            @Override
            public void onSliderClick(int position) {
                // Ignores clicks that land before the first load or after a load with no topics.
                if (mTopicList == null || mTopicList.isEmpty()) {
                    return;
                }
                FindBean.Topic item = mTopicList.get(position);
                AppRouter.goTopicDetail(mActivity, item.topic_id);
            }
        });
    }

    private void initFindChannel() {
        LinearLayoutManager channelLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mChannelRecyclerView.setLayoutManager(channelLayoutManager);
        mChannelAdapter = new FindChannelAdapter(mActivity, mChannelList);
        mChannelRecyclerView.setAdapter(mChannelAdapter);
        mChannelAdapter.setItemClickListener(new FindChannelAdapter.ItemClickListener() {
            @Override
            public void onItemAction(int position, Object object) {
                // The adapter hands the clicked item back as an Object, cast here; its id travels
                // to ChannelDetailActivity under the key_channel_id extra.
                ChannelListBean item = (ChannelListBean) object;
                Intent intent = new Intent(getActivity(), ChannelDetailActivity.class);
                intent.putExtra("key_channel_id", item.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    private void initFindTag() {
        // Main tags use FullLinearLayoutManager with nested scrolling turned off; the more-tags
        // row below scrolls horizontally and gets no click listener here.
        FullLinearLayoutManager tagLayoutManager = new FullLinearLayoutManager(mActivity);
        mMainTagRecyclerView.setLayoutManager(tagLayoutManager);
        mMainTagRecyclerView.setNestedScrollingEnabled(false);
        mMainTagAdapter = new FindMainTagAdapter(mActivity, mMainTagList);
        mMainTagRecyclerView.setAdapter(mMainTagAdapter);
        mMainTagAdapter.setItemClickListener(new FindMainTagAdapter.ItemClickListener() {
            @Override
            public void onItemAction(int position, Object object) {
                // Clicks in the main tag list deliver a VideoListBean, not a tag, and open that
                // video.
                VideoListBean video = (VideoListBean) object;
                toPlayVideo(video);
            }
        });

        LinearLayoutManager moreLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mMoreTagRecyclerView.setLayoutManager(moreLinearLayoutManager);
        mMoreTagAdapter = new FindMoreTagAdapter(mActivity, mMoreTagList);
        mMoreTagRecyclerView.setAdapter(mMoreTagAdapter);
    }

    private void initFindRandomVideo() {
        // Two columns, with nested scrolling disabled as for the main tag list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mRandomVideoRecyclerView.setLayoutManager(gridLayoutManager);
        mRandomVideoRecyclerView.setNestedScrollingEnabled(false);
        mRandomVideoAdapter = new RandomVideoAdapter(mActivity, mRandomVideoList);
        mRandomVideoRecyclerView.setAdapter(mRandomVideoAdapter);
        mRandomVideoAdapter.setItemClickListener(new RandomVideoAdapter.ItemClickListener() {
            @Override
            public void onItemAction(int position, Object object) {
                VideoListBean video = (VideoListBean) object;
                toPlayVideo(video);
            }
        });
    }

    /**
     * Shared by the main tag and random video click handlers; only the video id is passed to the
     * detail screen.
     */
    private void toPlayVideo(VideoListBean video) {
        AppRouter.goVideoDetail(getActivity(), video.getId());
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(R.color.app_active);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads every section, not just the random videos.
                initData();
            }
        });
    }

    private void initData() {
        // When createReq yields no Call, only the spinner is reset and the lists already shown
        // stay as they are.
        Call<ResponseBean<FindBean>> call = RetrofitManager.getInstance().createReq(VideoServiceAPI.class).getFindData();
        if (call != null) {
            mRefreshLayout.setRefreshing(true);
            isLoadingData = true;
            call.enqueue(new CustomCallBack<FindBean>() {
                @Override
                public void onSuccess(FindBean data, String message, int serviceCode) {
                    // Only topics, channels and rand_videos decide emptiness; tags are not
                    // checked, so a response holding only tags still sets isNoData, yet refreshUI
                    // still runs because data is non-null.
                    if (data == null || (data.topics.size() == 0 && data.channels.size() == 0 && data.rand_videos.size() == 0)) {
                        isNoData = true;
                    } else {
                        isNoData = false;
                    }
                    mRefreshLayout.setRefreshing(false);
                    isLoadingData = false;
                    if (data != null) {
                        refreshUI(data);
                    }
                }

                @Override
                public void onFailed(String message, int serviceCode) {
                    // On failure the message is shown as a short toast and every list keeps its
                    // previous contents.
                    isNoData = true;
                    showShortToast(message);
                    mRefreshLayout.setRefreshing(false);
                    isLoadingData = false;
                }
            });
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 请求随机视频
     */
    private void requestRandomVideos() {
        // Shares the spinner and loading flag with initData, so a button press shows the
        // pull-to-refresh indicator while only the grid is reloaded.
        Call<ResponseBean<List<VideoListBean>>> call = RetrofitManager.getInstance().createReq(VideoServiceAPI.class).getRandVideos();
        if (call != null) {
            mRefreshLayout.setRefreshing(true);
            isLoadingData = true;
            call.enqueue(new CustomCallBack<List<VideoListBean>>() {
                @Override
                public void onSuccess(List<VideoListBean> data, String message, int serviceCode) {
                    mRefreshLayout.setRefreshing(false);
                    isLoadingData = false;
                    // A null body keeps the random videos already shown, as in initData.
                    if (data != null) {
                        refreshRandomVideos(data);
                    }
                }

                @Override
                public void onFailed(String message, int serviceCode) {
                    isNoData = true;
                    showShortToast(message);
                    mRefreshLayout.setRefreshing(false);
                    isLoadingData = false;
                }
            });
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 刷新UI数据
     */
    private void refreshUI(FindBean data) {
        // Each list is cleared and refilled with addAll rather than reassigned, keeping the same
        // objects that were passed to the adapter constructors; the topic adapter is told through
        // updateData, the others through notifyDataSetChanged.
        mTopicList.clear();
        mTopicList.addAll(data.topics);
        // The null checks only matter if refreshUI runs before initView has created the adapters.
        if (mAutoSlideAdapter != null) {
            mAutoSlideAdapter.updateData(mTopicList);
        }

        mChannelList.clear();
        mChannelList.addAll(data.channels);
        if (mChannelAdapter != null) {
            mChannelAdapter.notifyDataSetChanged();
        }

        mMainTagList.clear();
        mMainTagList.addAll(data.tags.main);
        if (mMainTagAdapter != null) {
            mMainTagAdapter.notifyDataSetChanged();
        }

        mMoreTagList.clear();
        mMoreTagList.addAll(data.tags.more);
        if (mMoreTagAdapter != null) {
            mMoreTagAdapter.notifyDataSetChanged();
        }

        // The grid goes through refreshRandomVideos so a full load and the random-video button
        // share one update path.
        refreshRandomVideos(data.rand_videos);
    }

    private void refreshRandomVideos(List<VideoListBean> videos) {
        // Replaces the grid contents entirely; an empty list leaves the grid empty.
        mRandomVideoList.clear();
        mRandomVideoList.addAll(videos);
        if (mRandomVideoAdapter != null) {
            mRandomVideoAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onTagClickEvent(LabelClickEvent event) {
        // TextUtils.isEmpty treats null as empty, so an event missing either its id or its name is
        // dropped.
        if (!TextUtils.isEmpty(event.id) && !TextUtils.isEmpty(event.name)) {
            Intent intent = new Intent(mActivity, TagVideoListActivity.class);
            intent.putExtra("key_tag_id", event.id);
            intent.putExtra("key_tag_name", event.name);
            startActivity(intent);
        }
    }

    /**
     * One handler serves five views; the switch picks the action by view id.
     */
    @OnClick({R.id.btn_find_random_video, R.id.find_layout_search,
            R.id.text_find_channel_more, R.id.text_find_topic_more,
            R.id.text_find_tag_more_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_layout_search:  // 搜索
                // Only the search path checks that the activity exists and is not finishing before
                // navigating.
                if (mActivity != null && !mActivity.isFinishing()) {
                    AppRouter.goSearch(mActivity);
                }
                break;
            case R.id.btn_find_random_video:
                // Reloads just the random video grid; the other sections keep their data.
                requestRandomVideos();
                break;
            case R.id.text_find_channel_more:  // 频道列表更多
                AppRouter.goChannelList(mActivity);
                break;
            case R.id.text_find_topic_more:  // 话题列表更多
                AppRouter.goTopicList(mActivity);
                break;
            case R.id.text_find_tag_more_all:  // 标签列表更多
                AppRouter.goTags(mActivity);
                break;
        }
    }
}
