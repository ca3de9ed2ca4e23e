package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.widget.CropImageView;

import unnamed.EffectItemClickListener;
import unnamed.EffectsClickListener;
import unnamed.EffectsToggleClickListener;
import unnamed.FilterAdapter;
import unnamed.ImageDecoder;
import unnamed.ImageProcessTask;
import unnamed.ProcessResultHandler;
import unnamed.EffectThumbnailHandler;

/**
 * The photo editor: the photo under "imagepath" (a path or a content URI) decoded at a fixed size,
 * a filter panel with a thumbnail per filter, rotate, crop, and save, which hands the saved file
 * on by "called_by": 1 and 2 to UploadImageActivity (2 also closes this screen), 3 back to the
 * caller as the result's "imagepath".
 */
public class EffectsPreviewActivity extends Activity {

	private CropImageView preview;
	private View backButton;
	private View saveButton;
	private View rotateButton;
	private View toggleButton;
	private GridView gridView;
	private FilterAdapter effectAdapter;
	private ProgressDialog progressDialog;
	private Bundle launchExtras;
	private String imagePath;
	/** The photo as shown: rotated and filtered; saved cropped. */
	private Bitmap bitmap;
	/** Degrees clockwise, 0 to 270. */
	private int rotation;
	private int effectId;
	/** A filter is being applied; taps on the panel wait. */
	private boolean busy;
	private Thread renderThread;
	/** Takes the filter thumbnails from the render thread. */
	private Handler resultHandler;
	/** Takes the results of filtering and saving. */
	private Handler uiHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effects_preview);
		preview = (CropImageView) findViewById(R.id.camera_preview_img);
		backButton = findViewById(R.id.preview_cancel_img);
		saveButton = findViewById(R.id.preview_ok_img);
		rotateButton = findViewById(R.id.pic_rotator);
		toggleButton = findViewById(R.id.pic_filter);
		gridView = (GridView) findViewById(R.id.effects_list);

		// A launch with no extras gets an empty bundle, so the getString calls that follow never
		// meet null; imagePath is then null.
		launchExtras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		imagePath = launchExtras.getString("imagepath");
		progressDialog = new ProgressDialog(this);
		// Both handlers are built here on the main thread, so whatever the worker threads post to
		// them runs on the UI thread.
		resultHandler = new EffectThumbnailHandler(this);
		uiHandler = new ProcessResultHandler(this);

		effectAdapter = new FilterAdapter(this);
		gridView.setAdapter(effectAdapter);
		gridView.setOnItemClickListener(new EffectItemClickListener(this));
		EffectsClickListener listener = new EffectsClickListener(this);
		backButton.setOnClickListener(listener);
		saveButton.setOnClickListener(listener);
		rotateButton.setOnClickListener(listener);
		toggleButton.setOnClickListener(new EffectsToggleClickListener(this));

		// If decoding fails, bitmap stays null and the preview stays empty; only a toast tells the
		// user, and the screen stays open.
		bitmap = ImageDecoder.decodeBitmap(this, imagePath, 0);
		if (bitmap == null) {
			Toast.makeText(this, getString(R.string.image_unavailable), Toast.LENGTH_SHORT).show();
		} else {
			preview.setImageBitmap(bitmap);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Thumbnails are recycled only when no render thread is alive, either because none was set
		// or because it has ended; while one runs, they are left untouched.
		if (renderThread == null || !renderThread.isAlive()) {
			effectAdapter.recycleBitmaps();
		}
	}

	/** Applies effect to the photo as decoded at the current rotation, on a thread of its own. */
	public static void applyEffect(EffectsPreviewActivity activity, int effect) {
		// busy is set before the dialog and the thread start, so panel taps are held off from this
		// point until updateDisplay clears it.
		activity.busy = true;
		activity.progressDialog.setMessage(activity.getString(R.string.effects_processing));
		// The dialog cannot be dismissed by the user; it stays up until the worker's result is
		// handled.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
		new Thread(new ImageProcessTask(activity, effect)).start();
	}

	/** After filtering or saving: the panel takes taps again and the photo is drawn anew. */
	public static void updateDisplay(EffectsPreviewActivity activity) {
		// This is the only place in this class that clears busy; until a result arrives, the panel
		// keeps ignoring taps.
		activity.busy = false;
		activity.preview.invalidate();
	}

	/** Sets the saved file as the result for the caller (called_by 3). */
	public static void returnImagePath(EffectsPreviewActivity activity, String path) {
		Intent data = new Intent();
		data.putExtra("imagepath", path);
		// This only records the result; the caller receives it when this activity finishes.
		activity.setResult(RESULT_OK, data);
	}

	public static boolean isBusy(EffectsPreviewActivity activity) {
		return activity.busy;
	}

	public static void setEffectId(EffectsPreviewActivity activity, int effectId) {
		activity.effectId = effectId;
	}

	public static int getSelectedEffect(EffectsPreviewActivity activity) {
		return activity.effectId;
	}

	public static FilterAdapter getEffectAdapter(EffectsPreviewActivity activity) {
		return activity.effectAdapter;
	}

	public static GridView getGridView(EffectsPreviewActivity activity) {
		return activity.gridView;
	}

	/** The panel is the filter grid itself. */
	public static View getEffectsPanel(EffectsPreviewActivity activity) {
		return activity.gridView;
	}

	public static View getSaveButton(EffectsPreviewActivity activity) {
		return activity.saveButton;
	}

	public static View getBackButton(EffectsPreviewActivity activity) {
		return activity.backButton;
	}

	public static View getRotateButton(EffectsPreviewActivity activity) {
		return activity.rotateButton;
	}

	public static View getToggleButton(EffectsPreviewActivity activity) {
		return activity.toggleButton;
	}

	public static CropImageView getPreview(EffectsPreviewActivity activity) {
		return activity.preview;
	}

	public static Bitmap getBitmap(EffectsPreviewActivity activity) {
		return activity.bitmap;
	}

	public static void setBitmap(EffectsPreviewActivity activity, Bitmap bitmap) {
		activity.bitmap = bitmap;
	}

	public static int getRotation(EffectsPreviewActivity activity) {
		return activity.rotation;
	}

	public static void setRotation(EffectsPreviewActivity activity, int rotation) {
		activity.rotation = rotation;
	}

	public static ProgressDialog getProgressDialog(EffectsPreviewActivity activity) {
		return activity.progressDialog;
	}

	public static Bundle getLaunchExtras(EffectsPreviewActivity activity) {
		return activity.launchExtras;
	}

	public static String getImagePath(EffectsPreviewActivity activity) {
		return activity.imagePath;
	}

	public static Thread getRenderThread(EffectsPreviewActivity activity) {
		return activity.renderThread;
	}

	public static void setRenderThread(EffectsPreviewActivity activity, Thread renderThread) {
		activity.renderThread = renderThread;
	}

	public static Handler getResultHandler(EffectsPreviewActivity activity) {
		return activity.resultHandler;
	}

	public static Handler getUiHandler(EffectsPreviewActivity activity) {
		return activity.uiHandler;
	}
}
