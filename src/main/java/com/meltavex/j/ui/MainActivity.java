package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.service.NotificationService;
import com.meltavex.j.util.ApplicationState;

import unnamed.CameraClickListener;
import unnamed.ExitHelper;
import unnamed.GalleryClickListener;
import unnamed.LoginChecker;
import unnamed.MainHandler;
import unnamed.MainServiceConnection;
import unnamed.MainTabClickListener;
import unnamed.MainTabHandler;
import unnamed.PrefStore;

/**
 * The tab screen: a bottom bar of five tabs over a content area that shows the chosen tab's
 * activity. Tab 3, in the centre, opens the photo chooser instead of a page.
 */
public class MainActivity extends ActivityGroup {

	/**
	 * These are parallel arrays indexed by page minus one, e.g. page 4 maps to index 3. A 0 marks
	 * the centre tab, which has no label and no on/off icons.
	 */
	private static final int[] TAB_IDS = { R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5 };
	private static final int[] ICON_IDS = { R.id.tab1_img, R.id.tab2_img, R.id.tab3_img, R.id.tab4_img, R.id.tab5_img };
	private static final int[] LABEL_IDS = { R.id.tab1_txt, R.id.tab2_txt, 0, R.id.tab4_txt, R.id.tab5_txt };
	private static final int[] ICONS_ON = { R.drawable.tab1on, R.drawable.tab2on, 0, R.drawable.tab4on, R.drawable.tab5on };
	private static final int[] ICONS_OFF = { R.drawable.tab1off, R.drawable.tab2off, 0, R.drawable.tab4off, R.drawable.tab5off };

	public PopupWindow photoPopup;

	private ViewGroup contentContainer;
	private View bottomBar;
	private final View[] tabLayouts = new View[5];
	private final ImageView[] tabIcons = new ImageView[5];
	private final TextView[] tabLabels = new TextView[5];
	private int currentPage;
	String cameraPhotoPath;

	private Messenger serviceMessenger;
	private final Messenger replyMessenger = new Messenger(new MainHandler(this));
	private boolean serviceBound;
	private final MainServiceConnection serviceConnection = new MainServiceConnection(this);
	private final Handler tab5Handler = new MainTabHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		contentContainer = (ViewGroup) findViewById(R.id.maincontent);
		bottomBar = findViewById(R.id.bottom);
		MainTabClickListener tabListener = new MainTabClickListener(this);
		for (int i = 0; i < 5; i++) {
			tabLayouts[i] = findViewById(TAB_IDS[i]);
			// The tag is the page number, 1 to 5, which is one above the array index.
			tabLayouts[i].setTag(i + 1);
			tabLayouts[i].setOnClickListener(tabListener);
			tabIcons[i] = (ImageView) findViewById(ICON_IDS[i]);
			// A null label marks the centre tab; switchPage skips it when styling tabs.
			tabLabels[i] = LABEL_IDS[i] == 0 ? null : (TextView) findViewById(LABEL_IDS[i]);
		}
		// The connection marks serviceBound when the service connects, and onDestroy unbinds only
		// when that flag is set.
		bindService(new Intent(this, NotificationService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		switchPage(1);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// After a logout the me tab is built again for whoever logs in next.
		if ("logout".equals(intent.getStringExtra("comefrom"))) {
			// This id must match the one startActivity used for the tab, which is the class's
			// simple name.
			getLocalActivityManager().destroyActivity("Tab5Activity", true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The me tab's lists hide the bar as they pause; it shows again with the tab screen.
		setBottomBarVisible(true);
		// Screens that return here leave the page to show under page_index.
		Bundle global = ApplicationState.getGlobalBundle();
		// 0 means no request. The key is removed before switching, so each request is acted on
		// once.
		int page = global.getInt("page_index", 0);
		if (page != 0) {
			global.remove("page_index");
			switchPage(page);
		}
	}

	@Override
	protected void onDestroy() {
		if (serviceBound) {
			unbindService(serviceConnection);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		ExitHelper.confirmExit(this);
	}

	/**
	 * Shows page 1 to 5 of the bottom bar; page 3 opens the photo chooser and keeps the page shown.
	 */
	public void switchPage(int page) {
		// Page 3 returns before currentPage or any tab style changes, so the page already shown
		// stays shown.
		if (page == 3) {
			showPhotoChooser(this);
			return;
		}
		Class tabActivity = null;
		switch (page) {
		case 1:
			tabActivity = Tab1Activity.class;
			break;
		case 2:
			tabActivity = Tab2Activity.class;
			break;
		case 4:
			tabActivity = Tab4SearchMainActivity.class;
			break;
		case 5:
			// The me tab needs a logged-in user; LoginActivity, once logged in, leaves page_index 5.
			if (!LoginChecker.checkLogin(this, 5)) {
				return;
			}
			tabActivity = Tab5Activity.class;
			break;
		}
		// Numbers outside 1 to 5 are ignored.
		if (tabActivity == null) {
			return;
		}
		currentPage = page;
		for (int i = 0; i < 5; i++) {
			if (tabLabels[i] == null) {
				continue;
			}
			// The tab at index page-1 is the active one, e.g. page 2 is index 1.
			boolean active = i == page - 1;
			tabLayouts[i].setBackgroundResource(active ? R.drawable.toolbar : 0);
			tabIcons[i].setImageResource(active ? ICONS_ON[i] : ICONS_OFF[i]);
			tabLabels[i].setTextColor(getResources().getColor(active ? R.color.сероватый : R.color.font_light_grey));
		}
		contentContainer.removeAllViews();
		if (page == 5) {
			// The content is cleared here, and the me tab is put in later, when tab5Handler
			// handles message 0, not within this call.
			tab5Handler.sendEmptyMessage(0);
			return;
		}
		Intent intent = new Intent(this, tabActivity);
		// Each tab is started under its class's simple name, which lets onNewIntent destroy
		// Tab5Activity by that id.
		contentContainer.addView(getLocalActivityManager().startActivity(tabActivity.getSimpleName(), intent).getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void setBottomBarVisible(boolean visible) {
		bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public int getBottomBarHeight() {
		return getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
	}

	/**
	 * Opens the photo chooser over the bottom bar of the tab screen; the camera's or the gallery's
	 * result goes to activity.
	 *
	 * @param activity the tab screen or one of its tabs
	 * @return true: the bottom bar stays shown under the chooser
	 */
	public static boolean showPhotoChooser(Activity activity) {
		// activity must be this screen or a tab hosted in it; from any other activity the cast
		// fails.
		MainActivity main = activity instanceof MainActivity ? (MainActivity) activity : (MainActivity) activity.getParent();
		// The popup is built once and reused.
		if (main.photoPopup == null) {
			View chooser = View.inflate(main, R.layout.photo_chooser, null);
			main.photoPopup = new PopupWindow(chooser, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			chooser.findViewById(R.id.photo_cancel).setOnClickListener(v -> main.photoPopup.dismiss());
		}
		View chooser = main.photoPopup.getContentView();
		// Each opening sets a fresh file name, "camera_" plus the current time in milliseconds,
		// and rebuilds the listeners around it and around the calling activity.
		main.cameraPhotoPath = PrefStore.getCurrentDir() + "camera_" + System.currentTimeMillis() + ".jpg";
		chooser.findViewById(R.id.photo_camera).setOnClickListener(new CameraClickListener(main, main.cameraPhotoPath, activity));
		chooser.findViewById(R.id.photo_gallery).setOnClickListener(new GalleryClickListener(main, activity));
		// The popup is anchored to the bottom bar's window and opens at the bottom of the screen.
		main.photoPopup.showAtLocation(main.bottomBar, Gravity.BOTTOM, 0, 0);
		return true;
	}

	/**
	 * The chooser's photo, from the camera (1002, written to cameraPhotoPath) or the gallery (1003,
	 * its URI), goes to the editor, which hands it on to the upload screen (called_by 1).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancellations and every other request code are ignored.
		if (resultCode != RESULT_OK || (requestCode != 1002 && requestCode != 1003)) {
			return;
		}
		Intent intent = new Intent(this, EffectsPreviewActivity.class);
		// The camera result uses the path chosen when the chooser opened; the gallery result uses
		// the returned URI as a string.
		intent.putExtra("imagepath", requestCode == 1002 ? cameraPhotoPath : data.getDataString());
		intent.putExtra("called_by", 1);
		startActivity(intent);
	}

	public static View getTab5Layout(MainActivity activity) {
		return activity.tabLayouts[4];
	}

	public static TextView getTab5Label(MainActivity activity) {
		return activity.tabLabels[4];
	}

	public static ImageView getTab5Icon(MainActivity activity) {
		return activity.tabIcons[4];
	}

	public static ViewGroup getContentContainer(MainActivity activity) {
		return activity.contentContainer;
	}

	public static void setServiceMessenger(MainActivity activity, Messenger messenger) {
		activity.serviceMessenger = messenger;
	}

	public static Messenger getServiceMessenger(MainActivity activity) {
		return activity.serviceMessenger;
	}

	public static Messenger getReplyMessenger(MainActivity activity) {
		return activity.replyMessenger;
	}

	public static void markServiceBound(MainActivity activity) {
		activity.serviceBound = true;
	}
}
