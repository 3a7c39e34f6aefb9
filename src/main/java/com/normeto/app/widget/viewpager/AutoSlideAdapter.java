package com.normeto.app.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages for AutoSlideViewPager. With more than one item the pages repeat LOOP_TIMES times, so
 * the pager can keep sliding forward; a page stands for the item at position % getRealCount().
 */
public abstract class AutoSlideAdapter extends PagerAdapter {
    static final int LOOP_TIMES = 1000;

    public interface SlideItemClickListener {
        /**
         * @param position index of the tapped item in the adapter's data
         */
        void onSliderClick(int position);
    }

    private SlideItemClickListener mSlideItemClickListener;

    /**
     * 数据条数
     */
    public abstract int getRealCount();

    /**
     * 第 realPosition 条数据的页面（尚未加入 container）
     */
    protected abstract View createItemView(ViewGroup container, int realPosition);

    void setSlideItemClickListener(SlideItemClickListener listener) {
        mSlideItemClickListener = listener;
    }

    int getRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        return count > 1 ? count * LOOP_TIMES : count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = getRealPosition(position);
        View view = createItemView(container, realPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSlideItemClickListener != null) {
                    mSlideItemClickListener.onSliderClick(realPosition);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt when the data changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
