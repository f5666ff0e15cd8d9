/*
 * Helpers that start activities with extras built by fillExtras from key/value pairs, starting
 * from a Context, Fragment or FragmentActivity. Each target can be given as a KClass or as a
 * reified type argument. The for-result paths all go through launchIntentForResult, which sets up
 * a fresh GhostFragment with the next request code and then adds it to the activity's fragment
 * manager. The fragment runs the caller's callback and then removes itself. requestCounter is the
 * only state shared across calls.
 */
package com.evdanix.duiavideomiddle.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

object ActivityStarter {

    private var requestCounter = 0

    // Wraps back to 1 instead of overflowing
    private fun updateRequestCounter(counter: Int) {
        // Example: when the counter is 2147483646, the call with 2147483647 stores 1, so the next
        // code handed out is 1.
        requestCounter = if (counter >= Int.MAX_VALUE) {
            1
        } else {
            counter
        }
    }

    /**
     * Despite the name, this finishes the fragment's host activity with RESULT_OK and the given
     * pairs. It does nothing and returns null when the fragment has no activity.
     */
    fun launchFromFragmentIfAttached(
        src: Fragment,
        vararg params: Pair<String, Any>
    ) = src.activity?.let { finishWithResult(it, *params) }

    fun finishWithResult(src: Activity, vararg params: Pair<String, Any>) {
        src.apply {
            setResult(Activity.RESULT_OK, Intent().fillExtras(*params))
            finish()
        }
    }

    fun launchFromContext(
        starter: Context,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any>
    ) = starter.startActivity(
        Intent(starter, target.java).fillExtras(*params)
    )

    inline fun <reified TARGET : Activity> launchFromContextReified(
        starter: Context,
        vararg params: Pair<String, Any>
    ) = starter.startActivity(
        Intent(starter, TARGET::class.java).fillExtras(*params)
    )

    fun launchFromFragment(
        starter: Fragment,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any>
    ) = starter.startActivity(
        Intent(starter.context, target.java).fillExtras(*params)
    )

    inline fun <reified TARGET : Activity> launchFromFragmentReified(
        starter: Fragment,
        vararg params: Pair<String, Any>
    ) = starter.startActivity(
        Intent(starter.context, TARGET::class.java).fillExtras(*params)
    )

    fun launchFromActivity(
        starter: FragmentActivity,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any>
    ) = starter.startActivity(
        Intent(starter, target.java).fillExtras(*params)
    )

    inline fun <reified TARGET : Activity> launchFromActivityReified(
        starter: FragmentActivity,
        vararg params: Pair<String, Any>
    ) = starter.startActivity(
        Intent(starter, TARGET::class.java).fillExtras(*params)
    )

    /**
     * The callback is noinline because GhostFragment stores it. Nothing happens, and the callback
     * never runs, when the fragment is detached.
     */
    inline fun <reified TARGET : Activity> launchForResultFromFragment(
        starter: Fragment,
        vararg params: Pair<String, Any>,
        noinline callback: (intent: Intent?) -> Unit
    ) {
        starter.activity?.let { activity ->
            launchIntentForResult(
                activity,
                Intent(activity, TARGET::class.java).fillExtras(*params),
                callback
            )
        }
    }

    fun launchIntentForResult(
        activity: FragmentActivity?,
        intent: Intent,
        callback: (intent: Intent?) -> Unit
    ) {
        // A null activity means nothing is started and the callback is never invoked.
        activity?.let { ac ->
            val fragmentManager = ac.supportFragmentManager
            val ghostFragment = GhostFragment()

            // Each launch gets a new code before the fragment is set up, so results meant for
            // other ghost fragments are ignored by this one.
            updateRequestCounter(requestCounter + 1)
            // Must run before the add transaction below, because the fragment starts the activity
            // from onAttach using the intent given here.
            ghostFragment.launchForResult(
                requestCounter,
                intent
            ) {
                callback(it)
                // Removes the ghost fragment only after the callback has run; every ghost fragment
                // is added under the same tag.
                fragmentManager.beginTransaction().remove(ghostFragment).commit()
            }
            fragmentManager.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName)
                .commit()
        }
    }

    fun launchForResultFromActivity(
        activity: FragmentActivity?,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any>,
        callback: (intent: Intent?) -> Unit
    ) {
        activity?.let { ac ->
            launchIntentForResult(
                ac,
                Intent(activity, target.java).fillExtras(*params),
                callback
            )
        }
    }

    inline fun <reified TARGET : Activity> launchForResultFromActivityReified(
        starter: FragmentActivity,
        vararg params: Pair<String, Any>,
        noinline callback: (intent: Intent?) -> Unit
    ) = launchIntentForResult(
        starter,
        Intent(starter, TARGET::class.java).fillExtras(*params),
        callback
    )
}
