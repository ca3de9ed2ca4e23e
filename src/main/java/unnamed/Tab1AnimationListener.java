/*
 * Chains animations on the first tab's arrow image: when the animation it listens to ends, the
 * animation stored in this listener is started on the arrow. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.meltavex.j.ui.Tab1Activity;

public final class Tab1AnimationListener implements AnimationListener {
	final Tab1Activity activity;
	private final Animation animation;

	public Tab1AnimationListener(Tab1Activity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// this.animation is the stored animation; the parameter is the one that just ended.
		Tab1Activity.getArrowImage(activity).startAnimation(this.animation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
