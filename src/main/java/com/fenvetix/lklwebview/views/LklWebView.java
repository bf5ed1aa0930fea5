package com.fenvetix.lklwebview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView with the two-argument constructor, so it can be inflated from an XML layout.
 */
public class LklWebView extends WebView {

    public LklWebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
