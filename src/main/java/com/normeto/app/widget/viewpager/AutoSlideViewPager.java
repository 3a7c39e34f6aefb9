/*
 * Drives a looping banner built from an AutoSlideAdapter. A self-reposting task, started on attach
 * and removed on detach, moves one page forward each interval unless the user is dragging or there
 * is at most one item. A page-change listener maps each selected page back to its item index for
 * the indicator, and a data observer restarts at the first item and rebuilds the dots whenever the
 * adapter's data changes. The click listener may be set before or after the adapter; an indicator
 * set after the adapter is filled at once, one set before waits for the next data change.
 */
package com.normeto.app.widget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A banner pager that moves to the next page every SLIDE_INTERVAL ms while it is attached and
 * not being dragged, and keeps its indicator on the current item.
 */
public class AutoSlideViewPager extends ViewPager {
    private static final long SLIDE_INTERVAL = 4000;

    private AutoSlideAdapter mSlideAdapter;
    private AutoSlideIndicator mIndicator;
    private AutoSlideAdapter.SlideItemClickListener mSlideItemClickListener;
    private boolean isDragging = false;

    private final Runnable mSlideTask = new Runnable() {
        @Override
        public void run() {
            if (!isDragging && mSlideAdapter != null && mSlideAdapter.getRealCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // Reposts even when it skipped a move, so sliding resumes by itself once dragging ends
            // or more items arrive.
            postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public AutoSlideViewPager(Context context) {
        this(context, null);
    }

    public AutoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null && mSlideAdapter != null) {
                    // Page 1501 of a 3-item loop is item 1501 % 3 = 2.
                    mIndicator.setCurrent(mSlideAdapter.getRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the dragging state holds auto-sliding; settling after a fling or idle lets
                // the next tick move on.
                isDragging = state == SCROLL_STATE_DRAGGING;
            }
        });
    }

    public void setSlideAdapter(AutoSlideAdapter adapter) {
        mSlideAdapter = adapter;
        // Hands on a listener set before the adapter arrived.
        adapter.setSlideItemClickListener(mSlideItemClickListener);
        setAdapter(adapter);
        // ViewPager hears of a change first; then this starts over at the first item, in the
        // middle of the repeated pages so both directions can be swiped.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                int count = mSlideAdapter.getRealCount();
                // With 3 items this goes to page 3 × 500 = 1500, and 1500 % 3 = 0 is the first
                // item; with 0 or 1 item there is no loop and page 0 is used.
                setCurrentItem(count > 1 ? count * (AutoSlideAdapter.LOOP_TIMES / 2) : 0, false);
                if (mIndicator != null) {
                    mIndicator.setCount(count);
                    mIndicator.setCurrent(0);
                }
            }
        });
    }

    public void setSlideIndicator(AutoSlideIndicator indicator) {
        mIndicator = indicator;
        if (mSlideAdapter != null) {
            // An indicator attached after the adapter is sized and marked right away from the
            // current page.
            indicator.setCount(mSlideAdapter.getRealCount());
            indicator.setCurrent(mSlideAdapter.getRealPosition(getCurrentItem()));
        }
    }

    public void setSlideItemClickListener(AutoSlideAdapter.SlideItemClickListener listener) {
        mSlideItemClickListener = listener;
        if (mSlideAdapter != null) {
            mSlideAdapter.setSlideItemClickListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any tick still queued so attaching twice cannot start two slide chains running at
        // double speed.
        removeCallbacks(mSlideTask);
        postDelayed(mSlideTask, SLIDE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain, which otherwise keeps reposting itself on the detached view.
        removeCallbacks(mSlideTask);
        super.onDetachedFromWindow();
    }
}
