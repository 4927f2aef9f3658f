/*
 * Loads every requested link in the same FAQ WebView. Returning true tells WebView that the app
 * has handled the navigation itself.
 */
package io.talvilia.client.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FaqWebViewClient extends WebViewClient {

    final FaqFragment fragment;

    FaqWebViewClient(final FaqFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
