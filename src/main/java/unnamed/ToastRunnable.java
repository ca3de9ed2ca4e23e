package unnamed;

import android.widget.Toast;

import com.meltavex.j.ui.DetailActivity;

/**
 * Shows a fixed short toast. It is posted as a Runnable.
 */
public final class ToastRunnable
    implements Runnable
{

  public ToastRunnable(DetailActivity detailactivity)
  {
    activity = detailactivity;
  }

  public final void run()
  {
    Toast.makeText(activity, activity.getString(0x7f0600c1), 0).show();
  }

  final DetailActivity activity;
}
