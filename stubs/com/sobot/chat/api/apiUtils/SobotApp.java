// Stand-in for the Sobot chat SDK: the application context given to initSobotSDK.
package com.sobot.chat.api.apiUtils;

import android.content.Context;

public class SobotApp {
    public static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
