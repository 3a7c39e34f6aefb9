/*
 * Feeds topics to an auto-sliding pager, inflating one item_find_topic page per position and
 * filling it with bindTopic; TopicListActivity uses the same method for its rows.
 */
package com.normeto.app.model.find.topic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.find.bean.FindBean;
import com.normeto.app.widget.viewpager.AutoSlideAdapter;

import java.util.List;

/**
 * 话题轮播：封面和名称
 */
public class FindTopicPagerAdapter extends AutoSlideAdapter {
    private Activity mActivity;
    private List<FindBean.Topic> mList;

    public FindTopicPagerAdapter(Activity activity, List<FindBean.Topic> list) {
        mActivity = activity;
        mList = list;
    }

    public void updateData(List<FindBean.Topic> list) {
        // Replaces the list reference instead of editing the list, then notifies the pager.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero topics.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected View createItemView(ViewGroup container, int realPosition) {
        // realPosition indexes mList directly, so it must be below getRealCount.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_find_topic, container, false);
        bindTopic(mActivity, view, mList.get(realPosition));
        return view;
    }

    /**
     * 填充一个话题的封面和名称（item_find_topic），话题列表也用它
     */
    static void bindTopic(Activity activity, View view, FindBean.Topic topic) {
        ((TextView) view.findViewById(R.id.text_topic_name)).setText(topic.name);
        // The view must come from item_find_topic; otherwise the lookups here return null.
        Glide.with(activity).load(topic.cover_url).into((ImageView) view.findViewById(R.id.image_topic_cover));
    }
}
