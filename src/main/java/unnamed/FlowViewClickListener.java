/*
 * Handles taps on a FlowView's image. It logs an analytics event and then, only when scrolling is
 * enabled, opens DetailActivity with the waterfall's goods list and the item's width, height and
 * index.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.DetailActivity;
import com.meltavex.j.ui.FocusActivity;
import com.meltavex.j.widget.FlowView;
import com.umeng.analytics.MobclickAgent;

public final class FlowViewClickListener implements View.OnClickListener
{
	final FlowView flowView;
	
	public FlowViewClickListener(FlowView aFlowView) {
		this.flowView = aFlowView;
	}
	
	@Override
	public final void onClick(View view) {

		// A click on any view other than the flow view's image is ignored, and no event is logged
		// for it.
		if (view != FlowView.getImageView(this.flowView)) {
			return;
		}
		
		MobclickAgent.onEvent(FlowView.getFlowContext(this.flowView), "gotodetail", "guangjie");
		// The analytics event is already logged at this point, even when scrolling is disabled and
		// no navigation follows.
		if (FlowView.isScrollingEnabled() == false) {
			return;
		}
		
		Intent intent = new Intent(FlowView.getFlowContext(this.flowView), DetailActivity.class);
		// The goods list is handed over through a static setter instead of the intent extras.
		DetailActivity.setGoodsList(FlowView.getWaterfall(this.flowView).getGoodsList());
		int itemWidth = this.flowView.getItemWidth();
		int itemHeight = this.flowView.getItemHeight();
		int itemIndex = this.flowView.getIndex();

		// These keys carry the item's width, height and index, in that order, so the receiving
		// side must read these values under these key names.
		intent.putExtra("column_index", itemWidth);
		intent.putExtra("row_index", itemHeight);
		intent.putExtra("goods_count", itemIndex);
		
		// SINGLE_TOP reuses a DetailActivity already on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// When opened from ShareActivity or LikeActivity, those keep the bar shown as they pause. The
		// match is on the context's toString.
		if (FlowView.getFlowContext(this.flowView).toString().contains("ShareActivity") || 
			FlowView.getFlowContext(this.flowView).toString().contains("LikeActivity")) {
			FocusActivity.keepBarVisible = true;
		}
		FlowView.getFlowContext(this.flowView).startActivity(intent);
	}
}
