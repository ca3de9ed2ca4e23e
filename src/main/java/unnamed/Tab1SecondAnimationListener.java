/*
 * When the animation it listens to ends, starts its stored animation on the first tab's arrow
 * image, the same step Tab1AnimationListener takes; it ignores start and repeat events.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.meltavex.j.ui.Tab1Activity;

/**
 * Pairs with Tab1AnimationListener to chain the arrow's three animations.
 */
public final class Tab1SecondAnimationListener implements AnimationListener {
	final Tab1Activity activity;
	private final Animation animation;

	public Tab1SecondAnimationListener(Tab1Activity activity,
			Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// this.animation is the animation held by this listener, not the parameter that has just
		// ended.
		Tab1Activity.getArrowImage(activity).startAnimation(this.animation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
