// Stand-in for the Flutter embedding (not served): no Dart code runs and nothing is drawn here; the engine keeps
// its channels and plugins so the program's code can set them up and take them down.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

/** Hands activity events on to the plugins; no plugin takes any here. */
public class ActivityControlSurface {
    public void attachToActivity(Activity activity, Lifecycle lifecycle) {
    }

    public void detachFromActivity() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }

    public void onUserLeaveHint() {
    }
}
