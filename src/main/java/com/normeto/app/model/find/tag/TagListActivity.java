/*
 * Loads all tags into a four-column grid of FindMoreTagAdapter rows and opens TagVideoListActivity
 * when a tag is tapped. The tap arrives indirectly: the adapter posts a LabelClickEvent on
 * EventBus, and onTagClickEvent here receives it. As a result, any such event posted while this
 * activity is receiving events opens the screen.
 */
package com.normeto.app.model.find.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.normeto.app.BaseTitleActivity;
import com.normeto.app.R;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.model.find.bean.FindTags;
import com.normeto.app.model.videodetail.event.LabelClickEvent;
import com.normeto.app.net.CustomCallBack;
import com.normeto.app.net.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部标签；点击标签（LabelClickEvent）打开标签下的视频，id 或名称为空时不打开
 */
public class TagListActivity extends BaseTitleActivity {
    private List<FindTags.Tag> mTagList = new ArrayList<>();

    @Override
    protected int getRootView() {
        return R.layout.activity_find_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleActivity(getString(R.string.find_tag_all));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        final FindMoreTagAdapter adapter = new FindMoreTagAdapter(this, mTagList);
        recyclerView.setAdapter(adapter);
        RetrofitManager.getInstance().createReq(VideoServiceAPI.class).getTagList()
                .enqueue(new CustomCallBack<List<FindTags.Tag>>() {
                    @Override
                    public void onSuccess(List<FindTags.Tag> data, String message, int code) {
                        // The list is refilled in place because the adapter holds this same list;
                        // null data empties it.
                        mTagList.clear();
                        if (data != null) {
                            mTagList.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        showShortToast(message);
                    }
                });
    }

    @Subscribe
    public void onTagClickEvent(LabelClickEvent event) {
        // Both values must be non-empty, so an event with a valid id but a null name is dropped.
        if (!TextUtils.isEmpty(event.id) && !TextUtils.isEmpty(event.name)) {
            Intent intent = new Intent(this, TagVideoListActivity.class);
            // TagVideoListActivity reads these keys back for its request and its title.
            intent.putExtra("key_tag_id", event.id);
            intent.putExtra("key_tag_name", event.name);
            startActivity(intent);
        }
    }
}
