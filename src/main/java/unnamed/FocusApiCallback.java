/*
 * Receives the result of the detail request that FocusClickListener sends for focus items of type
 * 3 or 4. On success it builds one XoaGoods from the data object and gives
 * DetailActivity.setGoodsList a one-item list before starting DetailActivity with that adapter's
 * context. A failure does nothing.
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

final class FocusApiCallback extends ApiCallback {
    final FocusClickListener listener;

    FocusApiCallback(FocusClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(HttpRequest request) {
        // Expects the body to look like {"response":{"data":{...}}}; without "response" there is
        // no item to open.
        try {
            JSONObject response = (new JSONObject(request.getResponseBody())).optJSONObject("response");
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if(data != null) {
                XoaGoods goods = new XoaGoods(data);
                List list = new ArrayList();
                list.add(goods);
                DetailActivity.setGoodsList(list);
                Intent intent = new Intent(this.listener.adapter.context, DetailActivity.class);
                // If DetailActivity is already on top of the task, it is reused rather than
                // stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.listener.adapter.context.startActivity(intent);
            }
        } catch (JSONException e) {
            // A malformed body is only printed, and no activity opens.
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(HttpRequest request, Exception e) {
    }
}
