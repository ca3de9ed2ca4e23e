package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavex.j.ui.RecommendAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendAppHandler extends Handler {
    final RecommendAppActivity activity;

    public RecommendAppHandler(final RecommendAppActivity recommendappactivity) {
        activity = recommendappactivity;
    }

    @Override
    public final void handleMessage(final Message message) {
        // what 0 carries the response text; what 1 signals a failed request.
        switch (message.what) {
            case 0:
                JSONObject json = null;
                try {
                    // The loading bar may be absent, so it is checked before each use.
                    if (activity.getLoadingBar() != null) {
                        activity.getLoadingBar().setVisibility(View.GONE);
                    }
                    json = new JSONObject(message.obj.toString());
                    final AdListResponse response = new AdListResponse(json);
                    activity.setAppList(response.items);
                    // An empty or missing list leaves the old adapter in place.
                    if (!ViewUtils.isEmpty(activity.getAppList())) {
                        activity.setAdapter(new AppListAdapter(activity, activity.getAppList()));
                        activity.getAppListView().setAdapter(activity.getAdapter());
                        activity.getAdapter().notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                if (activity.getLoadingBar() != null) {
                    // On failure the loading bar is shown again instead of hidden.
                    activity.getLoadingBar().setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
