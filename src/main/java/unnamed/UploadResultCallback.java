/*
 * Checks the reply to the picture-send POST. When response.data.images has a third entry with a
 * url, it sends what 2 to the upload service's handler. A parse error, a short array or a failed
 * request sends what 3.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.meltavex.j.service.UpLoadImageService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadResultCallback extends ApiCallback {

  final UploadImageCallback parentCallback;

  UploadResultCallback(UploadImageCallback parentCallback, Context context) {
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
      JSONObject data = response.getJSONObject("data");
      JSONArray jimages = data.getJSONArray("images");
      // Index 2 is fixed, so fewer than three images throw JSONException and end in what 3. Unlike
      // what 5 on the head-image path, what 2 carries no url.
      JSONObject jimage = jimages.getJSONObject(2);
      photo = jimage.getString("url");
      if (photo != null) {
        UpLoadImageService.getHandler(parentCallback.uploadService).sendEmptyMessage(2);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      UpLoadImageService.getHandler(parentCallback.uploadService).sendEmptyMessage(3);
      return;
    }
    Log.d("UpLoadImageService", "photo " + photo);
  }

  @Override
  public final void onFailure(HttpRequest request, Exception e) {
    // e is dereferenced here, so a failure must come with a non-null exception.
    e.printStackTrace();
    UpLoadImageService.getHandler(parentCallback.uploadService).sendEmptyMessage(3);
  }

}
