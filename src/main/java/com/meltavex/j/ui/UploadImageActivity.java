/*
 * Shows a rounded preview of one image above a description box with a 140-character counter, and
 * hands the actual upload to UpLoadImageService. onStart reads the launch extras once, cancels a
 * notification if one is named, and decodes the image scaled to fit the preview view. It then
 * restores the description draft either from the launch extras or from the process-wide
 * ApplicationState bundle. onStop writes the text, selection and image path back into that global
 * bundle, so a later start carrying "upload_des" reads the draft from there. Static accessors give
 * the listener, watcher, receiver and handler classes access to the views and the counter. The
 * single broadcast receiver is registered for the success and fail actions in onCreate and
 * unregistered in onDestroy.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.service.UpLoadImageService;
import com.meltavex.j.util.ApplicationState;

import java.io.File;

import unnamed.UploadFinishReceiver;
import unnamed.UploadSuccessHandler;
import unnamed.UploadCloseClickListener;
import unnamed.PublishClickListener;
import unnamed.CharCountWatcher;
import unnamed.BitmapScaler;
import unnamed.ImageDecoder;
import unnamed.AppLog;
import unnamed.ConfirmDialog;

/**
 * 上传图片
 */
public class UploadImageActivity extends Activity {
	/**
	 * Nothing in this class creates or shows this dialog; it is only read and written through the
	 * static accessors below.
	 */
	private ProgressDialog progressDialog;

	public static ProgressDialog getProgressDialog(UploadImageActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * The activity argument only serves as the context for the service intent, so any Activity can
	 * call this. The extras carry upload_category 1, the image path and the description under the
	 * keys the service reads.
	 */
	public static void startUpload(Activity activity, String imagePath, String description)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("upload_category", 1);
		bundle.putString("imagepath", imagePath);
		bundle.putString("upload_des", description);
		Intent intent = new Intent(activity, UpLoadImageService.class);
		intent.putExtras(bundle);
		activity.startService(intent);
	}

	public static void setProgressDialog(UploadImageActivity activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	private Button sendButton;
	private Button cancelButton;
	private Bitmap previewBitmap;
	private ImageView previewImage;
	private EditText descriptionInput;
	private TextView countLabel;
	private TextView hintLabel;
	private TextView tipLabel;
	private TextView statusLabel;
	/**
	 * Counts characters still free out of 140; restoreDraft and the watcher
	 * keep it in step with the text.
	 */
	private int remaining = 140;
	/**
	 * Taken from the launch intent on the first onStart only, so every later restart reuses this
	 * same bundle.
	 */
	private Bundle launchExtras;
	private boolean firstStart = true;
	private String imagePath;
	/**
	 * One receiver instance, registered in onCreate under both the success and the fail action.
	 */
	BroadcastReceiver uploadReceiver = new UploadFinishReceiver(this);
	public Handler uploadHandler = new UploadSuccessHandler(this);

	public static Button getSendButton(UploadImageActivity activity) {
		return activity.sendButton;
	}

	public static Bitmap getPreviewBitmap(UploadImageActivity activity) {
		return activity.previewBitmap;
	}

	public static void setRemaining(UploadImageActivity activity, int remaining) {
		activity.remaining = remaining;
	}

	public static EditText getDescriptionInput(UploadImageActivity activity) {
		return activity.descriptionInput;
	}

	public static TextView getStatusLabel(UploadImageActivity activity) {
		return activity.statusLabel;
	}

	public static String getImagePath(UploadImageActivity activity) {
		return activity.imagePath;
	}

	public static Button getCancelButton(UploadImageActivity activity) {
		return activity.cancelButton;
	}

	public static int getRemaining(UploadImageActivity activity) {
		return activity.remaining;
	}

	public static TextView getCountLabel(UploadImageActivity activity) {
		return activity.countLabel;
	}

	public static TextView getHintLabel(UploadImageActivity activity) {
		return activity.hintLabel;
	}

	public static TextView getTipLabel(UploadImageActivity activity) {
		return activity.tipLabel;
	}

	/**
	 * The Back key is routed here; what happens on confirmation is up to UploadCloseClickListener.
	 */
	public final void showExitDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		UploadCloseClickListener listener = new UploadCloseClickListener(this);
		dialog.show(getString(R.string.exit_edit_image), listener);
	}

	/**
	 * Both handled request codes open EffectsPreviewActivity with called_by 2. Code 1002 passes
	 * the imagePath field as set by the last onStart, while 1003 passes the data string of the
	 * returned intent. Any result other than RESULT_OK, and any other code, is ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		case 1002:
			if (resultCode == RESULT_OK) {
				Intent startCameraIntent = new Intent(this, EffectsPreviewActivity.class);
				Bundle extras = new Bundle();
				extras.putString("imagepath", imagePath);
				startCameraIntent.putExtras(extras);
				// CLEAR_TOP with SINGLE_TOP brings an existing EffectsPreviewActivity on the task
				// forward instead of stacking a second one.
				startCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startCameraIntent.putExtra("called_by", 2);
				startActivity(startCameraIntent);
			}
			break;
		case 1003:
			if (resultCode == RESULT_OK) {
				Intent selectPhotoIntent = new Intent(this, EffectsPreviewActivity.class);
				selectPhotoIntent.putExtra("imagepath", intent.getDataString());
				selectPhotoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				selectPhotoIntent.putExtra("called_by", 2);
				startActivity(selectPhotoIntent);
			}
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.upload_image);

		previewImage = (ImageView) findViewById(R.id.attachment_preview_image);
		descriptionInput = (EditText) findViewById(R.id.attachment_description_input);
		hintLabel = (TextView) findViewById(R.id.attachment_hint);
		tipLabel = (TextView) findViewById(R.id.tip_label);
		countLabel = (TextView) findViewById(R.id.count_label);
		sendButton = (Button) findViewById(R.id.btn_om_send);
		cancelButton = (Button) findViewById(R.id.btn_om_cancel);
		statusLabel = (TextView) findViewById(R.id.upload_status_label);

		// One listener is shared by both buttons, so it must tell them apart by the clicked view.
		PublishClickListener listener = new PublishClickListener(this);
		sendButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		descriptionInput.addTextChangedListener(new CharCountWatcher(this));

		// Registering the same receiver twice with different filters makes it receive both
		// actions.
		IntentFilter successFilter = new IntentFilter(
				"upload.image.success");
		registerReceiver(this.uploadReceiver, successFilter);
		IntentFilter failFilter = new IntentFilter("upload.image.fail");
		registerReceiver(this.uploadReceiver, failFilter);
	}

	protected void onDestroy() {
		super.onDestroy();

		// This must pair with the two registrations in onCreate, or the activity's receiver would
		// be leaked.
		unregisterReceiver(this.uploadReceiver);
		// previewBitmap stays null when decoding failed or onStart returned early, hence the
		// check.
		if (previewBitmap != null)
			previewBitmap.recycle();

	}

	/**
	 * Consuming Back with true stops the default finish, so leaving goes only through the exit
	 * dialog.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	/**
	 * HIDE_IMPLICIT_ONLY hides the keyboard only when it was not shown explicitly.
	 */
	protected void onPause() {
		System.out.println("on Pause");
		super.onPause();

		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(this.descriptionInput.getWindowToken(),
						InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	protected void onStart() {
		super.onStart();

		if (firstStart) {
			firstStart = false;
			launchExtras = getIntent().getExtras();
		}
		
		// Without extras nothing is decoded and no draft is restored, so the counter label keeps
		// the layout's initial text.
		if (launchExtras == null) {
			AppLog.error("UploadImageActivity", "Parameters is not correct!");

			return;
		}

		// getInt returns 0 for a missing key, so 0 means "no notification to cancel". Any other
		// value is used as the notification id.
		if (launchExtras.getInt("canncel_noti") != 0) {
			NotificationManager notificationManager = (NotificationManager)getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(launchExtras.getInt("canncel_noti"));
		}

		imagePath = launchExtras.getString("imagepath");
		Bitmap sourceBitmap = ImageDecoder.decodeBitmap(this, imagePath, 0);
		// On a failed decode only a toast is shown; the draft is still restored below.
		if ((sourceBitmap == null) || (sourceBitmap.getWidth() <= 0)
				|| (sourceBitmap.getHeight() <= 0)) {
			Toast.makeText(this, getString(R.string.please_re_select_photo_tip), Toast.LENGTH_SHORT).show();
		} else {
			float previewWidth;
			float previewHeight;
			float ratio;
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;
			
			// The layout's width and height serve as the target box in pixels, so the preview
			// needs explicit sizes in the layout.
			previewWidth = previewImage.getLayoutParams().width;
			previewHeight = previewImage.getLayoutParams().height;
			float width = sourceBitmap.getWidth();
			float height = sourceBitmap.getHeight();
			
			// Taking the smaller ratio fits the whole image inside the box. For a 200x150 box and
			// an 800x400 image, the ratios are 0.25 and 0.375, so 0.25 is kept and the preview is
			// 200x100.
			ratio = previewWidth / width;
			float heightRatio = previewHeight / height;
			if (!(ratio < heightRatio)) {
				ratio = heightRatio;
			}
			File sourceFile = new File(imagePath);
			long fileLength = sourceFile.length();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// Adds one step per full 80 KB of file length: 256000 bytes gives 256000 / 80 / 1024 =
			// 3, plus 1 = 4, while files under 80 KB give 1. BitmapFactory rounds the value down
			// to a power of two, so 3 acts as 2.
			options.inSampleSize = (int)((fileLength / 80L / 1024L) + 1L);

			// With a sample size of 1 the first decode is kept, so the file is not decoded a
			// second time. A smaller decode raises the ratio by as much as it shrank the width.
			if (options.inSampleSize > 1) {
				sourceBitmap = BitmapFactory.decodeFile(imagePath, options);
				// For example, an 800-pixel width decoded at sample 4 becomes 200 pixels wide, and
				// the ratio 0.25 becomes 0.25 * 800 / 200 = 1.0. The final size is therefore the
				// same as with the full decode.
				ratio = ratio * width / sourceBitmap.getWidth();
			}

			Bitmap scaledBitmap = BitmapScaler.scale(sourceBitmap, ratio);
			// Only this rounded copy is kept in previewBitmap, and it is the bitmap recycled in
			// onDestroy.
			previewBitmap = BitmapScaler.roundCorner(scaledBitmap, 8.0F);
			previewImage.setImageBitmap(previewBitmap);
		}
		
		// When the launch extras carry a description, the draft saved by onStop in the global
		// bundle wins. In the other branch the bundle's upload_des is null, so restoreDraft only
		// recomputes the counter from the field's current text.
		if (launchExtras.getString("upload_des") != null)
		{
			restoreDraft(ApplicationState.getGlobalBundle());
		} else {
			restoreDraft(launchExtras);
		}
	}

	/**
	 * Sets the text and the cursor from the bundle, then always resets the counter. With 30
	 * characters restored, remaining is 140 - 30 = 110, even when there is no saved text.
	 */
	private void restoreDraft(Bundle bundle) {
		String description = bundle.getString("upload_des");
		if (description != null) {
			descriptionInput.setText(description);
			// Missing selection keys read as 0, which puts the cursor at the start.
			descriptionInput.setSelection(
					bundle.getInt("upload_des_sel_start"),
					bundle.getInt("upload_des_sel_end"));
		}
		remaining = (140 - descriptionInput.getText().length());
		countLabel.setText(String.valueOf(remaining));
	}

	/**
	 * Each stop overwrites the single draft slot kept under these keys, including the image path.
	 */
	protected void onStop() {
		super.onStop();

		ApplicationState.getGlobalBundle().putString("upload_des",	descriptionInput.getText().toString());
		ApplicationState.getGlobalBundle().putInt("upload_des_sel_start", descriptionInput.getSelectionStart());
		ApplicationState.getGlobalBundle().putInt("upload_des_sel_end", descriptionInput.getSelectionEnd());
		ApplicationState.getGlobalBundle().putString("imagepath",	imagePath);
	}

}
