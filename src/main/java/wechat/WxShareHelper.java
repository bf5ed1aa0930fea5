/*
 * Holds one IWXAPI, created and registered with the app id on the first getInstance call; both
 * share and WXEntryActivity use it. share builds a web-page message on a new thread because it
 * downloads pic over the network for a thumbnail, then sends the message to a WeChat chat. A
 * failed download or undecodable image only drops the thumbnail.
 */
package wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.oblevan.mixinwang.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Lazy singleton holding the WeChat API, registered with WeChat.
 */
public class WxShareHelper {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 150;
    private static WxShareHelper wxShareHelper;
    private final IWXAPI api;

    private WxShareHelper() {
        api = WXAPIFactory.createWXAPI(MyApplication.instance, WX_APP_ID);
        // Registration happens once, with the instance, so later sendReq and handleIntent calls
        // reuse the registered api.
        api.registerApp(WX_APP_ID);
    }

    public static WxShareHelper getInstance() {
        if (wxShareHelper == null) {
            wxShareHelper = new WxShareHelper();
        }
        return wxShareHelper;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Sends the page at url to a WeChat chat, with a thumbnail of pic when it can be fetched.
     */
    public void share(Context context, String title, String desc, String pic, String url) {
        new Thread(() -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;
            // A bad url or a failed read throws an IOException (MalformedURLException is one) and
            // lands in the catch below.
            try (InputStream in = new URL(pic).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null when the bytes are not an image; the message then goes
                // without a thumbnail.
                if (bitmap != null) {
                    // The thumbnail is always a 150×150 square, whatever the source's aspect
                    // ratio; true turns on filtering while scaling.
                    msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
                }
            } catch (IOException e) {
                // Sent without a thumbnail.
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The tag is "webpage" plus the current millis, for example webpage1700000000000, so
            // requests differ unless two share a millisecond.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // WXSceneSession sends the message to a chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }).start();
    }
}
