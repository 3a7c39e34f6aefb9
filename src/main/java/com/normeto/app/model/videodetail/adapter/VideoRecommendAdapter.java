/*
 * Adapter for a horizontal row of recommended videos held as IVideoData. updateList replaces the
 * contents, each row shows a title and cover, and a tap passes getVideoID to the callback set
 * through setOnVideoClickListener. Taps are ignored while no callback is set.
 */
package com.normeto.app.model.videodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.videodetail.entity.IVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐视频（横向列表），点击回调视频 id
 */
public class VideoRecommendAdapter extends RecyclerView.Adapter<VideoRecommendAdapter.RecommendHolder> {

    public interface OnClickCallBack {
        void onVideoClick(String id);
    }

    private final Context mContext;
    /**
     * The adapter's own copy of the items; it is refilled by updateList.
     */
    private final List<IVideoData> mList = new ArrayList<>();
    private OnClickCallBack mCallBack;

    public VideoRecommendAdapter(Context context) {
        mContext = context;
    }

    public void setOnVideoClickListener(OnClickCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Expects a non-null list; its items are copied in and all rows are redrawn.
     */
    public void updateList(List<IVideoData> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, int position) {
        final IVideoData data = mList.get(position);
        holder.titleView.setText(data.getTitle());
        // Glide loads getPicUrl into the cover without an animation.
        Glide.with(mContext).load(data.getPicUrl()).dontAnimate().into(holder.coverView);
        // The click listener is rebuilt on each bind from that position's data, so a recycled row
        // reports the video it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onVideoClick(data.getVideoID());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the cover and title views, looked up once per holder.
     */
    static class RecommendHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;

        RecommendHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.img_recommend_cover);
            titleView = (TextView) itemView.findViewById(R.id.text_recommend_title);
        }
    }
}
