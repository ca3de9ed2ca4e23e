/*
 * Background thread that writes the given bitmap to a new file in the save directory and reports
 * the result through the activity's save handler. The file name is the current time in
 * milliseconds followed by save.jpg.
 */
package unnamed;

import android.graphics.Bitmap;

import com.meltavex.j.ui.ImageViewActivity;

import java.io.File;

public final class SaveBitmapThread extends Thread {
    final ImageViewActivity activity;
    private final Bitmap bitmap;

    public SaveBitmapThread(ImageViewActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    @Override
	public final void run()
	{
		String fileName = BitmapScaler.getSaveDirectory() + System.currentTimeMillis() + "save.jpg";
    	File file = new File(fileName);
    	BitmapScaler.saveBitmap(file, bitmap, ImageViewActivity.getSaveHandler(activity));
	}
}
