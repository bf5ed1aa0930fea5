/*
 * Builds a QQ share of a web page from a title, summary, image url and target url, and hands it to
 * one Tencent instance. That instance is created on the first getInstance call, with the app id
 * and the application object, and every later share reuses it.
 */
package qq;

import android.app.Activity;
import android.os.Bundle;

import com.oblevan.mixinwang.MyApplication;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

/**
 * Lazy singleton around the QQ open SDK.
 */
public class QqShareHelper {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static QqShareHelper qqShareHelper;
    private final Tencent tencent;

    private QqShareHelper() {
        tencent = Tencent.createInstance(QQ_APP_ID, MyApplication.instance);
    }

    public static QqShareHelper getInstance() {
        if (qqShareHelper == null) {
            qqShareHelper = new QqShareHelper();
        }
        return qqShareHelper;
    }

    /**
     * pic goes to QQ as a url for QQ to load; unlike the WeChat share, nothing is downloaded here.
     */
    public void share(Activity activity, String title, String desc, String pic, String url) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, pic);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // QQ's answer is not used, so no listener is given.
        tencent.shareToQQ(activity, params, null);
    }
}
