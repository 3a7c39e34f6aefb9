/*
 * Binds a list of VideoListBean to item_find_video rows, each showing a title and a cover loaded
 * with Glide. The adapter keeps the caller's list by reference, so callers change that list and
 * then notify the adapter. A tap goes through the holder to the single ItemClickListener, if one
 * is set.
 */
package com.normeto.app.model.find;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normeto.app.ItemViewHolder;
import com.normeto.app.R;
import com.normeto.app.bean.VideoListBean;

import java.util.List;

/**
 * 视频：封面和标题，点击交出 VideoListBean。发现页的随机视频、主标签的视频和各视频列表都用它
 */
public class RandomVideoAdapter extends RecyclerView.Adapter<RandomVideoAdapter.VideoHolder> {
    private Activity mActivity;
    private List<VideoListBean> mList;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemAction(int position, Object object);
    }

    public RandomVideoAdapter(Activity activity, List<VideoListBean> list) {
        mActivity = activity;
        // The reference is stored as given; a null list is allowed and shows no rows.
        mList = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_find_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // This null check lets FindMainTagAdapter pass a tag whose videos are null.
        return mList == null ? 0 : mList.size();
    }

    class VideoHolder extends ItemViewHolder<VideoListBean> {
        private ImageView coverView;
        private TextView titleView;

        VideoHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.image_video_cover);
            titleView = (TextView) itemView.findViewById(R.id.text_video_title);
            // The whole row is the click target, and the holder handles the click itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(VideoListBean data, int position) {
            titleView.setText(data.getTitle());
            Glide.with(mActivity).load(data.getPicUrl()).into(coverView);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Passes ItemViewHolder's position and mData; with no listener set, a tap does
                // nothing.
                mItemClickListener.onItemAction(position, mData);
            }
        }
    }
}
