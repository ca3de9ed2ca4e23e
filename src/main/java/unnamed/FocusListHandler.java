/*
 * Applies follow-list replies on the main thread. arg1 marks success (0) or failure (1), and arg2
 * marks the first page (0) or the next page (1). A success parses the body into an album list,
 * sets the footer from the has-more flag, replaces or extends the screen's items and refreshes the
 * adapter. A failure only resets the header or footer that started the load.
 */
package unnamed;

import com.meltavex.j.R;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.meltavex.j.ui.FocusActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FocusListHandler extends Handler
{
    final FocusActivity activity;
    
    public FocusListHandler(FocusActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        if(message.arg1 == 0)
        {
            AlbumListResponse response = null;
            try
            {
                // If the body does not parse, the catch reruns this method as a failure.
                response = new AlbumListResponse(new JSONObject(message.getData().getString("XoaResponse")));
                DebugLog.warn(String.valueOf(response.hasMore));
                // Without more pages the footer shows the end-of-list text; otherwise it is
                // hidden.
                if(!response.hasMore)
                {
                    ((TextView)FocusActivity.getFooterView(activity).findViewById(R.id.empty_reason)).setText(activity.getText(R.string.list_no_more));
                    FocusActivity.getFooterView(activity).setVisibility(View.VISIBLE);
                } else
                {
                    FocusActivity.getFooterView(activity).setVisibility(View.GONE);
                }
            }
            catch(Exception exception)
            {
                // A reply that can't be read ends the refresh or load more as a failure does.
                exception.printStackTrace();
                // Setting arg1 to 1 before the call sends the same message into the failure
                // branch, so the recursion goes only one level deep.
                message.arg1 = 1;
                handleMessage(message);
                return;
            }
            switch(message.arg2)
            {

            // Page 0 replaces the items; an empty result shows the empty state and hides the
            // footer, even if it was just made visible.
            case 0:
                FocusActivity.getRefreshView(activity).resetHeader();
                FocusActivity.setItems(activity, response.items);
                if(ViewUtils.isEmpty(FocusActivity.getItems(activity)))
                {
                    FocusActivity.showEmptyState(activity);
                    FocusActivity.getFooterView(activity).setVisibility(View.GONE);
                } else
                {
                    FocusActivity.getEmptyView(activity).setVisibility(View.GONE);
                }
                break;

            // Page 1 appends the new items, first creating the list if no refresh has set it yet.
            case 1:
                FocusActivity.getRefreshView(activity).resetFooter();
                if(FocusActivity.getItems(activity) == null)
                    FocusActivity.setItems(activity, new ArrayList());
                FocusActivity.getEmptyView(activity).setVisibility(View.GONE);
                FocusActivity.getItems(activity).addAll(response.items);
                break;
            }
            // The adapter is created once, on the first successful reply; after that only its item
            // list is swapped.
            if(FocusActivity.getAdapter(activity) == null)
            {
                FocusActivity.setAdapter(activity, new FocusInfoAdapter(activity, response.items));
                FocusActivity.getListView(activity).setAdapter(FocusActivity.getAdapter(activity));
            }
            // The current items are set before notifyDataSetChanged, so the list redraws from
            // them.
            FocusActivity.getAdapter(activity).setItems(FocusActivity.getItems(activity));
            FocusActivity.getAdapter(activity).notifyDataSetChanged();
        } else
        if(message.arg2 == 0)
            FocusActivity.getRefreshView(activity).resetHeader();
        else
            FocusActivity.getRefreshView(activity).resetFooter();
    }
}
