/*
 * A layout that slides itself up out of view, or back down, by changing its own top margin one
 * step per draw. While hiding or showing is set, each onDraw moves the margin 30 pixels and
 * applies it with setLayoutParams. It then calls invalidate to schedule the next step, until the
 * margin stops changing and the flag is cleared. Only parents with RelativeLayout or LinearLayout
 * params are handled; with any other kind nothing moves and the flag clears at once.
 */
package com.meltavex.j.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class HideableRelativeLayout extends RelativeLayout {

    /**
     * Hiding is checked first, so it wins if both flags are set.
     */
    private boolean hiding = false;
    private boolean showing = false;

    public HideableRelativeLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public HideableRelativeLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas){
        if(hiding){
            ViewGroup.LayoutParams params = getLayoutParams();
            int height = this.getHeight();

            boolean change = false;

            if(params instanceof RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) params;

                // Hiding stops with 5 pixels still showing: for a height of 100 the margin goes 0,
                // -30, -60, -90, then clamps to -95.
                if(rlParams.topMargin > -(height - 5)){
                    change = true;

                    rlParams.topMargin -= 30;
                    if(rlParams.topMargin < -(height - 5)){
                        rlParams.topMargin = -(height - 5);
                    }

                    this.setLayoutParams(rlParams);
                }
            } else if(params instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) params;

                if(llParams.topMargin > -(height - 5)){
                    change = true;

                    llParams.topMargin -= 30;
                    if(llParams.topMargin < -(height - 5)){
                        llParams.topMargin = -(height - 5);
                    }

                    this.setLayoutParams(llParams);
                }
            }

            // The flag clears only on a draw that made no change, so one extra invalidate follows
            // the last step.
            if(!change){
                hiding = false;
            }

            invalidate();
        } else if(showing){
            ViewGroup.LayoutParams params = getLayoutParams();

            boolean change = false;

            if(params instanceof RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) params;

                // Showing climbs back to 0, for example -95, -65, -35, -5, then 0.
                if(rlParams.topMargin < 0){
                    change = true;

                    rlParams.topMargin += 30;
                    if(rlParams.topMargin > 0){
                        rlParams.topMargin = 0;
                    }

                    this.setLayoutParams(rlParams);
                }
            } else if(params instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) params;

                if(llParams.topMargin < 0){
                    change = true;

                    llParams.topMargin += 30;
                    if(llParams.topMargin > 0){
                        llParams.topMargin = 0;
                    }

                    this.setLayoutParams(llParams);
                }
            }

            if(!change){
                showing = false;
            }

            invalidate();
        }

        // The layout's own content is drawn after the margin step.
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();

    }
}
