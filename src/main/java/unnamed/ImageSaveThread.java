/*
 * Writes the activity's picture into the save directory on a background thread, naming the file
 * from the end of picturePath, and reports through the activity's save result handler.
 */
package unnamed;

import com.meltavex.j.ui.DetailActivity;

import java.io.File;

public final class ImageSaveThread extends Thread
{

    public ImageSaveThread(DetailActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        // The substring starts at the last slash, so picturePath must contain one and the name
        // keeps that slash, with spaces removed.
        String name = activity.picturePath.substring(activity.picturePath.lastIndexOf("/")).replaceAll(" ", "");
        String fileName;
        if(name == null || name.equals(""))
            fileName = "tmp.jpg";
        else
            fileName = name;
        File saveDir = new File(BitmapScaler.getSaveDirectory());
        if(!saveDir.exists())
            saveDir.mkdirs();
        // A name without a .jpg, .jpeg or .png ending gets .jpg appended.
        if(!fileName.endsWith(".jpg") && !fileName.endsWith(".jpeg") && !fileName.endsWith(".png"))
            fileName = fileName + ".jpg";
        BitmapScaler.saveBitmap(new File(saveDir, fileName), activity.picture, DetailActivity.getSaveResultHandler(activity));
    }

    final DetailActivity activity;
}
