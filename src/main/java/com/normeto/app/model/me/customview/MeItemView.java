/*
 * A TextView subtype that adds no behaviour; its single constructor serves layout inflation.
 */
package com.normeto.app.model.me.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * “我的”页面的一行入口，标题由布局给出
 */
public class MeItemView extends TextView {
    public MeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
