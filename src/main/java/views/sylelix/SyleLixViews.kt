package views.sylelix

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R

/**
 * The cast to AndroidExtensionsBase throws ClassCastException at runtime if this Activity does not implement the
 * kace cache interface.
 */
val Activity.syleLix
    get() = (this as AndroidExtensionsBase).syleLix

val Fragment.syleLix
    get() = (this as AndroidExtensionsBase).syleLix

// Shared lookup through the kace view cache of the owning screen.
private inline val AndroidExtensionsBase.syleLix
    get() = findViewByIdCached(this, R.id.tv_sylelix, TextView::class.java)
