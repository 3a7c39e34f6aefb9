/*
 * Binds a list of ChannelListBean to item_find_channel rows, each with a name and a cover loaded
 * with Glide, and reports taps to one ItemClickListener. The list is held by reference, so the
 * owner changes it and then notifies this adapter.
 */
package com.normeto.app.model.find.channel;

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
import com.normeto.app.bean.ChannelListBean;

import java.util.List;

/**
 * 频道：封面和名称，点击交出 ChannelListBean
 */
public class FindChannelAdapter extends RecyclerView.Adapter<FindChannelAdapter.ChannelHolder> {
    private Activity mActivity;
    private List<ChannelListBean> mList;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemAction(int position, Object object);
    }

    public FindChannelAdapter(Activity activity, List<ChannelListBean> list) {
        mActivity = activity;
        // The list must not be null, because getItemCount calls size on it without a check.
        mList = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_find_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        // Each bind passes the item and its index to ItemViewHolder's setData.
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ChannelHolder extends ItemViewHolder<ChannelListBean> {
        private ImageView coverView;
        private TextView nameView;

        ChannelHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.image_channel_cover);
            nameView = (TextView) itemView.findViewById(R.id.text_channel_name);
            // The whole row is clickable, and the holder handles the click itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(ChannelListBean data, int position) {
            nameView.setText(data.getName());
            Glide.with(mActivity).load(data.getPic_url()).into(coverView);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Hands over ItemViewHolder's position and mData, which ChannelListActivity casts
                // to ChannelListBean; nothing happens if no listener is set.
                mItemClickListener.onItemAction(position, mData);
            }
        }
    }
}
