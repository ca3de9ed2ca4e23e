/*
 * A tile that shows one image over a rounded background and border. setImageView must be called
 * first, since it wires click, touch and focus listeners onto the image view that setImage,
 * loadImage and clearImage then use. loadImage asks the ImageLoader for a picture only while no
 * image is shown. setImage scales a given bitmap to the tile's width and shows it, or falls back
 * to a centred placeholder, and recycles the bitmap the tile held before. The static accessors
 * expose private fields to code outside the class.
 */
package com.meltavex.j.widget;

import com.meltavex.j.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import unnamed.BitmapScaler;
import unnamed.ImageLoader;
import unnamed.FlowViewClickListener;
import unnamed.FlowViewTouchListener;
import unnamed.FlowViewFocusListener;

public class FlowView extends FrameLayout {
    private static String TAG = "FlowView";
    private static int cornerRadius = 4;
    private static int backgroundColor = 0xffeeeeee;
    private static int borderColor = 0x18000000;
    private static int borderWidth = 1;
    /**
     * The background starts 8 pixels in from the top and left but runs to the right and bottom
     * edges.
     */
    private static int paddingTop = 8;
    private static int paddingLeft = 8;

    private int itemHeight;
    private int itemWidth;
    private int itemIndex;

    /**
     * True while a scaled bitmap is shown; loadImage skips its request and clearImage acts only in
     * that state.
     */
    private boolean hasImage = false;

    private ImageView imageView;
    private Waterfall waterfall;
    private Context context;
    private Bitmap bitmap;

    private View.OnClickListener clickListener = new FlowViewClickListener(this);

    /**
     * Shared by all tiles; in this class only enableScrolling writes it.
     */
    private static boolean scrollEnabled = true;

    public FlowView(Context context){
        super(context);
        this.context = context;
    }

    public FlowView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public FlowView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }

    public static ImageView getImageView(FlowView flowView){
        return flowView.imageView;
    }

    public static Context getFlowContext(FlowView flowView){
        return flowView.context;
    }

    public static Waterfall getWaterfall(FlowView flowView){
        return flowView.waterfall;
    }

    public static void enableScrolling(){
        scrollEnabled = true;
    }

    public static boolean isScrollingEnabled(){
        return scrollEnabled;
    }

    public final int getIndex(){
        return itemIndex;
    }

    public final void setIndex(int index){
        this.itemIndex = index;
    }

    /**
     * Before anything else, recycles the bitmap held from the previous call.
     */
    public final void setImage(Bitmap bitmap){
        if(this.bitmap != null && !this.bitmap.isRecycled()){
            this.bitmap.recycle();
            this.bitmap = null;
        }

        // Null or zero-width input switches to the placeholder, shown centred and unscaled, and
        // marks the tile as empty.
        if(bitmap == null || bitmap.getWidth() <= 0){
            imageView.setImageBitmap(null);
            imageView.getDrawable().setCallback(null);

            if(this.bitmap != null && !this.bitmap.isRecycled()){
                this.bitmap.recycle();
                this.bitmap = null;
            }
            imageView.setScaleType(ScaleType.CENTER);
            imageView.setImageResource(R.drawable.flow_image_placeholder);

            hasImage = false;
        } else{
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setStartOffset(10);
            animation.setDuration(300);
            this.setAnimation(null);

            // The scale fits the bitmap to the tile's current width: a 480-wide bitmap in a
            // 240-wide tile gives 0.5.
            float scale = (float) getWidth() / bitmap.getWidth();

            this.bitmap = BitmapScaler.scale(bitmap, scale);

            // FIT_XY stretches the scaled bitmap over the whole image view.
            imageView.setScaleType(ScaleType.FIT_XY);
            imageView.setImageBitmap(this.bitmap);

            hasImage = true;
        }
    }

    public final void setImageView(ImageView imageView){
        this.imageView = imageView;
        imageView.setAdjustViewBounds(true);
        imageView.setClickable(true);
        imageView.setOnClickListener(clickListener);

        imageView.setOnTouchListener(new FlowViewTouchListener(this));
        imageView.setOnFocusChangeListener(new FlowViewFocusListener(this));
    }

    public final void setWaterfall(Waterfall newWaterfall){
        this.waterfall = newWaterfall;
    }

    public final void loadImage(String url, ImageLoader imageLoader, Handler loadHandler){
        if(!hasImage){
            // itemWidth and itemIndex must be set before this call, since they are passed to the
            // loader with the URL.
            imageLoader.load(url, loadHandler, itemWidth, itemIndex);
        }
    }

    /**
     * Recycles the held bitmap, then setImage(null) swaps in the placeholder and clears hasImage.
     */
    public final void clearImage(){
        if(hasImage){
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
                bitmap = null;
            }

            setImage(null);
        }
    }

    public final void setItemWidth(int newWidth){
        this.itemWidth = newWidth;
    }

    public final int getItemWidth(){
        return itemWidth;
    }

    public final void setItemHeight(int newHeight){
        this.itemHeight = newHeight;
    }

    public final int getItemHeight(){
        return itemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas){
        // The background fill is drawn before super.onDraw and the border after it, so the border
        // sits on top.
        Paint paint = new Paint();

        paint.setStyle(Style.FILL);
        paint.setColor(backgroundColor);

        RectF rect = new RectF(paddingLeft, paddingTop, getWidth(), getHeight());

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        super.onDraw(canvas);

        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);

        // The border is inset one pixel on each side: a 200x300 tile fills (8,8)-(200,300) and
        // outlines (9,9)-(199,299).
        rect.top += 1.0f;
        rect.bottom -= 1.0f;
        rect.left += 1.0f;
        rect.right -= 1.0f;

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
