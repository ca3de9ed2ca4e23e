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
		if (this.loadMode == 0)
			com.meltavex.j.ui.LiveActivity.getRefreshView(activity).resetHeader();
		else
			com.meltavex.j.ui.LiveActivity.getRefreshView(activity).resetFooter();
		if (!TextUtils.isEmpty(this.json))
        {
            JSONObject root;
		
			try {
				root = new JSONObject(this.json);
				LiveFeedResponse result = new LiveFeedResponse(root);
		        if (!result.hasMore)
		        {
		        	com.meltavex.j.ui.LiveActivity.getRefreshView(activity).disablePullUp();
        			((TextView)com.meltavex.j.ui.LiveActivity.getFooterView(activity).findViewById(R.id.message)).setText(activity.getText(R.string.loading_nomore));
        			com.meltavex.j.ui.LiveActivity.getFooterView(activity).findViewById(R.id.message).setVisibility(View.VISIBLE);
		        }
		        else
		        {
		        	if(com.meltavex.j.ui.LiveActivity.getFooterView(activity).findViewById(R.id.message) != null)
		        		com.meltavex.j.ui.LiveActivity.getFooterView(activity).findViewById(R.id.message).setVisibility(View.GONE);
		        }
		        if (!ViewUtils.isEmpty(result.items))
                {
		        	if (this.loadMode == 0)
		        		com.meltavex.j.ui.LiveActivity.setItems(activity, result.items);
		        	else
		        	{
		        		if (com.meltavex.j.ui.LiveActivity.getItems(activity) == null)
		            		com.meltavex.j.ui.LiveActivity.setItems(activity, new ArrayList<>());
		        		com.meltavex.j.ui.LiveActivity.getItems(activity).addAll(result.items);
		        	}
		        	if (com.meltavex.j.ui.LiveActivity.getAdapter(activity) == null)
                    {
                    	com.meltavex.j.ui.LiveActivity.setAdapter(activity, new LiveFeedAdapter(activity, com.meltavex.j.ui.LiveActivity.getItems(activity)));
                    	activity.getListView().setAdapter(com.meltavex.j.ui.LiveActivity.getAdapter(activity));
                    }
		        	com.meltavex.j.ui.LiveActivity.getAdapter(activity).setItems(com.meltavex.j.ui.LiveActivity.getItems(activity));
		        	com.meltavex.j.ui.LiveActivity.getAdapter(activity).notifyDataSetChanged();
		        	if(com.meltavex.j.ui.LiveActivity.getLoadingView(activity) != null)
		        		com.meltavex.j.ui.LiveActivity.getLoadingView(activity).setVisibility(View.GONE);
                }
                else
                {
                	if (this.loadMode == 0)
            			com.meltavex.j.ui.LiveActivity.showLoading(activity);
                }
			} catch (JSONException e) {
				com.meltavex.j.ui.LiveActivity.showLoading(activity);
			}catch (RuntimeException e1){
				com.meltavex.j.ui.LiveActivity.showLoading(activity);
			}
            
        }
	}
}
