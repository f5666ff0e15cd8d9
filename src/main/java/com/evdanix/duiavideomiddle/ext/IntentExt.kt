/*
 * Helpers that start an activity with extras given as key-value pairs. Each launch form ends in
 * the top-level launchActivity, which builds an explicit Intent for the class, fills it through
 * fillExtras and calls startActivity. The Context, Fragment and ActivityExt forms only choose the
 * context and pass the call on.
 */
package com.evdanix.duiavideomiddle.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

/** Puts each pair into the intent's extras by the value's type; a null value is left out. */
fun Intent.fillExtras(vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        // Bundle is tested before Parcelable because a Bundle is Parcelable, and Parcelable before
        // Serializable, so a class that is both uses the Parcelable overload.
        when (value) {
            null -> Unit
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Extra $key has a type an intent can't hold: ${value.javaClass}")
        }
    }
    // Returning the same intent lets the call chain into startActivity.
    return this
}

/** The extra under [name], or null when there is none. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Intent.readExtra(name: String): T? = extras?.get(name) as T?

fun launchActivity(from: Context, clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) =
    from.startActivity(Intent(from, clazz.java).fillExtras(*params))

/**
 * The JVM name keeps this extension apart from the top-level launchActivity, whose static JVM
 * signature would otherwise be identical.
 */
@JvmName("launchActivityOn")
fun Context.launchActivity(clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) =
    launchActivity(this, clazz, *params)

fun Context.startActivity(clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) =
    launchActivity(this, clazz, *params)

/**
 * requireContext throws when the fragment has no context.
 */
fun Fragment.startActivity(clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) =
    launchActivity(requireContext(), clazz, *params)

object ActivityExt {
    fun launchActivity(context: Context, clzss: KClass<out Activity>, vararg params: Pair<String, Any?>) =
        context.startActivity(clzss, *params)

    fun start(fragment: Fragment, clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) =
        fragment.startActivity(clazz, *params)
}
