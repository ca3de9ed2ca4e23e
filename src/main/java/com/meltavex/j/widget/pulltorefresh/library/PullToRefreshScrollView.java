/*
 * Adds pull-to-refresh to a ScrollView. The constructors build a vertical container whose first
 * child is a header, hidden by negative top padding, and content is added to that container
 * through addChildView or insertChildAfterHeader. onTouchEvent turns finger travel at the top of
 * the scroll into header padding and a small state machine of pull, release, loading, done and
 * failed, and updateHeaderState draws each state. Releasing past the threshold calls the
 * RefreshListener, and the caller ends the cycle with onRefreshComplete. Pulls are ignored until
 * setRefreshListener or setRefreshEnabled(true) turns them on, and the delayed scroll check on
 * release needs initContent to have run first.
 */
package com.meltavex.j.widget.pulltorefresh.library;

import com.meltavex.j.R;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.RefreshHandler;
import unnamed.ScrollCheckHandler;
import unnamed.RefreshListener;
import unnamed.WaterfallListener;

public class PullToRefreshScrollView extends ScrollView {
	/**
	 * Also 5 for a failed load, which updateHeaderState shows once and then turns back into 3;
	 * onTouchEvent treats 4 the same as loading.
	 */
	private int refreshState;//下拉刷新：1，松开刷新：0 done：3 加载中：2
	private LinearLayout headerView;
	private LinearLayout headerContainer;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	public View contentView;
	private TextView statusText;
	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;
	/**
	 * Set while a move is handled as a pull in state 0 or 1, then cleared at the end of that same
	 * move so the move returns true and the ScrollView does not scroll.
	 */
	private boolean hasPulled;
	/**
	 * Y of the touch seen when tracking began; every pull distance is measured from it.
	 */
	private int touchStartY;
	private int headerHeight;
	/**
	 * True from the first touch seen with the view at the top until ACTION_UP; while it is false,
	 * moves go straight to the ScrollView.
	 */
	private boolean tracking;
	private int headerWidth;
	private RefreshListener refreshListener;
	private boolean refreshEnabled;
	private Handler scrollHandler;//处理滑动后的判定处理操作
	private WaterfallListener scrollListener;
	/**
	 * Receives this view; updateHeaderState posts message 1 to it each time the state becomes done
	 * or failed.
	 */
	public Handler handler = new RefreshHandler(this);
	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToRefreshScrollView(Context context) {
		super(context);
		initView(context);
	}

	// 供外部处理类读取内部状态
	public static LinearLayout getHeaderView(PullToRefreshScrollView view) {
		return view.headerView;
	}

	public static int getHeaderHeight(PullToRefreshScrollView view) {
		return view.headerHeight;
	}

	public static WaterfallListener getScrollListener(PullToRefreshScrollView view) {
		return view.scrollListener;
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerContainer = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		headerContainer.setLayoutParams(params);
		headerContainer.setOrientation(LinearLayout.VERTICAL);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.pull_to_refresh_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.ptr_header_arrow);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.ptr_header_progress);
		statusText = (TextView) headerView
				.findViewById(R.id.ptr_header_pulltorefresh);
		// Inflating with a null root leaves the header without layout params, so this fallback of
		// full width and wrapped height is what gets measured.
		ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
        if (headerParams == null) {
            headerParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childHeightSpec;
        // The header is not attached yet, so it is measured against an unspecified parent to get
        // its natural size; only a fixed positive height is used exactly.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, headerParams.width);
        if (headerParams.height > 0) {
        	childHeightSpec = MeasureSpec.makeMeasureSpec(headerParams.height, MeasureSpec.EXACTLY);
        } else {
        	childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
		headerView.measure(childWidthSpec,childHeightSpec);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// Negative top padding equal to the measured height pushes the header's content above its
		// own bounds, which hides it; pulling later raises this padding toward 0 and past it.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		Log.i("size", "width:" + headerWidth + " height:" + headerHeight);
		headerContainer.addView(headerView);
		// headerContainer becomes the ScrollView's direct child, which is why content goes into it
		// and not into this view.
		addView(headerContainer);
		// The up rotation plays on entering release, and the down rotation plays when going from
		// release back to pull.
		rotateUpAnimation = new RotateAnimation(0f, -180f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
		// Starts in done with pulling off, so nothing reacts to a pull until a listener is set.
		refreshState = 3;
		refreshEnabled = false;
		hasPulled = false;
	}

	/**
	 * Only updates views for the current value, so callers set refreshState first; other values,
	 * including 4, change nothing.
	 */
	private void updateHeaderState() {
		switch (refreshState) {
		case 0:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUpAnimation);
			statusText.setText(R.string.pull_to_refresh_release_label);
			Log.i("PullToRefreshScrollView", "当前状态，松开刷新");
			break;
		case 1:
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// The flag is set only on entering release, so the arrow turns back down on a
			// release-to-pull change and not when a fresh pull starts from done.
			if (this.arrowFlipPending) {
				this.arrowFlipPending = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDownAnimation);
			}
			statusText.setText(R.string.pull_to_refresh_pull_label);
			Log.i("PullToRefreshScrollView", "当前状态，下拉刷新");
			break;
		case 2:
			// Zero padding shows the whole header, and it stays shown while loading.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			statusText.setText(R.string.pull_to_refresh_refreshing_label);
			Log.i("PullToRefreshScrollView", "当前状态,正在刷新...");
			break;
		case 3:
			handler.sendEmptyMessage(1);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pulltorefresh_arrow);
			Log.i("PullToRefreshScrollView", "当前状态，done");
			break;
		case 5:
			handler.sendEmptyMessage(1);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pulltorefresh_arrow);
			statusText.setText("加载失败");
			// The failure is drawn once and then stored as done, so the next pull starts through
			// the done branch of onTouchEvent.
			refreshState = 3;
			Log.i("PullToRefreshScrollView", "当前状态，failed");
			break;
		default:
			break;
		}
	}

	private boolean arrowFlipPending;


	public final void triggerRefresh(){
		if(refreshListener!=null){
			refreshListener.onRefresh();
		}
	}
	public final void addChildView(View view) {
		headerContainer.addView(view);
	}

	/*
	 * 外部接口 1.刷新完成或失败后调用 onRefreshComplete
	 * 2.调用 setRefreshListener 设置监听器
	 */

	public final void setRefreshListener(RefreshListener refreshListener) {
		// Setting a listener also turns pulling on.
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	public final void setScrollListener(WaterfallListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/** Turns pull handling off or back on, keeping the refresh listener. */
	public final void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	/** Whether a refresh started by a pull hasn't been completed yet. */
	public final boolean isRefreshing() {
		return refreshState == 2;
	}

	/**
	 * true draws the done state and false draws the failed text; either way the view then scrolls
	 * back to the top.
	 */
	public final void onRefreshComplete(boolean success){
		if(success){
			this.refreshState = 3;
		}else {
			this.refreshState = 5;
		}
		updateHeaderState();
		invalidate();
		scrollTo(0, 0);
	}


	@Override
	protected void onScrollChanged( int l,  int t,  int oldl,  int oldt) {
		// Unchanged positions are dropped, and the listener receives only the new and old vertical
		// offsets.
		if (t == oldt && l == oldl) {
			return;
		}else {
			super.onScrollChanged(l, t ,oldl, oldt);
			if (this.scrollListener != null)
				this.scrollListener.onScrolled(t , oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		headerView.setVisibility(View.VISIBLE);
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only when the touch lands while the view is at or above the top;
				// a later move can also start it if the content is scrolled back to the top during
				// the gesture.
				if ((getScrollY() <= 0) && !this.tracking) {
					this.tracking = true;
					this.touchStartY = (int) event.getY();
					Log.i("PullToRefreshScrollView", "在down时候记录当前位置‘");
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int touchCurrentY = (int) event.getY();
				if (!this.tracking && (getScrollY() <= 0)) {
					Log.i("PullToRefreshScrollView", "在move时候记录下位置");
					this.tracking = true;
					this.touchStartY = touchCurrentY;
				}
				// While loading, or when the gesture did not start at the top, the event is plain
				// scrolling.
				if ((refreshState == 2) || (!this.tracking)
						|| (refreshState == 4)) {
					return super.onTouchEvent(event);
				}
				// 由松开刷新状态转变到下拉刷新或done状态
				if ((refreshState == 0)) {
					this.hasPulled = true;

					// Travel is divided by 3 before it is compared with the header height. With a
					// 60 px header, 180 px of travel gives release, 90 px gives pull, and moving
					// back to or above the start point gives done.
					if ((touchCurrentY - touchStartY) / 3 < headerHeight
							&& (touchCurrentY - touchStartY) > 0) {
						refreshState = 1;
						updateHeaderState();
						Log.i("PullToRefreshScrollView", "由松开刷新状态转变到下拉刷新状态");
					} else if (touchCurrentY - touchStartY <= 0) {
						refreshState = 3;
						updateHeaderState();
						Log.i("PullToRefreshScrollView", "由松开刷新状态转变到done状态");
					}
				}
				// 由下拉刷新状态转变到松开刷新或done状态
				if (refreshState == 1) {
						hasPulled = true;
					
						if ((touchCurrentY - touchStartY)/3 >= headerHeight) {
							refreshState = 0;
							arrowFlipPending = true;
							updateHeaderState();
							Log.i("PullToRefreshScrollView", "由done或者下拉刷新状态转变到松开刷新");
						} else if (touchCurrentY - touchStartY <= 0) {
							refreshState = 3;
							updateHeaderState();
							Log.i("PullToRefreshScrollView", "由DOne或者下拉刷新状态转变到done状态");
						}
					
					}

				// From done, any downward travel starts a new pull.
				if ((refreshState == 3)
						&& ((touchCurrentY - touchStartY) > 0)) {
					refreshState = 1;
					updateHeaderState();
				}
				// Padding follows a third of the travel. With a 60 px header and 90 px of travel
				// it is -60 + 30 = -30, so half the header shows; at 180 px it reaches 0.
				if (refreshState == 1)
					headerView.setPadding(0, -1 * headerHeight
							+ (touchCurrentY - touchStartY) / 3, 0, 0);
				if (refreshState == 0) {
					headerView.setPadding(0, (touchCurrentY - touchStartY)/3
							- headerHeight, 0, 0);
				}
				// A move that only changes done to pull leaves hasPulled false and so still
				// reaches the ScrollView.
				if (hasPulled) {
					hasPulled = false;
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Schedules message 1 on scrollHandler 200 ms after the finger lifts;
				// scrollHandler is created only by initContent.
				if ((contentView != null) && (this.scrollListener != null)) {
					scrollHandler.sendMessageDelayed(
							scrollHandler.obtainMessage(1), 200);
				}
				// Releasing below the threshold returns a pull to done, while releasing in the
				// release state starts loading and calls the listener.
				if (refreshState != 2
						&& refreshState != 4) {// 不在加载中或加载更多中
					// down to done
					if (refreshState == 1) {
						refreshState = 3;
						updateHeaderState();
						Log.i("PullToRefreshScrollView", "由下拉刷新状态，到done状态");
					}
					// loose to refresh
					if (refreshState == 0) {
						refreshState = 2;
						updateHeaderState();
						triggerRefresh();
						Log.i("PullToRefreshScrollView", "由松开刷新状态，到done状态");
					}
				}
				// Every ACTION_UP ends tracking, so the next gesture has to begin again at the
				// top.
				tracking = false;
				arrowFlipPending = false;
			}
		}
		return super.onTouchEvent(event);
	}

	public final void initContent() {
		// The constructors already added headerContainer as this ScrollView's child, so child 0 is
		// that container.
		contentView = this.getChildAt(0);
		if (contentView != null) {
			scrollHandler = new ScrollCheckHandler(this);
		}
	}

	public final void insertChildAfterHeader(View view) {
		// Index 1 is directly after the header, which stays at index 0; addChildView appends at
		// the end instead.
		headerContainer.addView(view, 1);
	}
}
