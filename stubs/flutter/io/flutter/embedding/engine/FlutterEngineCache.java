// Stand-in for the Flutter embedding (not served): no Dart code runs and nothing is drawn here; the engine keeps
// its channels and plugins so the program's code can set them up and take them down.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> engines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public boolean contains(String engineId) {
        return engines.containsKey(engineId);
    }

    public FlutterEngine get(String engineId) {
        return engines.get(engineId);
    }

    public void put(String engineId, FlutterEngine engine) {
        if (engine == null) {
            engines.remove(engineId);
        } else {
            engines.put(engineId, engine);
        }
    }

    public void remove(String engineId) {
        engines.remove(engineId);
    }
}
