/*
 * Opens the comment screen from the profile tab when the attached view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.CommentMeActivity;
import com.meltavex.j.ui.Tab5Activity;

public final class CommentMeClickListener implements android.view.View.OnClickListener {
    final Tab5Activity activity;

    public CommentMeClickListener(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, CommentMeActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing comment screen to the front and clears
        // activities above it, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
