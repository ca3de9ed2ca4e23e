/*
 * Checks the feedback text and sends it when submit is tapped. Blank text and text whose measured
 * length is over 140 each get a toast. Otherwise the send goes ahead only if the login check
 * passes and the active network is connected; a progress dialog is then shown and the activity
 * sends the feedback.
 */
package unnamed;

import com.meltavex.j.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.meltavex.j.ui.FeedBackActivity;

public final class SubmitClickListener
    implements android.view.View.OnClickListener
{
    final FeedBackActivity activity;

    public SubmitClickListener(FeedBackActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Text made only of whitespace is empty after trim and counts as blank.
        if(activity.contentInput.getText().toString().trim().equals(""))
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.feedback_empty), Toast.LENGTH_LONG).show();
        else
        if(DateFormatter.getTextLength(activity.contentInput.getText().toString()) > 140)
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.feedback_too_long), Toast.LENGTH_LONG).show();
        else
        {
            boolean canSend;
            // A failed login check, a missing connectivity service and a disconnected network all
            // leave canSend false, and all show the same no-network toast.
            if(LoginChecker.checkLogin(activity, 7001))
            {
                ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                if(connectivityManager != null)
                {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if(networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                        canSend = true;
                    else
                        canSend = false;
                } else
                {
                    canSend = false;
                }
            } else
            {
                canSend = false;
            }
            if(canSend)
            {
                // The dialog is stored on the activity before the send, so the feedback callback
                // can dismiss it when the reply comes.
                FeedBackActivity.setProgressDialog(activity, ProgressDialog.show(activity,activity.getString(R.string.please_wait),activity.getString(R.string.feedback_sending),true,true));
                activity.sendFeedback();
            } else
            {
                Toast.makeText(activity, R.string.feedback_no_network, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
