package unnamed;

import com.meltavex.j.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.meltavex.j.ui.UploadImageActivity;

/**
 * Shows how many of the 140 allowed characters remain. When none remain, the hint, count and tip
 * labels all switch to one color, and back to the layout's grey when some remain again.
 */
public final class CharCountWatcher implements TextWatcher {
    final UploadImageActivity activity;

    public CharCountWatcher(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The label shows the value from the last onTextChanged, so it can lag by one edit.
        UploadImageActivity.getCountLabel(activity).setText(String.valueOf(UploadImageActivity.getRemaining(activity)));
        if (UploadImageActivity.getRemaining(activity) <= 0) {
            UploadImageActivity.getHintLabel(activity).setTextColor(activity.getResources().getColor(R.color.font_light_yellow));
            UploadImageActivity.getCountLabel(activity).setTextColor(activity.getResources().getColor(R.color.font_light_yellow));
            UploadImageActivity.getTipLabel(activity).setTextColor(activity.getResources().getColor(R.color.font_light_yellow));
        } else {
            UploadImageActivity.getHintLabel(activity).setTextColor(activity.getResources().getColor(R.color.font_grey));
            UploadImageActivity.getCountLabel(activity).setTextColor(activity.getResources().getColor(R.color.font_grey));
            UploadImageActivity.getTipLabel(activity).setTextColor(activity.getResources().getColor(R.color.font_grey));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        UploadImageActivity.getCountLabel(activity).setText(String.valueOf(UploadImageActivity.getRemaining(activity)));
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // The count is recomputed on every change. For example, 130 characters leaves 10.
        UploadImageActivity.setRemaining(activity, 140 - UploadImageActivity.getDescriptionInput(activity).getText().length());
    }
}
