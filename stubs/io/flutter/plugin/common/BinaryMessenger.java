// Stand-in for the Flutter embedding: carries method calls between Android and Dart in-process;
// whoever plays Dart calls dartInvoke and reads receivedByDart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> toDart = new HashMap<>();

    public List<Object> dartInvoke(String channel, String method, Object arguments) {
        List<Object> replies = new ArrayList<>();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(new MethodCall(method, arguments), replies::add);
        }
        return replies;
    }

    public List<MethodCall> receivedByDart(String channel) {
        return toDart.computeIfAbsent(channel, name -> new ArrayList<>());
    }
}
