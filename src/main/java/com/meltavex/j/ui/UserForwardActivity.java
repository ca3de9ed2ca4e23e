/*
 * A compose screen for replying to or forwarding a feed item. onCreate reads the text, owner name,
 * image bytes, feed id and type from the intent. It then sets the title, builds a quoted-message
 * label and shows a rounded preview of the image bytes. Send checks that the text is non-blank and
 * at most 140 by DateFormatter.getTextLength, shows a progress dialog, and posts at once only when
 * LoginChecker.checkLogin returns true. Otherwise a later onActivityResult with code 7001 and
 * RESULT_OK posts, and any non-OK result dismisses the dialog. The POST runs on a background
 * thread through AsyncHttpRequest, with ForwardResponseCallback receiving the response.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.R;

import unnamed.HttpRequest;
import unnamed.AsyncHttpRequest;
import unnamed.ForwardCharCountWatcher;
import unnamed.ForwardResultHandler;
import unnamed.PopupDismissClickListener;
import unnamed.ForwardResponseCallback;
import unnamed.BackClickListener;
import unnamed.BitmapScaler;
import unnamed.DateFormatter;
import unnamed.LoginChecker;
import unnamed.ApiUrls;
import unnamed.ConfirmDialog;

public class UserForwardActivity extends Activity implements View.OnClickListener {
	private Button cancelButton;
	private Button sendButton;
	private Bitmap previewBitmap;
	private ImageView previewImage;
	private EditText messageInput;
	private TextView countLabel;
	String forwardText;
	int listPosition;
	private byte[] imageData;
	private String forwardFeedId;
	private String ownerName;
	/**
	 * Read from "type" with a default of 3. Value 1 selects the reply title, and the number is
	 * appended to the request URL as text.
	 */
	private int forwardType;
	private InputMethodManager inputMethodManager;
	private ProgressDialog progressDialog;
	/**
	 * Mirrors the 140 limit that onClick enforces; the watcher updates it through the static
	 * accessors.
	 */
	private int remainingChars = 140;
	boolean isPosting = false;
	boolean isCancelled = false;
	boolean isTextChanged = false;

	TextWatcher textWatcher = new ForwardCharCountWatcher(this);
	public Handler forwardHandler = new ForwardResultHandler(this);

	public static int getRemainingChars(UserForwardActivity activity) {
		return activity.remainingChars;
	}

	public static void setRemainingChars(UserForwardActivity activity,
			int remainingChars) {
		activity.remainingChars = remainingChars;
	}

	/**
	 * Hides the keyboard only while the input method is active, then fires the request without
	 * waiting. The result arrives on another thread through the callback.
	 */
	private void sendForward() {
		InputMethodManager imMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imMgr.isActive())
		{
			imMgr.hideSoftInputFromWindow(messageInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		HttpRequest request = new HttpRequest();
		request.setMethod("POST");
		// The message travels inside the URL built by ApiUrls.getCollectUrl; no separate body is
		// set here. The text is trimmed, so it can be shorter than the length checked in onClick.
		request.setUrl(ApiUrls.getCollectUrl(forwardFeedId, messageInput.getText()
				.toString().trim(), forwardType + ""));
		ForwardResponseCallback responseCallback = new ForwardResponseCallback(
				this, this);
		new AsyncHttpRequest(request, responseCallback).startThread();
	}

	public static EditText getMessageInput(UserForwardActivity activity) {
		return activity.messageInput;
	}

	public static TextView getCountLabel(UserForwardActivity activity) {
		return activity.countLabel;
	}

	public static ProgressDialog getProgressDialog(UserForwardActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * An OK result posts only for code 7001. Any other result dismisses the dialog shown by
	 * onClick, whatever the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Log.d("UserForwarActivity", "    RESULT OK");
			switch (requestCode) {
			case 7001: {
				sendForward();
				break;
			}
			default:
				break;
			}
		} else {
			progressDialog.dismiss();
			Log.d("UserForwarActivity", "   result cancel");
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_forward_send: {
			// The emptiness check uses the trimmed text, while the length check uses the raw text
			// measured by DateFormatter.getTextLength against the same 140 as the counter.
			if (messageInput.getText().toString().trim().equals(""))
				Toast.makeText(getApplicationContext(), getString(R.string.follow_message_failed),
						Toast.LENGTH_LONG).show();
			else if (DateFormatter.getTextLength(messageInput.getText().toString()) > 140) {
				Toast.makeText(getApplicationContext(), getString(R.string.follow_message_length_failed),
						Toast.LENGTH_LONG).show();
			} else {
				// The last argument makes the dialog cancelable; cancelling it does not stop a
				// request that is already running.
				progressDialog = ProgressDialog.show(this, "温馨提示",
						"请稍等片刻...", true, true);

				// When checkLogin returns true the post goes out here; otherwise sending waits for
				// onActivityResult.
				if (LoginChecker.checkLogin(this, 7001))
					sendForward();
			}
			break;
		}
		case R.id.btn_forward_cancel: {
			ConfirmDialog dialog = new ConfirmDialog(this);
			// The listener receives the dialog itself so that it can dismiss it.
			PopupDismissClickListener listener = new PopupDismissClickListener(this, dialog);
			dialog.show(getString(R.string.cancle_forward_message),
					listener);
			break;
		}
		// This id and the next only hide the soft keyboard.
		case R.id.forward_title_left_btn: {
			inputMethodManager.hideSoftInputFromWindow(
					messageInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
		case R.id.hide_keyboard_btn: {
			inputMethodManager.hideSoftInputFromWindow(
					messageInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reply_message);

		Intent intent = getIntent();
		forwardText = intent.getStringExtra("text");
		ownerName = intent.getStringExtra("owner_name");
		listPosition = intent.getIntExtra("position", 0);
		imageData = intent.getByteArrayExtra("data");
		forwardFeedId = intent.getStringExtra("fid");
		forwardType = intent.getIntExtra("type", 3);

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		messageInput = (EditText) findViewById(R.id.message_input);
		sendButton = (Button) findViewById(R.id.btn_forward_send);
		cancelButton = (Button) findViewById(R.id.btn_forward_cancel);
		previewImage = (ImageView) findViewById(R.id.preview_image);
		countLabel = (TextView) findViewById(R.id.omsg_count_label);
		TextView titleLabel = (TextView) findViewById(R.id.forward_title_label);
		TextView messageLabel = (TextView) findViewById(R.id.upload_status_label);

		findViewById(R.id.hide_keyboard_btn).setOnClickListener(this);

		// Type 1 uses the reply title and the "status" wording, and every other type uses the
		// "message" wording. The quoted label appears only when an owner name was passed.
		if (forwardType == 1) {
			titleLabel
					.setText(R.string.send_message_reply);

			if (ownerName != null) {
				String displayText = getString(R.string.send_message_reply_on) + " " + ownerName
						+ " " + getString(R.string.send_message_reply_status);
				// The literal string "null" is treated like a missing text, so it is never quoted.
				if (this.forwardText != null
						&& !"null".equals(this.forwardText))
					displayText = displayText + "\n" + forwardText;
				messageLabel.setText(displayText);
				messageLabel.setVisibility(View.VISIBLE);
			}
		} else {
			titleLabel
					.setText(R.string.send_message_reply_content);

			if (ownerName != null) {
				String displayText = getString(R.string.send_message_reply_on) + " " + ownerName
						+ " " + getString(R.string.send_message_reply_message);
				if (this.forwardText != null
						&& !"null".equals(this.forwardText))
					displayText = displayText + "\n" + forwardText;
				messageLabel.setText(displayText);
				messageLabel.setVisibility(View.VISIBLE);
			}
		}
		// Without image bytes the preview keeps whatever the layout shows.
		if (imageData != null) {
			previewBitmap = BitmapScaler.roundCorner(BitmapFactory.decodeByteArray(
					imageData, 0, imageData.length), 8.0F);
			previewImage.setImageBitmap(previewBitmap);
		}
		sendButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		messageInput.addTextChangedListener(textWatcher);

		messageInput.setOnClickListener(this);

		// The counter starts from whatever text the field already holds, not a fixed 140.
		remainingChars = 140 - messageInput.getText().length();
		countLabel.setText(String.valueOf(this.remainingChars));
	}

	protected void onDestroy() {
		super.onDestroy();
		try {
			if (this.previewBitmap != null)
				previewBitmap.recycle();
			this.imageData = null;
		} catch (RuntimeException e) {
		}
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back always asks for confirmation, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ConfirmDialog dialog = new ConfirmDialog(this);
			BackClickListener listener = new BackClickListener(this);
			dialog.show(getString(R.string.exit_edit_image), listener);
		}
		return false;
	}

	/**
	 * Unlike the other cases, this hides the keyboard without first checking isActive.
	 */
	protected void onPause() {
		super.onPause();

		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(messageInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
