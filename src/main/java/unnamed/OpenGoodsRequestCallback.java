/*
 * Opens DetailActivity for one goods returned by a request. The body's response.data object
 * becomes a XoaGoods, which is placed alone in the list given to DetailActivity, and
 * FocusActivity's bar is kept visible before the start.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.DetailActivity;
import com.meltavex.j.ui.FocusActivity;
import com.meltavex.j.ui.LiveActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenGoodsRequestCallback extends ApiCallback {
    final LiveActivity activity;

    public OpenGoodsRequestCallback(LiveActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
	public final void onSuccess(HttpRequest request) 
	{
        JSONObject root;
		
		try {
			root = new JSONObject(request.getResponseBody());
			// A missing response or data object ends the chain as null so nothing opens, and a
			// body that is not JSON is caught below and also opens nothing.
			root = root.optJSONObject("response");
			root = root == null ? null : root.optJSONObject("data");
			if (root != null)
			{
				XoaGoods goods = new XoaGoods(root);
				List<XoaGoods> list = new ArrayList<XoaGoods>();
				list.add(goods);
        		DetailActivity.setGoodsList(list);
                Intent intent = new Intent(activity, DetailActivity.class);
                // With SINGLE_TOP, a DetailActivity already at the top of the stack is reused
                // instead of a second one being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                FocusActivity.keepBarVisible = true;
                activity.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
	}

    /**
     * Failures do nothing: no activity opens and no message is shown.
     */
    @Override
	public final void onFailure(HttpRequest request, Exception exception) 
	{
		
	}
}
