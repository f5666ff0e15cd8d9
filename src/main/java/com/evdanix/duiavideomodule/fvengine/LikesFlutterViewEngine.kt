/*
 * Binds a shared FlutterEngine to a FlutterView and a ComponentActivity, which may be supplied in
 * either order, and attaches once both are set. While attached, the instance observes the activity
 * lifecycle and relays pause, resume and stop to the engine's lifecycle channel. Detaching either
 * side undoes the attachment. The activity-result, permission and user-leave callbacks are
 * forwarded only while both are present.
 */
package com.evdanix.duiavideomodule.fvengine

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformPlugin

/**
 *    desc   : flutterView 与 engine 引擎的关联
 */
class LikesFlutterViewEngine(engine: FlutterEngine)  : LifecycleObserver{

    private val flutterEngine = engine
    private var flutterView : FlutterView? = null
    private var activity : ComponentActivity? = null
    private var platformPlugin: PlatformPlugin? = null

    /**
     * Needs both activity and flutterView to be non-null. It creates the platform plugin, attaches
     * the engine to the activity and then the view to the engine. The lifecycle observer is
     * registered last, so lifecycle events only arrive after attachment.
     */
    private fun attach() {
        platformPlugin =
            PlatformPlugin(activity!!, flutterEngine.platformChannel)
        flutterEngine.activityControlSurface.attachToActivity(activity!!, activity!!.lifecycle)
        flutterView!!.attachToFlutterEngine(flutterEngine)
        activity!!.lifecycle.addObserver(this)
    }

    /**
     * Undoes attach in roughly reverse order and tells the engine the app is detached; activity,
     * flutterView and platformPlugin must all be non-null here.
     */
    private fun detach() {
        activity!!.lifecycle.removeObserver(this)
        flutterEngine.activityControlSurface.detachFromActivity()
        platformPlugin!!.destroy() //删除系统平台
        platformPlugin = null
        flutterEngine.lifecycleChannel.appIsDetached()
        flutterView!!.detachFromFlutterEngine()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseActivity() {
        if (activity != null) {
            flutterEngine.lifecycleChannel.appIsInactive()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeActivity() {
        if (activity != null) {
            flutterEngine.lifecycleChannel.appIsResumed()
        }
        if (platformPlugin != null) {
            platformPlugin!!.updateSystemUiOverlays()
        }
    }

    /**
     * ON_STOP maps to the engine's paused state, while ON_PAUSE above maps only to inactive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stopActivity(){
        if (activity != null) {
            flutterEngine.lifecycleChannel.appIsPaused()
        }
    }

    fun setFlutterView(flutterView : FlutterView) {
        this.flutterView = flutterView
            this.activity?.let {
                attach()
            }
    }

    fun setActivity(activity : ComponentActivity) {
        this.activity = activity
        flutterView?.let {
            attach()
        }
    }

    fun detachActivity() {
        flutterView?.let {
            detach()
        }
        activity = null
    }

    /**
     * Any exception from detach, such as when no activity is set, is discarded, so the view
     * reference is always cleared.
     */
    fun detachFlutterView() {
        try {
            detach()
        } catch (e: Exception) {

        }
        flutterView = null
    }

    fun getFlutterEngine() : FlutterEngine {
        return flutterEngine
    }

    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity != null && flutterView != null) {
            flutterEngine.activityControlSurface.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onRequestPermissionsResult2(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (activity != null && flutterView != null) {
            flutterEngine.activityControlSurface.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun onUserLeaveHint2() {
        if (activity != null && flutterView != null) {
            flutterEngine.activityControlSurface.onUserLeaveHint()
        }
    }
}
