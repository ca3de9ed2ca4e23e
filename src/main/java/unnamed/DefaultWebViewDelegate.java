/*
 * onRefresh casts the view's refreshableView to a WebView and reloads whatever page it is showing.
 */
package unnamed;

import android.webkit.WebView;

import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshWebView;

/**
 * A pull on a PullToRefreshWebView reloads its page.
 */
public final class DefaultWebViewDelegate implements WebViewDelegate {
	final PullToRefreshWebView view;

	public DefaultWebViewDelegate(PullToRefreshWebView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		((WebView) view.refreshableView).reload();
	}
}
