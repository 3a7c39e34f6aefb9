/*
 * Shows the user's cache as two pager tabs, each backed by one MeCacheListFragment built with
 * index 0 or 1 and titled from mTitle at the same index. The activity keeps mCurrFragment and
 * mSelection pointing at the visible page and drives a control bar from that fragment: a
 * start/pause toggle shown only on page 0, plus an edit bar with select-all and delete-selected.
 * Edit mode has no flag of its own; the visibility of controlEditContainer is the state, switched
 * by the right title, the back key, page changes and ExitEditModeEvent. EventBus events refresh
 * the icons, the delete count and the bar's visibility, or open the player for a clicked entry.
 */
package com.normeto.app.model.me.cache;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeto.app.BaseActivity;
import com.normeto.app.BaseTitleActivity;
import com.normeto.app.FragmentPagerAdapter;
import com.normeto.app.R;
import com.normeto.app.model.me.activity.VideoPlayerActivity;
import com.normeto.app.model.me.event.CacheCheckEvent;
import com.normeto.app.model.me.event.CacheClickEvent;
import com.normeto.app.model.me.event.CacheStateUpdateEvent;
import com.normeto.app.model.me.event.ExitEditModeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeCacheListActivity extends BaseTitleActivity {

    /**
     * Same object as this, set in onCreate before init binds views through it.
     */
    private BaseActivity mActivity;

    @BindView(R.id.layout_control_container)
    View controlContainer;
    @BindView(R.id.layout_control_edit_container)
    RelativeLayout controlEditContainer;
    @BindView(R.id.text_control)
    TextView controlView;
    @BindView(R.id.text_select_all)
    TextView selectAllView;
    @BindView(R.id.text_delete_selected)
    TextView deleteSelectedView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Each icon pair is given bounds in init, because setCompoundDrawables does not size drawables
     * itself; a pair sharing one size keeps the TextView stable when the icons are swapped.
     */
    private Drawable pauseDrawable;
    private Drawable startDrawable;
    private Drawable checkedDrawable;
    private Drawable unCheckedDrawable;

    /**
     * Fixed pair where index 0 and 1 match both the pager positions and the mTitle entries; the
     * adapter hands out these same instances.
     */
    private MeCacheListFragment[] mFragment;
    private FragmentManager fragmentManager;
    private MeCacheAdapter mAdapter;
    private int[] mTitle = {R.string.downloading, R.string.downloaded};
    /**
     * Always the fragment at mSelection; every handler reads and acts on it, so it must be
     * switched whenever the page changes.
     */
    private MeCacheListFragment mCurrFragment;
    private int mSelection = 0;
    /**
     * Time of the last accepted start/pause toggle; it is 0 until the first one, so the first
     * click always passes the TIME_DELAY check.
     */
    private long lastControlTime;

    /**
     * 供外部调用，启动本Activity
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MeCacheListActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init binds views through mActivity, so this assignment must come first, and
        // initCacheFragment relies on the views init has bound.
        mActivity = this;
        init();
        initCacheFragment();
    }

    public void init() {
        // Must run before any bound view field is touched below.
        ButterKnife.bind(mActivity);
        setTitleActivity(getString(R.string.user_cache));
        setRightTitle(getString(R.string.edit));

        checkedDrawable = getResources().getDrawable(R.mipmap.checked_icon);
        unCheckedDrawable = getResources().getDrawable(R.mipmap.unchecked_icon);
        // One Rect serves both pairs, each pair taking the intrinsic size of its first drawable;
        // setBounds copies the values, so resetting the Rect for the start/pause pair leaves the
        // checked pair unchanged.
        Rect rect = new Rect(0, 0, checkedDrawable.getIntrinsicWidth(), checkedDrawable.getIntrinsicHeight());
        checkedDrawable.setBounds(rect);
        unCheckedDrawable.setBounds(rect);

        startDrawable = getResources().getDrawable(R.mipmap.start_all_icon);
        pauseDrawable = getResources().getDrawable(R.mipmap.pause_all_icon);
        rect.set(0, 0, startDrawable.getIntrinsicWidth(), startDrawable.getIntrinsicHeight());
        startDrawable.setBounds(rect);
        pauseDrawable.setBounds(rect);

        mFragment = new MeCacheListFragment[] {MeCacheListFragment.newInstance(0),
                MeCacheListFragment.newInstance(1)};

        // The page starts at 0, so the toggle reflects that fragment: pause_all with its icon when
        // hasDownloading() is true, start_all otherwise.
        mCurrFragment = mFragment[mSelection];
        if (mCurrFragment.hasDownloading()) {
            controlView.setCompoundDrawables(pauseDrawable, null, null, null);
            controlView.setText(R.string.pause_all);
        } else {
            controlView.setCompoundDrawables(startDrawable, null, null, null);
            controlView.setText(R.string.start_all);
        }

        selectAllView.setCompoundDrawables(mCurrFragment.isAllChecked() ?
                checkedDrawable : unCheckedDrawable, null, null, null);

        // An empty list hides both the control bar and the edit title; the same rule is reapplied
        // after every event and click below.
        if (mCurrFragment.getItemCount()  <= 0) {
            controlContainer.setVisibility(View.GONE);
            rightTitle.setVisibility(View.GONE);
        } else {
            controlContainer.setVisibility(View.VISIBLE);
            rightTitle.setVisibility(View.VISIBLE);
        }
    }

    public void initCacheFragment() {
        fragmentManager = getFragmentManager();
        mAdapter = new MeCacheAdapter(fragmentManager);
        // The adapter's positions index straight into mFragment, and setCurrentItem uses the same
        // mSelection as init.
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mSelection);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs before mCurrFragment is switched, so it collapses the page being left and
                // drops any edit state on a tab change; the toggle's visibility is then recomputed
                // below for the new page.
                exitEditMode();
                mCurrFragment = (MeCacheListFragment) mAdapter.getItem(position);
                mSelection = position;
                // The bar and the edit title follow the page now shown, hidden on an empty list.
                controlContainer.setVisibility(mCurrFragment.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                rightTitle.setVisibility(controlContainer.getVisibility());
                // The start/pause toggle belongs to page 0 only; for example moving to page 1 with
                // 3 items shows the bar but hides the toggle.
                if (mSelection == 0 && mCurrFragment.getItemCount() > 0) {
                    controlView.setVisibility(View.VISIBLE);
                } else {
                    controlView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs take their labels from getPageTitle, so they follow the mTitle order.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_me_cache;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Returns the prebuilt array entries, so the getItem call in onPageSelected yields the same
     * objects held in mFragment.
     */
    public class MeCacheAdapter extends FragmentPagerAdapter {


        public MeCacheAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment[position];
        }

        @Override
        public int getCount() {
            return mFragment.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 maps to the downloading string, 1 to downloaded.
            return getString(mTitle[position]);
        }
    }

    /**
     * Check changes refresh the select-all icon from the current fragment, and event.count fills
     * the placeholder of delete_count_format on the delete button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(CacheCheckEvent event) {
        if (mCurrFragment.isAllChecked()) {
            selectAllView.setCompoundDrawables(checkedDrawable, null, null, null);
        } else {
            selectAllView.setCompoundDrawables(unCheckedDrawable, null, null, null);
        }
        deleteSelectedView.setText(String.format(getString(R.string.delete_count_format), event.count));

        if (mCurrFragment.getItemCount()  <= 0) {
            controlContainer.setVisibility(View.GONE);
            rightTitle.setVisibility(View.GONE);
        } else {
            controlContainer.setVisibility(View.VISIBLE);
            rightTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the player with the clicked entry's path and name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(CacheClickEvent event) {
        VideoPlayerActivity.start(this, event.path, event.name);
    }

    @Override
    public void onBackPressed() {
        // While editing, the first back press only leaves edit mode; the next one goes to the
        // default back handling.
        if (controlContainer.getVisibility() == View.VISIBLE
                && controlEditContainer.getVisibility() == View.VISIBLE) {
            exitEditMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRightClick() {
        // Ignored on an empty list; otherwise the edit container's visibility decides which way to
        // switch.
        if (mCurrFragment.getItemCount() <= 0)
            return;
        if (controlEditContainer.getVisibility() == View.VISIBLE) {
            exitEditMode();
        } else {
            enterEditMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(ExitEditModeEvent event) {
        // Guarded so the title, toggle and fragment are not reset when edit mode is already off.
        if (controlEditContainer.getVisibility() == View.VISIBLE) {
            exitEditMode();
        }
    }

    /**
     * Restores the edit title and collapses the current fragment; the toggle comes back only on
     * page 0 with items, the same rule onPageSelected uses.
     */
    private void exitEditMode() {
        setRightTitle(getString(R.string.edit));
        controlEditContainer.setVisibility(View.GONE);
        if (mSelection == 0 && mCurrFragment.getItemCount() > 0) {
            controlView.setVisibility(View.VISIBLE);
        } else {
            controlView.setVisibility(View.GONE);
        }
        mCurrFragment.expandAll(false);
    }

    /**
     * The toggle is hidden while editing, and the right title shows cancel until exitEditMode puts
     * edit back.
     */
    private void enterEditMode() {
        setRightTitle(getString(R.string.cancel));
        controlEditContainer.setVisibility(View.VISIBLE);
        controlView.setVisibility(View.GONE);
        mCurrFragment.expandAll(true);
    }

    /**
     * Re-reads the current fragment for the toggle label, the select-all icon and the bar's
     * visibility, so these follow changes that do not pass through a click here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(CacheStateUpdateEvent event) {
        if (!mCurrFragment.hasDownloading()) {
            controlView.setText(R.string.start_all);
            controlView.setCompoundDrawables(startDrawable, null, null, null);
        } else {
            controlView.setText(R.string.pause_all);
            controlView.setCompoundDrawables(pauseDrawable, null, null, null);
        }

        if (mCurrFragment.isAllChecked()) {
            selectAllView.setCompoundDrawables(checkedDrawable, null, null, null);
        } else {
            selectAllView.setCompoundDrawables(unCheckedDrawable, null, null, null);
        }

        if (mCurrFragment.getItemCount()  <= 0) {
            controlContainer.setVisibility(View.GONE);
            rightTitle.setVisibility(View.GONE);
        } else {
            controlContainer.setVisibility(View.VISIBLE);
            rightTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every case first reapplies the empty-list rule and stops there when the current fragment has
     * no items.
     */
    @OnClick({R.id.text_control, R.id.text_delete_selected, R.id.text_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_control:
                if (mCurrFragment.getItemCount() <= 0) {
                    controlContainer.setVisibility(View.GONE);
                    rightTitle.setVisibility(View.GONE);
                    break;
                } else {
                    controlContainer.setVisibility(View.VISIBLE);
                    rightTitle.setVisibility(View.VISIBLE);
                }
                long timeNow = System.currentTimeMillis();
                // Throttles the toggle to one per TIME_DELAY: after an accepted toggle at 1000 ms,
                // a click at 1200 (200 < 300) returns with no change and one at 1350 goes through;
                // ignored clicks do not move lastControlTime.
                if (timeNow - lastControlTime < TIME_DELAY) {
                    return;
                }

                // The label is flipped from the state read before the call, without asking the
                // fragment again afterwards.
                if (mCurrFragment.hasDownloading()) {
                    mCurrFragment.pauseAll();
                    controlView.setText(R.string.start_all);
                    controlView.setCompoundDrawables(startDrawable, null, null, null);
                } else {
                    mCurrFragment.startAll();
                    controlView.setText(R.string.pause_all);
                    controlView.setCompoundDrawables(pauseDrawable, null, null, null);
                }
                lastControlTime = timeNow;
                break;
            case R.id.text_select_all:
                if (mCurrFragment.getItemCount() <= 0) {
                    controlContainer.setVisibility(View.GONE);
                    rightTitle.setVisibility(View.GONE);
                    break;
                } else {
                    controlContainer.setVisibility(View.VISIBLE);
                    rightTitle.setVisibility(View.VISIBLE);
                }
                // Works as a toggle on the current isAllChecked() result, setting the icon to the
                // new state without re-reading it.
                if (mCurrFragment.isAllChecked()) {
                    mCurrFragment.selectAll(false);
                    selectAllView.setCompoundDrawables(unCheckedDrawable, null, null, null);
                } else {
                    mCurrFragment.selectAll(true);
                    selectAllView.setCompoundDrawables(checkedDrawable, null, null, null);
                }
                break;
            case R.id.text_delete_selected:
                if (mCurrFragment.getItemCount() <= 0) {
                    controlContainer.setVisibility(View.GONE);
                    rightTitle.setVisibility(View.GONE);
                    break;
                } else {
                    controlContainer.setVisibility(View.VISIBLE);
                    rightTitle.setVisibility(View.VISIBLE);
                }
                // The delete label is not touched here; in this class it changes only when a
                // CacheCheckEvent arrives.
                mCurrFragment.deleteSelected();
                break;
            default:
                break;
        }
    }

    /**
     * Minimum gap in milliseconds between accepted start/pause toggles.
     */
    private static final long TIME_DELAY = 300;
}
