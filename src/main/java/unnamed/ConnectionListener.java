package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.meltavex.j.R;

/**
 * Told by ConnectionChangedBroadcastReceiver when connectivity changes; says so when the network
 * is gone.
 */
public final class ConnectionListener {
	private final Context context;

	public ConnectionListener(Context context) {
		this.context = context;
	}

	public void onConnectionChanged(Context changedContext) {
		NetworkInfo info = ((ConnectivityManager) changedContext
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isAvailable())
			Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
	}
}
