/*
 * Builds three equal-width columns in code, each a value above a fixed label, and setInfo fills
 * the three values in column order.
 */
package com.normeto.app.model.me.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normeto.app.R;

/**
 * 用户的等级、成长值、积分三栏
 */
public class MeBodyInfoView extends LinearLayout {
    /**
     * Indexes 0, 1 and 2 line up with the labels array in the constructor and with the arguments
     * of setInfo.
     */
    private final TextView[] valueViews = new TextView[3];

    public MeBodyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int[] labels = {R.string.me_level, R.string.me_grade, R.string.me_score};
        for (int i = 0; i < labels.length; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            valueViews[i] = new TextView(context);
            valueViews[i].setTextColor(getResources().getColor(R.color.text_main));
            // The size is in scaled pixels, the default unit of setTextSize(float).
            valueViews[i].setTextSize(16);
            column.addView(valueViews[i]);
            TextView labelView = new TextView(context);
            labelView.setTextColor(getResources().getColor(R.color.text_second));
            labelView.setText(labels[i]);
            column.addView(labelView);
            // A width of 0 with weight 1 splits the row evenly among the three columns.
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setInfo(String level, String grade, String score) {
        valueViews[0].setText(level);
        valueViews[1].setText(grade);
        valueViews[2].setText(score);
    }
}
