/*
 * Exposes four record-layout views as extension properties on Activity and Fragment. Each public
 * getter casts its receiver to AndroidExtensionsBase and passes to a private inline getter, which
 * resolves a fixed duia.living.sdk id through findViewByIdCached with the expected view class.
 */
package views.record

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R

/**
 * The root is requested as a LinearLayout, so the view under rl_beisu_l_rootview must be of that
 * type for the typed lookup to match.
 */
val Activity.beisuRoot
    get() = (this as AndroidExtensionsBase).beisuRoot
val Fragment.beisuRoot
    get() = (this as AndroidExtensionsBase).beisuRoot
// Shared lookups through the kace view cache of the owning screen.
private inline val AndroidExtensionsBase.beisuRoot
    get() = findViewByIdCached(this, R.id.rl_beisu_l_rootview, LinearLayout::class.java)

/**
 * The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase.
 */
val Activity.allScreenText
    get() = (this as AndroidExtensionsBase).allScreenText
val Fragment.allScreenText
    get() = (this as AndroidExtensionsBase).allScreenText
private inline val AndroidExtensionsBase.allScreenText
    get() = findViewByIdCached(this, R.id.tv_record_l_allScreen, TextView::class.java)

/**
 * Like allScreenText, the defaultText and stretchText lookups differ only in id and return a
 * TextView from the same cache.
 */
val Activity.defaultText
    get() = (this as AndroidExtensionsBase).defaultText
val Fragment.defaultText
    get() = (this as AndroidExtensionsBase).defaultText
private inline val AndroidExtensionsBase.defaultText
    get() = findViewByIdCached(this, R.id.tv_record_l_defult, TextView::class.java)

val Activity.stretchText
    get() = (this as AndroidExtensionsBase).stretchText
val Fragment.stretchText
    get() = (this as AndroidExtensionsBase).stretchText
private inline val AndroidExtensionsBase.stretchText
    get() = findViewByIdCached(this, R.id.tv_record_l_stretch, TextView::class.java)
