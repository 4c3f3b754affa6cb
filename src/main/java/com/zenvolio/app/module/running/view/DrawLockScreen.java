/*
 * Draws a label and a round knob as tall as the view, and moves the knob by the finger's
 * horizontal drag, clamped between the start and the right end. The touch handler keeps the drag
 * offset and reports progress and unlocking to the listener, which must be set before any touch.
 */
package com.zenvolio.app.module.running.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvolio.core.util.DeviceUtils;

/**
 * Slide to unlock: a knob dragged to the right. While dragged it reports the share of the way still
 * left (1 to 0) by movePercent; let go at the end it calls unlockBack, elsewhere it springs back.
 */
public class DrawLockScreen extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UnLockListener listener;
    private float downX;
    private float offset;

    public DrawLockScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DeviceUtils.dip2px(16f));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(UnLockListener listener) {
        this.listener = listener;
    }

    /**
     * The distance the knob can travel, since the knob is as wide as the view is tall: a 600 x 100
     * px view gives 500.
     */
    private float track() {
        return getWidth() - getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..track, so a 250 px drag on a 500 px track reports 1 - 0.5 = 0.5.
                offset = Math.max(0, Math.min(event.getX() - downX, track()));
                listener.movePercent(1 - offset / track());
                break;
            default:
                // Any other action, such as up or cancel, ends the drag; only an up at the full
                // track unlocks, and the offset resets either way.
                if (event.getAction() == MotionEvent.ACTION_UP && offset >= track()) {
                    listener.unlockBack();
                } else {
                    listener.movePercent(1);
                }
                offset = 0;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawText("滑动解锁", getWidth() / 2f, radius + paint.getTextSize() / 3, paint);
        canvas.drawCircle(radius + offset, radius, radius, paint);
    }

    public interface UnLockListener {
        void unlockBack();

        void movePercent(float currentPercent);
    }
}
