/*
 * Runnable example: it finds the app's launcher activity from the package name, starts it in
 * Robolectric, and prints the replies to four channel calls. It then idles the main looper and
 * prints what Android pushed to Dart, including the location fix for the city set in deviceFix.
 */
package com.oblevan.mixinwang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.oblevan.mixinwang");
        // The launcher class is looked up by name from the launch intent, so the example follows
        // the manifest. The cast to FlutterActivity below expects the launcher to be one.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        BinaryMessenger dart = ((FlutterActivity) activity).getFlutterEngine().getDartExecutor().getBinaryMessenger();
        TencentLocationManager.deviceFix = () -> "杭州市";
        for (String method : new String[] {"appVersion", "appBuild", "backDeskTop", "startSingleLocation"}) {
            System.out.println(activity.getLocalClassName() + " replies " + method + ": " + dart.dartInvoke("com.oblevan.mixinwang/android/channel", method, null));
        }
        // The location fix is delivered only when the looper runs, so it appears in the second
        // print, not in the startSingleLocation reply.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Android sends Dart " + dart.receivedByDart("com.oblevan.mixinwang/flutter/channel"));
    }
}
