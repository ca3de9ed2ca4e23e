package unnamed;

import android.content.Context;

import com.meltavex.j.ui.DetailActivity;

import org.json.JSONObject;

/**
 * Turns the like request's result into a message for the like handler. Message 0 means liked and
 * message 1 means failed.
 */
public final class LikeRequestCallback extends ApiCallback
{

  public LikeRequestCallback(DetailActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onFailure(HttpRequest request, Exception exception)
  {
    String response = request.getResponseBody();
    String code = null;
    // A missing or unparseable body leaves code null, which is treated as a failure.
    if(response != null)
      try
      {
        code = (new JSONObject(response)).getJSONObject("error").getString("code");
      }
      catch(Exception e)
      {
        code = null;
      }
    // an already-liked entry counts as a successful like
    if(code != null && code.equals("internal_error.ENTRY_ALREADY_LIKED"))
      DetailActivity.getLikeHandler(activity).sendEmptyMessage(0);
    else
      DetailActivity.getLikeHandler(activity).sendEmptyMessage(1);
  }

  @Override
  public final void onSuccess(HttpRequest request)
  {
    DebugLog.log(request.getResponseBody());
    DetailActivity.getLikeHandler(activity).sendEmptyMessage(0);
  }

  final DetailActivity activity;
}
