package com.meltavex.j.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that is as tall as all its rows, for use inside a ScrollView, which does the
 * scrolling.
 */
public class ScrollGridView extends GridView {

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size it can
	 * carry; the grid then reports the height of all its rows for the ScrollView to scroll.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest height AT_MOST allows, so the grid measures every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
