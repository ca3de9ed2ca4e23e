/*
 * Wraps a list, grid or ScrollView in a vertical LinearLayout. A header is added above it in the
 * constructor and a footer is appended after XML inflation, and moving the header's top margin
 * reveals one or the other. onInterceptTouchEvent decides whether a vertical move belongs to the
 * layout (a pull down with the content at its top, or a pull up with it at its bottom) and records
 * the direction. onTouchEvent then shifts the margin with the finger and, on release, either
 * starts loading and calls the header or footer listener, or snaps back. Both handlers share
 * downY, currentY and downYIntercept. While a load runs no new pull is taken, so the caller ends
 * it with resetHeader or resetFooter.
 */
package com.meltavex.j.widget.pulltorefresh.library;

import com.meltavex.j.R;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.HeaderTouchListener;
import unnamed.ListScrollListener;
import unnamed.OnFooterListener;
import unnamed.OnPullListener;
import unnamed.OnHeaderListener;
import unnamed.TouchListener;

/**
 * 支持下拉刷新、上拉加载更多的布局，内部需包含一个 AdapterView 或 ScrollView。
 */
public class PullToRefreshView extends LinearLayout {

    private static final String TAG = "PullToRefreshView";

    /**
     * Direction values that onInterceptTouchEvent stores in pullDirection and that onTouchEvent
     * and moveHeader read.
     */
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 0;

    /**
     * Pixels of slack allowed between the first item's top and the list's top padding when
     * deciding the list is at its top.
     */
    private static final int SCROLL_OFFSET_LIMIT = 8;
    /**
     * Minimum travel in pixels since ACTION_DOWN before a move can be intercepted, so taps and
     * small jitters reach the child.
     */
    private static final int SCROLL_DISTANCE_OFFSET = 10;

    private ImageView headerArrow;
    private ProgressBar headerProgress;

    private View headerView;

    private View footerView;

    private RotateAnimation flipUpAnimation;

    private RotateAnimation flipDownAnimation;

    private AdapterView adapterView;

    private ScrollView scrollView;

    private LayoutInflater inflater;

    private boolean pullUpDisabled = false;

    private boolean pullDownDisabled = false;

    /**
     * onTouchEvent checks this first, and true swallows every event.
     */
    private boolean isDisabled;

    /**
     * A top margin of -headerHeight is the resting position with the header hidden.
     */
    private int headerHeight;

    private int footerHeight;

    private int downY;

    private int currentY;

    private int pullDirection;

    /**
     * Both states use 2 for idle or short of the threshold, 3 for past it, and 4 for loading;
     * interception is blocked while either one is 4.
     */
    private int footerState;

    private int headerState;
    private OnPullListener pullListener;
    private TouchListener touchListener;
    private OnFooterListener footerListener;
    private OnHeaderListener headerListener;
    private TextView headerText;
    private TextView footerText;
    private ProgressBar footerProgress;
    /**
     * Set on ACTION_DOWN; onInterceptTouchEvent measures total travel from it, and onTouchEvent
     * moves it to each handled move.
     */
    private int downYIntercept;
    private Context context;

    /**
     * One instance is installed on whichever scrollable child findScrollableChild picks.
     */
    private View.OnTouchListener headerTouchListener = new HeaderTouchListener(PullToRefreshView.this);

    public PullToRefreshView(Context context) {
        super(context);
        this.context = context;
        initHeader();
    }

    public PullToRefreshView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        this.context = context;
        initHeader();
    }

    // 供外部处理类访问内部状态
    public static TouchListener getTouchListener(PullToRefreshView view) {
        return view.touchListener;
    }

    /**
     * These read and write the same coordinate fields that onInterceptTouchEvent and onTouchEvent
     * use.
     */
    public static void setDownY(PullToRefreshView view, int downY) {
        view.downY = downY;
    }

    public static int getCurrentY(PullToRefreshView view) {
        return view.currentY;
    }

    public static void setCurrentY(PullToRefreshView view, int currentY) {
        view.currentY = currentY;
    }

    public static int getDownY(PullToRefreshView view) {
        return view.downY;
    }

    public static AdapterView getAdapterView(PullToRefreshView view) {
        return view.adapterView;
    }

    public static OnPullListener getPullListener(PullToRefreshView view) {
        return view.pullListener;
    }

    private void initHeader(){
        flipUpAnimation = new RotateAnimation(0.0F, -180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250L);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(250L);
        flipDownAnimation.setFillAfter(true);
        inflater = LayoutInflater.from(getContext());
        // Inflating against this layout without attaching gives the header LinearLayout params,
        // which measureView then reads.
        headerView = inflater.inflate(R.layout.pulltorefresh_header, this, false);
        headerArrow = (ImageView) headerView.findViewById(R.id.pulltorefresh_header_arrow);
        headerText = (TextView)headerView.findViewById(R.id.pulltorefresh_header_hint_textview);
        headerProgress = (ProgressBar)headerView.findViewById(R.id.pulltorefresh_header_progressbar);
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        // Added first, the header stays at index 0 above the XML children; its negative margin
        // lifts it out of view, and moving this one margin shifts everything below it.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,headerHeight);
        params.topMargin = -headerHeight;
        addView(headerView,params);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses the inflater set in the constructor; the footer is appended after the XML children,
        // so it sits below the content and shows only when the header margin moves further up.
        footerView = inflater.inflate(R.layout.pulltorefresh_footer, this, false);
        footerText = (TextView)footerView.findViewById(R.id.pulltorefresh_footer_hint_textview);
        footerProgress = (ProgressBar)footerView.findViewById(R.id.pulltorefresh_footer_progressbar);
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);
        addView(footerView,layoutParams);
        // Must run after the footer is added, because it expects the header, the content and the
        // footer among the children.
        findScrollableChild();
    }


    private void findScrollableChild(){
        int childCount = getChildCount();
        // Three is the header, at least one XML child, and the footer.
        if (childCount<3){
            throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }
        // The last child is the footer and is skipped; if several children match, the last
        // AdapterView and the last ScrollView are the ones kept.
        for (int i = 0;i<childCount-1;i++){
            View view = getChildAt(i);
            if (view instanceof AdapterView){
                adapterView = (AdapterView) view;
            }
            if (view instanceof ScrollView){
                this.scrollView = (ScrollView) view;
            }
        }
        if (adapterView == null && scrollView == null){
            throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
        }
        // When both kinds are present only the AdapterView gets the touch listener, although
        // onInterceptTouchEvent still checks both.
        if (adapterView != null){
            adapterView.setOnTouchListener(headerTouchListener);
            if (adapterView instanceof ListView){
                ((ListView) adapterView).setOnScrollListener(
                        new ListScrollListener(PullToRefreshView.this));
            }
        }else if (scrollView !=null){
            scrollView.setOnTouchListener(headerTouchListener);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        int rawY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.currentY = rawY;
                break;
            case MotionEvent.ACTION_DOWN:
                this.downY = rawY;
                // Both start points reset with each new gesture.
                this.downYIntercept = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = rawY;
                int distance = this.currentY - this.downYIntercept;
                //当前处于加载中和加载更多中
                if (headerState == 4 || footerState == 4) {
                    // While a load runs no gesture is taken until resetHeader or resetFooter sets
                    // the state back to 2.
                    break;
                }
                //如果设置了不能下拉，并且当前是下拉动作，退出
                if (distance >= 0 && pullDownDisabled) {
                    break;
                }
                //如果设置了不能上拉，并且当前是上拉动作，退出
                if (distance <= 0 && pullUpDisabled) {
                    break;
                }
                //滑动距离太小，退出
                if (Math.abs(distance) < SCROLL_DISTANCE_OFFSET) {
                    // Moves under 10 px since the down point are left to the child.
                    break;
                }
                //检查adapterView
                if (adapterView != null) {
                    //当前滑动处于向下拉，并且listview处于最顶部
                    if (distance > 0) {
                        View view = adapterView.getChildAt(0);
                        // An empty adapter has no first child, so any pull down is taken.
                        if (view == null){
                            intercepted = true;
                            pullDirection = PULL_DOWN;
                            break;
                        }
                        if (
                                adapterView.getFirstVisiblePosition() == 0 &&
                                        view.getTop() == 0
                                ) {
                            intercepted = true;
                            pullDirection = PULL_DOWN;
                            break;
                        }
                        int itemTop = view.getTop();
                        int paddingTop = adapterView.getPaddingTop();
                        // The first item may sit up to 8 px from the list's top padding: with 12
                        // px of padding, any top between 4 and 20 counts as the top.
                        if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(itemTop - paddingTop) <= SCROLL_OFFSET_LIMIT) {
                            intercepted = true;
                            pullDirection = PULL_DOWN;
                            break;
                        }
                    } else if (distance < 0) {
                        //listview滑到底了
                        View view = adapterView.getChildAt(adapterView.getChildCount() - 1);
                        if (view == null){
                            break;
                        }
                        // A pull up is taken only when the last item is visible and its bottom is
                        // within this layout's height.
                        if (view.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                            intercepted = true;
                            pullDirection = PULL_UP;
                            break;
                        }
                    }
                }
                //检查scrollView
                if (this.scrollView != null) {
                    View view = scrollView.getChildAt(0);
                    //下拉并拉到最上面
                    if (distance > 0 && this.scrollView.getScrollY() == 0) {
                        intercepted = true;
                        pullDirection = PULL_DOWN;
                    } else if (distance < 0 && view.getMeasuredHeight() <= this.getHeight() + this.scrollView.getScrollY()) { //滑到底了
                        intercepted = true;
                        pullDirection = PULL_UP;
                    }
                }
                // Returning true sends the rest of the gesture to onTouchEvent with pullDirection
                // already set.
                if (intercepted) {
                    return true;
                }
        }
        return intercepted;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (isDisabled) {
            return true;
        }
        int rawY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentY = rawY;
                // 滑动到一定距离，触发加载中状态
                int offset = ((LayoutParams) headerView.getLayoutParams()).topMargin;
                if (pullDirection == PULL_DOWN) {
                    if (offset >= 0) {
                        headerState = 4;
                        setHeaderTopMargin(0);
                        headerArrow.setVisibility(View.GONE);
                        headerArrow.clearAnimation();
                        headerArrow.setImageDrawable(null);
                        headerProgress.setVisibility(View.VISIBLE);
                        headerText.setText(R.string.pulltorefresh_header_hint_loading);
                        if (headerListener != null) {
                            headerListener.onHeaderRefresh();
                        }
                    } else {
                        //没有滑到底情况
                        setHeaderTopMargin(-headerHeight);
                    }
                } else if (pullDirection == PULL_UP) {
                    // Loading from below needs the margin at or below -(headerHeight +
                    // footerHeight). With a 60 px header and a 50 px footer that is -110, where
                    // the footer is fully shown and stays pinned while loading.
                    if (Math.abs(offset) >= headerHeight + footerHeight) {
                        footerState = 4;
                        setHeaderTopMargin(-(headerHeight + footerHeight));
                        footerProgress.setVisibility(View.VISIBLE);
                        if (footerListener != null) {
                            footerListener.onFooterRefresh();
                        }
                    } else {
                        //没有滑到底情况
                        setHeaderTopMargin(-headerHeight);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.downY = rawY;
                this.currentY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = rawY;
                // Measured from the previously handled move, so each move contributes only its own
                // step.
                int distance = rawY - downYIntercept;
                //下拉动作
                if (pullDirection == PULL_DOWN) {
                    Log.i(TAG, " pull down!parent view move!");
                    if (!pullDownDisabled) {
                        int margin = moveHeader(distance);
                        //当前处于下拉，并且header已经完全显示
                        if (margin >= 0 && headerState != 3) {
                            // Setting state 3 makes the flip play once on crossing 0 and not again
                            // on every later move.
                            headerText.setText(R.string.pulltorefresh_header_hint_normal2);
                            //当前处于显示完全
                            headerArrow.clearAnimation();
                            headerArrow.startAnimation(flipUpAnimation);
                            headerState = 3;
                        } else if (margin < 0 && margin > -headerHeight && headerState == 3) {
                            // Back from fully shown to partly shown: the arrow turns down again.
                            headerArrow.clearAnimation();
                            headerArrow.startAnimation(flipDownAnimation);
                            headerText.setText(R.string.pulltorefresh_header_hint_normal);
                            headerState = 2;
                        }
                    }
                } else if (pullDirection == PULL_UP) { // 如果是上拉动作
                    Log.i(TAG, "pull up!parent view move!");
                    if (!pullUpDisabled) {
                        int margin = this.moveHeader(distance);

                        // footerState only records whether the threshold was passed; on release
                        // the margin is checked again.
                        if (Math.abs(margin) >= headerHeight + footerHeight && footerState != 3) {
                            footerState = 3;
                        } else if (Math.abs(margin) < headerHeight + footerHeight) {
                            footerState = 2;
                        }
                    }
                }
                // Moving the reference makes the next move's distance a per-event step, which
                // moveHeader adds on top of the current margin.
                this.downYIntercept = rawY;
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Setting the params again makes the layout re-run so the new margin takes effect.
     */
    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    //根据滑动距离移动headerView
    private int moveHeader(int dist) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        // Adds 30% of the finger step to the current margin, so a 20 px step moves it 6 px. A pull
        // down never goes below -headerHeight into the footer, and a pull up never goes above it,
        // so the header cannot show during a pull up.
        float distance = params.topMargin + dist * 0.3f;
        if (pullDirection == PULL_DOWN) {
            if (distance < (0 - headerHeight)) {
                distance = -headerHeight;
            }
        } else if (pullDirection == PULL_UP) {
            if (distance > (0 - headerHeight)) {
                distance = -headerHeight;
            }
        }

        // The int cast truncates toward zero: at a margin of -80, a -3 px step gives -80.9, which
        // stays -80.
        params.topMargin = (int) distance;
        headerView.setLayoutParams(params);
        invalidate();
        return params.topMargin;
    }

    /**
     * Nothing in this class turns either direction back on.
     */
    public final void disablePullDown() {
        pullDownDisabled  = true;
    }

    public final void disablePullUp() {
        pullUpDisabled = true;
    }

    /**
     * Ends a pull-down load. State 2 lets onInterceptTouchEvent take gestures again, so this must
     * follow each onHeaderRefresh.
     */
    public final void resetHeader() {
        setHeaderTopMargin(-headerHeight);
        headerArrow.setVisibility(View.VISIBLE);
        headerArrow.setImageResource(R.drawable.pulltorefresh_arrow);
        headerText.setText(R.string.pulltorefresh_header_hint_normal);
        headerProgress.setVisibility(View.GONE);
        headerState = 2;
    }

    /**
     * The footer is shown only by moving the header's margin, so hiding it means restoring that
     * margin.
     */
    public final void resetFooter() {
        setHeaderTopMargin(-headerHeight);
        footerProgress.setVisibility(View.GONE);
        footerState = 2;
    }

    /**
     * 设置上拉加载更多监听器
     * @param listener
     */
    public final void setFooterListener(OnFooterListener listener) {
        // Called when a pull up is released past the footer threshold.
        this.footerListener = listener;
    }

    /**
     * Stored only, and exposed through getPullListener.
     */
    public final void setPullListener(OnPullListener listener) {
        this.pullListener = listener;
    }

    /**
     * 设置滚动监听器，列表每次随手指滚动时通知
     * @param listener
     */
    public final void setOnScrollListener(TouchListener listener) {
        // Stored only, and read through getTouchListener.
        this.touchListener = listener;
    }

    /**
     * 设置下拉刷新监听器
     * @param listener
     */
    public final void setHeaderListener(OnHeaderListener listener) {
        // Called when a pull down is released with the header fully shown.
        this.headerListener = listener;
    }

    /** 测量指定View */
    private static void measureView(View view) {
        // Measures a detached view at its natural height unless a positive fixed height is set, so
        // headerHeight and footerHeight are known before the first layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int heightSpec;
        if (lpHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
    }
}
