package com.oblevan.mixinwang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.*;
import android.webkit.WebView;

import com.fenvetix.lklwebview.*;
import com.oblevan.mixinwang.wxapi.WXEntryActivity;
import com.sobot.chat.*;
import com.sobot.chat.api.model.*;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.*;
import io.flutter.plugin.common.BinaryMessenger;

import java.lang.reflect.Field;
import java.util.*;

import wechat.WxShareHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private BinaryMessenger dart;

    @Before
    public void launch() throws Exception {
        // Both helpers keep their instance in a static field. Clearing those fields makes each
        // test build fresh helpers against this test's application, not ones left over from an
        // earlier test.
        for (Field field : new Field[] {SobotHelper.class.getDeclaredField("sobotHelper"), WxShareHelper.class.getDeclaredField("wxShareHelper")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        dart = main.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /**
     * Calls method on the android channel and returns the reply as text; a single reply prints as
     * a list, for example [1.0.0].
     */
    private String dart(String method, Object arguments) {
        return dart.dartInvoke("com.oblevan.mixinwang/android/channel", method, arguments).toString();
    }

    /**
     * What MainActivity has sent to Dart on the flutter channel, printed as a list in order of
     * sending.
     */
    private String toDart() {
        return dart.receivedByDart("com.oblevan.mixinwang/flutter/channel").toString();
    }

    /**
     * Removes and returns the oldest activity intent the app started, or null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startVersionAndBackToDesktop() {
        assertEquals(MyApplication.instance, main.getApplication());
        // The expected text pins version name 1.0.0, version code 1 and a true reply to
        // backDeskTop.
        assertEquals("[1.0.0][1][true]", dart("appVersion", null) + dart("appBuild", null) + dart("backDeskTop", null));
    }

    @Test
    public void deepLinkReachesDartByJumpType() {
        // There are two known jump types and one unknown; only the known two may reach Dart, so
        // the final list has two entries.
        for (String link : new String[] {"activityIndex&actId=7", "activityGoods&actId=7&goodsId=9", "other&actId=7"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("mixinwang://jump?applink=" + Uri.encode("mixinwang://app?jumpType=" + link)));
            // Checks that the manifest routes the outer link to BaseJumpActivity before driving
            // that activity directly.
            assertEquals(BaseJumpActivity.class.getName(), main.getPackageManager().resolveActivity(view, 0).activityInfo.name);
            // BaseJumpActivity must finish during create, even for the unknown type.
            assertTrue(Robolectric.buildActivity(BaseJumpActivity.class, view).create().get().isFinishing());
        }
        assertEquals("[jumpToActivityIndex{actId=7}, jumpToActivityGoods{goodsId=9, actId=7}]", toDart());
    }

    /** The page reports result; null is the back key. */
    private void pay(Boolean result) {
        dart("FenveTixPay", Map.of("payUrl", "https://pay.test/1"));
        // This is the intent MainActivity started for the pay call; building the pay activity from
        // it carries the payUrl extra.
        Intent started = nextStarted();
        LklWebViewActivity pay = Robolectric.buildActivity(LklWebViewActivity.class, started).setup().get();
        WebView page = pay.findViewById(R.id.web_view);
        assertEquals("https://pay.test/1", shadowOf(page).getLastLoadedUrl());
        // The shadow returns the object registered as LklPay, which is the pay activity itself,
        // and the call plays the page's JavaScript.
        if (result != null) {
            ((LklWebViewActivity) shadowOf(page).getJavascriptInterface("LklPay")).payResult(result);
        } else {
            // The back key keeps the default result code, RESULT_CANCELED, because payResult never
            // runs.
            pay.onBackPressed();
        }
        assertTrue(pay.isFinishing());
        // Robolectric does not pass results between activities by itself, so the pay page's code
        // is handed to MainActivity by hand.
        shadowOf(main).receiveResult(started, shadowOf(pay).getResultCode(), null);
    }

    @Test
    public void payReportsSuccessOrBackToDart() {
        pay(true);
        pay(false);
        pay(null);
        // false and back both arrive as LKLPayBackfalse, so Dart cannot tell them apart.
        assertEquals("[LKLPayBacktrue, LKLPayBackfalse, LKLPayBackfalse]", toDart());
    }

    @Test
    public void nativeWebviewShowsTitleAndUrl() {
        dart("NativeWebview", Map.of("url", "https://shop.test/help", "title", "Help"));
        NativeWebview web = Robolectric.buildActivity(NativeWebview.class, nextStarted()).setup().get();
        assertEquals("Help https://shop.test/help", web.getTitle() + " " + shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** WeChat installed, signed with the certificate the SDK checks. */
    private void installWeChat() throws Exception {
        // Reads the signature the WeChat SDK compares against the installed WeChat, so the fake
        // package below passes that check.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        // Once installed in Robolectric's package manager, the SDK treats WeChat as present and
        // starts its intents.
        shadowOf(main.getPackageManager()).installPackage(weChat);
    }

    @Test
    public void weChatLoginCodeReachesDart() throws Exception {
        installWeChat();
        dart("WxAuthLogin", null);
        // The auth request travels as extras of the intent the SDK starts; rebuilding SendAuth.Req
        // from them shows the scope asked for.
        assertEquals("snsapi_userinfo", new SendAuth.Req(nextStarted().getExtras()).scope);
        // A cancel comes first, then a success whose errCode is 0. The codes are CODE plus
        // errCode, so only CODE0 should reach Dart.
        for (int errCode : new int[] {SendAuth.Resp.ErrCode.ERR_USER_CANCEL, SendAuth.Resp.ErrCode.ERR_OK}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = errCode;
            resp.code = "CODE" + errCode;
            // Builds the reply WeChat would send, addressed to WXEntryActivity and carrying the
            // SDK's token key; MMessageActV2.send starts it as an activity.
            MMessageActV2.Args reply = new MMessageActV2.Args();
            reply.targetPkgName = main.getPackageName();
            reply.targetClassName = WXEntryActivity.class.getName();
            reply.content = "weixin://sendresp";
            reply.bundle = new Bundle();
            reply.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            resp.toBundle(reply.bundle);
            MMessageActV2.send(main, reply);
            // create alone is enough, because WXEntryActivity handles its intent and finishes
            // inside onCreate.
            Robolectric.buildActivity(WXEntryActivity.class, nextStarted()).create();
        }
        assertEquals("[WxAuthLoginBackCODE0]", toDart());
    }

    @Test
    public void shareToWeChatSendsWebPage() throws Exception {
        installWeChat();
        // A local file url lets the thumbnail download succeed without a network.
        dart("shareToWechat", Map.of("title", "Tea", "desc", "New", "pic", "file:src/main/res/mipmap/ic_goods_pick.png", "url", "https://shop.test/1"));
        Intent sent = null;
        // share sends from its own thread, so the test polls every 50 ms, up to 100 times (about 5
        // seconds). If nothing appears, sent stays null and the next step fails with a
        // NullPointerException.
        for (int i = 0; sent == null && i < 100; i++) {
            Thread.sleep(50);
            sent = nextStarted();
        }
        WXMediaMessage message = new SendMessageToWX.Req(sent.getExtras()).message;
        // A non-empty thumbData shows that the image was fetched, scaled and attached.
        assertEquals("Tea New https://shop.test/1 true", message.title + " " + message.description + " " + ((WXWebpageObject) message.mediaObject).webpageUrl + " "
                + (message.thumbData.length > 0));
    }

    @Test
    public void miniProgramRequestReachesWeChat() throws Exception {
        installWeChat();
        RoboCursor weChat = new RoboCursor();
        // The mini-program launch goes through a content-provider query; the test cursor records
        // its selection arguments.
        shadowOf(main.getContentResolver()).setCursor(Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"), weChat);
        dart("jumpWxMiniProgram", Map.of("userName", "gh_shop", "path", "pages/index", "programType", 2));
        // subList(1, 4) takes arguments 1 to 3, which must be the user name, the path and the
        // program type, in that order.
        assertEquals("[gh_shop, pages/index, 2]", Arrays.asList(weChat.selectionArgs).subList(1, 4).toString());
    }

    @Test
    public void shareToQqHandsShareToQq() {
        dart("shareToQQ", Map.of("title", "Tea", "desc", "New", "pic", "https://shop.test/1.png", "url", "https://shop.test/1"));
        Intent qq = nextStarted();
        assertEquals("com.tencent.mobileqq Tea New https://shop.test/1.png https://shop.test/1", qq.getPackage() + " " + qq.getStringExtra("title") + " "
                + qq.getStringExtra("summary") + " " + qq.getStringExtra("imageUrl") + " " + qq.getStringExtra("targetUrl"));
    }

    @Test
    public void locationFixReachesDartLater() {
        TencentLocationManager.deviceFix = () -> "Hangzhou";
        // The reply is null at once. The fix is posted to the main looper, so nothing reaches Dart
        // until the looper idles.
        assertEquals("[null]", dart("startSingleLocation", null));
        assertEquals("[]", toDart());
        shadowOf(Looper.getMainLooper()).idle();
        // With no device fix, the callback still goes to Dart, with an empty city:
        // singleLocationCallback{city=}.
        TencentLocationManager.deviceFix = null;
        dart("startSingleLocation", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[singleLocationCallback{city=Hangzhou}, singleLocationCallback{city=}]", toDart());
    }

    private String pick(int button, String method, Map<String, Object> picked) {
        // Presses plus-menu button number button through the listener MainActivity installed,
        // passing that button's action string; a FlutterActivity is then started.
        SobotUIConfig.pulsMenu.sSobotPlusMenuListener.onClick(null, SobotUIConfig.pulsMenu.operatorMenus.get(button).action);
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class, nextStarted()).create().get();
        // Plays the picker page sending the picked item back on that engine's flutter/navigation
        // channel.
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().dartInvoke("flutter/navigation", method, picked);
        // Returns the entry point the engine runs, which shows which Flutter page was opened.
        return activity.getFlutterEngine().getDartExecutor().getEntrypoint().dartEntrypointFunctionName;
    }

    @Test
    public void helpCenterChatGetsPickedGoodsAndOrder() {
        dart("goHelpCenter", Map.of("userPhone", "138"));
        assertEquals("138", ZCSobotApi.openChat.user_tels);
        assertEquals("goodsEntrypoint", pick(0, "SelectedGoodsCallback", Map.of("goods_name", "Tea", "goods_desc", "Green", "goods_picture", "t.png", "goods_price", "9.9")));
        assertEquals("orderEntrypoint", pick(1, "SelectedOrderCallback", Map.of("order_no", "N1", "order_name", "Tea", "order_picture", "t.png",
                "order_price", 1990, "order_count", "2", "order_status", "Paid", "order_create_time", 1700000000000L)));
        ConsultingContent goods = (ConsultingContent) ZCSobotApi.sentCards.get(0);
        OrderCardContentModel order = (OrderCardContentModel) ZCSobotApi.sentCards.get(1);
        // The expected text shows the mapping: goods_price becomes the card's label, order_price
        // 1990 the total fee, the time the createTime text, and order_name the first goods' name.
        assertEquals("Tea t.png Green 9.9; N1 Paid 1990 2 1700000000000 Tea", goods.sobotGoodsTitle + " " + goods.sobotGoodsImgUrl + " " + goods.sobotGoodsDescribe + " "
                + goods.sobotGoodsLable + "; " + order.orderCode + " " + order.statusCustom + " " + order.totalFee + " " + order.goodsCount + " " + order.createTime
                + " " + order.goods.get(0).name);
    }

    @Test
    public void destroyDropsPendingFixAndEngines() {
        TencentLocationManager.deviceFix = () -> "Hangzhou";
        dart("startSingleLocation", null);
        dart("goHelpCenter", Map.of("userPhone", "138"));
        FlutterEngine goods = FlutterEngineCache.getInstance().get("EntrypointGoods");
        // The activity is destroyed while the location fix is still posted; the empty list after
        // idling shows that the pending callback was dropped.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", toDart());
        assertNull(FlutterEngineCache.getInstance().get("EntrypointGoods"));
        assertNull(FlutterEngineCache.getInstance().get("EntrypointOrder"));
        // The old goods engine no longer answers once its activity is destroyed.
        assertEquals("[]", goods.getDartExecutor().getBinaryMessenger().dartInvoke("flutter/navigation", "", null).toString());
        // A new MainActivity replaces dart; goHelpCenter must then cache a new goods engine, not
        // reuse the old one.
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
        dart("goHelpCenter", Map.of("userPhone", "138"));
        assertNotSame(goods, FlutterEngineCache.getInstance().get("EntrypointGoods"));
    }
}
