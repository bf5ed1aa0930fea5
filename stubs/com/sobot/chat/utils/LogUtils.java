// Stand-in for the Sobot chat SDK: its log.
package com.sobot.chat.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) {
        Log.i("sobot", msg);
    }
}
