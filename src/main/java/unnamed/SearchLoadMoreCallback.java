/*
 * Delivers the result of a next-page search request to SearchActivity's handler, with arg2 set to
 * 1 to mark a load-more result. Success sends arg1 0 with the body under "XoaResponse"; failure
 * sends arg1 1 with the body under "ResponseMessage". SearchResultHandler appends successful pages
 * and only stops loading on failure.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.SearchActivity;

public final class SearchLoadMoreCallback extends ApiCallback
{
	final SearchActivity activity;

	/**
	 * 确认加载更多
	 */
	public
	SearchLoadMoreCallback(final SearchActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final HttpRequest request) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("XoaResponse", request.getResponseBody());
		message.arg1 = 0;
		message.arg2 = 1;
		message.setData(bundle);
		SearchActivity.getHandler(activity).sendMessage(message);
	}

	@Override
	public final void onFailure(final HttpRequest request, final Exception exc) {
		Log.d("SearchActivity", "   error :   ");
		if (exc != null) {
			exc.printStackTrace();
		}
		Message message = new Message();
		Bundle bundle = new Bundle();
		// No network code is bundled, because SearchResultHandler reads it only when arg2 is 0.
		bundle.putString("ResponseMessage", request.getResponseBody());
		message.arg1 = 1;
		message.arg2 = 1;
		message.setData(bundle);
		SearchActivity.getHandler(activity).sendMessage(message);
	}
}
