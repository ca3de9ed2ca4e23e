/*
 * Reads the purchase URL from a JSON reply and hands it as obj of a what-0 message to the buy
 * activity's handler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.meltavex.j.ui.BuyGoodsActivity;

import org.json.JSONObject;

public final class BuyGoodsUrlCallback extends ApiCallback {

	public BuyGoodsUrlCallback (BuyGoodsActivity activity, Context context){
		super(context);
		this.activity = activity ;
	}
	
	@Override
	public final void onFailure(HttpRequest request, Exception exception) {

	}

	@Override
	public final void onSuccess(HttpRequest request) {
		try {
			JSONObject root = new JSONObject(request.getResponseBody());
			JSONObject response = root.getJSONObject("response");
			String url = response.getString("url");
			// A blank or whitespace-only URL sends no message, but the button states are still
			// refreshed.
			if ((url != null) && (!url.trim().equals(""))){
				Message msg = BuyGoodsActivity.getHandler(activity).obtainMessage(0, url);
				BuyGoodsActivity.getHandler(activity).sendMessage(msg);
			}
			// Any parse error, such as a missing response object or url key, skips both the
			// message and this update.
			activity.updateButtons();
		} catch (Exception e) {
			// 啥都不用干。。
		}
	}

	final BuyGoodsActivity activity;

}
