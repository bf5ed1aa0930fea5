package com.fenvetix.lklwebview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with the two-argument constructor, so it can be inflated from an XML layout. JavaScript is
 * on, and links open inside the view.
 */
public class LklWebView extends WebView {

    public LklWebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
