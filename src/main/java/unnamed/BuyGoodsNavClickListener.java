/*
 * Handles the buy screen's left, right and back buttons, either moving through the activity's URL
 * history by its index or closing the screen.
 */
package unnamed;

import com.meltavex.j.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.BuyGoodsActivity;

public final class BuyGoodsNavClickListener implements View.OnClickListener {
	public BuyGoodsNavClickListener (BuyGoodsActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void onClick(View view) {

		switch (view.getId()) {
		case R.id.buy_right:
			// Moves forward only when a later entry exists: with 3 URLs at index 2 the test 2 < 2
			// fails and nothing happens.
			if (BuyGoodsActivity.getIndex(activity) < BuyGoodsActivity.getUrls(activity).size() - 1){
				BuyGoodsActivity.setIndex(activity, BuyGoodsActivity.getIndex(activity) + 1);
				String  url = (String) BuyGoodsActivity.getUrls(activity).get(BuyGoodsActivity.getIndex(activity));
				// Button states are refreshed after the index changes and before the page loads.
				activity.updateButtons();
				BuyGoodsActivity.getWebView(activity).loadUrl(url);
			}
			break;
		case R.id.buy_back:
			// 点击返回
			Intent intent = new Intent();  
	        // Finishes with RESULT_OK and an empty intent, so no extras go back to the caller.
	        activity.setResult(Activity.RESULT_OK, intent);
	        activity.finish();
			break;
		case  R.id.buy_left:
			// At index 0 there is no earlier entry, so the click is ignored.
			if (BuyGoodsActivity.getIndex(activity) > 0){
				BuyGoodsActivity.setIndex(activity, BuyGoodsActivity.getIndex(activity) - 1);
				activity.updateButtons();
				BuyGoodsActivity.getWebView(activity).loadUrl((String) BuyGoodsActivity.getUrls(activity).get(BuyGoodsActivity.getIndex(activity)));
			}
			break;

		default:
			break;
		}
	}
	
	final BuyGoodsActivity activity ;

}
