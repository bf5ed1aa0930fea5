// Stand-in for the Flutter embedding: an engine, its Dart executor and navigation channel.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/**
 * destroy only unsets the navigation handler; Flutter's also frees the native engine.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final MethodChannel navigationChannel = new MethodChannel(dartExecutor.getBinaryMessenger(), "flutter/navigation");

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public MethodChannel getNavigationChannel() {
        return navigationChannel;
    }

    public void destroy() {
        navigationChannel.setMethodCallHandler(null);
    }
}
