package com.meltavex.j.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.PageControlTouchListener;

/**
 * A row (or column) of page dots; a tap on its first or second half is meant for its page listener.
 */
public class PageControl extends LinearLayout {
	private int currentPage;
	private int pageCount;
	private OnPageControlClickListener pageListener;

	/** Told to go to the page before or after the current one. */
	public interface OnPageControlClickListener {
		void goBackwards();

		void goForwards();
	}

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Taps are handled by PageControlTouchListener, which is given this control to read its
		// state through the static getters below.
		setOnTouchListener(new PageControlTouchListener(this));
	}

	/**
	 * Static getters for another class's use; each reads the private field of the control passed
	 * in.
	 */
	public static OnPageControlClickListener getPageListener(PageControl control) {
		return control.pageListener;
	}

	public static int getCurrentPage(PageControl control) {
		return control.currentPage;
	}

	public static int getPageCount(PageControl control) {
		return control.pageCount;
	}
}
