/*
 * Keeps the forward screen's count label in step with the message input, measured against a
 * 140-character limit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavex.j.ui.UserForwardActivity;

public final class ForwardCharCountWatcher implements TextWatcher {
    final UserForwardActivity activity;

    public ForwardCharCountWatcher(UserForwardActivity userForwardActivity) {
        activity = userForwardActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The after hook shows the count that onTextChanged has just stored, while the before hook
        // shows the previous value, so the label is refreshed on both sides of each edit.
        UserForwardActivity.getCountLabel(activity).setText(String.valueOf(UserForwardActivity.getRemainingChars(activity)));
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        UserForwardActivity.getCountLabel(activity).setText(String.valueOf(UserForwardActivity.getRemainingChars(activity)));
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // The result is not clamped. For example, 150 characters stores -10, and that negative
        // number is shown.
        UserForwardActivity.setRemainingChars(activity, 140 - UserForwardActivity.getMessageInput(activity).getText().length());
    }
}
