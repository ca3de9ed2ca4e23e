package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshWebView;

/**
 * Ends the refresh of a PullToRefreshWebView once its page has loaded.
 */
public final class RefreshChromeClient extends WebChromeClient {
	final PullToRefreshWebView view;

	public RefreshChromeClient(PullToRefreshWebView view) {
		this.view = view;
	}

	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {
		// Only 100 counts; earlier progress values leave the refresh running.
		if (newProgress == 100) {
			view.onRefreshComplete();
		}
	}
}
