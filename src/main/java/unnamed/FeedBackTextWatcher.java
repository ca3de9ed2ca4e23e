/*
 * Keeps the feedback screen's remaining-characters counter in step with the text box against a
 * limit of 140. When the count reaches exactly zero, it turns the hint, counter and tip labels
 * yellow.
 */
package unnamed;

import com.meltavex.j.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.meltavex.j.ui.FeedBackActivity;

public final class FeedBackTextWatcher
    implements TextWatcher
{
    final FeedBackActivity activity;

    public FeedBackTextWatcher(FeedBackActivity activity)
    {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable)
    {
        // Android calls onTextChanged before this method, so the label shows the count for the new
        // text.
        FeedBackActivity.getCountLabel(activity).setText(String.valueOf(FeedBackActivity.getRemaining(activity)));
        if(FeedBackActivity.getRemaining(activity) == 0)
        {
            FeedBackActivity.getHintLabel(activity).setTextColor(activity.getResources().getColor(R.color.font_light_yellow));
            FeedBackActivity.getCountLabel(activity).setTextColor(activity.getResources().getColor(R.color.font_light_yellow));
            FeedBackActivity.getTipLabel(activity).setTextColor(activity.getResources().getColor(R.color.font_light_yellow));
        }
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
        FeedBackActivity.getCountLabel(activity).setText(String.valueOf(FeedBackActivity.getRemaining(activity)));
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // Remaining is 140 minus the text length, so 100 characters leave 40; the count is only
        // recomputed while the stored value is not negative.
        if(FeedBackActivity.getRemaining(activity) >= 0)
            FeedBackActivity.setRemaining(activity, 140 - activity.contentInput.getText().length());
    }
}
