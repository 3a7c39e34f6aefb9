/*
 * Draws a pill-shaped bar: a full-width track first, then a fill whose width is the progress share
 * of the view width.
 */
package com.normeto.app.model.me.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.normeto.app.R;

/**
 * 升级进度条，进度为0-100
 */
public class UpgradeProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public UpgradeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0; invalidate schedules a redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius gives round ends; example: a 200-pixel-wide view at
        // 40 percent fills to 80.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(getResources().getColor(R.color.divider));
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.right = getWidth() * progress / 100f;
        paint.setColor(getResources().getColor(R.color.app_active));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
