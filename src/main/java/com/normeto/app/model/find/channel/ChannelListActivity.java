/*
 * Lists every channel in a vertical list and opens ChannelDetailActivity for the tapped one. The
 * activity owns mChannelList, and FindChannelAdapter reads that same list. The request callback
 * refills the list and notifies the adapter, so the screen shows an empty list until the response
 * arrives.
 */
package com.normeto.app.model.find.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.normeto.app.BaseTitleActivity;
import com.normeto.app.R;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.bean.ChannelListBean;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部频道，点击打开频道详情
 */
public class ChannelListActivity extends BaseTitleActivity {
    private List<ChannelListBean> mChannelList = new ArrayList<>();

    @Override
    protected int getRootView() {
        return R.layout.activity_find_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleActivity(getString(R.string.find_channel_all));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declared final so the request callback below can call notifyDataSetChanged on it.
        final FindChannelAdapter adapter = new FindChannelAdapter(this, mChannelList);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new FindChannelAdapter.ItemClickListener() {
            @Override
            public void onItemAction(int position, Object object) {
                Intent intent = new Intent(ChannelListActivity.this, ChannelDetailActivity.class);
                // The key must match the one ChannelDetailActivity reads. The cast holds because
                // FindChannelAdapter hands over the row's ChannelListBean.
                intent.putExtra("key_channel_id", ((ChannelListBean) object).getId());
                startActivity(intent);
            }
        });
        RetrofitManager.getInstance().createReq(VideoServiceAPI.class).getChannelList()
                .enqueue(new CustomCallBack<List<ChannelListBean>>() {
                    @Override
                    public void onSuccess(List<ChannelListBean> data, String message, int code) {
                        // The list is refilled in place rather than replaced, since the adapter
                        // keeps this list object; null data empties it.
                        mChannelList.clear();
                        if (data != null) {
                            mChannelList.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        // On failure the list keeps whatever it held, which is empty on the first
                        // load.
                        showShortToast(message);
                    }
                });
    }
}
