/*
 * Dims the flow view's image to alpha 50 of 255 while it has focus. Full opacity, 255, comes back
 * when focus is lost.
 */
package unnamed;

import android.view.View;

import com.meltavex.j.widget.FlowView;

public final class FlowViewFocusListener implements View.OnFocusChangeListener
{
	final FlowView flowView;
	
	public FlowViewFocusListener(FlowView aFlowView) {
		this.flowView = aFlowView;
	}
	
	@Override
	public final void onFocusChange(View view, boolean focused){
		int opacity = 255;
		if (focused) {
			opacity = 50;
		}
		FlowView.getImageView(flowView).setAlpha(opacity);
	}
}
