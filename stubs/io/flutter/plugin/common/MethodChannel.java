// Stand-in for the Flutter embedding: a named channel on a messenger.
package io.flutter.plugin.common;

/**
 * invokeMethod only queues the call for receivedByDart; Result lacks Flutter's error and
 * notImplemented.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.handlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.receivedByDart(name).add(new MethodCall(method, arguments));
    }

    public interface Result {
        void success(Object result);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
