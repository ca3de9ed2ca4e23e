/*
 * Handles taps on focus pictures in ImagePagerAdapter's pager. The tapped view's id is its
 * position in the static ImagePagerAdapter.items list, which yields the FocusPicItem. Each tap is
 * first sent to MobclickAgent as a "clickfocus" event carrying the type, and then the type picks
 * the action. Type 1 opens WaterfallActivity for a category, 2 opens BuyGoodsActivity with a link,
 * and 5 opens AlbumDetailActivity for an album. Types 3 and 4 fetch the item over HTTP and let
 * FocusApiCallback open its detail, and any other type does nothing more.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.meltavex.j.ui.AlbumDetailActivity;
import com.meltavex.j.ui.BuyGoodsActivity;
import com.meltavex.j.ui.WaterfallActivity;
import com.umeng.analytics.MobclickAgent;

final class FocusClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    FocusClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Relies on ImagePagerAdapter.getItem having set each view's id to its position; get
        // throws for an id outside the list.
        FocusPicItem item = (FocusPicItem)ImagePagerAdapter.items.get(id);
        if(item != null) {
            MobclickAgent.onEvent(this.adapter.context, "clickfocus", String.valueOf(item.type));
            String content = item.content;
            Intent intent;
            switch(item.type) {
                case 1:
                    intent = new Intent(this.adapter.context, WaterfallActivity.class);
                    intent.putExtra("CATEGORYID", content);
                    intent.putExtra("activity_index", 2);
                    this.adapter.context.startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(this.adapter.context, BuyGoodsActivity.class);
                    intent.putExtra("goods_link", content);
                    this.adapter.context.startActivity(intent);
                    break;
                case 3:
                case 4:
                    Log.d("ADAc", "  get click: " + item.type);
                    HttpRequest request = new HttpRequest();
                    // content feeds both URL builders: type 4 asks for a goods item and type 3 for
                    // a picture item.
                    if(item.type == 4) {
                        request.setUrl(ApiUrls.getGoodsItemUrl(content));
                    } else {
                        request.setUrl(ApiUrls.getPictureItemUrl(content));
                    }

                    FocusApiCallback callback = new FocusApiCallback(this, this.adapter.context);
                    // The request goes through AsyncHttpRequest, and its outcome reaches
                    // FocusApiCallback rather than this method.
                    new AsyncHttpRequest(request, callback).startThread();
                    break;
                case 5:
                    intent = new Intent(this.adapter.context, AlbumDetailActivity.class);
                    intent.putExtra(AppGlobals.EXTRA_ALBUM_ID, content);
                    this.adapter.context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    }
}
