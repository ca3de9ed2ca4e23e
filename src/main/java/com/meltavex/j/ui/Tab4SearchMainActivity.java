/*
 * Two-segment search screen hosted in the main tab bar. It is an ActivityGroup that embeds either
 * Tab4SearchTab1Activity or Tab4SearchTab2Activity in contentContainer. Choosing a segment
 * restyles both buttons, then starts the child through the local activity manager under a fixed id
 * and puts the child's decor view in place of the previous one. onCreate wires the buttons and
 * shows the first segment, and back goes to ExitHelper to confirm exit.
 */
package com.meltavex.j.ui;

import com.meltavex.j.R;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.DebugLog;
import unnamed.ExitHelper;
import unnamed.Tab4Tab1Listener;
import unnamed.Tab4Tab2Listener;

public class Tab4SearchMainActivity extends ActivityGroup {

	private LinearLayout contentContainer = null;
	private Button tab1Button = null;
	private Button tab2Button = null;

	private void showTab1() {

		tab1Button.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.seg_activity));
		tab1Button.setTextColor(getResources().getColor(R.color.white));
		tab2Button.setTextColor(getResources().getColor(R.color.seg_text_unable));
		tab2Button.setBackgroundDrawable(null);

		Intent intent = new Intent(Tab4SearchMainActivity.this,
				Tab4SearchTab1Activity.class);
		// With FLAG_ACTIVITY_SINGLE_TOP and the fixed id "SEARCH1", the local activity manager can
		// reuse the running child for that id instead of creating a new one; selectTab2 does the
		// same with "SEARCH2".
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The previous child's view is removed before the new one is added, so the container holds
		// only one child view at a time.
		contentContainer.removeAllViews();
		contentContainer.addView(
				getLocalActivityManager().startActivity("SEARCH1", intent)
						.getDecorView(), LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
	}

	public static void selectTab1(Tab4SearchMainActivity tab4SearchMainActivity) {
		tab4SearchMainActivity.showTab1();
	}

	public static void selectTab2(Tab4SearchMainActivity tab4SearchMainActivity) {
		tab4SearchMainActivity.tab2Button.setBackgroundDrawable(tab4SearchMainActivity.getResources()
				.getDrawable(R.drawable.seg_activity));
		tab4SearchMainActivity.tab2Button.setTextColor(tab4SearchMainActivity.getResources().getColor(
				R.color.white));
		tab4SearchMainActivity.tab1Button.setTextColor(tab4SearchMainActivity.getResources().getColor(
				R.color.seg_text_unable));
		tab4SearchMainActivity.tab1Button.setBackgroundDrawable(null);

		Intent intent = new Intent(tab4SearchMainActivity,
				Tab4SearchTab2Activity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		tab4SearchMainActivity.contentContainer.removeAllViews();
		tab4SearchMainActivity.contentContainer.addView(
				tab4SearchMainActivity.getLocalActivityManager()
						.startActivity("SEARCH2", intent).getDecorView(),
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab4_seg);

		contentContainer = (LinearLayout) findViewById(R.id.tab4_segContainer);
		tab1Button = (Button) findViewById(R.id.seg_button1);
		tab2Button = (Button) findViewById(R.id.seg_button2);

		tab1Button.setOnClickListener(new Tab4Tab1Listener(this));
		tab2Button.setOnClickListener(new Tab4Tab2Listener(this));
		showTab1();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		DebugLog.mark();
		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ExitHelper.confirmExit(this);
			handled = true;
			break;
		}
		return handled ? handled : super.onKeyUp(keyCode, event);
	}
	@Override
	public void onStart() {
		((MainActivity) getParent()).setBottomBarVisible(true);
		super.onStart();
	}
}
