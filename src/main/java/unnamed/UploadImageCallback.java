/*
 * Drives a photo upload once the tick request succeeds. It reads data.tick, uploads the file at
 * params' imagepath to the photo-upload URL for that tick, and builds a comma-joined list of the
 * returned image variants. It then POSTs the description and that list to the picture-send URL,
 * and UploadResultCallback handles the reply. Any error in parsing, in the upload or in the
 * request sends what 3 to the upload service's handler and stops.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meltavex.j.service.UpLoadImageService;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UploadImageCallback extends ApiCallback {

  final UpLoadImageService uploadService;

  private final Bundle params;

  public UploadImageCallback(UpLoadImageService upLoadImageService, Context context, Bundle params) {
    super(context);
    uploadService = upLoadImageService;
    this.params = params;
  }

  @Override
  public final void onSuccess(HttpRequest request) {
    Log.d("UpLoadImageService", " responseTick:" + request.getResponseBody());
    String tick;
    try {
      JSONObject json = new JSONObject(request.getResponseBody());
      JSONObject response = json.getJSONObject("response");
      JSONObject data = response.getJSONObject("data");
      tick = data.getString("tick");
    } catch (JSONException e) {
      e.printStackTrace();
      UpLoadImageService.getHandler(uploadService).sendEmptyMessage(3);
      return;
    }
    String imagePath = params.getString("imagepath");
    // Part name used when imagepath is absent; otherwise the name comes from
    // PrefStore.getFileName.
    String fileName = "default.jpg";
    if (imagePath != null) {
      fileName = PrefStore.getFileName(imagePath);
    }

    String uploadPhotoUrl = ApiUrls.getPhotoUploadUrl(tick);
    String response = null;
    try {
      // uploadFile runs inline in onSuccess and its response string is parsed below; any exception
      // it throws maps to what 3.
      response = UpLoadImageService.uploadFile(uploadPhotoUrl, "picfile", fileName,
          imagePath);
    } catch (Exception e) {
      e.printStackTrace();
      UpLoadImageService.getHandler(uploadService).sendEmptyMessage(3);
      return;
    }
    Log.d("UpLoadImageService", "Upload file " + fileName + " : " + response);
    String imageUrls = "";
    try {
      JSONObject result = new JSONObject(response);
      JSONArray jfiles = result.getJSONArray("files");
      JSONObject jfile = jfiles.getJSONObject(0);
      JSONArray jimages = jfile.getJSONArray("images");
      // Same variant format as the head-image path: url?t=type&w=width&h=height joined by commas.
      // An empty images array leaves imageUrls as "", and that is still sent.
      for (int i = 0; i < jimages.length(); i++) {
        JSONObject jimage = jimages.getJSONObject(i);
        if (imageUrls.length() > 0) {
          imageUrls += ",";
        }
        imageUrls += jimage.getString("url") + "?t=" + jimage.getString("type")
            + "&w=" + jimage.getString("width") + "&h=" + jimage.getString("height");
      }
    } catch (JSONException e) {
      e.printStackTrace();
      UpLoadImageService.getHandler(uploadService).sendEmptyMessage(3);
      return;
    }
    Log.d("UpLoadImageService", "imageUrls " + imageUrls);

    HttpRequest sendRequest = new HttpRequest();
    sendRequest.setMethod("POST");
    // Both values are URL-encoded before getPictureSendUrl puts them into the URL, so commas in
    // imageUrls become %2C.
    String pictureSendUrl = ApiUrls.getPictureSendUrl(URLEncoder.encode(params.getString("upload_des")),
        URLEncoder.encode(imageUrls));

    sendRequest.setUrl(pictureSendUrl);
    // The service also serves as the Context for the final request, and passing this callback lets
    // UploadResultCallback reach uploadService.
    ApiCallback sendCallback = new UploadResultCallback(this, uploadService);
    AsyncHttpRequest sendRequester = new AsyncHttpRequest(sendRequest, sendCallback);
    sendRequester.execute();
  }

  @Override
  public final void onFailure(HttpRequest request, Exception e) {
    // e is dereferenced here, so the caller must pass a non-null exception.
    e.printStackTrace();
    UpLoadImageService.getHandler(uploadService).sendEmptyMessage(3);
  }
}
