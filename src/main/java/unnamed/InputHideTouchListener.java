/*
 * Hides the soft keyboard for the touched view's window on every touch. It returns false, so the
 * touch is not consumed and the view still handles it.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.app.Activity;

public final class InputHideTouchListener
        implements android.view.View.OnTouchListener
{

    public InputHideTouchListener(Activity hostActivity)
    {
        activity = hostActivity;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return false;
    }

    final Activity activity;
}
