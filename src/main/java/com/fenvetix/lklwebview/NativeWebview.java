package com.fenvetix.lklwebview;

import android.app.Activity;
import android.os.Bundle;

import com.fenvetix.lklwebview.views.LklWebView;
import com.oblevan.mixinwang.R;

/**
 * Shows the page at the extra url, with the extra title in the action bar.
 */
public class NativeWebview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra("title"));
        LklWebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
