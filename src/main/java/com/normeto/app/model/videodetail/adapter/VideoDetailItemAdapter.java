/*
 * Runs the video detail screen's RecyclerView. The list starts with six fixed header rows of types
 * 0 to 5: ad, channel, video info, related goods, recommended videos and the comment title.
 * Comment rows of type 6 follow, then one footer row of type 99 that is not stored in the list.
 * The update methods save incoming data in adapter fields and in the matching header row, then
 * refresh that row, which they find with getIndexByType. Most holders read the adapter fields when
 * they bind. Taps become EventBus events, except goods taps, which go to RouteManager, and the
 * video info holder also listens to its video's download so it can show cache status.
 */
package com.normeto.app.model.videodetail.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeto.app.BGApplication;
import com.normeto.app.ItemViewHolder;
import com.normeto.app.R;
import com.normeto.app.RouteManager;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.bean.ADSListBean;
import com.normeto.app.bean.JumpBean;
import com.normeto.app.bean.ResponseBean;
import com.normeto.app.bean.VideoDetailBean;
import com.normeto.app.downloader.DownloadService;
import com.normeto.app.downloader.callback.DownloadManager;
import com.normeto.app.downloader.domain.DownloadInfo;
import com.normeto.app.event.RouteEvent;
import com.normeto.app.model.me.MyDownloadListener;
import com.normeto.app.model.share.ShareVideoEvent;
import com.normeto.app.model.sign.LoginManager;
import com.normeto.app.model.videodetail.entity.CommentData;
import com.normeto.app.model.videodetail.entity.IVideoData;
import com.normeto.app.model.videodetail.entity.ItemData;
import com.normeto.app.model.videodetail.entity.VideoDetailData;
import com.normeto.app.model.videodetail.event.AddCollectEvent;
import com.normeto.app.model.videodetail.event.CacheEvent;
import com.normeto.app.model.videodetail.event.ChannelClickEvent;
import com.normeto.app.model.videodetail.event.CommentClickEvent;
import com.normeto.app.model.videodetail.event.LabelClickEvent;
import com.normeto.app.model.videodetail.event.VideoClickEvent;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;
import com.normeto.app.util.AppUtil;
import com.normeto.app.util.TimeUtil;
import com.normeto.app.widget.CommentView;
import com.bumptech.glide.Glide;
import com.chalilayang.scaleview.ScaleCalculator;
import com.hpplay.common.utils.DensityUtil;
import com.nex3z.flowlayout.FlowLayout;
import com.vmloft.develop.library.tools.utils.VMColor;
import com.vmloft.develop.library.tools.utils.VMDimen;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implements the goods and recommendation callbacks so the nested horizontal lists in rows 3 and 4
 * report their clicks to this adapter.
 */
public class VideoDetailItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements VideoCommodityAdapter.OnCommodityListener, VideoRecommendAdapter.OnClickCallBack {

    /**
     * Stored rows only: the six headers, then comments in order. The footer lives past the end of
     * this list, at the index equal to its size.
     */
    private final List<ItemData> mValues;

    private static final String TAG = "VideoDetailItemAdapter";
    /**
     * Shared by the channel, video info and goods holders; null until updateVideoDetail runs, and
     * each of those holders checks for that before binding.
     */
    private VideoDetailData mVideoDetailData;
    private  Context mContext;
    /**
     * Format string for the play count line, filled with the formatted play count and the relative
     * add time.
     */
    private String mPlayCountFormat;
    protected String loadingMore;
    protected String noMoreData;
    protected boolean hasMoreData;//是否还有更多数据
    private ADSListBean mAdsListBean;//广告位数据
    private List<IVideoData> mRecommendVideos;//推荐

    /**
     * Seeds the six header rows with null data, so the header positions exist and can be refreshed
     * before any data arrives.
     */
    public VideoDetailItemAdapter(Context context) {
        mContext = context;
        mValues = new ArrayList<>();
        mRecommendVideos = new ArrayList<>();
        mPlayCountFormat = mContext.getString(R.string.video_desc_format);
        loadingMore = mContext.getString(R.string.loading_more_data);
        noMoreData = mContext.getString(R.string.no_more_data);
        hasMoreData = true;
        mValues.add(new ItemData(0,null));//广告位
        mValues.add(new ItemData(1,null));//频道跳转
        mValues.add(new ItemData(2,null));//视频信息
        mValues.add(new ItemData(3,null));//视频带的关联商品
        mValues.add(new ItemData(4,null));//推荐视频
        mValues.add(new ItemData(5,null));//评论标题
    }

    /**
     * Linear scan that returns the first row whose type matches, or -1. Header types are unique,
     * so types 0 to 5 give their fixed positions; type 6 would give the first comment.
     */
    private int getIndexByType(int type){
        int size = mValues.size();
        for(int i = 0;i < size;i++){
            if(mValues.get(i).type == type){
                return i;
            }
        }
        return -1;
    }

    /**
     * 底部加载 脚部事件变化
     * @param hasMoreData
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        notifyDataSetChanged();
    }

    /**
     * 更新广告位
     */
    public void insertAdv(ADSListBean data){
        // The ad holder reads this field rather than the row's data, so passing null hides the ad
        // row on the next bind.
        this.mAdsListBean = data;
        int position = getIndexByType(0);
        if(position >= 0) {
            mValues.get(position).updateData(data);
            notifyItemChanged(position);
        }
    }

    /**
     * 更新视频详细信息
     * @param data
     */
    public void updateVideoDetail(VideoDetailData data){
        // One detail object feeds three rows, so each row gets the same object and is refreshed on
        // its own.
        this.mVideoDetailData = data;
        //视频详细信息 频道跳入、视频信息、关联商品 刷新
        //1、频道跳入
        int position = getIndexByType(1);
        if(position >= 0){
            mValues.get(position).updateData(mVideoDetailData);
            notifyItemChanged(position);
        }

        //2、视频信息
        position = getIndexByType(2);
        if(position >= 0){
            mValues.get(position).updateData(mVideoDetailData);
            notifyItemChanged(position);
        }

        //3、关联商品
        position = getIndexByType(3);
        if(position >= 0){
            mValues.get(position).updateData(mVideoDetailData);
            notifyItemChanged(position);
        }
    }

    /**
     * 更新推荐视频
     * @param data
     */
    public void updateRecommendVideo(List<IVideoData> data){
        // Copies into the adapter's own list, which is the same instance handed to row 4, so later
        // calls change that row's data in place. data must not be null, since addAll rejects null.
        mRecommendVideos.clear();
        mRecommendVideos.addAll(data);
        //更新推荐
        int position = getIndexByType(4);
        if(position >= 0){
            mValues.get(position).updateData(mRecommendVideos);
            notifyItemChanged(position);
        }
    }

    /**
     * 更新评论数据
     * @param data
     */
    public void updateComment(List<CommentData> data){
        // Replaces the comments rather than appending: each comment is wrapped in a type-6 row,
        // and the list is then cut back to the six headers.
        if(data != null && data.size() > 0){
            List<ItemData> commentDataList = new ArrayList<>(data.size());
            for(Iterator iterator = data.listIterator(); iterator.hasNext();){
                commentDataList.add(new ItemData(6,iterator.next()));
            }

            int size = mValues.size();
            // The constructor already adds six rows, so this holds whenever the headers exist. The
            // headers are rebuilt from the saved fields, which drops every old comment. Example: 6
            // headers and 10 comments give 16, which becomes 6, then the new comments are
            // appended.
            if(size > 5){
                mValues.clear();
                mValues.add(new ItemData(0,mAdsListBean));//广告位
                mValues.add(new ItemData(1,mVideoDetailData));//频道跳转
                mValues.add(new ItemData(2,mVideoDetailData));//视频信息
                mValues.add(new ItemData(3,mVideoDetailData));//关联商品
                mValues.add(new ItemData(4,mRecommendVideos));//推荐视频
                mValues.add(new ItemData(5,null));//评论标题
            }

            mValues.addAll(commentDataList);
            // The old and new comment rows differ in number, so the whole list is refreshed.
            notifyDataSetChanged();
        }else{
            // With no comments given, the list is cut back to the six headers and the comment rows
            // disappear.
            int size = mValues.size();
            if(size > 5){
                mValues.clear();
                mValues.add(new ItemData(0,mAdsListBean));//广告位
                mValues.add(new ItemData(1,mVideoDetailData));//频道跳转
                mValues.add(new ItemData(2,mVideoDetailData));//视频信息
                mValues.add(new ItemData(3,mVideoDetailData));//关联商品
                mValues.add(new ItemData(4,mRecommendVideos));//推荐视频
                mValues.add(new ItemData(5,null));//评论标题
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 追加评论
     * @param data
     */
    public void addComment(List<CommentData> data){
        // Null or empty input is ignored with no refresh. The footer flag is left to
        // setHasMoreData.
        if(data != null && data.size() > 0){
            List<ItemData> commentDataList = new ArrayList<>(data.size());
            for(Iterator iterator = data.listIterator(); iterator.hasNext();){
                commentDataList.add(new ItemData(6,iterator.next()));
            }
            // The size before the append is the index of the first new comment, which is where the
            // footer sat. Example: 6 header rows and 10 comments give 16, so new comments fill 16
            // to 25 and the footer moves to 26. The rows are reported as inserted there.
            int size = mValues.size();
            mValues.addAll(commentDataList);
            notifyItemRangeInserted(size,data.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_ads, parent, false);
            return new ADSHolder(view);
        }else if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_channel_into,parent,false);
            return new ChannelViewHolder(view);
        }else if(viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_video_info,parent,false);
            return new VideoInfoHolder(view);
        }else if(viewType == 3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_recommend_commodity,parent,false);
            return new CommodityViewHolder(view);
        }else if(viewType == 4){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_recommend,parent,false);
            return new RecommendViewHolder(view);
        }else if(viewType == 5){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_comment_title,parent,false);
            return new CommentTitleHolder(view);
        }else if(viewType == 6){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_comment,parent,false);
            return new CommentViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer,parent,false);
        // After inflation, the footer's height is replaced with ScaleCalculator's scaleWidth(320),
        // so the height in the layout file is not used.
        view.getLayoutParams().height = ScaleCalculator.getInstance(mContext).scaleWidth(320);
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == 0){
            ((ADSHolder)holder).bindData();
        }else if(getItemViewType(position) == 1){
            ((ChannelViewHolder)holder).bindData();
        }else if(getItemViewType(position) == 2){
            ((VideoInfoHolder)holder).bindData();
        }else if(getItemViewType(position) == 3){
            ((CommodityViewHolder)holder).bindData();
        }else if(getItemViewType(position) == 4){
             ((RecommendViewHolder)holder).bindData();
        }else if(getItemViewType(position) == 5){//评论标题
            ((CommentTitleHolder)holder).titleView.setText("评论");
        }else if(getItemViewType(position) == 6){
            ((CommentViewHolder)holder).setData((CommentData) mValues.get(position).getData(),position);
        }else if(getItemViewType(position) == 99){
            ((FootViewHolder)holder).bindData();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(mValues.size() > position){
            return mValues.get(position).type;
        }
        return 99;
    }

    @Override
    public int getItemCount() {
        return mValues.size()+1;
    }

    @Override
    public void onCommodityClick(String id) {
        RouteManager.openTaoBaoGood(mContext, id);
    }

    @Override
    public void onVideoClick(String id) {
        EventBus.getDefault().post(new VideoClickEvent(id));
    }

    /**
     * 广告点击
     */
    private void adsClick(String id){
        Call<ResponseBean<List<Object>>> call = RetrofitManager.getInstance().createReq(VideoServiceAPI.class)
                .advClick(LoginManager.getUserToken(mContext), id);
        if(call != null) {
            call.enqueue(new CustomCallBack<List<Object>>() {

                @Override
                public void onSuccess(List<Object> obj, String msg, int code) {

                }

                @Override
                public void onFailed(String errMsg, int errorCode) {
                }
            });
        }
    }

    /**
     * Ad row; both its click and its bind read mAdsListBean rather than the row data.
     */
    public class ADSHolder extends RecyclerView.ViewHolder {
        public final TextView adTv;//标题

        public ADSHolder(View view) {
            super(view);
            adTv = (TextView) view.findViewById(R.id.text_ads_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does nothing until ad data exists. Otherwise the click is always reported,
                    // and the route event is posted only when the jump parameter parses to a bean.
                    if(mAdsListBean != null){
                        JumpBean bean = RouteManager.parseJumpBean(mAdsListBean.getApp_jump_param());
                        adsClick(mAdsListBean.getId());
                        //跳转
                        if(bean != null){
                            EventBus.getDefault().post(new RouteEvent(bean));
                        }
                    }
                }
            });
        }

        public void bindData(){
            // With no ad the whole item view is set to GONE, not just its title.
            if(mAdsListBean != null){
                itemView.setVisibility(View.VISIBLE);
                adTv.setVisibility(View.VISIBLE);
                adTv.setText(mAdsListBean.getTitle());
            }else{
                itemView.setVisibility(View.GONE);
                adTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 评论标题布局
     */
    public class CommentTitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;//标题

        public CommentTitleHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_comment_title);
        }
    }

    /**
     * 评论
     */
    public class CommentViewHolder extends ItemViewHolder<CommentData> implements View.OnClickListener, CommentView.OnCommentClickCallback {
        /**
         * Turns CommentView actions into CommentClickEvents with a code for each action: 0 avatar,
         * 1 thumbs-up, 2 report, 3 more comments, 4 comment. A tap on the whole row also uses 4.
         */
        public final CommentView mCommentView;

        public CommentViewHolder(View view) {
            super(view);
            mCommentView = (CommentView) view.findViewById(R.id.view_comment);
            mCommentView.setOnCommentListener(this);
            mCommentView.setOnClickListener(this);
        }

        @Override
        public void bindData(CommentData data, int position) {
            if(mCommentView != null) {
                mCommentView.setCommentData(data,position);
            }
        }

        @Override
        public void onClick(View v) {
            // position and mData are inherited from ItemViewHolder; this holder does not declare
            // them.
            super.onClick(v);
            //条目
            EventBus.getDefault().post(new CommentClickEvent(4,position,mData));
        }

        @Override
        public void onIconClick(CommentData data, int position) {
            EventBus.getDefault().post(new CommentClickEvent(0,position,data));
        }

        @Override
        public void onThumbUp(CommentData data, int position) {
            EventBus.getDefault().post(new CommentClickEvent(1,position,data));
        }

        @Override
        public void onJuBaoClick(CommentData data, int position) {
            EventBus.getDefault().post(new CommentClickEvent(2,position,data));
        }

        @Override
        public void onMoreComment(CommentData data, int position) {
            EventBus.getDefault().post(new CommentClickEvent(3,position,data));
        }

        @Override
        public void onCommentClick(CommentData data, int position) {
            EventBus.getDefault().post(new CommentClickEvent(4,position,data));
        }
    }
    /*************************************************************************************
     *                       上拉加载底部复用
     ***********************************************************************************/
    public class FootViewHolder extends RecyclerView.ViewHolder {
        public final TextView loadMoreTip;//底部内容

        public FootViewHolder(View view) {
            super(view);
            loadMoreTip = (TextView) view.findViewById(R.id.text_load_more);
        }

        /**
         * Reads hasMoreData at bind time, so setHasMoreData's full refresh is what updates this
         * text.
         */
        public void bindData(){
            loadMoreTip.setText(hasMoreData ? loadingMore : noMoreData);
        }
    }

    /**
     * Hosts its own horizontal list of recommendations. The outer adapter registers itself as the
     * click callback, so taps reach onVideoClick.
     */
    private class RecommendViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private VideoRecommendAdapter recommendAdapter;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recommendAdapter = new VideoRecommendAdapter(mContext);
            recommendAdapter.setOnVideoClickListener(VideoDetailItemAdapter.this);
            recyclerView.setAdapter(recommendAdapter);
        }

        /**
         * Uses row 4's data, which is null from the constructor until updateRecommendVideo stores
         * the shared list there.
         */
        public void bindData(){
            int position = getIndexByType(4);
            if(position >= 0 && mValues.get(position).getData() != null) {
                recommendAdapter.updateList((List<IVideoData>) mValues.get(position).getData());
            }
        }
    }

    /**
     * Horizontal list of goods; taps reach onCommodityClick through the outer adapter.
     */
    private class CommodityViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private VideoCommodityAdapter mAdapter;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new VideoCommodityAdapter(mContext);
            mAdapter.setOnCommodityClickListener(VideoDetailItemAdapter.this);
            recyclerView.setAdapter(mAdapter);
        }

        /**
         * The null check is on row 3's data, but the goods come from mVideoDetailData.
         * updateVideoDetail sets both to the same object.
         */
        public void bindData(){
            int position = getIndexByType(3);
            if(position >= 0 && mValues.get(position).getData() != null) {
                VideoDetailBean bean = mVideoDetailData.videoDetailBean;
                mAdapter.updateList(bean.getGoods());
            }
        }
    }

    private class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView channelImage;
        private TextView channelTitle;
        private TextView channelUpdate;
        private TextView channelDesc;

        /**
         * The click reads the adapter field when tapped, not when bound, so it uses the newest
         * detail.
         */
        public ChannelViewHolder(View itemView) {
            super(itemView);
            channelImage = (ImageView) itemView.findViewById(R.id.img_channel_avatar);
            channelTitle = (TextView) itemView.findViewById(R.id.text_channel_title);
            channelUpdate = (TextView) itemView.findViewById(R.id.text_channel_update_time);
            channelDesc = (TextView) itemView.findViewById(R.id.text_channel_desc);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Before the detail arrives there is no bean to open, so the tap does nothing.
                    if(mVideoDetailData == null)
                        return;
                    EventBus.getDefault().post(new ChannelClickEvent(mVideoDetailData.videoDetailBean));
                }
            });
        }

        /**
         * Returns early without clearing anything, so until the detail arrives the views keep what
         * they held before. The update line is the relative channel time followed by the suffix
         * 更新.
         */
        public void bindData(){
            if(mVideoDetailData == null || mVideoDetailData.videoDetailBean == null)
                return;
            channelTitle.setText(mVideoDetailData.videoDetailBean.getChannel_name());
            channelUpdate.setText(TimeUtil.getTimeStateNew(mVideoDetailData.videoDetailBean.getChannel_update_time())+"更新");
            channelDesc.setText(mVideoDetailData.videoDetailBean.getChannel_intro());
            Glide.with(mContext)
                    .load(mVideoDetailData.videoDetailBean.getChannel_pic_url())
                    .dontAnimate()
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(channelImage);
        }

    }


    /**
     * Its view fields and the onClick wiring are set by ButterKnife through the generated binding
     * class. The constructor runs ButterKnife.bind before it touches tagsLayout, since that field
     * is null until bind runs.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_video_detail_cache)//缓存图标
        ImageView cacheIconView;
        @BindView(R.id.text_video_detail_cache)//缓存文字
        TextView cacheTextView;
        @BindView(R.id.img_video_detail_like)//喜欢图标
        ImageView likeIconView;
        @BindView(R.id.text_video_detail_like)//喜欢文字
        TextView likeTextView;
        @BindView(R.id.text_video_detail_share)//分享
        TextView shareTextView;
        @BindView(R.id.text_video_title)//视频标题
        TextView titleView;
        @BindView(R.id.text_video_play_count)//更新时间播放量
        TextView playCountView;
        @BindView(R.id.text_video_info_desc)//描述
        TextView videoInfoDescView;
        @BindView(R.id.text_video_info_desc_more)//全部描述
        TextView videoInfoDescMoreView;
        @BindView(R.id.img_video_info_more_arrow)//展开箭头
        ImageView videoInfoMoreArrowView;
        @BindView(R.id.layout_tags)//标签
        FlowLayout tagsLayout;

        /**
         * downloadInfo is the download record for the bound video, and it carries a listener that
         * points back to this holder. Both are replaced on every bind.
         */
        private DownloadManager downloadManager;//下载管理器
        private DownloadInfo downloadInfo;//下载信息
        /**
         * false means collapsed: the short description is shown and the arrow is rotated 180
         * degrees.
         */
        private boolean isShowMore = false;

        public VideoInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            //设置tag布局的行间距和子view间距
            int tagSpace = DensityUtil.dp2px(mContext,12);
            tagsLayout.setChildSpacing(tagSpace);
            tagsLayout.setRowSpacing(tagSpace);
        }

        /**
         * Holders are recycled, so every bind resets the collapse state, the tags and the download
         * listener, not just the text.
         */
        public void bindData(){
            if(mVideoDetailData == null)
                return;
            VideoDetailBean bean = mVideoDetailData.videoDetailBean;
            //是否收藏
            if(AppUtil.parseInt(bean.getIs_collect()) == 0){//未收藏
                likeIconView.setImageResource(R.drawable.ic_video_like);
            }else{//已收藏
                likeIconView.setImageResource(R.drawable.ic_video_like_select);
            }
            cacheTextView.setText(bean.getCaches());
            likeTextView.setText(bean.getCollects());
            shareTextView.setText(bean.getShares());
            titleView.setText(bean.getTitle());
            playCountView.setText(String.format(mPlayCountFormat, TimeUtil.formatNum2(bean.getPlay()), TimeUtil.getTimeStateNew(bean.getAdd_time())));
            isShowMore = false;
            // Collapsed state again: arrow at 180 and hidden. Only the post below can make it
            // visible.
            videoInfoMoreArrowView.setRotation(180);
            videoInfoMoreArrowView.setVisibility(View.GONE);
            // An empty intro hides both description views. Otherwise only the short view shows,
            // and the full view waits for a toggle.
            if(TextUtils.isEmpty(bean.getIntro())){
                videoInfoDescView.setVisibility(View.GONE);
                videoInfoDescMoreView.setVisibility(View.GONE);
            }else{
                videoInfoDescView.setVisibility(View.VISIBLE);
                videoInfoDescMoreView.setVisibility(View.GONE);
            }
            videoInfoDescView.setText(bean.getIntro());
            videoInfoDescMoreView.setText(bean.getIntro());
            // Posted so it runs after layout, because getLayout is null until the view has been
            // laid out. The arrow shows only when the text has at least two lines and the last one
            // is cut off. Example: 3 lines with the last one ellipsized shows it; a single cut-off
            // line does not.
            videoInfoDescView.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = videoInfoDescView.getLayout();
                    if (layout != null) {
                        int lineCount = layout.getLineCount();
                        boolean isEllipsis = (lineCount >= 2 && layout.getEllipsisCount(lineCount - 1) > 0);
                        videoInfoMoreArrowView.setVisibility(isEllipsis ? View.VISIBLE : View.GONE);
                    }
                }
            });

            List<VideoDetailBean.TagsBean> tags = bean.getTags();
            // Removes the tags from the previous bind before adding new ones; an empty or null tag
            // list leaves the layout empty and hidden.
            tagsLayout.removeAllViews();
            if(tags!=null){
                if(tags.size()>0){
                    initVideoTags(tags);
                    tagsLayout.setVisibility(View.VISIBLE);
                }else{
                    tagsLayout.setVisibility(View.GONE);
                }
            }else{
                tagsLayout.setVisibility(View.GONE);
            }
            initDownloadStatus();//关联缓存下载,并查询下载状态
        }

        /**
         * 初始化下载状态
         */
        private void initDownloadStatus(){
            //设置缓存下载状态
            downloadManager = DownloadService.getDownloadManager(BGApplication.getAppContext());
            if (downloadInfo != null) {
                downloadInfo.setDownloadListener(null);
            }
            downloadInfo = downloadManager.getDownloadById(mVideoDetailData.videoDetailBean.getFile_url().hashCode());
            if (downloadInfo != null) {
                // The listener reaches the holder only through a SoftReference and skips the
                // refresh once it has been cleared.
                downloadInfo.setDownloadListener(new MyDownloadListener(new SoftReference<Object>(this)) {
                    @Override
                    public void onRefresh() {
                        if (getUserTag() != null && getUserTag().get() != null) {
                            ((VideoInfoHolder)getUserTag().get()).refreshCache();
                        }
                    }
                });
            }
            refreshCache();
        }

        /**
         * 设置缓存下载状态
         */
        private void refreshCache(){
            //缓存默认图标
            cacheIconView.setImageResource(R.drawable.ic_video_download);
            // With no download record the label stays the plain cache text and the icon stays the
            // default set just above.
            if (downloadInfo != null) {
                switch (downloadInfo.getStatus()) {
                    // Prepare to paused shows "downloading", completed "downloaded", error the
                    // error text, and anything else the plain cache label. The icon is the same
                    // in every case.
                    case DownloadInfo.STATUS_PREPARE:
                    case DownloadInfo.STATUS_DOWNLOADING:
                        cacheTextView.setText(R.string.downloading);//下载中
                        cacheIconView.setImageResource(R.drawable.ic_video_download);
                        break;
                    case DownloadInfo.STATUS_WAIT:
                        cacheTextView.setText(R.string.downloading);//下载中
                        cacheIconView.setImageResource(R.drawable.ic_video_download);
                        break;
                    case DownloadInfo.STATUS_PAUSED:
                        cacheTextView.setText(R.string.downloading);//下载中
                        cacheIconView.setImageResource(R.drawable.ic_video_download);
                        break;
                    case DownloadInfo.STATUS_COMPLETED:
                        cacheTextView.setText(R.string.downloaded);//已下载
                        cacheIconView.setImageResource(R.drawable.ic_video_download);
                        break;
                    case DownloadInfo.STATUS_ERROR:
                        cacheTextView.setText(R.string.download_error);//下载错误
                        cacheIconView.setImageResource(R.drawable.ic_video_download);
                        break;
                    // Unknown statuses change only the text; the icon keeps the default set at the
                    // top of the method.
                    default:
                        cacheTextView.setText(R.string.cache);//缓存
                        break;
                }
            } else {
                cacheTextView.setText(R.string.cache);
            }
        }

        /**
         * 初始化标签
         */
        private void initVideoTags(List<VideoDetailBean.TagsBean> tags){
            // Each tag gets 12dp horizontal and 6dp vertical padding. Its text is the name after a
            // '#', its size is 10sp converted to pixels and set in pixel units, and its id and
            // name are captured for the LabelClickEvent on tap.
            int l = DensityUtil.dp2px(mContext,12); int t =  DensityUtil.dp2px(mContext,6);
            tagsLayout.measure(FlowLayout.LayoutParams.MATCH_PARENT,FlowLayout.LayoutParams.WRAP_CONTENT);
            int size = tags.size();
            for(int i = 0;i < size;i++){
                final TextView view = new TextView(mContext);
                final String id = tags.get(i).getId();
                final String name = tags.get(i).getName();
                view.setText("#"+name);
                view.setTextColor(VMColor.colorByResId(R.color.text_tag));//设置字体颜色
                view.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);//设置重心
                view.setIncludeFontPadding(false);
                view.setPadding(l,t,l,t);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, VMDimen.sp2px(10));//设置字体大小
                view.setBackgroundResource(R.drawable.shape_bg_tag);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new LabelClickEvent(id,name));
                    }
                });
                tagsLayout.addView(view);
            }
        }

        /**
         * 描述展开与收起
         */
        private void updateVideoDescMore() {
            // Flips between collapsed and expanded. Expanded hides the short view, shows the full
            // one and turns the arrow to 0 degrees.
            if(isShowMore){
                isShowMore = false;
                videoInfoMoreArrowView.setRotation(180);
                videoInfoDescView.setVisibility(View.VISIBLE);
                videoInfoDescMoreView.setVisibility(View.GONE);
            }else{
                isShowMore = true;
                videoInfoMoreArrowView.setRotation(0);
                videoInfoDescView.setVisibility(View.GONE);
                videoInfoDescMoreView.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.img_video_detail_like,R.id.text_video_detail_like,//喜欢
                    R.id.img_video_detail_share,R.id.text_video_detail_share,R.id.img_video_detail_cache,R.id.text_video_detail_cache,//分享、缓存
                    R.id.text_video_info_desc,R.id.text_video_info_desc_more,R.id.img_video_info_more_arrow})//展开
        public void onClick(View view){
            // Like, share and cache each post one event no matter whether the icon or the text was
            // tapped, and the handling is left to subscribers. The two description views and the
            // arrow all toggle the description.
            switch (view.getId()){
                case R.id.img_video_detail_like:
                case R.id.text_video_detail_like://喜欢
                    EventBus.getDefault().post(new AddCollectEvent());
                    break;
                case R.id.img_video_detail_share://分享
                case R.id.text_video_detail_share:
                    EventBus.getDefault().post(new ShareVideoEvent());
                    break;
                case R.id.img_video_detail_cache:
                case R.id.text_video_detail_cache://缓存
                    EventBus.getDefault().post(new CacheEvent());
                    break;
                case R.id.text_video_info_desc:
                case R.id.text_video_info_desc_more://展开
                case R.id.img_video_info_more_arrow:
                    updateVideoDescMore();
                    break;
            }
        }
    }

}
