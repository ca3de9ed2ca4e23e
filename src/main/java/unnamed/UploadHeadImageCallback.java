/*
 * Completes a head-image upload once the tick request succeeds. It reads data.tick, uploads the
 * file at params' imagepath to the head-upload URL built from that tick, and joins the returned
 * image variants into one comma-separated string. It then POSTs that string with the description
 * to the head-picture URL and leaves the reply to UploadHeadResultCallback. Every failure path,
 * including onFailure, sends what 6 to the upload service's handler and stops.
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

public final class UploadHeadImageCallback extends ApiCallback {

  final UpLoadImageService uploadService;

  /**
   * This context goes only to UploadHeadResultCallback for the final POST; the superclass receives
   * the separate context argument.
   */
  private final Context sendContext;

  private final Bundle params;

  public UploadHeadImageCallback(UpLoadImageService upLoadImageService, Context context,
                                 Bundle params, Context sendContext) {
    super(context);
    uploadService = upLoadImageService;
    this.params = params;
    this.sendContext = sendContext;
  }

  @Override
  public final void onSuccess(HttpRequest request) {
    String tick;
    Log.d("UpLoadImageService", " responseHeadTick:" + request.getResponseBody());
    try {
      JSONObject json = new JSONObject(request.getResponseBody());
      JSONObject response = json.getJSONObject("response");
      JSONObject data = response.getJSONObject("data");
      tick = data.getString("tick");
    } catch (JSONException e) {
      e.printStackTrace();
      UpLoadImageService.getHandler(uploadService).sendEmptyMessage(6);
      return;
    }

    String imagePath = params.getString("imagepath");
    // Part name used when imagepath is absent; imagePath itself is passed to uploadFile unchanged,
    // null or not.
    String fileName = "default.jpg";
    if (imagePath != null) {
      fileName = PrefStore.getFileName(imagePath);
    }

    String uploadHeadUrl = ApiUrls.getHeadUploadUrl(tick);
    String response = null;
    try {
      response = UpLoadImageService.uploadFile(uploadHeadUrl, "picfile", fileName,
          imagePath);
    } catch (Exception e) {
      e.printStackTrace();
      UpLoadImageService.getHandler(uploadService).sendEmptyMessage(6);
      return;
    }
    Log.d("UpLoadImageService", "Upload file " + fileName + " : " + response);
    String imageUrls;
    try {
      JSONObject result = new JSONObject(response);
      JSONArray jfiles = result.getJSONArray("files");
      // Only the first entry of files is read, and a missing key or field at any level throws
      // JSONException and ends in what 6.
      JSONObject jfile = jfiles.getJSONObject(0);
      JSONArray jimages = jfile.getJSONArray("images");
      imageUrls = "";
      for (int i = 0; i < jimages.length(); i++) {
        JSONObject jimage = jimages.getJSONObject(i);
        if (imageUrls.length() > 0) {
          imageUrls += ",";
        }
        // Each variant becomes url?t=type&w=width&h=height, joined by commas, e.g. two images give
        // "a?t=x&w=1&h=2,b?t=y&w=3&h=4".
        imageUrls += jimage.getString("url") + "?t=" + jimage.getString("type")
            + "&w=" + jimage.getString("width") + "&h=" + jimage.getString("height");
      }
    } catch (JSONException e) {
      e.printStackTrace();
      UpLoadImageService.getHandler(uploadService).sendEmptyMessage(6);
      return;
    }
    Log.d("UpLoadImageService", "imageUrls " + imageUrls);
    String content = params.getString("upload_des");
    // A null or whitespace-only description becomes nocontent, so the content parameter is never
    // empty.
    if (content == null || (content.trim()).equals("")) {
      content = "nocontent";
    }
    // Both values are URL-encoded because they are appended to the query string, so the commas in
    // imageUrls become %2C.
    String paras = "&content=" + URLEncoder.encode(content) + "&pics="
        + URLEncoder.encode(imageUrls);
    Log.d("UpLoadImageService", "paras " + paras);

    HttpRequest sendRequest = new HttpRequest();
    sendRequest.setMethod("POST");
    sendRequest.setUrl(ApiUrls.getHeadPicUrl() + paras);
    ApiCallback sendCallback = new UploadHeadResultCallback(this, sendContext);
    AsyncHttpRequest sendRequester = new AsyncHttpRequest(sendRequest, sendCallback);
    sendRequester.execute();
  }

  @Override
  public final void onFailure(HttpRequest request, Exception e) {
    // A failed tick request reports the same what 6 as the parse and upload errors.
    UpLoadImageService.getHandler(uploadService).sendEmptyMessage(6);
  }
}
