package com.fenvetix.lklwebview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.fenvetix.lklwebview.views.LklWebView;
import com.oblevan.mixinwang.R;

/**
 * Lakala pay page. The page ends the payment with LklPay.payResult(true) for RESULT_OK; false, or
 * back, gives RESULT_CANCELED.
 */
public class LklWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        LklWebView webView = findViewById(R.id.web_view);
        webView.addJavascriptInterface(this, "LklPay");
        webView.loadUrl(getIntent().getStringExtra("payUrl"));
    }

    @JavascriptInterface
    public void payResult(boolean success) {
        // JavaScript calls arrive on a background thread.
        runOnUiThread(() -> {
            setResult(success ? RESULT_OK : RESULT_CANCELED);
            finish();
        });
    }
}
