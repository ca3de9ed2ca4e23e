/*
 * Supplies a WebView as the refreshable view of PullToRefreshBase and reports when the page is
 * scrolled to its top or bottom, so the base knows when a pull may start.
 */
package com.meltavex.j.widget.pulltorefresh.library;

import com.meltavex.j.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.WebViewDelegate;
import unnamed.DefaultWebViewDelegate;
import unnamed.RefreshChromeClient;

/**
 * 带下拉刷新的 WebView。
 */
public class PullToRefreshWebView extends PullToRefreshBase {

    private final WebViewDelegate webViewDelegate = new DefaultWebViewDelegate(this);

    private final WebChromeClient chromeClient = new RefreshChromeClient(this);

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Field initializers run only after super() returns, so both helpers are still null during
        // the base constructor and are installed here.
        this.delegate = webViewDelegate;
        ((WebView) refreshableView).setWebChromeClient(chromeClient);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        WebView webView = new WebView(context, attrs);
        webView.setId(R.id.refreshable_webview);
        return webView;
    }

    @Override
    protected final boolean isReadyForPullDown() {
        return ((WebView) refreshableView).getScrollY() == 0;
    }

    /**
     * With a content height of 1000 at scale 1.5 (1500) and a 600 px view, pulling up becomes
     * possible at scrollY 900.
     */
    @Override
    protected final boolean isReadyForPullUp() {
        // Pull up is allowed once the scroll offset reaches the content height, scaled as shown,
        // minus the view height.
        return ((WebView) refreshableView).getScrollY() >= (int) Math.floor(((WebView) refreshableView).getContentHeight() * ((WebView) refreshableView).getScale()) - ((WebView) refreshableView).getHeight();
    }
}
