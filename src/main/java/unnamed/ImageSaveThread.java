package unnamed;

import com.meltavex.j.ui.DetailActivity;

import java.io.File;

/**
 * Saves the current picture off the main thread. The file name is taken from the last path segment
 * with spaces removed.
 */
public final class ImageSaveThread extends Thread
{

    public ImageSaveThread(DetailActivity detailactivity)
    {
        this.activity = detailactivity;
    }

    public final void run()
    {
        // The substring keeps the leading "/". The File constructor below tolerates it.
        String s = activity.picturePath.substring(activity.picturePath.lastIndexOf("/")).replaceAll(" ", "");
        String s1;
        if(s == null || s.equals(""))
            s1 = "tmp.jpg";
        else
            s1 = s;
        File file = new File(BitmapScaler.getSaveDirectory());
        if(!file.exists())
            file.mkdirs();
        // Adds ".jpg" when no known image extension is present. For example, "/a b" becomes
        // "/ab.jpg".
        if(!s1.endsWith(".jpg") && !s1.endsWith(".jpeg") && !s1.endsWith(".png"))
            s1 = (new StringBuilder()).append(s1).append(".jpg").toString();
        BitmapScaler.saveBitmap(new File(file, s1), activity.picture, DetailActivity.getPageHandler(activity));
    }

    final DetailActivity activity;
}
