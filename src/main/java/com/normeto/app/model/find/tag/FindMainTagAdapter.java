/*
 * Shows each main tag as a row with its name and a two-column grid of that tag's videos. Tapping
 * the name posts a LabelClickEvent to the default EventBus. Tapping a video goes through a per-row
 * RandomVideoAdapter and is forwarded, with the video's bean, to this adapter's single
 * ItemClickListener.
 */
package com.normeto.app.model.find.tag;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normeto.app.ItemViewHolder;
import com.normeto.app.R;
import com.normeto.app.model.find.RandomVideoAdapter;
import com.normeto.app.model.find.bean.FindTags;
import com.normeto.app.model.videodetail.event.LabelClickEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 主标签：每个标签的名称和它的视频。点标签名发 LabelClickEvent，点视频交出 VideoListBean
 */
public class FindMainTagAdapter extends RecyclerView.Adapter<FindMainTagAdapter.TagHolder> {
    private Activity mActivity;
    private List<FindTags.Tag> mList;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemAction(int position, Object object);
    }

    public FindMainTagAdapter(Activity activity, List<FindTags.Tag> list) {
        mActivity = activity;
        // The list is held by reference and must not be null, because getItemCount calls size on
        // it.
        mList = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_find_main_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class TagHolder extends ItemViewHolder<FindTags.Tag> {
        private TextView nameView;
        private RecyclerView videoRecyclerView;

        TagHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_tag_name);
            // Only the name is the click target, not the row, so taps inside the inner grid reach
            // the video adapter instead.
            nameView.setOnClickListener(this);
            videoRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_tag_video);
            videoRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            // With nested scrolling turned off, the inner grid leaves scrolling to the outer list.
            videoRecyclerView.setNestedScrollingEnabled(false);
        }

        @Override
        public void bindData(FindTags.Tag data, int position) {
            nameView.setText(data.name);
            // A new adapter is made on each bind over the tag's own videos list; null videos show
            // no items.
            RandomVideoAdapter videoAdapter = new RandomVideoAdapter(mActivity, data.videos);
            videoAdapter.setItemClickListener(new RandomVideoAdapter.ItemClickListener() {
                @Override
                public void onItemAction(int videoPosition, Object object) {
                    if (mItemClickListener != null) {
                        // videoPosition is the index within this tag's videos, not the tag's row
                        // index.
                        mItemClickListener.onItemAction(videoPosition, object);
                    }
                }
            });
            videoRecyclerView.setAdapter(videoAdapter);
        }

        @Override
        public void onClick(View v) {
            // Any subscriber registered on the default bus receives this event, such as
            // TagListActivity while it is receiving events.
            EventBus.getDefault().post(new LabelClickEvent(mData.id, mData.name));
        }
    }
}
