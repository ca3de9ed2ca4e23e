/*
 * Intercepts links followed inside the buy web view so each one is recorded in the activity's URL
 * history, the way a browser keeps history.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.j.ui.BuyGoodsActivity;

public final class BuyGoodsWebViewClient extends WebViewClient {
	public BuyGoodsWebViewClient (BuyGoodsActivity activity ){
		this.activity = activity ;
	}
	
	@Override
	 public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Drops the entries after the index before adding the new one. With [A, B, C] at index 0
        // and a new link D, B and C are removed, the index becomes 1, and the list is [A, D].
        while (BuyGoodsActivity.getIndex(activity) < BuyGoodsActivity.getUrls(activity).size() - 1){
        	BuyGoodsActivity.getUrls(activity).remove(BuyGoodsActivity.getIndex(activity) + 1);
        }
        BuyGoodsActivity.setIndex(activity, BuyGoodsActivity.getIndex(activity) + 1);
        BuyGoodsActivity.getUrls(activity).add(url);
        activity.updateButtons();
        // Loading the URL here and returning true stops the WebView from handling it on its own.
        view.loadUrl(url);
        return true;
	}
	
	final BuyGoodsActivity activity ;
}
