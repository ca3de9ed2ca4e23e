/*
 * Watches a comment input and shows a long toast with the length-limit message once the text
 * reaches 140 characters; only afterTextChanged does anything.
 */
package unnamed;

import com.meltavex.j.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.meltavex.j.ui.DetailActivity;

public final class CommentLengthWatcher
        implements TextWatcher
{

    public CommentLengthWatcher(DetailActivity activity)
    {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable)
    {
        // The test is >= 140, so every edit that leaves 140 or more characters, deletions
        // included, shows the toast again.
        if(editable.length() >= 140)
            Toast.makeText(activity, activity.getString(R.string.text_length_limit), Toast.LENGTH_LONG).show();
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }

    final DetailActivity activity;
}
