/*
 * Handles the reply to a feedback send. A JSON body whose response object has code 0 closes the
 * feedback screen with a success toast. Anything else, including a transport failure, dismisses
 * the progress dialog and shows a failure toast, and the screen stays open.
 */
package unnamed;

import com.meltavex.j.R;
import android.content.Context;
import android.widget.Toast;

import com.meltavex.j.ui.FeedBackActivity;

import org.json.JSONObject;

public final class FeedBackCallback extends ApiCallback
{

    public FeedBackCallback(FeedBackActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpRequest request)
    {
        DebugLog.info(request.getResponseBody());
        JSONObject root = new JSONObject();
        try
        {
            root = new JSONObject(request.getResponseBody());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // A body that is not JSON or has no response object counts as a failed send.
        JSONObject response = root.optJSONObject("response");
        // optInt returns 0 when code is missing, so a response object without a code also counts
        // as sent.
        if(response != null && response.optInt("code") == 0)
        {
            Toast.makeText(activity, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
            FeedBackActivity.getProgressDialog(activity).dismiss();
            activity.finish();
        } else
        {
            FeedBackActivity.getProgressDialog(activity).dismiss();
            Toast.makeText(activity, R.string.feedback_send_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(HttpRequest request, Exception exception)
    {
        DebugLog.warn("error=");
        if(exception != null)
            exception.printStackTrace();
        // The dialog is dismissed on every failure path, so the user can edit the text and send
        // again.
        FeedBackActivity.getProgressDialog(activity).dismiss();
        Toast.makeText(activity, R.string.feedback_send_failed, Toast.LENGTH_SHORT).show();
    }

    final FeedBackActivity activity;
}
