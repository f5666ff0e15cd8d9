package com.evdanix.tool_core.utils

import android.util.Log

/**
 * The app's log front: tagged debug/info/error lines, a Console for plain messages and an
 * XlogLogger for the network trace.
 */
class Logger {
    companion object {
        private const val DEFAULT_TAG = "DUIA"

        @JvmStatic
        fun debugTag(tag: String?, msg: String?) {
            Log.d(tag ?: DEFAULT_TAG, msg ?: "null")
        }

        @JvmStatic
        fun infoTag(tag: String?, msg: String?) {
            Log.i(tag ?: DEFAULT_TAG, msg ?: "null")
        }

        @JvmStatic
        fun errorTag(tag: String?, msg: String?) {
            Log.e(tag ?: DEFAULT_TAG, msg ?: "null")
        }

        @JvmStatic
        fun error(msg: String?) {
            Log.e(DEFAULT_TAG, msg ?: "null")
        }
    }

    object Console {
        @JvmStatic
        fun error(msg: String?) {
            Log.e(DEFAULT_TAG, msg ?: "null")
        }
    }

    object XlogLogger {
        @JvmStatic
        fun infoTag(tag: String?, msg: String?) {
            Log.i(tag ?: DEFAULT_TAG, msg ?: "null")
        }
    }
}

/** A tagged debug line, as Logger.debugTag writes it. */
fun logdTag(tag: String?, msg: String?) = Logger.debugTag(tag, msg)
