/*
 * Shows a short toast with the already-liked message on the detail activity when run, so the toast
 * can be posted to the UI thread from elsewhere.
 */
package unnamed;

import com.meltavex.j.R;
import android.widget.Toast;

import com.meltavex.j.ui.DetailActivity;

public final class AlreadyLikedToastRunnable
    implements Runnable
{

  public AlreadyLikedToastRunnable(DetailActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    Toast.makeText(activity, activity.getString(R.string.goods_already_liked), Toast.LENGTH_SHORT).show();
  }

  final DetailActivity activity;
}
