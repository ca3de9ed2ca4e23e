package com.meltavex.j.widget.pulltorefresh.library;

import com.meltavex.j.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.WebViewDelegate;

/**
 * A vertical layout of a pull header (hidden above the top edge) over the view a subclass makes
 * in createRefreshableView. When that view is at its top (or bottom) and is pulled further, the
 * layout follows the finger at half speed; released more than a header's height away, it stays
 * open at the header and tells the delegate, until onRefreshComplete.
 */
public abstract class PullToRefreshBase extends LinearLayout {
	/**
	 * DONE: at rest. PULLING: under a header's height. RELEASE_TO_REFRESH: past it. REFRESHING:
	 * open until onRefreshComplete.
	 */
	private static final int DONE = 0;
	private static final int PULLING = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	/** The view made by createRefreshableView. */
	public View refreshableView;
	/** Told when a pull is released far enough. */
	protected WebViewDelegate delegate;

	private final View headerView;
	private final TextView headerText;
	private final ProgressBar headerProgress;
	private final int headerHeight;
	private final int touchSlop;
	private int state = DONE;
	private float initialY;
	private boolean dragging;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		headerText = (TextView) headerView.findViewById(R.id.ptr_header_pulltorefresh);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.ptr_header_progress);
		// Measured unspecified so its natural height is known before any layout.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// The negative top margin hides the header just above the top edge until the layout is
		// scrolled.
		headerParams.topMargin = -headerHeight;
		addView(headerView, headerParams);
		refreshableView = createRefreshableView(context, attrs);
		// Zero height with weight 1 lets the refreshable view fill what is left under the header.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	/** Closes the header after a refresh. */
	public final void onRefreshComplete() {
		state = DONE;
		headerProgress.setVisibility(View.GONE);
		headerText.setText(R.string.pull_to_refresh_pull_label);
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// getAction keeps the pointer index, so a second finger's events fall to default and end
		// the drag.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialY;
			// No new pull starts while a refresh is open.
			if (state != REFRESHING && Math.abs(dy) > touchSlop
					&& ((dy > 0 && isReadyForPullDown()) || (dy < 0 && isReadyForPullUp()))) {
				// Restarting from here makes the pull begin at 0 rather than jump by the slop.
				initialY = event.getY();
				dragging = true;
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that didn't come from an intercepted pull aren't taken.
		if (!dragging) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Half the finger's movement, e.g. a 300 px pull down gives scrollY -150, which brings
			// the header into view.
			int scroll = Math.round((initialY - event.getY()) / 2);
			scrollTo(0, scroll);
			state = Math.abs(scroll) >= headerHeight ? RELEASE_TO_REFRESH : PULLING;
			headerText.setText(state == RELEASE_TO_REFRESH ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				// Stays open one header's height in the direction pulled.
				scrollTo(0, getScrollY() < 0 ? -headerHeight : headerHeight);
				headerProgress.setVisibility(View.VISIBLE);
				headerText.setText(R.string.pull_to_refresh_refreshing_label);
				if (delegate != null) {
					delegate.onRefresh();
				}
			} else {
				onRefreshComplete();
			}
			return true;
		default:
			return true;
		}
	}
}
