/*
 * Shows a supplied view in a dialog with the ProgressDialog style and plays the enter animation on
 * that view. A DialogDismissListener is created once per dialog and dismisses the dialog when that
 * animation ends.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meltavex.j.R;

/**
 * 显示时播放动画的 {@link Dialog}, 动画结束后自动关闭.
 */
public final class AnimatedDialog extends Dialog
{
	private Animation.AnimationListener animationListener;
	private Context context;
	private View view;
	
	public AnimatedDialog(Context context, View view) {
		super(context, R.style.ProgressDialog);
		this.animationListener = new DialogDismissListener(this);
		this.context = context;
		this.view = view;
	}
	
	public final void showAnimated() {
		super.setContentView(this.view);
		Animation enterAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.dialog_enter_anim);
		enterAnimation.setAnimationListener(this.animationListener);
		this.view.startAnimation(enterAnimation);
		// The animation starts before show. Calling showAnimated again sets the same view as
		// content and replays the animation.
		super.show();
	}
}
