/*
 * Exposes an empty-state image, text and placeholder view as typed getters on Activity and
 * Fragment hosts. For each id, three getters make the same findViewByIdCached call with the same
 * id and class. They differ only in how the AndroidExtensionsBase owner is obtained. The host
 * passes itself as both receiver and owner of the lookup.
 */
package app.sytetro.empty

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Each Activity and Fragment getter casts its receiver to AndroidExtensionsBase and fails at runtime if the host
 * does not implement it.
 */
val Activity.emptyImage
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_open_classes_empty, ImageView::class.java) }

val Fragment.emptyImage
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_open_classes_empty, ImageView::class.java) }

/**
 * Private and already typed as AndroidExtensionsBase, so it needs no cast and has no
 * ClassCastException path. Only this file can reach it.
 */
private val AndroidExtensionsBase.emptyImage get() = findViewByIdCached(this, R.id.iv_open_classes_empty, ImageView::class.java)

val Activity.emptyText
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_empty, TextView::class.java) }

val Fragment.emptyText
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_empty, TextView::class.java) }

private val AndroidExtensionsBase.emptyText get() = findViewByIdCached(this, R.id.tv_empty, TextView::class.java)

/**
 * Requested as plain View, so the getter returns View rather than a widget subclass.
 */
val Activity.emptyPlaceholder
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_place_empty, View::class.java) }

val Fragment.emptyPlaceholder
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_place_empty, View::class.java) }

private val AndroidExtensionsBase.emptyPlaceholder get() = findViewByIdCached(this, R.id.v_place_empty, View::class.java)
