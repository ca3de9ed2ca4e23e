/*
 * Loads a purchase page URL, received as a Message's obj, into the buy activity's web view and
 * records it in the activity's URL history.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.j.ui.BuyGoodsActivity;

public final class BuyGoodsLoadHandler extends Handler{
	public BuyGoodsLoadHandler (BuyGoodsActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
        String url = (String) msg.obj;
        // Adds the ttid and sid parameters with &, so the incoming URL must already have a query
        // string; sid is the padded device id.
        String sessionUrl = url + "&ttid=YOUR_TTID&sid="
                + ViewUtils.getPaddedDeviceId(activity);
        // The index is reset to 0 before the URL is appended and loaded.
        BuyGoodsActivity.setIndex(activity, 0);
        BuyGoodsActivity.getUrls(activity).add(sessionUrl);
        BuyGoodsActivity.getWebView(activity).loadUrl(sessionUrl);
        activity.updateButtons();
	}
	
	final BuyGoodsActivity activity; 

}
