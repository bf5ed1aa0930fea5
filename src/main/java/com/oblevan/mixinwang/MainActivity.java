/*
 * Hosts the Flutter UI and bridges it to native features over two method channels. Dart calls
 * arrive on the android channel and are dispatched by handleMethodCall. Native events go back to
 * Dart through the static flutterChannel, which BaseJumpActivity also uses. Payment runs in a
 * separate activity whose outcome returns through onActivityResult. Location is requested once
 * with this activity as the listener and answered in onLocationChanged. onDestroy stops location
 * updates and clears SobotHelper's cached engines.
 */
package com.oblevan.mixinwang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.fenvetix.lklwebview.LklWebViewActivity;
import com.fenvetix.lklwebview.NativeWebview;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.LogUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import appinfo.AppInfoHelper;
import qq.QqShareHelper;
import wechat.WxShareHelper;

public class MainActivity extends FlutterActivity implements TencentLocationListener {
    private final String androidChannelName = "com.oblevan.mixinwang/android/channel";
    private final String flutterChannelName = "com.oblevan.mixinwang/flutter/channel";
    /**
     * Static so that BaseJumpActivity and sendWxAuthLoginBack can reach Dart without an activity
     * reference; it is null until configureFlutterEngine runs and is replaced each time that
     * method runs.
     */
    static MethodChannel flutterChannel;

    /**
     * Set only by startSingleLocation, which is why onDestroy checks it for null.
     */
    TencentLocationManager locationManager;

    /**
     * A code passed in before the channel exists is dropped, not queued.
     */
    public static void sendWxAuthLoginBack(String code) {
        if (flutterChannel != null) {
            flutterChannel.invokeMethod("WxAuthLoginBack", code);
        }
    }

    /**
     * Only backDeskTop, appVersion, appBuild and startSingleLocation answer result. FenveTixPay
     * reports later as "LKLPayBack" from onActivityResult. Every other branch, and any unknown
     * method name, sends no reply.
     */
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("backDeskTop")) {
            result.success(true);
            moveTaskToBack(false);
        } else if (call.method.equals("FenveTixPay")) {
            String payUrl = call.argument("payUrl");
            Intent intent = new Intent(this, LklWebViewActivity.class);
            intent.putExtra("payUrl", payUrl);
            // onActivityResult matches request code 10001 to report the payment outcome.
            startActivityForResult(intent, 10001);

        } else if (call.method.equals("WxAuthLogin")) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "com.oblevan.mixin.token";
            // No result is sent here; sendWxAuthLoginBack is the path that delivers an auth code
            // to Dart as "WxAuthLoginBack".
            WxShareHelper.getInstance().getApi().sendReq(req);
        } else if (call.method.equals("appVersion")) {
            result.success(AppInfoHelper.getVersionName(this));
        } else if (call.method.equals("appBuild")) {
            // The version code is sent as a string by concatenating it with "", so 42 becomes
            // "42".
            result.success(AppInfoHelper.getVersionCode(this) + "");
        } else if (call.method.equals("jumpWxMiniProgram")) {
            String userName = call.argument("userName");
            String path = call.argument("path");
            String universalLink = call.argument("universalLink");
            // The value is unboxed into an int, so a missing "programType" argument throws inside
            // the handler.
            int programType = call.argument("programType");

            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            req.miniprogramType = programType;

            api.sendReq(req);
        } else if (call.method.equals("goHelpCenter")) {
            String userPhone = call.argument("userPhone");

            // getInstance initialises the chat SDK on first use. openHelpCenter then builds the
            // goods and order Flutter engines that the chat's plus-menu buttons open.
            SobotHelper sobotHelper = SobotHelper.getInstance(getApplicationContext());

            sobotHelper.openHelpCenter(getApplicationContext());

            Information info = new Information();
            info.setPartnerid(userPhone);
            info.setUser_tels(userPhone); //设置用户预留电话
            info.setApp_key("YOUR_SOBOT_APP_KEY");
            ZCSobotApi.openZCChat(getApplicationContext(), info);

        } else if (call.method.equals("NativeWebview")) {
            String url = call.argument("url");
            String title = call.argument("title");
            Intent intent = new Intent(MainActivity.this, NativeWebview.class);
            intent.putExtra("url", url);
            // A null title becomes an empty string, so NativeWebview always receives a non-null
            // "title" extra.
            intent.putExtra("title", title != null ? title : "");
            startActivity(intent);
        } else if (call.method.equals("shareToQQ")) {
            String title = call.argument("title");
            String desc = call.argument("desc");
            String pic = call.argument("pic");
            String url = call.argument("url");
            QqShareHelper.getInstance().share(this, title, desc, pic, url);
        } else if (call.method.equals("shareToWechat")) {
            String title = call.argument("title");
            String desc = call.argument("desc");
            String pic = call.argument("pic");
            String url = call.argument("url");
            WxShareHelper.getInstance().share(this, title, desc, pic, url);
        } else if (call.method.equals("startSingleLocation")) {
            startSingleLocation();
            // Replies null at once; the city arrives later from onLocationChanged as
            // "singleLocationCallback".
            result.success(null);
        }
    }

    private void startSingleLocation() {
        // The privacy consent flag is set before getInstance on every request.
        TencentLocationManager.setUserAgreePrivacy(true);
        locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        locationManager.requestSingleFreshLocation(request, this, Looper.getMainLooper());
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Each engine configuration creates a new channel, so the static reference follows the
        // current engine's messenger.
        flutterChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), flutterChannelName);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), androidChannelName).setMethodCallHandler((call, result) -> handleMethodCall(call, result));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.print("onActivityResult");
        // Request 10001 is started only from a FenveTixPay call, which comes after
        // configureFlutterEngine has set flutterChannel.
        if (requestCode == 10001) {
            // Any result other than RESULT_OK, including RESULT_CANCELED when the user backs out,
            // reports false.
            if (resultCode == RESULT_OK) {
                flutterChannel.invokeMethod("LKLPayBack", true);
            } else {
                flutterChannel.invokeMethod("LKLPayBack", false);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("main activity onDestroy--------->");
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Destroying the cached engines makes the next openHelpCenter call build fresh ones.
        SobotHelper.getInstance(getApplicationContext()).clearEngines();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("main activity onStart--------->");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("main activity onStop--------->");
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        HashMap<String, String> arguments = new HashMap<>();
        // A nonzero error sends an empty city, so Dart always receives a "city" key.
        if (error == 0) {
            arguments.put("city", tencentLocation.getCity());
        } else {
            arguments.put("city", "");
        }

        if (MainActivity.flutterChannel != null) {
            MainActivity.flutterChannel.invokeMethod("singleLocationCallback", arguments);
        }

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }
}
