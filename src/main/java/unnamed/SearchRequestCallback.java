/*
 * Delivers the result of a first-page search request to SearchActivity's handler, with arg2 set to
 * 0. Success sends arg1 0 with the body under "XoaResponse". Failure sends arg1 1 with the body
 * under "ResponseMessage" and the request's network code under "Network". SearchResultHandler uses
 * that code to set or clear the waterfall's load error.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.SearchActivity;

public final class SearchRequestCallback extends ApiCallback
{
	final SearchActivity activity;

	public SearchRequestCallback(final SearchActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final HttpRequest request) {
		final Message message = new Message();
		final Bundle bundle = new Bundle();
		bundle.putString("XoaResponse", request.getResponseBody());
		message.arg1 = 0;
		message.arg2 = 0;
		message.setData(bundle);
		SearchActivity.getHandler(activity).sendMessage(message);
	}

	@Override
	public final void onFailure(final HttpRequest request, final Exception exc) {
		Log.d("SearchActivity", "   error :   ");
		if (exc != null) {
			exc.printStackTrace();
		}

		final Message message = new Message();
		final Bundle bundle = new Bundle();
		bundle.putString("ResponseMessage", request.getResponseBody());
		bundle.putInt("Network", request.getNetworkCode());
		message.arg1 = 1;
		message.arg2 = 0;
		message.setData(bundle);
		SearchActivity.getHandler(activity).sendMessage(message);
	}
}
