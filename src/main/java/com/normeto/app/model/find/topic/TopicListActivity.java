/*
 * Lists every topic and, on a tap, hands that topic's topic_id to AppRouter.goTopicDetail. Unlike
 * the other list screens, the adapter and holder are inner classes that read mTopicList straight
 * from the activity. The request callback refills that list and notifies the adapter. Each row is
 * drawn by FindTopicPagerAdapter.bindTopic, so it matches a carousel page.
 */
package com.normeto.app.model.find.topic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normeto.app.BaseTitleActivity;
import com.normeto.app.ItemViewHolder;
import com.normeto.app.R;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.model.find.bean.FindBean;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;
import com.normeto.app.router.AppRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部话题，点击打开话题详情
 */
public class TopicListActivity extends BaseTitleActivity {
    private List<FindBean.Topic> mTopicList = new ArrayList<>();

    @Override
    protected int getRootView() {
        return R.layout.activity_find_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleActivity(getString(R.string.find_topic_all));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes no list; it reads mTopicList from the enclosing activity.
        final TopicAdapter adapter = new TopicAdapter();
        recyclerView.setAdapter(adapter);
        RetrofitManager.getInstance().createReq(VideoServiceAPI.class).getTopicList()
                .enqueue(new CustomCallBack<List<FindBean.Topic>>() {
                    @Override
                    public void onSuccess(List<FindBean.Topic> data, String message, int code) {
                        // The list is cleared and refilled in place; null data leaves it empty.
                        mTopicList.clear();
                        if (data != null) {
                            mTopicList.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        // On failure the list stays as it was, which is empty on the first load.
                        showShortToast(message);
                    }
                });
    }

    /**
     * An inner class rather than a static one, so it can reach mTopicList and use the activity as
     * its context.
     */
    private class TopicAdapter extends RecyclerView.Adapter<TopicHolder> {
        @Override
        public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopicHolder(LayoutInflater.from(TopicListActivity.this).inflate(R.layout.item_find_topic, parent, false));
        }

        @Override
        public void onBindViewHolder(TopicHolder holder, int position) {
            holder.setData(mTopicList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Counts the activity's list directly, so after notifyDataSetChanged the size matches
            // the refilled list.
            return mTopicList.size();
        }
    }

    private class TopicHolder extends ItemViewHolder<FindBean.Topic> {
        TopicHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, and the holder handles the click itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(FindBean.Topic data, int position) {
            // itemView is inflated from item_find_topic, the layout that bindTopic expects.
            FindTopicPagerAdapter.bindTopic(TopicListActivity.this, itemView, data);
        }

        @Override
        public void onClick(View v) {
            // topic_id is passed as it is, with no empty check.
            AppRouter.goTopicDetail(TopicListActivity.this, mData.topic_id);
        }
    }
}
