/*
 * A WebChromeClient shared by two screens and chosen by type. Type 0 drives the news detail's
 * progress bar, and any other value drives WebActivity's bar; type 1 also copies page titles into
 * WebActivity's title view. The type must match the activity given, since each branch casts to its
 * class and a mismatch throws ClassCastException.
 */
package app.history;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import app.binding.NewsDetailBinding;
import app.binding.WebBinding;
import app.dialog2.BindingActivity;
import com.easy.all.language.translate.ui.news.NewsDetailActivity;
import com.easy.all.language.translate.ui.start.WebActivity;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final int type;
    public final BindingActivity activity;

    /** The news detail's progress bar (type 0). */
    public ProgressWebChromeClient(NewsDetailActivity newsDetailActivity) {
        this(newsDetailActivity, 0);
    }

    public ProgressWebChromeClient(BindingActivity bindingActivity, int i) {
        this.type = i;
        this.activity = bindingActivity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        switch (this.type) {
            case 1: {
                super.onReceivedTitle(webView, str);
                WebActivity webActivity = (WebActivity) this.activity;
                // The title is applied only while the activity is alive and still shows its
                // default title. It is skipped when null, empty, or beginning with
                // "data:text/html", matched case-sensitively.
                if (!webActivity.isFinishing() && webActivity.isDefaultTitle() && str != null && str.length() != 0
                        && !kotlin.text.StringsKt.startsWith(str, "data:text/html", false)) {
                    ((WebBinding) webActivity.getBinding()).titleView.setText(str);
                }
                return;
            }
            default:
                super.onReceivedTitle(webView, str);
                return;
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        BindingActivity activity = this.activity;
        // Progress below 100 shows the bar at that value, and 100 hides it; for example, 45 shows
        // 45, while 100 removes the bar from the layout.
        switch (this.type) {
            case 0: {
                BindingActivity newsActivity = (NewsDetailActivity) activity;
                if (!newsActivity.isActivityGone()) {
                    // Any failure while reading the binding or updating the bar is swallowed and
                    // does not propagate out of the callback.
                    try {
                        ProgressBar progressBar = ((NewsDetailBinding) newsActivity.getBinding()).progressBar;
                        if (progressBar != null) {
                            if (progress < 100) {
                                progressBar.setProgress(progress);
                                progressBar.setVisibility(View.VISIBLE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    } catch (Throwable e) {}
                    super.onProgressChanged(webView, progress);
                }
                return;
            }
            default: {
                // Every type other than 0 lands here and casts to WebActivity, including type 1.
                WebActivity webActivity = (WebActivity) activity;
                if (!webActivity.isFinishing()) {
                    try {
                        ProgressBar progressBar = ((WebBinding) webActivity.getBinding()).progressBar;
                        if (progressBar != null) {
                            if (progress < 100) {
                                progressBar.setProgress(progress);
                                progressBar.setVisibility(View.VISIBLE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    } catch (Throwable e) {}
                    super.onProgressChanged(webView, progress);
                }
                return;
            }
        }
    }
}
