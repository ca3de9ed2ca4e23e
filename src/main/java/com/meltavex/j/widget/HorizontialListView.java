/*
 * Scrolls a row of adapter views sideways by pixel offset. Gestures set nextX, and onLayout clamps
 * it to the range 0 to maxX. It then drops the children that would leave the view, adds children
 * at either edge from recycled views, and places them from displayOffset. maxX stays
 * Integer.MAX_VALUE until the last adapter item is added, then becomes the offset that puts that
 * item's right edge at the view's right edge. While the scroller runs, each layout posts a
 * runnable.
 */
package com.meltavex.j.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.HorizontialListViewDataObserver;
import unnamed.HorizontialListViewGestureListener;
import unnamed.HorizontialListViewLayoutRunnable;

/**
 * A list laid out left to right. Only the children that show are kept; those scrolled out are
 * given back to the adapter as convert views. Scrolling and flinging come from a GestureDetector.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {
	public ListAdapter adapter;
	/** Where the list is to scroll to on the next layout, in pixels from its start. */
	public int nextX;

	/**
	 * Adapter position of the item just left of the first child; -1 when the first child is item
	 * 0.
	 */
	private int leftViewIndex = -1;
	/**
	 * Adapter position of the next item to add on the right, one past the last child.
	 */
	private int rightViewIndex = 0;
	private int currentX;
	private int maxX = Integer.MAX_VALUE;
	/**
	 * The first child's left edge in the view's pixels before the coming dx is applied.
	 */
	private int displayOffset = 0;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	/**
	 * Children that scrolled out, reused as convert views; an empty queue polls null and the
	 * adapter makes a new view.
	 */
	private final Queue<View> removedViews = new LinkedList<View>();
	private boolean dataChanged = false;
	private final DataSetObserver dataObserver = new HorizontialListViewDataObserver(this);

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * A new Scroller is made here, so any running fling is dropped along with the rest of the
	 * scroll state.
	 */
	private synchronized void initView() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), new HorizontialListViewGestureListener(this));
	}

	public static void handleDataChanged(HorizontialListView view) {
		// Only sets the flag; the next onLayout rebuilds the children at the same scroll position.
		view.dataChanged = true;
	}

	public static void handleDataInvalidated(HorizontialListView view) {
		view.reset();
	}

	public static OnItemClickListener getItemClickListener(HorizontialListView view) {
		return view.getOnItemClickListener();
	}

	public static OnItemSelectedListener getItemSelectedListener(HorizontialListView view) {
		return view.getOnItemSelectedListener();
	}

	public static int getLeftViewIndex(HorizontialListView view) {
		return view.leftViewIndex;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = newAdapter;
		// newAdapter must not be null, as it is used here without a check.
		adapter.registerDataSetObserver(dataObserver);
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		// AT_MOST with this view's size: no child is measured wider or taller than the list.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// Rebuilds from nothing but scrolls back: with currentX 300, the state resets to 0 and
		// nextX becomes 300. So dx is -300, fillList covers 300 pixels plus the width, and
		// positionItems starts at -300.
		if (dataChanged) {
			int oldCurrentX = currentX;
			initView();
			removeAllViewsInLayout();
			nextX = oldCurrentX;
			dataChanged = false;
		}
		// While a fling runs, its position replaces nextX.
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// Positive dx moves children right (toward the start). currentX 100 and nextX 160 give
		// -60, which moves every child 60 pixels left.
		int dx = currentX - nextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;
		if (!scroller.isFinished()) {
			post(new HorizontialListViewLayoutRunnable(this));
		}
	}

	private void fillList(int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		// Children are added on the right while there is room and items are left.
		while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			child = adapter.getView(rightViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, -1);
			edge += child.getMeasuredWidth();
			// Once the last item is added, maxX can be known. Three items 200 wide in a view 480
			// wide, from currentX 0, end at edge 600, so maxX = 0 + 600 - 480 = 120.
			if (rightViewIndex == adapter.getCount() - 1) {
				maxX = currentX + edge - getWidth();
			}
			// When all items fit, e.g. 400 pixels in 480, maxX would be -80, and 0 disables
			// scrolling.
			if (maxX < 0) {
				maxX = 0;
			}
			rightViewIndex++;
		}
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		// Items are prepended while the first child's shifted left edge is inside the view.
		// displayOffset moves left by each width, so positioning starts at the new first child.
		while (edge + dx > 0 && leftViewIndex >= 0) {
			child = adapter.getView(leftViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, 0);
			edge -= child.getMeasuredWidth();
			leftViewIndex--;
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A child wholly left of 0 after the shift goes. displayOffset grows by its width so the
		// next child keeps its place.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removedViews.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViews.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// The shift is applied once, to the first child's edge; the other children follow from
			// their widths.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Children see the event first, and the gesture detector always sees it too, so dragging
		// over a child still scrolls.
		boolean handled = super.dispatchTouchEvent(event);
		handled |= gestureDetector.onTouchEvent(event);
		return handled;
	}

	/** A finger went down: a running fling stops where it is. */
	public boolean handleDown() {
		// After this the scroller reports no offset, so the next layout keeps nextX where it was.
		scroller.forceFinished(true);
		return true;
	}

	/** Flings the list at the given horizontal speed, in pixels a second. */
	public boolean handleFling(float velocityX) {
		synchronized (this) {
			// The speed is negated: a finger moving right gives a positive velocityX and lowers x,
			// toward the start. The fling stays between 0 and maxX.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}
}
