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

/**
 * Writes the current bitmap, cropped when the crop fields are all non-negative, under a
 * time-stamped name and reports the result to the UI handler.
 */
final class SaveImageThread extends Thread
{
    final EffectsClickListener listener;
    
    SaveImageThread(EffectsClickListener effectsclicklistener)
    {
        super();
        listener = effectsclicklistener;
    }

    public final void run()
    {
        try
        {
            // hh is the 12-hour clock, so saves made twelve hours apart in the same second get the
            // same name.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
            String s = (new StringBuilder(String.valueOf(PrefStore.getCurrentDir()))).append(simpledateformat.format(new Date())).append(".jpg").toString();
            Bitmap bitmap = EffectsPreviewActivity.getBitmap(listener.activity);
            int i = (int)CropImageView.cropX;
            int j = (int)CropImageView.cropY;
            int k = (int)CropImageView.cropWidth;
            int l = (int)CropImageView.cropHeight;
            // The crop is applied only when all four values are zero or more; otherwise the whole
            // bitmap is written.
            if (bitmap != null && i >= 0 && j >= 0 && k >= 0 && l >= 0)
                bitmap = Bitmap.createBitmap(bitmap, i, j, k, l);
            Log.d("ImageOperation", (new StringBuilder("SaveAsJpeg ")).append(s).toString());
            FileOutputStream fileoutputstream = new FileOutputStream(s);
            try
            {
                // The file is named .jpg but is written as PNG data; quality 100 has no effect on
                // PNG. A failed write goes to the error message below.
                if (!bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream))
                    throw new IOException("can't write " + s);
                fileoutputstream.flush();
            }
            finally
            {
                fileoutputstream.close();
            }
            // The size check looks at ImageDecoder.outputPath, not at the file just written.
            if (ImageDecoder.outputPath != null)
            {
                File file = new File(ImageDecoder.outputPath);
                // Files of 10 MB or more are reported as too large
                if (file.length() >= 0xa00000L)
                    EffectsPreviewActivity.getUiHandler(listener.activity).sendEmptyMessage(3);
                else
                {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = s;
                    EffectsPreviewActivity.getUiHandler(listener.activity).sendMessage(message);
                }
            } else
            {
                Message message1 = new Message();
                message1.what = 1;
                message1.obj = s;
                EffectsPreviewActivity.getUiHandler(listener.activity).sendMessage(message1);
            }
        }
        catch (Exception exception1)
        {
            exception1.printStackTrace();
            // Message 2 makes the UI handler show both its error toasts, because case 2 falls into
            // case 3.
            EffectsPreviewActivity.getUiHandler(listener.activity).sendEmptyMessage(2);
        }
    }
}
