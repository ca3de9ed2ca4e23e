package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavex.j.ui.UserForwardActivity;

/**
 * Tracks how many of 140 characters remain in the forward message and shows that number in the
 * count label.
 */
public final class ForwardCharCountWatcher implements TextWatcher {
    final UserForwardActivity activity;

    public ForwardCharCountWatcher(UserForwardActivity useractivity) {
        activity = useractivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        UserForwardActivity.getCountLabel(activity).setText(String.valueOf(UserForwardActivity.getRemainingChars(activity)));
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        UserForwardActivity.getCountLabel(activity).setText(String.valueOf(UserForwardActivity.getRemainingChars(activity)));
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        UserForwardActivity.setRemainingChars(activity, 140 - UserForwardActivity.getMessageInput(activity).getText().length());
    }
}
