/*
 * Applies load results from GetMessagesCallback on the handler's thread. what 1 shows a long
 * toast. Otherwise the body's "response" object becomes a MessagePage, whose list replaces the
 * activity's messages on page 0 or is appended on later pages. The handler then records whether
 * more pages exist and either shows the empty overlay, creates the adapter or refreshes it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.ui.PersonalMessageActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MessageLoadHandler extends Handler {
	final PersonalMessageActivity activity;

	public MessageLoadHandler(PersonalMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {

		if (message.what == 1) {
			Toast.makeText(activity, activity.getString(R.string.sdcard_full), Toast.LENGTH_LONG).show();
		} else {
			JSONObject response = null;
			try {
				response = new JSONObject((String) message.obj);
				// If the body fails to parse, or the key is missing and optJSONObject returns
				// null, response stays null and the list is left unchanged.
				response = response.optJSONObject("response");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (response != null) {
				MessagePage page = new MessagePage(response);
				if (message.arg1 == 0)
					PersonalMessageActivity.setMessages(activity, page.list);
				else {
					// A later page first resets the refresh view's footer. A null list is created
					// before addAll so the new items have a target.
					PersonalMessageActivity.getRefreshView(activity).resetFooter();

					if (PersonalMessageActivity.getMessages(activity) == null)
						PersonalMessageActivity.setMessages(activity, new ArrayList());
					PersonalMessageActivity.getMessages(activity).addAll(page.list);
				}

				PersonalMessageActivity.setHasMore(activity, page.hasMore);

				if (!PersonalMessageActivity.hasMore(activity))
					PersonalMessageActivity.getRefreshView(activity).disablePullUp();

				if (ViewUtils.isEmpty(PersonalMessageActivity.getMessages(activity))) {
					RelativeLayout rootLayout = (RelativeLayout) activity.findViewById(R.id.root_layout);
					CharSequence emptyText = activity.getText(R.string.UIText41);
					View overlayView = ViewUtils.createOverlayView(activity,
							emptyText);
					rootLayout.addView(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					PersonalMessageActivity.getThirdButton(activity).setVisibility(View.VISIBLE);
				}

				else if (PersonalMessageActivity.getMessageAdapter(activity) == null) {
					PersonalMessageActivity.setMessageAdapter(activity, new SelectableListAdapter(activity, page.list, PersonalMessageActivity.getMessageLoader(activity)));
					PersonalMessageActivity.getMessageList(activity).setAdapter(PersonalMessageActivity.getMessageAdapter(activity));

				}
				else {
					PersonalMessageActivity.getMessageAdapter(activity).setItems(PersonalMessageActivity.getMessages(activity));
					PersonalMessageActivity.getMessageAdapter(activity).notifyDataSetChanged();
				}
			}

		}
		// This runs after success, parse failure and what 1 alike, so any existing loading dialog
		// is closed after every reply.
		if (PersonalMessageActivity.getLoadingDialog(activity) != null)
			PersonalMessageActivity.getLoadingDialog(activity).dismiss();
	}
}
