/*
 * Shows another user's profile: a header with name, avatar, counts and follow and message buttons,
 * above a container that holds either ShareActivity or AlbumActivity as an embedded child
 * activity. onCreate binds the views and embeds the share tab at once using the uid extra. It then
 * requests the profile from the server, and the reply goes to responseListener, while the public
 * profile field and updateHandler give outside code a way to deliver results. Following and
 * unfollowing go through toggleFollow, which posts asynchronously and reports through
 * FollowRequestCallback. The static getters and setters give code outside the class access to
 * private views, handlers and tab state.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.R;

import unnamed.PrefStore;
import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.FollowRequestCallback;
import unnamed.FollowResultHandler;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.LoginChecker;
import unnamed.MessageSendResultHandler;
import unnamed.PrivateMessageClickListener;
import unnamed.ProfileClickListener;
import unnamed.ProfileFlingListener;
import unnamed.ProfileLaunchListener;
import unnamed.ProfileLoadHandler;
import unnamed.ProfileRequestCallback;
import unnamed.SendMessageClickListener;
import unnamed.UserInfo;

public class ProfileActivity extends ActivityGroup {

	/**
	 * Created with the activity and handed to the profile request in onCreate, so it receives the
	 * reply for the uid in the launch intent.
	 */
	ApiCallback responseListener = new ProfileRequestCallback(
			this, this);

	private Handler followHandler = new FollowResultHandler(this);

	private Handler messageHandler = new MessageSendResultHandler(this);

	private GestureDetector gestureDetector;

	private TextView nameView;

	private LinearLayout shareTab;

	private LinearLayout albumTab;

	private RelativeLayout messageLayer;

	private Button followButton;

	private Button messageButton;

	private LinearLayout contentContainer;

	private TextView albumTabView;

	private TextView shareTabView;

	private TextView fansCountView;

	private TextView likeCountView;

	private TextView photoCountView;

	private TextView albumCountView;

	private Button backButton;

	private Button sendMessageButton;

	private EditText messageInput;

	private ProgressDialog progressDialog;

	/**
	 * Null until a profile is assigned from outside; refreshProfileInfo, toggleFollow and
	 * showAlbumTab skip their profile-dependent work while it is null.
	 */
	public UserInfo profile;

	/**
	 * Says which child fills the container: -1 for none yet, 1 for the share list, 2 for the
	 * album; selecting the tab already shown then only restyles it.
	 */
	private int currentTab = -1;

	private ImageLoader imageLoader;

	private ImageView avatarView;

	public Handler updateHandler = new ProfileLoadHandler(this);

	public static ProgressDialog getProgressDialog(ProfileActivity activity) {
		return activity.progressDialog;
	}

	public static void setCurrentTab(ProfileActivity activity, int currentTab) {
		activity.currentTab = currentTab;
	}

	public static Button getFollowButton(ProfileActivity activity) {
		return activity.followButton;
	}

	public static TextView getLikeCountView(ProfileActivity activity) {
		return activity.likeCountView;
	}

	public static RelativeLayout getMessageLayer(ProfileActivity activity) {
		return activity.messageLayer;
	}

	public static TextView getFansCountView(ProfileActivity activity) {
		return activity.fansCountView;
	}

	public static TextView getPhotoCountView(ProfileActivity activity) {
		return activity.photoCountView;
	}

	public static TextView getAlbumCountView(ProfileActivity activity) {
		return activity.albumCountView;
	}

	public static TextView getNameView(ProfileActivity activity) {
		return activity.nameView;
	}

	public static EditText getMessageInput(ProfileActivity activity) {
		return activity.messageInput;
	}

	public static ImageLoader getImageLoader(ProfileActivity activity) {
		return activity.imageLoader;
	}

	public static ImageView getAvatarView(ProfileActivity activity) {
		return activity.avatarView;
	}

	public static int getCurrentTab(ProfileActivity activity) {
		return activity.currentTab;
	}

	public static Handler getMessageHandler(ProfileActivity activity) {
		return activity.messageHandler;
	}

	public static Handler getFollowHandler(ProfileActivity activity) {
		return activity.followHandler;
	}

	public static void selectShareTab(ProfileActivity activity) {
		activity.showShareTab();
	}

	public static void toggleFollow(ProfileActivity activity) {
		// When the login check fails, a toast is shown; when it passes but no profile has loaded
		// yet, nothing happens at all.
		if (LoginChecker.checkLogin(activity, 0)) {
			if (activity.profile != null) {
				// Following yourself is refused with a toast before any request or dialog.
				if (PrefStore.getUserId().equals(activity.profile.id)) {
					Toast.makeText(activity,
							activity.getText(R.string.cannot_follow_yourself),
							Toast.LENGTH_SHORT).show();
					return;
				}
				activity.progressDialog.setMessage(activity
						.getString(R.string.processing));
				activity.progressDialog.show();
				// The request is the opposite of the current state: with isFollow true,
				// actionFollow is false and the unfollow URL is posted; the callback receives
				// actionFollow so it knows which change was asked for.
				boolean actionFollow = !activity.profile.isFollow;
				String followUrl = actionFollow ? ApiUrls
						.getFollowUrl(activity.profile.id) : ApiUrls
						.getUnfollowUrl(activity.profile.id);
				HttpRequest request = new HttpRequest();
				request.setMethod("POST");
				request.setUrl(followUrl);
				ApiCallback followListener = new FollowRequestCallback(
						activity, activity, actionFollow);
				// Nothing in this method dismisses the progress dialog shown above.
				new AsyncHttpRequest(request, followListener).startThread();
			}
		} else {
			Toast.makeText(activity,
					activity.getString(R.string.please_login),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Restyles the two tabs, then swaps in the share list unless it is already the current child.
	 */
	private void showShareTab() {
		shareTab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_bg_selected));
		albumTab.setBackgroundDrawable(null);
		shareTabView.setTextColor(getResources().getColor(
				R.color.profile_tab_color_selected));
		albumTabView.setTextColor(getResources().getColor(
				R.color.profile_tab_color));
		if (currentTab != 1) {
			currentTab = 1;
			Intent shareIntent = new Intent(this, ShareActivity.class);
			// The uid comes from the launch intent rather than from profile, so this tab can be
			// filled before the profile request answers; own_profile false makes ShareActivity use
			// its other-user empty text and skip its reload on resume.
			shareIntent.putExtra("uid", this.getIntent().getExtras()
					.getString("uid"));
			shareIntent.putExtra("own_profile", false);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// The old child view is removed before the new decor view is added, so the container
			// holds one page at a time.
			contentContainer.removeAllViews();

			// The local activity manager runs the child under the id SHARE and returns its window,
			// whose decor view becomes the visible content.
			Window window = getLocalActivityManager().startActivity("SHARE",
					shareIntent);
			contentContainer.addView(window.getDecorView(),
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
		}
	}

	public static void showAlbumTab(ProfileActivity activity) {
		activity.albumTab.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.tab_bg_selected));
		activity.shareTab.setBackgroundDrawable(null);
		activity.albumTabView.setTextColor(activity.getResources().getColor(
				R.color.profile_tab_color_selected));
		activity.shareTabView.setTextColor(activity.getResources().getColor(
				R.color.profile_tab_color));
		// currentTab becomes 2 only once the album is shown, so a tap before loading leaves a
		// later tap free to show it.
		if (activity.currentTab != 2) {
			Intent albumIntent = new Intent(activity, AlbumActivity.class);
			// The album needs id, fansNo and likeNo from the loaded profile, so before it arrives
			// only the tab colors change and the container keeps its current child.
			if (activity.profile != null) {
				activity.currentTab = 2;
				albumIntent.putExtra("uid", activity.profile.id);
				albumIntent.putExtra("fansNo", activity.profile.fansNo);
				albumIntent.putExtra("likeNo", activity.profile.likeNo);
				albumIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.contentContainer.removeAllViews();

				Window window = activity.getLocalActivityManager()
						.startActivity("AlbumActivity", albumIntent);
				activity.contentContainer.addView(window.getDecorView(),
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
			}
		}
	}

	public static View.OnClickListener createProfileClickListener(
			final Activity activity, final String uid, final String uname,
			final String portrait) {
		return new ProfileLaunchListener(activity, uid, uname, portrait);
	}

	/**
	 * Copies the loaded profile into the header (name, follow button look and avatar); runs on
	 * every resume and after a successful 5001 result.
	 */
	private void refreshProfileInfo() {
		if (profile != null) {
			nameView.setText(profile.name);
			// A followed user gets the unfollow background, so the button shows the action a tap
			// will take.
			if (profile.isFollow) {
				followButton
						.setBackgroundResource(R.drawable.unfollow_button_bg);
			} else {
				followButton.setBackgroundResource(R.drawable.follow_button_bg);
			}
			// The first entry of pictures is taken as the avatar image.
			imageLoader.loadImage((String) profile.pictures.get(0),
					avatarView);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Touches that the gesture detector consumes never reach the child views or buttons.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 5001 with RESULT_OK reloads the header, and other OK results are ignored; a
		// non-OK result that carries data switches the parent to page 1, which needs the parent to
		// be a MainActivity or the cast fails.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5001:
				refreshProfileInfo();
				break;
			}
		} else if (data != null) {
			((MainActivity) getParent()).switchPage(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_page2);
		imageLoader = new ImageLoader(this);
		progressDialog = new ProgressDialog(this);
		backButton = (Button) findViewById(R.id.back_button);
		nameView = (TextView) findViewById(R.id.name_view);
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		nameView = (TextView) findViewById(R.id.name_view);

		shareTabView = (TextView) findViewById(R.id.shares_view);
		albumTabView = (TextView) findViewById(R.id.album_view);
		fansCountView = (TextView) findViewById(R.id.fans_count);
		likeCountView = (TextView) findViewById(R.id.like_count);
		messageButton = (Button) findViewById(R.id.message_button);
		followButton = (Button) findViewById(R.id.follow_button);
		messageLayer = (RelativeLayout) findViewById(R.id.send_pm_layer);
		messageInput = (EditText) messageLayer
				.findViewById(R.id.send_message_text);
		sendMessageButton = (Button) messageLayer.findViewById(R.id.close_dialog);
		photoCountView = (TextView) findViewById(R.id.photo_count);
		albumCountView = (TextView) findViewById(R.id.album_count);
		shareTab = (LinearLayout) findViewById(R.id.share_tab);
		albumTab = (LinearLayout) findViewById(R.id.album_tab);
		contentContainer = (LinearLayout) findViewById(R.id.container);
		// Flings are detected by ProfileFlingListener, fed through dispatchTouchEvent above.
		gestureDetector = new GestureDetector(new ProfileFlingListener(this));
		// One shared listener is attached to both tabs and to the follow and back buttons.
		ProfileClickListener listener = new ProfileClickListener(
				ProfileActivity.this);
		shareTab.setOnClickListener(listener);
		albumTab.setOnClickListener(listener);
		followButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);
		messageButton.setOnClickListener(new PrivateMessageClickListener(this));
		sendMessageButton.setOnClickListener(new SendMessageClickListener(this));
		// The share tab is embedded before the profile request is sent, because it needs only the
		// uid extra.
		showShareTab();
		// send the request
		HttpRequest request = new HttpRequest();
		// getExtras() must not be null here; the uid extra selects whose profile is fetched.
		request.setUrl(ApiUrls.getProfileUrl(this.getIntent().getExtras()
				.getString("uid")));
		new AsyncHttpRequest(request, responseListener).startThread();
	}

	@Override
	protected void onDestroy() {
		// The image loader is cleared before the superclass tears the activity down.
		imageLoader.clear();
		super.onDestroy();
	}

	/*
	 * @see android.app.ActivityGroup#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open message layer and drops its input focus, consuming the
			// key; only a second back reaches the default handling.
			if (messageLayer.getVisibility() == View.VISIBLE) {
				messageLayer.setVisibility(View.GONE);
				messageInput.clearFocus();
				return true;
			} else {
				return super.onKeyUp(keyCode, event);
			}
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume; while profile is still null it changes nothing.
		refreshProfileInfo();
		super.onResume();
	}
}
