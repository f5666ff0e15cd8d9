/*
 * Gets the close ImageView, the LivingSubView container and a placeholder View for whichever
 * Activity or Fragment owns them. Each getter casts its receiver to AndroidExtensionsBase and
 * passes a fixed id from the living SDK's R, plus the expected class, to findViewByIdCached. Each
 * id has an Activity getter, a Fragment getter and a private helper on AndroidExtensionsBase, all
 * making the same call, so a renamed id or changed type has to be edited in all three.
 */
package app.living.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R
import duia.living.sdk.core.widget.LivingSubView

// Views are looked up through the kace view cache of the owning Activity or Fragment.

fun Activity.getLivingClose(): ImageView {
    // The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase, so only call
    // this from an Activity that does.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_living_close, ImageView::class.java)
}

/**
 * As in the Activity version, the Fragment itself must implement AndroidExtensionsBase or the cast
 * throws, and the owner is passed both as receiver and as first argument.
 */
fun Fragment.getLivingClose(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_living_close, ImageView::class.java)
}

private fun AndroidExtensionsBase.findLivingClose(): ImageView {
    return findViewByIdCached(this, R.id.view_living_close, ImageView::class.java)
}

fun Activity.getLivingContainer(): LivingSubView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_living_container, LivingSubView::class.java)
}

fun Fragment.getLivingContainer(): LivingSubView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_living_container, LivingSubView::class.java)
}

private fun AndroidExtensionsBase.findLivingContainer(): LivingSubView {
    return findViewByIdCached(this, R.id.view_living_container, LivingSubView::class.java)
}

/**
 * View::class.java is the widest type here, so callers get only the plain View API for the
 * placeholder.
 */
fun Activity.getLivingPlaceholder(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_living_placeholder, View::class.java)
}

fun Fragment.getLivingPlaceholder(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_living_placeholder, View::class.java)
}

private fun AndroidExtensionsBase.findLivingPlaceholder(): View {
    return findViewByIdCached(this, R.id.view_living_placeholder, View::class.java)
}
