/*
 * Turns a request outcome into an empty message for the ImageViewActivity handler: 0 on success
 * and 1 on failure, the two codes ImageResultHandler switches on.
 */
package unnamed;

import android.content.Context;

import com.meltavex.j.ui.ImageViewActivity;

public final class ImageRequestCallback extends ApiCallback {
    final ImageViewActivity activity;

    public ImageRequestCallback(ImageViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
	public final void onSuccess(HttpRequest request) 
	{
		ImageViewActivity.getHandler(activity).sendEmptyMessage(0);
	}

    @Override
	public final void onFailure(HttpRequest request, Exception exception) 
	{
		ImageViewActivity.getHandler(activity).sendEmptyMessage(1);
	}
}
