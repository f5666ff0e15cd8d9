/*
 * Implements Application.ActivityLifecycleCallbacks with every callback left empty, so a subclass
 * overrides only the events it needs.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

public open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    public override fun onActivityPaused(activity: Activity): Unit {
    }

    public override fun onActivityResumed(activity: Activity): Unit {
    }

    public override fun onActivityStarted(activity: Activity): Unit {
    }

    public override fun onActivityDestroyed(activity: Activity): Unit {
    }

    public override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle): Unit {
    }

    public override fun onActivityStopped(activity: Activity): Unit {
    }

    /**
     * The bundle is nullable because a first creation has no saved state, so any override must
     * handle null.
     */
    public override fun onActivityCreated(activity: Activity, bundle: Bundle?): Unit {
    }
}
