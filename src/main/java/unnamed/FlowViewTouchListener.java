/*
 * Tints a flow view's image with a translucent reddish filter while pressed. The filter is cleared
 * when the touch is released or cancelled.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.j.widget.FlowView;

public final class FlowViewTouchListener implements View.OnTouchListener
{
	final FlowView flowView;
	
	public FlowViewTouchListener(FlowView aFlowView) {
		this.flowView = aFlowView;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			FlowView.getImageView(this.flowView).setColorFilter(Color.argb(70, 253, 43, 87));
			break;
		case MotionEvent.ACTION_CANCEL:
			FlowView.getImageView(this.flowView).setColorFilter(null);
			break;
		case MotionEvent.ACTION_UP:
			FlowView.getImageView(this.flowView).setColorFilter(null);
			break;
		}
		// Returning false leaves the touch unconsumed, so the view's own handling, including click
		// listeners, still receives it.
		return false;
	}
}
