/*
 * Builds equal-width text tabs from a ViewPager's adapter and draws a bar under the current one.
 * setViewPager makes the strip the pager's page-change listener, and it forwards every event to
 * the listener set here; set colours before setViewPager, since tabs read textColor only when
 * created.
 */
package com.zenvolio.core.view.tabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvolio.core.util.DeviceUtils;

/**
 * One tab per page title of the pager's adapter; a tap selects that page, and an indicator is drawn
 * under the current tab. The pager's page changes reach the listener setOnPageChangeListener gives.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {
    private final Paint indicatorPaint = new Paint();
    /**
     * 2 dp, converted once with the system density.
     */
    private final int indicatorHeight = DeviceUtils.dip2px(2f);
    private int textColor = Color.BLACK;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this the indicator is never drawn.
        setWillNotDraw(false);
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(getResources().getColor(resId));
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener already on the pager, so others must register through
        // setOnPageChangeListener.
        pager.setOnPageChangeListener(this);
        // Clearing first lets a second call rebuild the tabs instead of appending; the pager must
        // already have its adapter.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(textColor);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Width 0 and weight 1 split the strip equally: five tabs on a 400 px strip get 80 px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Tabs were added in page order, so the child index is the page index; before setViewPager
        // nothing is drawn.
        View tab = pager == null ? null : getChildAt(pager.getCurrentItem());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a page change redraws, so the bar jumps to the new tab instead of following the
        // scroll.
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
