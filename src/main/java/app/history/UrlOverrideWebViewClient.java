/*
 * A WebViewClient that keeps each navigation in the same WebView by loading the request's URL
 * itself and returning true.
 */
package app.history;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        if (webView == null) {
            return true;
        }
        // A null request or URL reaches loadUrl as the string "null".
        Uri url = request != null ? request.getUrl() : null;
        webView.loadUrl(String.valueOf(url));
        return true;
    }
}
