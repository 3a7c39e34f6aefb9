/*
 * Row of round dots for a banner. setCount drops the old dots, adds one 6 dp square view per item
 * and marks the first; setCurrent repaints every dot as an oval in the active or normal colour and
 * sets its selected state. A position outside 0 to count-1 leaves no dot marked.
 */
package com.normeto.app.widget.viewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.normeto.app.R;
import com.vmloft.develop.library.tools.utils.VMDimen;

/**
 * One dot per banner item; the current item's dot is marked (selected, in the active colour).
 */
public class AutoSlideIndicator extends LinearLayout {

    public AutoSlideIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCount(int count) {
        removeAllViews();
        int size = VMDimen.dp2px(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot on each side puts one full dot width, 6 dp, between neighbours.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        setCurrent(0);
    }

    public void setCurrent(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // A new drawable per dot on every call, because recolouring one shared shape would
            // recolour every dot.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(getResources().getColor(i == position ? R.color.slide_dot_active : R.color.slide_dot_normal));
            dot.setBackground(shape);
            dot.setSelected(i == position);
        }
    }
}
