// Stand-in for the Flutter embedding: the loader that finds the app bundle.
package io.flutter;

public final class FlutterInjector {
    private static final FlutterInjector instance = new FlutterInjector();

    public static FlutterInjector instance() {
        return instance;
    }

    public FlutterLoader flutterLoader() {
        return new FlutterLoader();
    }

    public static class FlutterLoader {
        public String findAppBundlePath() {
            return "flutter_assets";
        }
    }
}
