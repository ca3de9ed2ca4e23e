package com.meltavex.j.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that, in the MATRIX scale type, fits its image to the view and lets it be zoomed
 * (pinch, or a double tap) up to four times and moved while zoomed. While zoomed it keeps the
 * touches from its parents, so a pager around it doesn't turn the page.
 */
public class ScrollZoomImageView extends ImageView {

    /**
     * A limit relative to the fitted size, not to the image's own pixels.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** How far the image is zoomed beyond the fitted size. */
    private float zoom = 1f;

    public ScrollZoomImageView(Context context) {
        this(context, null);
    }

    public ScrollZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles: any zoom returns to the fit, and the fit zooms 2x around
                // the tapped point.
                if (zoom > 1f)
                    fit();
                else
                    zoomBy(2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The detector reports distances as previous minus current position, so they are
                // negated to follow the finger.
                matrix.postTranslate(-dx, -dy);
                keepInside();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detectors run only in the MATRIX scale type with an image; otherwise ImageView
        // handles the touch.
        if (getScaleType() != ScaleType.MATRIX || getDrawable() == null)
            return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The parent may intercept only at the fitted size with one finger, so a pinch or a drag
        // of a zoomed image isn't taken by a pager.
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        return true;
    }

    /** Back to the whole image, centred. */
    private void fit() {
        Drawable drawable = getDrawable();
        // ImageView's constructor can call setImageDrawable before this class's fields exist, so
        // matrix may still be null. Without a size or a sized image there is nothing to fit.
        if (matrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0)
            return;
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float x, float y) {
        // Clamped to 1-4, e.g. zoom 3 with factor 2 gives target 4 and a post-scale of 4/3; below
        // the fit the scale is 1.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        matrix.postScale(target / zoom, target / zoom, x, y);
        zoom = target;
        keepInside();
    }

    /** Centres the image along a side shorter than the view's, and leaves no gap along a longer one. */
    private void keepInside() {
        // Relies on a drawable being set, which onTouchEvent checks before any gesture reaches
        // here.
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Image 500 wide in a 1000 view with left 100: (1000 - 500) / 2 - 100 = 150. Image 2000 wide
     * with left 50: -50, so its left edge meets the view's.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size)
            return (size - (end - start)) / 2 - start;
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
