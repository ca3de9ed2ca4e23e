/*
 * Collects up to 140 characters of feedback and sends them as one asynchronous request to the
 * feedback URL. onCreate hands text changes to FeedBackTextWatcher and the back and commit buttons
 * to CloseClickListener and SubmitClickListener. These helpers reach the count labels, the
 * remaining count and the progress dialog through the static accessors at the end of the class.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.j.R;

import java.net.URLEncoder;

import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.CloseClickListener;
import unnamed.FeedBackCallback;
import unnamed.FeedBackTextWatcher;
import unnamed.HttpRequest;
import unnamed.SubmitClickListener;

/**
 * Feedback of at most 140 characters, with the count of what is left; sent to the feedback
 * endpoint.
 */
public class FeedBackActivity extends Activity {

	public EditText contentInput;

	private TextView countLabel;

	private TextView hintLabel;

	private TextView tipLabel;

	/**
	 * Starts at 140. Helpers read and change it through getRemaining and setRemaining.
	 */
	private int remaining = 140;

	/**
	 * Nothing in this class creates the dialog, so it stays null until a helper stores one through
	 * setProgressDialog.
	 */
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		contentInput = (EditText) findViewById(R.id.feed_back_edittext);
		countLabel = (TextView) findViewById(R.id.feedback_counter);
		hintLabel = (TextView) findViewById(R.id.feedback_counter_prefix);
		tipLabel = (TextView) findViewById(R.id.feedback_counter_suffix);
		// Shows the starting 140 before anything is typed.
		countLabel.setText(String.valueOf(remaining));
		contentInput.addTextChangedListener(new FeedBackTextWatcher(this));
		findViewById(R.id.feedback_back).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.feedback_commit).setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Sends the text; FeedBackCallback shows the outcome, so it runs in this thread.
	 */
	public void sendFeedback() {
		HttpRequest request = new HttpRequest();
		// URLEncoder escapes reserved characters and turns spaces into '+', so the text cannot
		// split the query; the one-argument form uses the platform's default charset.
		request.setUrl(ApiUrls.getFeedbackUrl(URLEncoder.encode(contentInput.getText().toString())));
		new AsyncHttpRequest(request, new FeedBackCallback(this, this)).execute();
	}

	public static ProgressDialog getProgressDialog(FeedBackActivity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(FeedBackActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static TextView getCountLabel(FeedBackActivity activity) {
		return activity.countLabel;
	}

	public static TextView getHintLabel(FeedBackActivity activity) {
		return activity.hintLabel;
	}

	public static TextView getTipLabel(FeedBackActivity activity) {
		return activity.tipLabel;
	}

	public static int getRemaining(FeedBackActivity activity) {
		return activity.remaining;
	}

	public static void setRemaining(FeedBackActivity activity, int remaining) {
		activity.remaining = remaining;
	}
}
