package com.meltavex.j.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.GoodsRefreshListener;
import unnamed.ItemSelectListener;

/**
 * Pages through count items with three page slots in a ring: the current item's, the next one's
 * and the previous one's. A horizontal swipe of a quarter of the width moves to the next or
 * previous item; the slot that came free is then handed to the refresh listener to be filled with
 * the item beyond.
 */
public class RollingCycle extends FrameLayout {

    private final LinearLayout[] containers = new LinearLayout[3];
    private final int touchSlop;
    private int count;
    /** The item shown, and the slot showing it; the next item is in slot current+1, the previous in current+2 (mod 3). */
    private int position;
    private int current;
    private GoodsRefreshListener refreshListener;
    private ItemSelectListener selectListener;
    private float downX, downY, offset;
    private boolean dragging;

    public RollingCycle(Context context) {
        this(context, null);
    }

    public RollingCycle(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; i < 3; i++) {
            containers[i] = new LinearLayout(context);
            containers[i].setOrientation(LinearLayout.VERTICAL);
            addView(containers[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /** Shows the item at position in the current slot (its neighbours are the caller's to fill). */
    public void setCurrent(int position) {
        this.position = position;
        placeSlots();
    }

    /** The slot (0-2) showing the current item. */
    public int getCurrentIndex() {
        return current;
    }

    /** The current item's position. */
    public int getCurrentPosition() {
        return position;
    }

    public LinearLayout getCurrentView() {
        return containers[current];
    }

    public LinearLayout[] getContainers() {
        return containers;
    }

    public void setOnRefreshListener(GoodsRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        selectListener = listener;
    }

    /** Moves by step (1: next, -1: previous) if there is an item there. */
    private void move(int step) {
        int old = position;
        // There is no move past the first or last item; old is kept for the select listener.
        if (position + step < 0 || position + step >= count)
            return;
        position += step;
        // Adding 3 keeps the left operand non-negative for step -1, e.g. current 0 and step -1
        // gives (0 + 3 - 1) % 3 = 2.
        current = (current + 3 + step) % 3;
        placeSlots();
        if (refreshListener != null)
            refreshListener.onRefresh((current + 3 + step) % 3, position + step);
        if (selectListener != null)
            selectListener.onItemSelected(position, old);
    }

    /** Puts the current slot at the drag offset, the next one right of it, the previous one left. */
    private void placeSlots() {
        int width = getWidth();
        for (int step = -1; step <= 1; step++) {
            LinearLayout slot = containers[(current + 3 + step) % 3];
            // Neighbours sit a full width to either side; before layout the width is 0, so
            // onSizeChanged places the slots again.
            slot.setTranslationX(offset + step * width);
            // At rest (offset 0) only the current slot is visible; both neighbours show while a
            // drag moves them in.
            slot.setVisibility(step == 0 || offset != 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeSlots();
    }

    /** Takes over a drag once it goes sideways more than up or down. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(event);
        }
        // Once true, the children lose the rest of the gesture and it comes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            // Claiming the down is what brings the moves and the up here.
            return true;
        case MotionEvent.ACTION_MOVE:
            if (startDrag(event)) {
                // no dragging past the first or last item
                offset = event.getX() - downX;
                // At the first item a rightward drag, and at the last a leftward one, is held at
                // 0.
                if ((offset > 0 && position == 0) || (offset < 0 && position >= count - 1))
                    offset = 0;
                placeSlots();
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Offset is cleared before the slots are placed and before move, so the slots settle
            // at rest in either case.
            float moved = offset;
            offset = 0;
            dragging = false;
            placeSlots();
            // A quarter of the width in integer division, e.g. 270 px on a 1080 px view. A
            // leftward swipe (negative) goes to the next item. A cancel only snaps back.
            if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > getWidth() / 4)
                move(moved < 0 ? 1 : -1);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean startDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX), dy = Math.abs(event.getY() - downY);
        // A drag starts only beyond the touch slop and more sideways than vertical, so vertical
        // scrolling of a parent still works.
        if (!dragging && dx > touchSlop && dx > dy) {
            dragging = true;
            // Keeps the parent from taking the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }
}
