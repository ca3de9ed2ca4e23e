/*
 * Settings screen backed by a private SharedPreferences file whose keys end with the current user
 * id, so each account keeps its own values. onCreate reads the notice flag and the history size,
 * fills the version and history labels and attaches a listener to each row. showHistoryDialog
 * offers fixed history sizes, and saveHistoryNum stores a chosen size, updates the label and
 * passes the limit to Tab1Activity.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.j.R;

import unnamed.PrefStore;
import unnamed.ClearCacheClickListener;
import unnamed.FeedBackClickListener;
import unnamed.LogoutClickListener;
import unnamed.NoticeCheckedChangeListener;
import unnamed.RecommendAppClickListener;
import unnamed.SettingsChoiceClickListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsFinishClickListener;
import unnamed.UpdateClickListener;
import unnamed.ViewUtils;

public class SettingsActivity extends Activity {

	public AlertDialog historyDialog;

	Button backButton;

	SharedPreferences prefs;

	/**
	 * One editor, created in onCreate, is reused for every later write.
	 */
	public SharedPreferences.Editor prefsEditor;

	LinearLayout recommendRow;

	CheckBox noticeCheck;

	RelativeLayout historyRow;

	LinearLayout updateRow;

	LinearLayout clearCacheRow;

	LinearLayout feedbackRow;

	boolean noticeEnabled;

	TextView historyNumView;

	/**
	 * Index of the preselected dialog choice; it starts at 1, the "20" entry.
	 */
	private int historyIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_page);
		TextView versionView = (TextView) findViewById(R.id.version);
		versionView.setText(this.getString(R.string.current_version)
				+ ViewUtils.getVersionName(this));
		prefs = SettingsActivity.this.getSharedPreferences(
				"renren_j_preference", Activity.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// Defaults to true when nothing is stored for this user.
		noticeEnabled = prefs.getBoolean(
				"is_get_notice"
						+ PrefStore.getUserId(), true);
		historyRow = (RelativeLayout) findViewById(R.id.notice_row);
		historyRow.setOnClickListener(new SettingsClickListener(this));
		// For user id "42" the key is "history_num42"; 20 is used when nothing is stored.
		int historyNum = prefs.getInt(
				"history_num"
						+ PrefStore.getUserId(), 20);
		historyNumView = (TextView) findViewById(R.id.history_value_text);
		// The label is the caption text followed by a colon and the number, ending in ":20" for
		// the default.
		historyNumView.setText(getString(R.string.history_check_sum)
				+ ":" + historyNum);
		backButton = (Button) findViewById(R.id.logout_button);
		feedbackRow = (LinearLayout) findViewById(R.id.account_row);
		clearCacheRow = (LinearLayout) findViewById(R.id.feedback_row);
		updateRow = (LinearLayout) findViewById(R.id.update_row);
		noticeCheck = (CheckBox) findViewById(R.id.notice_check);
		noticeCheck.setChecked(noticeEnabled);
		recommendRow = (LinearLayout) findViewById(R.id.history_row);
		recommendRow.setOnClickListener(new RecommendAppClickListener(this));
		backButton.setOnClickListener(new SettingsFinishClickListener(this));
		findViewById(R.id.logout_row).setOnClickListener(new LogoutClickListener(this));
		feedbackRow.setOnClickListener(new FeedBackClickListener(this));
		updateRow.setOnClickListener(new UpdateClickListener(this));
		clearCacheRow.setOnClickListener(new ClearCacheClickListener(this));
		noticeCheck.setOnCheckedChangeListener(new NoticeCheckedChangeListener(
				this));
	}

	public static void showHistoryDialog(SettingsActivity activity) {
		// 0 means history recording is turned off
		int[] nums = { 0, 20, 50, 100 };
		CharSequence[] caption = { activity.getText(R.string.close_history),
				"20", "50", "100" };
		int historyNum = activity.prefs.getInt(
				"history_num"
						+ PrefStore.getUserId(), 20);
		// A stored 50 matches index 2; a value not in the list leaves historyIndex as it was, so
		// the dialog preselects the previous choice.
		for (int i = 0; i < nums.length; ++i) {
			if (historyNum == nums[i]) {
				activity.historyIndex = i;
				break;
			}
		}
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle(R.string.history_dialog_title);
		dialogBuilder.setIcon(R.drawable.clock_icon);
		// A null listener means Cancel only closes the dialog.
		dialogBuilder.setNegativeButton(R.string.cancel, null);
		// The listener gets nums so a chosen position can be turned back into a count, since
		// captions and nums share positions.
		dialogBuilder.setSingleChoiceItems(caption, activity.historyIndex,
				new SettingsChoiceClickListener(activity, nums));
		// Kept in the public field so code outside the class can reach the open dialog.
		activity.historyDialog = dialogBuilder.create();
		activity.historyDialog.show();
	}

	public static void setHistoryIndex(SettingsActivity activity, int index) {
		activity.historyIndex = index;
	}

	public static void saveHistoryNum(SettingsActivity activity, int historyNum) {
		// Passes the new limit to Tab1Activity before saving it.
		Tab1Activity.setHistoryLimit(historyNum);
		activity.historyNumView.setText(activity.getString(R.string.history_check_sum)
				+ ":" + historyNum);
		activity.prefsEditor.putInt("history_num"
				+ PrefStore.getUserId(), historyNum);
		// commit writes the preference synchronously.
		activity.prefsEditor.commit();
	}

}
