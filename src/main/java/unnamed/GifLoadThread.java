/*
 * Background thread that decodes a cached GIF file into the activity's drawable field and then
 * posts a message to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.meltavex.j.ui.GifImageViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class GifLoadThread extends Thread {
    final GifImageViewActivity activity;

    public GifLoadThread(GifImageViewActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void run() {
		try {
			// The file name is the current directory string followed by the hash code of the image
			// URL, so one URL always maps to one cache file.
			activity.drawable=new GifDrawable(new FileInputStream(
					new File(PrefStore.getCurrentDir()+
							GifImageViewActivity.getImageUrl(activity).hashCode())));
		} catch (FileNotFoundException e) {
			// On a missing file the drawable is not assigned, yet the message below is still sent.
			e.printStackTrace();
		}
		
		Message message = GifImageViewActivity.getHandler(activity).obtainMessage();
		GifImageViewActivity.getHandler(activity).sendMessage(message);
	}
}
