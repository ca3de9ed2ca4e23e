/*
 * Builds each welcome page as a stretched image taken from the activity's active image list. Only
 * the last page of the guide list gets a tap that opens the main screen.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.j.ui.WelcomeActivity;

/**
 * Shows the active image at the "index" argument; on the last guide page a tap opens the main
 * screen.
 */
public final class GuideFragment extends Fragment {
	final WelcomeActivity activity;

	public GuideFragment(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// index must lie within the active images, or images[index] throws.
		int index = getArguments().getInt("index");
		int[] images = WelcomeActivity.getActiveImages(activity);
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(images[index]);
		// The arrays are compared by reference, so only the guide array itself counts, not an
		// equal copy.
		if (images == WelcomeActivity.getGuideImages() && index == images.length - 1) {
			image.setOnClickListener(v -> WelcomeActivity.openMainActivity(activity));
		}
		return image;
	}
}
