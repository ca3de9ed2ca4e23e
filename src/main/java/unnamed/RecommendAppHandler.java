/*
 * Updates the recommended-app screen on its main thread. what 0 carries the response body in obj:
 * the loading bar is hidden and the body is parsed into an AdListResponse. Its items become the
 * activity's app list, and a new AppListAdapter is set on the list view when that list is not
 * empty. what 1 only hides the loading bar; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavex.j.ui.RecommendAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendAppHandler extends Handler {
    final RecommendAppActivity activity;

    public RecommendAppHandler(final RecommendAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 0:
                JSONObject json = null;
                try {
                    // The loading bar may be null, so it is checked before it is hidden.
                    if (RecommendAppActivity.getLoadingBar(activity) != null) {
                        RecommendAppActivity.getLoadingBar(activity).setVisibility(View.GONE);
                    }
                    json = new JSONObject(message.obj.toString());
                    final AdListResponse response = new AdListResponse(json);
                    RecommendAppActivity.setAppList(activity, response.items);
                    // An empty list leaves the old adapter in place, even though the stored list
                    // has already been replaced.
                    if (!ViewUtils.isEmpty(RecommendAppActivity.getAppList(activity))) {
                        RecommendAppActivity.setAdapter(activity, new AppListAdapter(activity, RecommendAppActivity.getAppList(activity)));
                        RecommendAppActivity.getAppListView(activity).setAdapter(RecommendAppActivity.getAdapter(activity));
                        RecommendAppActivity.getAdapter(activity).notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                if (RecommendAppActivity.getLoadingBar(activity) != null) {
                    RecommendAppActivity.getLoadingBar(activity).setVisibility(View.GONE);
                }
                break;
        }
    }
}
