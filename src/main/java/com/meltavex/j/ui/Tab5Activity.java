package com.meltavex.j.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.j.R;
import com.meltavex.j.service.UpLoadImageService;
import com.meltavex.j.util.ApplicationState;

import unnamed.AnimationHandler;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.CommentMeClickListener;
import unnamed.PortraitRefreshHandler;
import unnamed.HideBarRunnable;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PrefStore;
import unnamed.Tab5AvatarClickListener;
import unnamed.Tab5ProfileHandler;
import unnamed.Tab5ProfileCallback;
import unnamed.ProfileTabClickListener;
import unnamed.Tab5MessageClickListener;
import unnamed.Tab5SettingsClickListener;
import unnamed.SwipeGestureListener;
import unnamed.TabVisibilityListener;
import unnamed.UserInfo;

/**
 * The me tab, page 5 of MainActivity: the logged-in user's header (avatar, name, four counts and
 * the buttons to settings, the comments to me and private messages) over one of four lists run as
 * child activities, live (1), share (2), like (3) and focus (4), switched by their buttons or a
 * horizontal swipe. A tip bar shows on the first visits until it has once hidden itself.
 */
public class Tab5Activity extends ActivityGroup {

	/** False while a new head picture is uploading; the avatar tap then does nothing. */
	public static boolean avatarTapEnabled = true;

	/** The list to show when the tab next resumes, 0 for none (see setShareTabIndex). */
	private static int pendingTab = 0;

	public UserInfo userInfo;

	public Handler uiHandler = new AnimationHandler(this);

	public Handler profileHandler = new Tab5ProfileHandler(this);

	public SharedPreferences.Editor preferencesEditor;

	private int activeTab = 0;
	private GestureDetector gestureDetector;
	private ImageLoader photoLoader;
	private View tipLayout;
	private ImageView avatarView;
	private TextView nameText;
	private TextView likeCountText;
	private TextView fansCountText;
	private TextView messageCountText;
	private TextView commentCountText;
	private TextView[] tabButtons;
	private ViewGroup contentContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab5);
		photoLoader = new ImageLoader(this);
		tipLayout = findViewById(R.id.tip_layout);
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		nameText = (TextView) findViewById(R.id.name_view);
		likeCountText = (TextView) findViewById(R.id.like_count);
		fansCountText = (TextView) findViewById(R.id.fans_count);
		messageCountText = (TextView) findViewById(R.id.msg_count);
		commentCountText = (TextView) findViewById(R.id.comment_count);
		contentContainer = (ViewGroup) findViewById(R.id.container);
		tabButtons = new TextView[] { (TextView) findViewById(R.id.live_btn), (TextView) findViewById(R.id.share_btn),
				(TextView) findViewById(R.id.like_btn), (TextView) findViewById(R.id.focus_btn) };
		ProfileTabClickListener tabListener = new ProfileTabClickListener(this);
		for (TextView button : tabButtons) {
			button.setOnClickListener(tabListener);
		}
		avatarView.setOnClickListener(new Tab5AvatarClickListener(this));
		findViewById(R.id.settings_button).setOnClickListener(new Tab5SettingsClickListener(this));
		findViewById(R.id.comment_me_button).setOnClickListener(new CommentMeClickListener(this));
		findViewById(R.id.message_button).setOnClickListener(new Tab5MessageClickListener(this));
		gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
		// The lists tell, as they scroll or pause, whether the main tab bar should show.
		TabVisibilityListener barListener = new TabVisibilityListener(this);
		// These are static fields: all four lists report to this one listener, and a later
		// Tab5Activity replaces it.
		LiveActivity.focusListener = barListener;
		ShareActivity.tabBarCallback = barListener;
		LikeActivity.focusListener = barListener;
		FocusActivity.focusListener = barListener;
		// A new head picture (message 5) lands here.
		ApplicationState.mainHandler = new PortraitRefreshHandler(this);
		SharedPreferences preferences = getSharedPreferences("tab5_tip", MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		// The default true makes the tip show on a first run. HideBarRunnable runs on its own
		// thread and hides it later.
		if (preferences.getBoolean("show", true)) {
			uiHandler.sendEmptyMessage(222);
			new Thread(new HideBarRunnable(this)).start();
		}
		// activeTab is still 0 here, so this always starts the live list.
		selectLiveTab(this);
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getProfileUrl(PrefStore.getUid()));
		new AsyncHttpRequest(request, new Tab5ProfileCallback(this, this)).startThread();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a new share the shares list is built again, so it shows it.
		if (pendingTab == 2) {
			pendingTab = 0;
			getLocalActivityManager().destroyActivity(ShareActivity.class.getSimpleName(), true);
			activeTab = 0;
			selectShareTab(this);
		}
	}

	/**
	 * A new head picture: the chooser's photo, from the camera (1002, written to MainActivity's
	 * cameraPhotoPath) or the gallery (1003, its URI), goes to the editor (called_by 3), and the
	 * file it saves (1004) to UpLoadImageService (upload_category 2).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && (requestCode == 1002 || requestCode == 1003)) {
			// The camera path is read from the parent, so this must run as MainActivity's child.
			// The gallery path is the result's data URI.
			startActivityForResult(new Intent(this, EffectsPreviewActivity.class).putExtra("called_by", 3).putExtra("imagepath",
					requestCode == 1002 ? ((MainActivity) getParent()).cameraPhotoPath : data.getDataString()), 1004);
		} else if (resultCode == RESULT_OK && requestCode == 1004) {
			// The editor's result must carry the saved file's path under "imagepath".
			startService(new Intent(this, UpLoadImageService.class).putExtra("upload_category", 2)
					.putExtra("imagepath", data.getStringExtra("imagepath")));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A gesture the detector reports as handled, a swipe, never reaches the child views.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	/** Styles the chosen list's button and, if another list was shown, shows that one instead. */
	private void showTab(int tab, Class listActivity) {
		for (int i = 0; i < tabButtons.length; i++) {
			// Tabs are numbered 1 to 4, so the button for tab t is tabButtons[t - 1].
			tabButtons[i].setTextColor(getResources().getColor(i == tab - 1 ? R.color.font_red : R.color.font_grey));
		}
		if (activeTab != tab) {
			// The list left behind pauses: it is to leave the main tab bar shown.
			FocusActivity.keepBarVisible = activeTab != 0;
			activeTab = tab;
			Intent intent = new Intent(this, listActivity);
			intent.putExtra("uid", PrefStore.getUid());
			intent.putExtra("own_profile", true);
			contentContainer.removeAllViews();
			// Each list runs under its class's simple name as id, which onResume uses to destroy
			// the shares list.
			contentContainer.addView(getLocalActivityManager().startActivity(listActivity.getSimpleName(), intent)
					.getDecorView(), ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		}
	}

	public static void selectLiveTab(Tab5Activity activity) {
		activity.showTab(1, LiveActivity.class);
	}

	public static void selectShareTab(Tab5Activity activity) {
		activity.showTab(2, ShareActivity.class);
	}

	public static void selectLikeTab(Tab5Activity activity) {
		activity.showTab(3, LikeActivity.class);
	}

	public static void selectFocusTab(Tab5Activity activity) {
		activity.showTab(4, FocusActivity.class);
	}

	public static int getActiveTab(Tab5Activity activity) {
		return activity.activeTab;
	}

	public static void setActiveTab(Tab5Activity activity, int tab) {
		activity.activeTab = tab;
	}

	/** Has the tab show the user's shares, built anew, when it next resumes (after a new share). */
	public static void setShareTabIndex() {
		// Static, so it is read by whichever Tab5Activity resumes next; only 2 is acted on.
		pendingTab = 2;
	}

	/** Shows or hides MainActivity's tab bar while this tab is the page on screen. */
	public static void setMainTabVisible(Tab5Activity activity, boolean visible) {
		// Acts only under MainActivity and while this tab's window is attached, that is, while it
		// is the page shown.
		if (activity.getParent() instanceof MainActivity && activity.getWindow().getDecorView().getParent() != null) {
			((MainActivity) activity.getParent()).setBottomBarVisible(visible);
		}
	}

	/** Shows userInfo's name and avatar (its first picture) again. */
	public static void refreshProfileOf(Tab5Activity activity) {
		activity.nameText.setText(activity.userInfo.name);
		// userInfo.pictures must hold at least one entry; its first is the avatar.
		activity.photoLoader.loadImage((String) activity.userInfo.pictures.get(0), activity.avatarView);
	}

	public static View getTipLayout(Tab5Activity activity) {
		return activity.tipLayout;
	}

	public static ImageLoader getPhotoLoader(Tab5Activity activity) {
		return activity.photoLoader;
	}

	public static ImageView getAvatarView(Tab5Activity activity) {
		return activity.avatarView;
	}

	public static TextView getNameText(Tab5Activity activity) {
		return activity.nameText;
	}

	public static TextView getLikeCountText(Tab5Activity activity) {
		return activity.likeCountText;
	}

	public static TextView getFansCountText(Tab5Activity activity) {
		return activity.fansCountText;
	}

	public static TextView getMessageCountText(Tab5Activity activity) {
		return activity.messageCountText;
	}

	public static TextView getCommentCountText(Tab5Activity activity) {
		return activity.commentCountText;
	}
}
