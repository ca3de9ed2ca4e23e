package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.meltavex.j.R;

import unnamed.FinishClickListener;
import unnamed.GifLoadHandler;
import unnamed.GifLoadThread;
import unnamed.GifResultHandler;
import unnamed.ImageLoader;
import unnamed.SaveGifClickListener;
import unnamed.Toaster;

/**
 * Plays the animated GIF at extra image_url: the image loader brings the file into its disk cache,
 * GifLoadThread decodes it from there, GifLoadHandler shows it. Save keeps its first frame in the
 * save folder.
 */
public class GifImageViewActivity extends Activity {

	public ProgressDialog progressDialog;
	/** The decoded GIF, a GifDrawable. */
	public Drawable drawable;

	private String imageUrl;
	private ImageView imageView;
	private ImageLoader imageLoader;
	/**
	 * These handlers, like cachedHandler, are created with the activity on the main thread, so
	 * their messages are handled on the UI thread.
	 */
	private Handler handler = new GifLoadHandler(this);
	private Handler saveHandler = new GifResultHandler(this);

	/** The loader's answer: what 0 when the file is in the disk cache, to be decoded. */
	private Handler cachedHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// Any other what means the load failed: the dialog is closed and a toast is shown,
			// while the screen stays open with nothing in it.
			if (message.what == 0) {
				// Decoding runs on a thread of its own; its result reaches the screen through
				// handler.
				new GifLoadThread(GifImageViewActivity.this).start();
			} else {
				progressDialog.dismiss();
				Toaster.show(GifImageViewActivity.this, getString(R.string.load_failed));
			}
		}
	};

	public static ImageView getImageView(GifImageViewActivity activity) {
		return activity.imageView;
	}

	public static String getImageUrl(GifImageViewActivity activity) {
		return activity.imageUrl;
	}

	/** Shows the decoded GIF. */
	public static Handler getHandler(GifImageViewActivity activity) {
		return activity.handler;
	}

	/** The handler of a save's outcome: 0 saved, 1 failed. */
	public static Handler getSaveHandler(GifImageViewActivity activity) {
		return activity.saveHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gif_view);
		imageView = (ImageView) findViewById(R.id.imageviewer_multitouchimageview);
		findViewById(R.id.imageviewer_linearlayout_return).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.imageviewer_linearlayout_save).setOnClickListener(new SaveGifClickListener(this));
		imageUrl = getIntent().getStringExtra("image_url");
		// The dialog is indeterminate and cancelable, so Back can close it while the loader keeps
		// working.
		progressDialog = ProgressDialog.show(this, getString(R.string.dialog_title), getString(R.string.please_wait), true, true);
		imageLoader = new ImageLoader(this);
		imageLoader.load(imageUrl, cachedHandler, 0, 0);
	}

	@Override
	protected void onDestroy() {
		imageLoader.clear();
		super.onDestroy();
	}
}
