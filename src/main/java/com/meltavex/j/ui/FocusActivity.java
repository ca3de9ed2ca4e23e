package com.meltavex.j.ui;

import android.app.Activity;

/**
 * The me tab's list of what the user follows. So far only the flag that a tapped waterfall tile
 * sets is here; the screen itself comes with the me tab.
 */
public class FocusActivity extends Activity {
	/** Set when a tile of the user's shares or likes opens an item: the list is to be reloaded. */
	public static boolean pendingRefresh;
}
