/*
 * Animation listener that dismisses its AnimatedDialog when an animation ends. Start and repeat
 * callbacks do nothing, so a repeating animation keeps the dialog open.
 */
package unnamed;

import android.view.animation.Animation;

final class DialogDismissListener implements Animation.AnimationListener
{
	final AnimatedDialog dialog;
	
	DialogDismissListener(AnimatedDialog aDialog) {
		this.dialog = aDialog;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		this.dialog.dismiss();
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation){}
	
	@Override
	public final void onAnimationStart(Animation animation){}
}
