/*
 * Searches videos by a typed keyword, started either by the keyboard's search action or by the
 * search button, and shows the matches in the inherited grid. The empty-result view appears when a
 * successful search returns nothing. A failed search only shows the server's message and leaves
 * both the grid and the empty view as they were.
 */
package com.normeto.app.model.find.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.apiinterface.VideoServiceAPI;
import com.normeto.app.bean.VideoListBean;
import com.normeto.app.model.find.VideoGridActivity;
import com.normeto.app.net.RetrofitManager;

import java.util.List;

/**
 * 搜索：按标题查找视频
 */
public class SearchActivity extends VideoGridActivity {
    private EditText mSearchEdit;
    private View mEmptyView;

    @Override
    protected int getRootView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleActivity(getString(R.string.find_search));
        mEmptyView = findViewById(R.id.text_search_empty);
        mSearchEdit = (EditText) findViewById(R.id.edit_search);
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action; other editor actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = mSearchEdit.getText().toString().trim();
        // The keyword is trimmed first, so one made only of spaces counts as empty and just shows
        // the hint as a toast.
        if (TextUtils.isEmpty(keyword)) {
            showShortToast(getString(R.string.find_search_hint));
            return;
        }
        RetrofitManager.getInstance().createReq(VideoServiceAPI.class).searchVideos(keyword).enqueue(new VideosCallBack() {
            @Override
            public void onSuccess(List<VideoListBean> data, String message, int code) {
                // The super call fills the grid through showVideos before the empty view is set.
                super.onSuccess(data, message, code);
                mEmptyView.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
