package com.dorratec.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one help page (help, terms, privacy) inside the app; its links open in the same view.
 */
public class HelpWebView extends WebView {

    public HelpWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps in this view instead of handing them to a browser.
        setWebViewClient(new WebViewClient());
    }

    public void loadPage(String url) {
        loadUrl(url);
    }
}
