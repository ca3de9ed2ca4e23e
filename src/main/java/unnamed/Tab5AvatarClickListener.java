package unnamed;

import android.view.View;

import com.meltavex.j.ui.MainActivity;
import com.meltavex.j.ui.Tab5Activity;

/**
 * Avatar taps on Tab5Activity hand off to MainActivity.showPhotoChooser.
 */
public final class Tab5AvatarClickListener implements android.view.View.OnClickListener {
    final Tab5Activity activity;

    public Tab5AvatarClickListener(Tab5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks do anything only while Tab5Activity.avatarTapEnabled is set. The main tab's visibility
        // then follows showPhotoChooser's result.
        if (Tab5Activity.avatarTapEnabled)
            Tab5Activity.setMainTabVisible(activity, MainActivity.showPhotoChooser(activity));
    }
}
