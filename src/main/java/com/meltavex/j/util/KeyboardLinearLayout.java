/*
 * Infers whether the soft keyboard is open from the layout's bottom edge: it remembers the largest
 * bottom seen and treats any smaller one as the keyboard taking space. The listener gets -1 on
 * first layout, -3 while the layout is shorter than that height, and -2 when it returns to full
 * height after being shorter.
 */
package com.meltavex.j.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.KeyboardListener;

public class KeyboardLinearLayout extends LinearLayout {

    private int fullHeight;
    private boolean keyboardShown;
    private boolean firstLayoutDone;
    private KeyboardListener listener;

    public KeyboardLinearLayout(Context context){
        super(context);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public final void setListener(KeyboardListener listener){
        this.listener = listener;
    }

    public final boolean isKeyboardShown(){
        return keyboardShown;
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
    }

    // The keyboard is taken as shown while the layout is shorter than its tallest height
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);
        if(!firstLayoutDone){
            firstLayoutDone = true;
            fullHeight = b;

            if(listener != null)
                listener.onKeyboardStateChanged(-1);
        } else{
            // Keeps the largest bottom, so a later, taller layout raises the reference height.
            fullHeight = (fullHeight < b) ? b : fullHeight;
        }

        // Fires -3 on every layout that stays short, not just the first one.
        if(firstLayoutDone && fullHeight > b){
            keyboardShown = true;

            if(listener != null)
                listener.onKeyboardStateChanged(-3);
        }

        // Example: a full height of 800 shrinking to 500 reports -3, and returning to 800 reports
        // -2.
        if(firstLayoutDone && keyboardShown && fullHeight == b){
            keyboardShown = false;

            if(listener != null)
                listener.onKeyboardStateChanged(-2);
        }
    }

}
