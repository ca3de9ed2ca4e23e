/*
 * Gives a grid cell's image a pressed highlight: a translucent pink tint while the finger is down,
 * cleared on release or cancel.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class ColorFilterTouchListener implements View.OnTouchListener {
    final ImageGridAdapter adapter;
    private final ImageView imageView;

    ColorFilterTouchListener(ImageGridAdapter imageGridAdapter,
            ImageView imageView) {
        this.adapter = imageGridAdapter;
        this.imageView = imageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // An alpha of 70 out of 255 keeps the image visible under the tint.
            this.imageView.setColorFilter(Color.argb(70, 255, 72, 111));
            break;
        case MotionEvent.ACTION_UP:
            this.imageView.setColorFilter(null);
            break;
        case MotionEvent.ACTION_CANCEL:
            this.imageView.setColorFilter(null);
            break;
        default:
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling and its
        // click listener still run.
        return false;
    }
}
