/*
 * Lets the user choose a crop rectangle over a bitmap. The rectangle lives in static fields in
 * image-pixel coordinates, so every instance shares one crop. setImageBitmap resets it to the
 * whole image or a centred square, and onTouchEvent moves it with one finger and resizes it with
 * two. onDraw dims everything outside the rectangle, outlines it, and records the current display
 * scale. The touch code divides finger movement by that scale to convert screen pixels into image
 * pixels.
 */
package com.meltavex.j.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    // o------- width ----->
    // |
    // |
    // |
    // height
    // |
    // |
    // ^

    // the bounds of the current crop
    public static float cropX = 0;
    public static float cropY = 0;
    public static float cropWidth = 0;
    public static float cropHeight = 0;

    // style of the crop
    private static int overlayColor = 0x66000000;
    private static int borderColor = 0x44FF0000;
    private static float minCropRatio = 0.1f;

    /**
     * Read when a bitmap is set and on each pinch; set it before setImageBitmap for the initial
     * rectangle to be square.
     */
    public boolean squareCrop = false;

    // size of the image
    private float imageWidth;
    private float imageHeight;

    /**
     * -1 marks that no pinch has been measured yet; each event stores its values here for the next
     * move.
     */
    private double lastPinchX = -1.0;
    private double lastPinchY = -1.0;
    private double lastPinchDistance = -1;

    // make the rectangle move based on given point instead of absolute move
    private boolean dragging;
    private double lastTouchX;
    private double lastTouchY;

    /**
     * Stays 1 until the first draw, so touches before then move the rectangle one image pixel per
     * screen pixel.
     */
    private float imageScale = 1.f;

    public CropImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Maps the rectangle the way a quarter turn clockwise maps points: x becomes the new width
     * minus old y minus old height, y becomes old x, and the sides swap. Example: with a new width
     * of 200, the rectangle at (10, 20), 30 wide and 40 tall, becomes (140, 10), 40 wide and 30
     * tall.
     */
    public final void updateBitmap(final Bitmap bitmap){
        super.setImageBitmap(bitmap);

        // rotate cropping bounds
        float temp = cropX;
        cropX = bitmap.getWidth() - cropY - cropHeight;
        cropY = temp;

        temp = cropHeight;
        cropHeight = cropWidth;
        cropWidth = temp;

        // record the new image size
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }

    /**
     * Leaves the crop rectangle and the stored image size as they were.
     */
    public final void setBitmapWithoutCrop(final Bitmap bitmap){
        super.setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        // Nothing extra is drawn until the rectangle has a positive size.
        if(!(cropWidth > 0 && cropHeight > 0))
            return;

        Matrix current = new Matrix();
        // Combining the canvas matrix with the image matrix lets the crop be drawn in image
        // pixels.
        current.setConcat(canvas.getMatrix(), getImageMatrix());

        // read the scale factor
        float[] values = new float[9];
        current.getValues(values);
        // values[0] is the x scale of the combined matrix; touch deltas below divide by it to move in
        // image pixels.
        imageScale = values[0];

        // The path traces the view area clockwise, then the crop rectangle in the opposite
        // direction. Under the default winding fill the inner area cancels out, leaving a hole, so
        // only the surroundings are dimmed.
        Path path = new Path();

        // rectangular path defining the hole
        path.moveTo(0, 0);
        path.lineTo(getWidth() / imageScale, 0);
        path.lineTo(getWidth() / imageScale, getHeight() / imageScale);
        path.lineTo(0, getHeight() / imageScale);
        path.lineTo(cropX, cropY + cropHeight);
        path.lineTo(cropX + cropWidth, cropY + cropHeight);
        path.lineTo(cropX + cropWidth, cropY);
        path.lineTo(cropX, cropY);
        path.lineTo(cropX, cropY + cropHeight);
        path.lineTo(0, getHeight() / imageScale);
        path.close();

        // Saving and restoring around setMatrix keeps the changed matrix from affecting any
        // drawing after this method.
        int saveCount = canvas.save();
        canvas.setMatrix(current);

        Paint overlayPaint = new Paint();

        // the smudge color
        overlayPaint.setStyle(Style.FILL);
        // Colours are ARGB: translucent black for the dimming and translucent red for the border.
        overlayPaint.setColor(overlayColor);
        canvas.drawPath(path, overlayPaint);

        // the line border
        overlayPaint.setStyle(Style.STROKE);
        overlayPaint.setColor(borderColor);
        canvas.drawRect(cropX, cropY, cropX + cropWidth, cropY + cropHeight, overlayPaint);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){
        super.onTouchEvent(ev);

        double pinchX = lastPinchX;
        double pinchY = lastPinchY;
        double pinchDistance = lastPinchDistance;

        // With two fingers down, their horizontal and vertical separation and straight-line
        // distance are measured. Each side of the rectangle is raised to at least 100 image
        // pixels.
        if(ev.getPointerCount() == 2){
            pinchX = Math.abs(ev.getX(0) - ev.getX(1));
            pinchY = Math.abs(ev.getY(0) - ev.getY(1));
            // Distance between the two fingers now; the move below resizes by its change.
            pinchDistance = Math.hypot(pinchX, pinchY);
            cropWidth = (cropWidth >= 100) ? cropWidth : 100;
            cropHeight = (cropHeight >= 100) ? cropHeight : 100;
        }

        float x = ev.getX();
        float y = ev.getY();

        // Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match for
        // any finger.
        switch(ev.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                if(ev.getPointerCount() == 1){
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Resizes by the change in finger separation, in image pixels: at scale 2, a
                // horizontal gap growing from 100 to 160 adds 30 to the width. A square crop uses
                // the change in straight-line distance for both sides.
                if(ev.getPointerCount() == 2){
                    if(squareCrop){
                        cropHeight = cropWidth = cropWidth + (float) (pinchDistance - lastPinchDistance) / imageScale;
                    } else{
                        cropWidth += (pinchX - lastPinchX) / imageScale;
                        cropHeight += (pinchY - lastPinchY) / imageScale;
                    }

                    // Sizes are capped to the image (to the shorter side for a square). The origin
                    // is then pulled back so the rectangle ends inside the image.
                    if(squareCrop){
                        float minDim = Math.min(imageWidth, imageHeight);
                        cropWidth = (cropWidth > minDim) ? minDim : cropWidth;

                        cropHeight = cropWidth;
                    } else{
                        cropWidth = (cropWidth > imageWidth) ? imageWidth : cropWidth;
                        cropHeight = (cropHeight > imageHeight) ? imageHeight : cropHeight;
                    }

                    cropX = (cropX + cropWidth > imageWidth) ? imageWidth - cropWidth : cropX;
                    cropY = (cropY + cropHeight > imageHeight) ? imageHeight - cropHeight : cropY;
                }

                // Dragging shifts the rectangle by the finger delta in image pixels, then clamps
                // the origin between 0 and image size minus crop size.
                if(dragging && ev.getPointerCount() == 1){
                    cropX += (x - lastTouchX) / imageScale;
                    cropY += (y - lastTouchY) / imageScale;

                    cropX = (cropX < 0f) ? 0f : cropX;
                    cropY = (cropY < 0f) ? 0f : cropY;

                    cropX = (cropX + cropWidth > imageWidth) ? imageWidth - cropWidth : cropX;
                    cropY = (cropY + cropHeight > imageHeight) ? imageHeight - cropHeight : cropY;
                }

                // After a pinch ends, the first one-finger move only re-arms dragging and records
                // the position. This keeps the rectangle from jumping by the distance between the
                // old and new touch points.
                if(!dragging && ev.getPointerCount() == 1){
                    dragging = true;
                }
                invalidate();
                break;
        }

        lastPinchX = pinchX;
        lastPinchY = pinchY;
        lastPinchDistance = pinchDistance;

        lastTouchX = x;
        lastTouchY = y;

        // Always consumes the event so later moves keep arriving.
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap){
        super.setImageBitmap(bitmap);

        // Example: a 400x300 bitmap in square mode gives x 50, y 0 and side 300; integer division
        // drops a half pixel when the difference is odd.
        if(squareCrop){
            if(bitmap.getWidth() > bitmap.getHeight()){
                cropX = (bitmap.getWidth() - bitmap.getHeight()) / 2;
                cropY = 0;
                cropWidth = cropHeight = bitmap.getHeight();
            } else{
                cropX = 0;
                cropY = (bitmap.getHeight() - bitmap.getWidth()) / 2;
                cropWidth = cropHeight = bitmap.getWidth();
            }
        } else{
            cropX = 0;
            cropY = 0;
            cropWidth = bitmap.getWidth();
            cropHeight = bitmap.getHeight();
        }

        // These sizes bound every clamp in onTouchEvent.
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }
}
