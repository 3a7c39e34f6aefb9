/*
 * Shows an avatar with a level badge painted over its bottom-right corner. setLogo turns a level
 * id into one of ten badge drawables, or none, and asks for a redraw; setLogoVisible hides or
 * shows the badge without dropping it; onDraw paints the image first and the badge on top.
 */
package com.normeto.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.util.AppUtil;

/**
 * 头像：右下角可显示用户等级角标
 */
public class AvatarImageView extends ImageView {
    private static final int[] LEVEL_LOGOS = {
            R.drawable.ic_vip_01, R.drawable.ic_vip_02, R.drawable.ic_vip_03, R.drawable.ic_vip_04,
            R.drawable.ic_vip_05, R.drawable.ic_vip_06, R.drawable.ic_vip_07, R.drawable.ic_vip_08,
            R.drawable.ic_vip_09, R.drawable.ic_vip_10};

    private Drawable mLogo;
    private boolean mLogoVisible = true;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 角标取等级 level_id（1~10），其他值没有角标。grade 不改变角标。
     */
    public void setLogo(String grade, String levelId) {
        int level = AppUtil.parseInt(levelId);
        // Level "3" picks LEVEL_LOGOS[2], ic_vip_03; "0", "11" or text that is not a number
        // (parsed as 0) gives no badge.
        mLogo = level >= 1 && level <= LEVEL_LOGOS.length ? getResources().getDrawable(LEVEL_LOGOS[level - 1]) : null;
        invalidate();
    }

    public void setLogoVisible(boolean visible) {
        mLogoVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLogoVisible && mLogo != null) {
            // The badge is a square a third of the shorter side: a 90×120 view gets a 30 px badge
            // at (60,90)–(90,120).
            int size = Math.min(getWidth(), getHeight()) / 3;
            mLogo.setBounds(getWidth() - size, getHeight() - size, getWidth(), getHeight());
            mLogo.draw(canvas);
        }
    }
}
