/*
 * Forwards the result of an album detail HTTP request to the album detail activity's handler as a
 * Message, so the response body is handled on that handler's thread. Failure and success differ in
 * arg1 and in the bundle key that holds the body, while arg2 is 1 in both.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.AlbumDetailActivity;

public final class AlbumDetailCallback extends ApiCallback {
	public AlbumDetailCallback (AlbumDetailActivity activity, Context context){
		super(context);
		this.activity = activity ;
	}
	
	@Override
	public final void onFailure(HttpRequest request, Exception exception) {
		Log.d(AlbumDetailActivity.getTag(), "   error :   ");
		if (exception != null){
			exception.printStackTrace();
		}
		Message message =new Message();
		Bundle bundle =new Bundle();
		bundle.putString("ResponseMessage", request.getResponseBody());
		// An arg1 of 1 marks a failure, and the body, which may be null, is stored under
		// "ResponseMessage".
		message.arg1 = 1;
		message.arg2 = 1;
		message.setData(bundle);
		AlbumDetailActivity.getHandler(activity).sendMessage(message);
    
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("XoaResponse", request.getResponseBody());
		// An arg1 of 0 marks success and the body goes under "XoaResponse", so the handler must
		// check arg1 before choosing a key to read.
		message.arg1 = 0;
		message.arg2 = 1;
		message.setData(bundle);
		AlbumDetailActivity.getHandler(activity).sendMessage(message);
	}

	
	
	final AlbumDetailActivity activity ;
}
