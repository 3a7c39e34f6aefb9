/*
 * Wires a FindFragment to the views inside a given root view. The constructor looks up each view
 * by id, stores nine of them in the fragment's fields and attaches a click listener to five views
 * that forwards every click to the fragment's onClick. It keeps its own references to those five
 * clickable views so that unbind can later remove their listeners and clear the fragment's fields.
 * Unbind may run only once per instance, and a second call throws IllegalStateException.
 */
package com.normeto.app.model.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeto.app.R;
import com.normeto.app.widget.viewpager.AutoSlideIndicator;
import com.normeto.app.widget.viewpager.AutoSlideViewPager;

public class FindFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. Unbind sets this to null, which marks the bindings as cleared.
     */
    private FindFragment target;

    /**
     * These five fields exist only so that unbind can detach listeners; four of these views are
     * never stored on the fragment.
     */
    private View searchClick;

    private View topicMoreClick;

    private View channelMoreClick;

    private View tagMoreAllClick;

    private View randomVideoClick;

    @UiThread
    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails if source holds no view with this id, and the description string names
        // the field and method in that failure.
        view = Utils.findRequiredView(source, R.id.find_layout_search, "field 'mSearchView' and method 'onClick'");
        target.mSearchView = view;
        searchClick = view;
        // The debouncing listener ignores clicks that arrive while an earlier click is still being
        // dispatched, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onClick, so the fragment must tell them apart
                // by the id of v.
                target.onClick(v);
            }
        });
        target.mNoDataView = Utils.findRequiredView(source, R.id.layout_find_no_data, "field 'mNoDataView'");
        // Besides requiring the view, this casts it to the given class, so a layout with a
        // different view type fails here rather than later.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mTopicViewPager = Utils.findRequiredViewAsType(source, R.id.view_page_find_topic, "field 'mTopicViewPager'", AutoSlideViewPager.class);
        target.mSlideIndicator = Utils.findRequiredViewAsType(source, R.id.widget_slide_indicator, "field 'mSlideIndicator'", AutoSlideIndicator.class);
        target.mChannelRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_find_channel, "field 'mChannelRecyclerView'", RecyclerView.class);
        target.mMainTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_find_tag_main, "field 'mMainTagRecyclerView'", RecyclerView.class);
        target.mMoreTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_find_tag_more, "field 'mMoreTagRecyclerView'", RecyclerView.class);
        target.mRandomVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_find_random_video, "field 'mRandomVideoRecyclerView'", RecyclerView.class);
        // These views are click targets only, so only the local field keeps a reference to them.
        view = Utils.findRequiredView(source, R.id.text_find_topic_more, "method 'onClick'");
        topicMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_find_channel_more, "method 'onClick'");
        channelMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_find_tag_more_all, "method 'onClick'");
        tagMoreAllClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_find_random_video, "method 'onClick'");
        randomVideoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindFragment target = this.target;
        // A second unbind, or one after a failed constructor, reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means any repeated call is stopped by the check
        // above.
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be garbage collected
        // while the fragment object itself stays alive.
        target.mSearchView = null;
        target.mNoDataView = null;
        target.mRefreshLayout = null;
        target.mTopicViewPager = null;
        target.mSlideIndicator = null;
        target.mChannelRecyclerView = null;
        target.mMainTagRecyclerView = null;
        target.mMoreTagRecyclerView = null;
        target.mRandomVideoRecyclerView = null;

        // Each anonymous listener captured the fragment, so removing it breaks that reference held
        // by the view.
        searchClick.setOnClickListener(null);
        searchClick = null;
        topicMoreClick.setOnClickListener(null);
        topicMoreClick = null;
        channelMoreClick.setOnClickListener(null);
        channelMoreClick = null;
        tagMoreAllClick.setOnClickListener(null);
        tagMoreAllClick = null;
        randomVideoClick.setOnClickListener(null);
        randomVideoClick = null;
    }
}
