// Stand-in for the Flutter embedding (not served): no Dart code runs and nothing is drawn here; the engine keeps
// its channels and plugins so the program's code can set them up and take them down.
package io.flutter.embedding.engine.plugins;

import java.util.LinkedHashSet;
import java.util.Set;

public class PluginRegistry {
    private final Set<FlutterPlugin> plugins = new LinkedHashSet<>();

    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
    }

    public void removeAll() {
        plugins.clear();
    }
}
