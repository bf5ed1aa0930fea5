// Stand-in for the Tencent location SDK, playing the device: whoever plays it sets deviceFix, and a
// single fresh request delivers that fix once, on the given looper.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TencentLocationManager {
    public static TencentLocation deviceFix;
    private static boolean userAgreePrivacy;
    private static TencentLocationManager instance;
    private Handler handler;

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public static TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        if (!userAgreePrivacy) {
            return 1;
        }
        TencentLocation fix = deviceFix;
        handler = new Handler(looper);
        handler.postAtTime(() -> listener.onLocationChanged(fix, fix != null ? 0 : 404, fix != null ? "OK" : "no fix"),
                listener, SystemClock.uptimeMillis());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(listener);
        }
    }
}
