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
			activity.drawable=new GifDrawable(new FileInputStream(
					new File(PrefStore.getCurrentDir()+
							com.meltavex.j.ui.GifImageViewActivity.getImageUrl(activity).hashCode())));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		Message message = com.meltavex.j.ui.GifImageViewActivity.getHandler(activity).obtainMessage();
		com.meltavex.j.ui.GifImageViewActivity.getHandler(activity).sendMessage(message);
	}
}
