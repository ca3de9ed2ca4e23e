package com.meltavex.j.ui;

import android.app.Activity;

/**
 * PLACEHOLDER until the me tab (issue 9) writes Tab5Activity: only the two members that the
 * upload files use. Replace this file with issue 9's.
 */
public class Tab5Activity extends Activity {

	/** True when the tab must load the profile again (after a head picture was set). */
	public static boolean firstRun = true;

	/** The sub-tab to show next: 0 the feed, 1 the shares. */
	public static int tabIndex;

	/** The tab opens on the user's shares next time. */
	public static void setShareTabIndex() {
		tabIndex = 1;
	}
}
