// Stand-in for the Flutter embedding (not served): no Dart code runs and nothing is drawn here; the engine keeps
// its channels and plugins so the program's code can set them up and take them down.
package io.flutter.plugin.common;

/** Carries messages between the app and Dart; no Dart side sends any here. */
public interface BinaryMessenger {
}
