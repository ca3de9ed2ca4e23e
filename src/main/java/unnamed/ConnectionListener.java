/*
 * Checks the active network each time ConnectionChangedBroadcastReceiver calls it, and shows the
 * network-error toast on the held activity when nothing is connected; a working connection shows
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.meltavex.j.R;

/**
 * Told of each network change by ConnectionChangedBroadcastReceiver; says so when the connection
 * is gone.
 */
public final class ConnectionListener {
	final Activity activity;

	public ConnectionListener(Activity activity) {
		this.activity = activity;
	}

	public final void onConnectionChanged(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the manager returns null, so null and a not-connected network
		// both count as lost.
		if (info == null || !info.isConnected()) {
			Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}
}
