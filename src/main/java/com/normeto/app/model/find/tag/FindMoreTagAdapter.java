/*
 * Shows tag names only. A tap is reported not through a listener but by posting a LabelClickEvent
 * with the tag's id and name to the default EventBus, so whichever subscriber is registered
 * decides what opens.
 */
package com.normeto.app.model.find.tag;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normeto.app.ItemViewHolder;
import com.normeto.app.R;
import com.normeto.app.model.find.bean.FindTags;
import com.normeto.app.model.videodetail.event.LabelClickEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 标签名称，点击发 LabelClickEvent
 */
public class FindMoreTagAdapter extends RecyclerView.Adapter<FindMoreTagAdapter.TagHolder> {
    private Activity mActivity;
    private List<FindTags.Tag> mList;

    public FindMoreTagAdapter(Activity activity, List<FindTags.Tag> list) {
        mActivity = activity;
        // The list is held by reference; the owner refills it and notifies. It must not be null,
        // because getItemCount calls size on it.
        mList = list;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_find_more_tag, parent, false));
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

        TagHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_tag_name);
            // Unlike FindMainTagAdapter, the whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(FindTags.Tag data, int position) {
            nameView.setText(data.name);
        }

        @Override
        public void onClick(View v) {
            // The event is posted even when the id or name is empty; TagListActivity filters those
            // out.
            EventBus.getDefault().post(new LabelClickEvent(mData.id, mData.name));
        }
    }
}
