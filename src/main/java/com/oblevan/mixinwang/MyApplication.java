/*
 * Keeps a static reference to the application, set during onCreate.
 */
package com.oblevan.mixinwang;

import io.flutter.app.FlutterApplication;

public class MyApplication extends FlutterApplication {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
