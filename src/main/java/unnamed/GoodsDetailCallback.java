/*
 * Opens DetailActivity for an item fetched by CommentMeViewGoodsClickListener. The data object of
 * a successful reply becomes a XoaGoods, which is stored as the only entry of DetailActivity's
 * goods list before the activity starts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.DetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class GoodsDetailCallback extends ApiCallback {
	
	GoodsDetailCallback (CommentMeViewGoodsClickListener owner, Context context){
		super(context) ;
		this.owner = owner ;
	}
    @Override
    public final void onSuccess(HttpRequest request){
    	try {
			JSONObject root = new JSONObject(request.getResponseBody());
			// optJSONObject returns null when response is missing; then there is no item to open.
			JSONObject response = root.optJSONObject("response");
			JSONObject data = response == null ? null : response.optJSONObject("data");
			// Without data nothing opens and no error is shown.
			if (data != null){
				XoaGoods goods = new XoaGoods(data);
				List list = new ArrayList();
				list.add(goods);
				// The list is stored on DetailActivity itself rather than passed in the intent, so
				// it is set before startActivity.
				DetailActivity.setGoodsList(list);
				Intent intent = new Intent(owner.activity, DetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            owner.activity.startActivity(intent);
			}
		} catch (JSONException e) {
			// Parse errors are only printed, and no screen opens.
			e.printStackTrace();
		}
    }
	/**
	 * Failures are ignored.
	 */
	@Override
	public final void onFailure(HttpRequest request, Exception exception) {
		
	}
	
	final CommentMeViewGoodsClickListener owner ;

}
