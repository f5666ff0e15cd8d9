/*
 * GhostFragment holds one pending intent, request code and callback, which launchForResult sets
 * before the fragment is added. onAttach starts the intent for a result, and onActivityResult
 * passes the returned data to the callback. onDetach clears both references.
 */
package com.evdanix.duiavideomiddle.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/** Invisible fragment that starts an activity for a result and passes the returned data to a callback. */
class GhostFragment : Fragment() {

    /**
     * Stays -1 until launchForResult sets it, and onActivityResult compares incoming codes against
     * it.
     */
    private var requestCode = -1

    private var pendingIntent: Intent? = null

    private var callback: ((Intent?) -> Unit)? = null

    fun launchForResult(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        pendingIntent = intent
        this.callback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are ignored; a cancelled or failed result reaches the
        // callback as null.
        if (requestCode == this.requestCode) {
            callback?.invoke(
                    if (resultCode == Activity.RESULT_OK) {
                        data
                    } else {
                        null
                    }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Does nothing if launchForResult was not called before the fragment was added.
        pendingIntent?.let { startActivityForResult(it, requestCode) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping these lets the intent and the caller's lambda be released once the fragment
        // leaves the activity.
        pendingIntent = null
        callback = null
    }
}
