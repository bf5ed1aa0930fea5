/*
 * Turns an incoming deep link into a call on the Flutter channel held by MainActivity. onCreate
 * reads the link's "applink" query parameter and URL-decodes it into a second Uri. handleJumpUri
 * then picks a Dart method from that Uri's "jumpType" parameter and passes the ids as a string
 * map.
 */
package com.oblevan.mixinwang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BaseJumpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            Log.e("BaseJumpActivity", data.toString());
            // A missing "applink" becomes an empty string, which parses to a Uri with no query, so
            // handleJumpUri matches no jump type and sends nothing.
            String applink = data.getQueryParameter("applink") != null ? data.getQueryParameter("applink") : "";
            Uri applinkUri = Uri.parse(URLDecoder.decode(applink));
            handleJumpUri(applinkUri);
            // finish runs only when the intent carries data; a launch without data leaves this
            // activity open.
            finish();
        }
    }

    private void handleJumpUri(Uri uri) {
        String jumpType = uri.getQueryParameter("jumpType") != null ? uri.getQueryParameter("jumpType") : "";
        if ("activityIndex".equals(jumpType)) {
            String actId = uri.getQueryParameter("actId") != null ? uri.getQueryParameter("actId") : "";

            Map<String, String> arguments = new HashMap<>();
            arguments.put("actId", actId);
            // flutterChannel stays null until MainActivity's configureFlutterEngine runs, so a
            // link handled before then sends nothing.
            if (MainActivity.flutterChannel != null) {
                MainActivity.flutterChannel.invokeMethod("jumpToActivityIndex", arguments);
            }
        } else if ("activityGoods".equals(jumpType)) {
            String actId = uri.getQueryParameter("actId") != null ? uri.getQueryParameter("actId") : "";
            String goodsId = uri.getQueryParameter("goodsId") != null ? uri.getQueryParameter("goodsId") : "";

            Map<String, String> arguments = new HashMap<>();
            arguments.put("actId", actId);
            arguments.put("goodsId", goodsId);
            if (MainActivity.flutterChannel != null) {
                MainActivity.flutterChannel.invokeMethod("jumpToActivityGoods", arguments);
            }
        }
    }
}
