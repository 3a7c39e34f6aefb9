/*
 * Shows either the unfinished or the finished downloads from the download manager in a
 * RecyclerView, with an edit mode that adds check boxes for bulk delete. The fragment keeps a
 * snapshot list for the adapter and a set of checked download ids. refresh reloads the snapshot,
 * attaches listeners to unfinished items and drops ids that are no longer listed. Bulk actions and
 * queries go straight to the manager, and results go out over EventBus: checked counts, taps on
 * finished items, state changes and the request to leave edit mode.
 */
package com.normeto.app.model.me.cache;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normeto.app.BGApplication;
import com.normeto.app.BaseFragment;
import com.normeto.app.ItemViewHolder;
import com.normeto.app.R;
import com.normeto.app.downloader.DownloadService;
import com.normeto.app.downloader.callback.DownloadManager;
import com.normeto.app.downloader.domain.DownloadInfo;
import com.normeto.app.model.me.MyDownloadListener;
import com.normeto.app.model.me.event.CacheCheckEvent;
import com.normeto.app.model.me.event.CacheClickEvent;
import com.normeto.app.model.me.event.CacheStateUpdateEvent;
import com.normeto.app.model.me.event.ExitEditModeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 缓存列表：类型0为下载中，1为已下载。数量、选中和下载状态每次都从下载管理器读取，
 * 所以在添加到页面之前也能回答
 */
public class MeCacheListFragment extends BaseFragment {
    /**
     * Argument key for the list type: 0 selects unfinished downloads, and any other value selects
     * finished ones.
     */
    private static final String KEY_TYPE = "key_type";

    private final List<DownloadInfo> mList = new ArrayList<>();
    /**
     * Checks are kept by download id rather than by row position, so a reload that reorders the
     * list keeps them on the right items.
     */
    private final Set<Integer> mChecked = new HashSet<>();
    /**
     * When true, rows show check boxes and a tap toggles a check instead of opening the video.
     */
    private boolean mEditMode;
    /**
     * Null until onCreateView runs, which is why refresh checks it.
     */
    private CacheAdapter mAdapter;

    public static MeCacheListFragment newInstance(int type) {
        MeCacheListFragment fragment = new MeCacheListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private DownloadManager getManager() {
        return DownloadService.getDownloadManager(BGApplication.getAppContext());
    }

    /**
     * Requires the arguments that newInstance sets, and asks the manager again on every call.
     */
    private List<DownloadInfo> loadList() {
        return getArguments().getInt(KEY_TYPE) == 0 ? getManager().findAllDownloading()
                : getManager().findAllDownloaded();
    }

    /**
     * Prepare, downloading and waiting count as active; paused, completed and any other status do
     * not.
     */
    private static boolean isActive(DownloadInfo info) {
        int status = info.getStatus();
        return status == DownloadInfo.STATUS_PREPARE || status == DownloadInfo.STATUS_DOWNLOADING
                || status == DownloadInfo.STATUS_WAIT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_me_cache_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CacheAdapter();
        recyclerView.setAdapter(mAdapter);
        // Fills the list now that the adapter exists, because a refresh made before view creation
        // had no adapter to notify.
        refresh();
        return recyclerView;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Posted by the listeners attached in refresh and by deleteSelected; delivery on the main
     * thread keeps the adapter update on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(CacheStateUpdateEvent event) {
        refresh();
    }

    /**
     * Rebuilds the snapshot in place, because the adapter reads mList directly.
     */
    private void refresh() {
        mList.clear();
        mList.addAll(loadList());
        Set<Integer> ids = new HashSet<>();
        for (DownloadInfo info : mList) {
            ids.add(info.getId());
            // 下载中的条目跟随下载状态刷新，界面回收后软引用失效，不再刷新
            if (info.getStatus() != DownloadInfo.STATUS_COMPLETED) {
                // Each refresh sets a new listener that holds this fragment softly; its onRefresh
                // posts an update event, which in turn calls refresh here.
                info.setDownloadListener(new MyDownloadListener(new SoftReference<Object>(this)) {
                    @Override
                    public void onRefresh() {
                        if (getUserTag().get() != null) {
                            EventBus.getDefault().post(new CacheStateUpdateEvent());
                        }
                    }
                });
            }
        }
        // Drops checks for downloads that have left this list, for example after finishing or
        // being removed, so the checked count matches the visible rows.
        mChecked.retainAll(ids);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True if at least one item is preparing, downloading or waiting; an empty list gives false.
     */
    public boolean hasDownloading() {
        for (DownloadInfo info : loadList()) {
            if (isActive(info)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every listed id must be in the checked set, and an empty list gives false. Example: ids 3
     * and 7 with checks {3} give false; with checks {3, 7} they give true.
     */
    public boolean isAllChecked() {
        List<DownloadInfo> list = loadList();
        for (DownloadInfo info : list) {
            if (!mChecked.contains(info.getId())) {
                return false;
            }
        }
        return !list.isEmpty();
    }

    public int getItemCount() {
        return loadList().size();
    }

    /**
     * 进入或退出编辑模式，编辑模式显示勾选框，进出都清空选中
     */
    public void expandAll(boolean edit) {
        mEditMode = edit;
        mChecked.clear();
        // Rebinds every row so the check boxes appear or disappear, and the zero count tells
        // subscribers the selection is empty.
        refresh();
        EventBus.getDefault().post(new CacheCheckEvent(0));
    }

    /**
     * Checks every id now in the manager's list, or clears all when checked is false, then posts
     * the count; for example, three downloads give 3.
     */
    public void selectAll(boolean checked) {
        mChecked.clear();
        if (checked) {
            for (DownloadInfo info : loadList()) {
                mChecked.add(info.getId());
            }
        }
        refresh();
        EventBus.getDefault().post(new CacheCheckEvent(mChecked.size()));
    }

    public void startAll() {
        for (DownloadInfo info : loadList()) {
            getManager().resume(info);
        }
    }

    public void pauseAll() {
        for (DownloadInfo info : loadList()) {
            getManager().pause(info);
        }
    }

    /**
     * 删除选中的记录和文件，列表删空时退出编辑模式
     */
    public void deleteSelected() {
        // Removes only entries whose ids are checked; checked ids that are already gone from the
        // manager are skipped.
        for (DownloadInfo info : loadList()) {
            if (mChecked.contains(info.getId())) {
                getManager().remove(info);
            }
        }
        mChecked.clear();
        refresh();
        // Tests the reloaded snapshot, so the exit event fires only when nothing remains in this
        // list.
        if (mList.isEmpty()) {
            EventBus.getDefault().post(new ExitEditModeEvent());
        }
        EventBus.getDefault().post(new CacheCheckEvent(0));
        // Every subscribed cache list, this one included, refreshes again on this event.
        EventBus.getDefault().post(new CacheStateUpdateEvent());
    }

    /**
     * Binds rows straight from mList, so the snapshot must change only together with a notify
     * call.
     */
    private class CacheAdapter extends RecyclerView.Adapter<CacheHolder> {
        @Override
        public CacheHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CacheHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_cache, parent, false));
        }

        @Override
        public void onBindViewHolder(CacheHolder holder, int position) {
            holder.setData(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    private class CacheHolder extends ItemViewHolder<DownloadInfo> {
        private final ImageView checkView;
        private final TextView nameView;
        private final TextView stateView;
        private final ProgressBar progressBar;

        CacheHolder(View itemView) {
            super(itemView);
            checkView = (ImageView) itemView.findViewById(R.id.img_cache_check);
            nameView = (TextView) itemView.findViewById(R.id.text_cache_name);
            stateView = (TextView) itemView.findViewById(R.id.text_cache_state);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_cache);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(DownloadInfo info, int position) {
            checkView.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            checkView.setImageResource(mChecked.contains(info.getId()) ? R.mipmap.checked_icon : R.mipmap.unchecked_icon);
            nameView.setText(info.getName());
            // Negative sizes are clamped to zero before formatting.
            String size = Formatter.formatFileSize(itemView.getContext(), Math.max(info.getSize(), 0));
            if (info.getStatus() == DownloadInfo.STATUS_COMPLETED) {
                stateView.setText(size);
                progressBar.setVisibility(View.GONE);
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            // Percent done, multiplied by 100 before the division so integer division keeps
            // precision; example: 250 of 1000 gives 25. A size of zero or less shows 0 and avoids
            // dividing by zero.
            progressBar.setProgress(info.getSize() > 0 ? (int) (info.getProgress() * 100 / info.getSize()) : 0);
            switch (info.getStatus()) {
                case DownloadInfo.STATUS_PREPARE:
                    stateView.setText(R.string.download_prepare);
                    break;
                case DownloadInfo.STATUS_DOWNLOADING:
                    stateView.setText(getString(R.string.download_progress_format,
                            Formatter.formatFileSize(itemView.getContext(), info.getProgress()), size));
                    break;
                case DownloadInfo.STATUS_WAIT:
                    stateView.setText(R.string.download_wait);
                    break;
                case DownloadInfo.STATUS_PAUSED:
                    stateView.setText(R.string.download_paused);
                    break;
                // Any status not matched above, including unknown values, is shown as an error.
                default:
                    stateView.setText(R.string.download_error);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            if (mEditMode) {
                // remove returns false when the id was not checked, so this acts as a toggle: a
                // checked id is removed, and an unchecked one is added.
                if (!mChecked.remove(mData.getId())) {
                    mChecked.add(mData.getId());
                }
                mAdapter.notifyItemChanged(position);
                EventBus.getDefault().post(new CacheCheckEvent(mChecked.size()));
            } else if (mData.getStatus() == DownloadInfo.STATUS_COMPLETED) {
                EventBus.getDefault().post(new CacheClickEvent(mData.getPath(), mData.getName()));
            }
        }
    }
}
