package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Stand-in for the ViewPagerIndicator library's PageIndicator, which can't be had here: an
 * indicator that follows the pages of a ViewPager.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * The library's PageIndicator also declares setCurrentItem and notifyDataSetChanged.
     */
    void setViewPager(ViewPager pager);
}
