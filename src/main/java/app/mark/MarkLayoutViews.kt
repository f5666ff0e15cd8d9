/*
 * Gives Activities and Fragments a typed accessor for the FrameLayout with id f_markLayout. Each
 * one casts its receiver to AndroidExtensionsBase and hands itself as owner to findViewByIdCached.
 */
package app.mark

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

fun Activity.findMarkLayout(): FrameLayout {
    // The cast throws ClassCastException for any Activity that is not also an AndroidExtensionsBase.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.f_markLayout, FrameLayout::class.java)
}

/**
 * A Fragment passes itself as the owner argument, not its host Activity.
 */
fun Fragment.findMarkLayout(): FrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.f_markLayout, FrameLayout::class.java)
}

private fun AndroidExtensionsBase.findMarkLayout(): FrameLayout {
    return findViewByIdCached(this, R.id.f_markLayout, FrameLayout::class.java)
}
