package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

/**
 * The pictures of a message's HTML (an Html.ImageGetter): each &lt;img src&gt; is an empty
 * drawable at first; once its image has loaded it shows at the image's size and the text view's
 * text is set again so that it is laid out.
 */
public final class MessageImageGetter implements Html.ImageGetter {
    private final Activity activity;
    private final TextView textView;
    private ImageLoader loader;

    public MessageImageGetter(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Zero bounds keep the picture from taking space before its bitmap arrives.
        drawable.setBounds(0, 0, 0, 0);
        if (loader == null)
            loader = new ImageLoader(activity);
        // The handler runs on the main looper, so the drawable and the text view change on the UI
        // thread.
        loader.load(source, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                Bitmap bitmap = message.getData().getParcelable("ign:extra_bitmap");
                if (message.what != 0 || bitmap == null)
                    return;
                // Level 0 has no drawable, so the image appears only once the level becomes 1.
                drawable.addLevel(1, 1, new BitmapDrawable(activity.getResources(), bitmap));
                drawable.setLevel(1);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Setting the same text again makes the view lay out the span again with its new
                // bounds.
                textView.setText(textView.getText());
            }
        }, 0, 0);
        return drawable;
    }
}
