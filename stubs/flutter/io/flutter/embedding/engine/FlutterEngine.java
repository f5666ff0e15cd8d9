// Stand-in for the Flutter embedding (not served): no Dart code runs and nothing is drawn here; the engine keeps
// its channels and plugins so the program's code can set them up and take them down.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    private final NavigationChannel navigationChannel = new NavigationChannel();
    private final PlatformChannel platformChannel = new PlatformChannel();
    private final PluginRegistry plugins = new PluginRegistry();
    private final ActivityControlSurface activityControlSurface = new ActivityControlSurface();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return activityControlSurface;
    }

    public void destroy() {
        plugins.removeAll();
    }
}
