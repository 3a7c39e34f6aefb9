package com.normeto.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * A screen with the common title bar (layout_title_bar, included by its layout): back, title and
 * a right title whose tap calls onRightClick().
 */
public abstract class BaseTitleActivity extends BaseActivity {
    protected TextView titleView;
    protected View rightTitle;

    /**
     * The layout of the screen; it must include layout_title_bar.
     */
    protected abstract int getRootView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        titleView = (TextView) findViewById(R.id.text_title);
        rightTitle = findViewById(R.id.text_right_title);
        findViewById(R.id.btn_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
    }

    public void setTitleActivity(String title) {
        titleView.setText(title);
    }

    public void setRightTitle(String title) {
        ((TextView) rightTitle).setText(title);
        rightTitle.setVisibility(View.VISIBLE);
    }

    public void onRightClick() {
    }
}
