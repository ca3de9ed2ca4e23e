/*
 * The first screen of the app. On the first run for a given version name it shows four guide pages
 * with a dot indicator and stores a per-version flag. On later runs it shows the single splash
 * image and posts a GuideRedirectRunnable after 1.5 s. Either way the ViewPager gets a
 * GuidePagerAdapter, and activeImages, exposed through getActiveImages, holds the chosen array.
 * onCreate also creates the shared RenrenManager and calls AppInitializer.init. openMainActivity
 * finishes this screen and starts MainActivity.
 */
package com.meltavex.j.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.meltavex.j.R;
import com.meltavex.j.util.ApplicationState;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.AppInitializer;
import unnamed.Preferences;
import unnamed.RenrenManager;
import unnamed.GuideRedirectRunnable;
import unnamed.GuidePagerAdapter;
import unnamed.GuideFragment;
import unnamed.DebugLog;
import unnamed.RenrenManagerHolder;
import unnamed.AppGlobals;
import unnamed.ViewUtils;

public class WelcomeActivity extends FragmentActivity {

	private static final int[] splashImages = { R.drawable.welcome_1 };
	private static final int[] guideImages = {
	  R.drawable.bg_intro_1, 
		R.drawable.bg_intro_2, 
		R.drawable.bg_intro_3,
	  R.drawable.bg_intro_4};

	private Handler redirectHandler = new Handler();
	
	private CirclePageIndicator pageIndicator;
	private int[] activeImages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The start time is taken so that the whole onCreate, including setup, is logged as one
		// duration at the end.
		long timeIn = System.currentTimeMillis();
		DebugLog.debug("进入引导页时间:"+String.valueOf(timeIn));
		
		super.onCreate(savedInstanceState);
		
		// 不显示title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request above has to come before this call, because Android rejects window
		// features once content is set.
		setContentView(R.layout.guide_activity);

		Preferences prefs = AppGlobals.prefs;
		// The key includes the version name, so each new version shows the guide once more.
		String guidedKey = "pref_guided" + ViewUtils.getVersionName(this);
		boolean isGuided = prefs.preferences.getBoolean(guidedKey, false);
		if (isGuided) {
			activeImages = splashImages;
			redirectHandler.postDelayed(new GuideRedirectRunnable(this), 1500);
		} else {
			activeImages = guideImages;
			
			// The flag is saved before the guide is seen, so leaving mid-guide still counts as
			// guided. commit writes it synchronously.
			prefs.editor.putBoolean(guidedKey, true);
			prefs.editor.commit();
		}

		// 引导页才显示ViewPagerIndicator指示器
		if (activeImages == guideImages) {
			pageIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);
			pageIndicator.setVisibility(View.VISIBLE);

			// The sizes are in density-independent units: at density 2.0 the dots are 20 px across
			// with a 4 px gap.
			float density = getResources().getDisplayMetrics().density;
			pageIndicator.setBackgroundColor(Color.TRANSPARENT);
			pageIndicator.setDiameter(10 * density);
			pageIndicator.setGap(2 * density);
			pageIndicator.currentDot = BitmapFactory.decodeResource(getResources(),		R.drawable.dotsa);
			pageIndicator.otherDot = BitmapFactory.decodeResource(getResources(),		R.drawable.dotsb);
			ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
			pager.setAdapter(new GuidePagerAdapter(this, getSupportFragmentManager()));

			pageIndicator.setViewPager(pager);
		} else {
			ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
			pager.setAdapter(new GuidePagerAdapter(this, getSupportFragmentManager()));
		}
		
		// Each onCreate replaces the holder's manager with a new one built on the application
		// context.
		RenrenManagerHolder.manager = new RenrenManager(ApplicationState.appContext);
		
		AppInitializer.init(null);
		
		long timeOut = System.currentTimeMillis();
		DebugLog.debug("耗时:"+(timeOut-timeIn));
	}

	@Override
	protected void onDestroy() {
		// A splash left before its 1.5 s does not open the main screen.
		redirectHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The page number is passed as the "index" argument of the fragment.
	 */
	public static GuideFragment createGuideFragment(WelcomeActivity activity, int position) {
		GuideFragment fragment = new GuideFragment(activity);
		Bundle args = new Bundle();
		args.putInt("index", position);
		fragment.setArguments(args);

		return fragment;
	}

	public static int[] getSplashImages() {
		return splashImages;
	}

	public static int[] getGuideImages() {
		return guideImages;
	}

	public static int[] getActiveImages(WelcomeActivity activity) {
		return activity.activeImages;
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on the task instead of starting a
	 * second one.
	 */
	public static void openMainActivity(WelcomeActivity activity) {
		activity.finish();
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
}
