package views.sylelix

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.b_2

import duia.living.sdk.R

/**
 * The cast to b_2 throws ClassCastException at runtime if this Activity does not implement the
 * kace cache interface.
 */
val Activity.syleLix
    get() = (this as b_2).syleLix

val Fragment.syleLix
    get() = (this as b_2).syleLix

// Shared lookup through the kace view cache of the owning screen.
private inline val b_2.syleLix
    get() = findViewByIdCached(this, R.id.tv_sylelix, TextView::class.java)
