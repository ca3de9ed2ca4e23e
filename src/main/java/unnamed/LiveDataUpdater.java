/*
 * Runnable that applies one live feed response to LiveActivity. It first ends the pull-to-refresh
 * header or footer, then parses the JSON into items and a has-more flag and updates the footer
 * message. With loadMode 0 it replaces the activity's item list; any other mode extends that list.
 * Finally it pushes the list to the adapter. A null or empty json only resets the header or
 * footer.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.ui.LiveActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveDataUpdater implements Runnable {
    final LiveActivity activity;
    private final int loadMode;
    private final String json;
	
	public LiveDataUpdater(LiveActivity activity, int loadMode, String json)
	{
        this.activity = activity;
		this.loadMode = loadMode;
		this.json = json;
	}
	 @Override
	public final void run() 
	{
		// The header or footer is reset first, so the refresh indicator stops even when the json
		// is empty or fails to parse.
		if (this.loadMode == 0)
			LiveActivity.getRefreshView(activity).resetHeader();
		else
			LiveActivity.getRefreshView(activity).resetFooter();
		if (!TextUtils.isEmpty(this.json))
        {
            JSONObject root;
		
			try {
				root = new JSONObject(this.json);
				LiveFeedResponse result = new LiveFeedResponse(root);
		        // With no more pages, pull-up is disabled and the footer message shows the no-more
		        // text; otherwise the message view, if present, is hidden.
		        if (!result.hasMore)
		        {
		        	LiveActivity.getRefreshView(activity).disablePullUp();
        			((TextView)LiveActivity.getFooterView(activity).findViewById(R.id.message)).setText(activity.getText(R.string.loading_nomore));
        			LiveActivity.getFooterView(activity).findViewById(R.id.message).setVisibility(View.VISIBLE);
		        }
		        else
		        {
		        	if(LiveActivity.getFooterView(activity).findViewById(R.id.message) != null)
		        		LiveActivity.getFooterView(activity).findViewById(R.id.message).setVisibility(View.GONE);
		        }
		        if (!ViewUtils.isEmpty(result.items))
                {
		        	// loadMode 0 swaps in the new list. Any other mode appends, creating the list
		        	// first if none exists, so 20 held items plus 10 new ones give 30.
		        	if (this.loadMode == 0)
		        		LiveActivity.setItems(activity, result.items);
		        	else
		        	{
		        		if (LiveActivity.getItems(activity) == null)
		            		LiveActivity.setItems(activity, new ArrayList<>());
		        		LiveActivity.getItems(activity).addAll(result.items);
		        	}
		        	// The adapter is created and attached to the list view only once; later runs
		        	// just hand it the current list and notify it.
		        	if (LiveActivity.getAdapter(activity) == null)
                    {
                    	LiveActivity.setAdapter(activity, new LiveFeedAdapter(activity, LiveActivity.getItems(activity)));
                    	activity.getListView().setAdapter(LiveActivity.getAdapter(activity));
                    }
		        	LiveActivity.getAdapter(activity).setItems(LiveActivity.getItems(activity));
		        	LiveActivity.getAdapter(activity).notifyDataSetChanged();
		        	if(LiveActivity.getLoadingView(activity) != null)
		        		LiveActivity.getLoadingView(activity).setVisibility(View.GONE);
                }
                else
                {
                	// An empty result shows the loading view only on a refresh; an empty further
                	// page leaves the current list as it is.
                	if (this.loadMode == 0)
            			LiveActivity.showLoading(activity);
                }
			} catch (JSONException e) {
				// JSON errors and runtime errors both fall back to the loading view, whatever the
				// load mode.
				LiveActivity.showLoading(activity);
			}catch (RuntimeException e){
				LiveActivity.showLoading(activity);
			}
            
        }
	}
}
