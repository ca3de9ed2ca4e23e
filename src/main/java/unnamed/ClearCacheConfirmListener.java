/*
 * Empties the folder that PrefStore.getCurrentDir names on a click. Only plain files directly
 * inside it are deleted, so subfolders and their contents stay. The toast shows whether or not
 * each delete worked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.meltavex.j.R;

import java.io.File;

/**
 * Deletes the files of the cache directory (PrefStore.getCurrentDir()) once the user confirms.
 */
public final class ClearCacheConfirmListener implements OnClickListener {
	private final Context context;

	public ClearCacheConfirmListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		File[] files = new File(PrefStore.getCurrentDir()).listFiles();
		// listFiles gives null for a missing or unreadable folder; the null check then skips the
		// loop and the toast still shows.
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile()) {
				files[i].delete();
			}
		}
		Toast.makeText(context, R.string.settings_cache_cleared, Toast.LENGTH_SHORT).show();
	}
}
