package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the app's altered copy of the ViewPagerIndicator library's CirclePageIndicator,
 * which can't be had here: a row of dots, one for each page of the ViewPager, the current one
 * drawn with bitmap currentDot and the others with bitmap otherDot (plain circles while a bitmap is
 * missing).
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /** The dot of the current page. */
    public Bitmap currentDot;
    /** The dot of the other pages. */
    public Bitmap otherDot;

    private float gap;
    private float diameter;
    private ViewPager pager;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the space between two dots, in pixels. */
    public void setGap(float gap) {
        this.gap = gap;
        invalidate();
    }

    /** Sets the size of a dot, in pixels. */
    public void setDiameter(float diameter) {
        this.diameter = diameter;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This takes over the pager's listener and passes no events on. The library's
        // CirclePageIndicator forwards them to a listener set with its own
        // setOnPageChangeListener.
        pager.setOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float width = count * diameter + (count - 1) * gap;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - diameter) / 2;
        for (int i = 0; i < count; i++) {
            float x = left + i * (diameter + gap);
            Bitmap dot = i == current ? currentDot : otherDot;
            if (dot != null) {
                canvas.drawBitmap(Bitmap.createScaledBitmap(dot, (int) diameter, (int) diameter, true), x, top, null);
            } else {
                paint.setColor(i == current ? 0xffffffff : 0x80ffffff);
                canvas.drawCircle(x + diameter / 2, top + diameter / 2, diameter / 2, paint);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
