/*
 * Hosts two fragments in one container, a find page and a me page, and switches between them by
 * hiding one and showing the other instead of replacing them, so both stay alive. onCreate adds
 * both under fixed tags on a first start only. After that, every switch goes through select, which
 * looks both fragments up by tag, commits the hide and show at once and marks the matching tab as
 * selected.
 */
package com.normeto.app.model.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.BaseActivity;
import com.normeto.app.R;
import com.normeto.app.model.find.FindFragment;
import com.normeto.app.model.me.fragment.MeFragment;

/**
 * The launcher: Find and Me, switched by the two tabs at the bottom.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG_FIND = "find";
    private static final String TAG_ME = "me";

    private TextView mFindTab;
    private TextView mMeTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        mFindTab = (TextView) findViewById(R.id.tab_find);
        mMeTab = (TextView) findViewById(R.id.tab_me);
        mFindTab.setOnClickListener(this);
        mMeTab.setOnClickListener(this);
        // On a restore the fragment manager already holds both fragments under their tags, so
        // adding them again would create duplicates; commitNow makes them findable before select
        // runs.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.layout_home_container, FindFragment.newInstance(), TAG_FIND)
                    .add(R.id.layout_home_container, new MeFragment(), TAG_ME)
                    .commitNow();
        }
        select(TAG_FIND);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the me tab falls back to the find page.
        select(v.getId() == R.id.tab_me ? TAG_ME : TAG_FIND);
    }

    private void select(String tag) {
        Fragment find = getFragmentManager().findFragmentByTag(TAG_FIND);
        Fragment me = getFragmentManager().findFragmentByTag(TAG_ME);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (TAG_ME.equals(tag)) {
            transaction.hide(find).show(me);
        } else {
            transaction.hide(me).show(find);
        }
        transaction.commitNow();
        mFindTab.setSelected(TAG_FIND.equals(tag));
        mMeTab.setSelected(TAG_ME.equals(tag));
    }
}
