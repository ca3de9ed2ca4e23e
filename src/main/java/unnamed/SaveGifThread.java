/*
 * Writes the first frame of the loaded GIF, as a bitmap, to the save directory under a name taken
 * from the last URL segment.
 */
package unnamed;

import com.meltavex.j.ui.GifImageViewActivity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

final class SaveGifThread extends Thread {
    final SaveGifClickListener clickListener;

    SaveGifThread(SaveGifClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
	public final void run() {
		// The name runs from the last slash onward with spaces removed, slash included, so a URL
		// ending in /my pic.gif gives /mypic.gif.
		String fileName = GifImageViewActivity.getImageUrl(clickListener.activity).
				substring(GifImageViewActivity.getImageUrl(clickListener.activity).
						lastIndexOf("/")).replaceAll(" ", "");
		if (fileName == null || fileName.equals(""))
			fileName = "tmp.gif";
		File saveDir = new File(BitmapScaler.getSaveDirectory());
		// The save directory is created when it is missing, before the file is built inside it.
		if (!saveDir.exists())
			saveDir.mkdirs();
		// A name without the .gif ending gets it appended, so /photo becomes /photo.gif.
		if (!fileName.endsWith(".gif"))
			fileName = fileName + ".gif";
    	File file = new File(saveDir, fileName);
    	// A GIF that didn't load, or gave no frame, has nothing to save: the save fails.
    	if (clickListener.activity.drawable == null || ((AnimationDrawable)clickListener.activity.drawable).getNumberOfFrames() == 0) {
    		GifImageViewActivity.getSaveHandler(clickListener.activity).sendEmptyMessage(1);
    		return;
    	}
    	// Only frame 0 is written, so the saved file holds a still image rather than the
    	// animation.
    	BitmapScaler.saveBitmap(file,((BitmapDrawable)((AnimationDrawable)clickListener.activity.drawable).getFrame(0)).getBitmap(),
    			GifImageViewActivity.getSaveHandler(clickListener.activity));
	}
}
