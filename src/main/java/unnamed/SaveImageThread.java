/*
 * Saves the effects screen's bitmap to a new file in the current directory on a background thread.
 * It crops the bitmap to the area held by CropImageView, writes it out, then reports to the UI
 * handler. It sends message 1 with the path, message 3 when the size test fails, or message 2 on
 * any exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.ui.EffectsPreviewActivity;
import com.meltavex.j.widget.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SaveImageThread extends Thread
{
    final EffectsClickListener listener;
    
    SaveImageThread(EffectsClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public final void run()
    {
        try
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
            // The name is the time to the second with a 12-hour hour field, so two saves in the
            // same named second get the same name.
            String path = PrefStore.getCurrentDir() + dateFormat.format(new Date()) + ".jpg";
            Bitmap bitmap = EffectsPreviewActivity.getBitmap(listener.activity);
            int cropX = (int)CropImageView.cropX;
            int cropY = (int)CropImageView.cropY;
            int cropWidth = (int)CropImageView.cropWidth;
            int cropHeight = (int)CropImageView.cropHeight;
            // The crop is applied only when every crop value, cast to int, is zero or more;
            // otherwise the whole bitmap is written.
            if (bitmap != null && cropX >= 0 && cropY >= 0 && cropWidth >= 0 && cropHeight >= 0)
                bitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);
            Log.d("ImageOperation", "SaveAsJpeg " + path);
            FileOutputStream out = new FileOutputStream(path);
            try
            {
                // The file is named .jpg but is written as PNG data; quality 100 has no effect on
                // PNG. A failed write goes to the error message below.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
                    throw new IOException("can't write " + path);
                out.flush();
            }
            finally
            {
                out.close();
            }
            // The size test reads the file named by ImageDecoder.outputPath, not path; when
            // outputPath is null the result is reported with no size test.
            if (ImageDecoder.outputPath != null)
            {
                // 0xa00000 is 10,485,760 bytes, so a file of exactly that size already counts as
                // too large.
                File file = new File(ImageDecoder.outputPath);
                // Files of 10 MB or more are reported as too large
                if (file.length() >= 0xa00000L)
                    EffectsPreviewActivity.getUiHandler(listener.activity).sendEmptyMessage(3);
                else
                {
                    // Message 1 carries the path in obj, so the UI handler can route the saved
                    // file.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = path;
                    EffectsPreviewActivity.getUiHandler(listener.activity).sendMessage(message);
                }
            } else
            {
                Message message = new Message();
                message.what = 1;
                message.obj = path;
                EffectsPreviewActivity.getUiHandler(listener.activity).sendMessage(message);
            }
        }
        catch (Exception e)
        {
            // Any exception, such as a failed write or a null bitmap reaching compress, ends in
            // message 2.
            e.printStackTrace();
            // Message 2 makes the UI handler show its error toast.
            EffectsPreviewActivity.getUiHandler(listener.activity).sendEmptyMessage(2);
        }
    }
}
