package com.meltavex.j.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Feeds every touch to a gesture detector as well as the scroll view.
 */
public class FriendlyScrollView extends ScrollView {

    public FriendlyScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public FriendlyScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    //Let the gesture detector handle touches first
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        gestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        // Always consumes the event, whatever the children did.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        super.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

}
