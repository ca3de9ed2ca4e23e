/*
 * Checks the reply to the head-picture POST. It takes the url of the third entry in
 * response.images and sends it to the upload service's handler as what 5. When the body does not
 * parse, the entry is missing or the request fails, it sends what 6.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.meltavex.j.service.UpLoadImageService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadHeadResultCallback extends ApiCallback {

  final UploadHeadImageCallback parentCallback;

  UploadHeadResultCallback(UploadHeadImageCallback parentCallback, Context context) {
    super(context);
    this.parentCallback = parentCallback;
  }

  @Override
  public final void onSuccess(HttpRequest request) {
    String result = request.getResponseBody();
    Log.d("UpLoadImageService", "response@: " + result);
    String photo;
    try {
      JSONObject json = new JSONObject(result);
      JSONObject response = json.getJSONObject("response");
      JSONArray jimages = response.getJSONArray("images");
      // Index 2 is fixed, so an array with fewer than three images throws JSONException and ends
      // in what 6.
      JSONObject jimage = jimages.getJSONObject(2);
      photo = jimage.getString("url");
      if (photo != null) {
        Message message = UpLoadImageService.getHandler(parentCallback.uploadService).obtainMessage();
        // The url travels as obj of a what 5 message, where the handler reads it as a String.
        message.what = 5;
        message.obj = photo;
        UpLoadImageService.getHandler(parentCallback.uploadService).sendMessage(message);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      UpLoadImageService.getHandler(parentCallback.uploadService).sendEmptyMessage(6);
      return;
    }
    Log.d("UpLoadImageService", "photo " + photo);
  }

  @Override
  public final void onFailure(HttpRequest request, Exception e) {
    UpLoadImageService.getHandler(parentCallback.uploadService).sendEmptyMessage(6);
  }

}
