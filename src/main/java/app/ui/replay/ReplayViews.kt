/*
 * Gives Activity and Fragment code typed access to the replay DocView under
 * LivingIds.replay_docView. It casts the owner to AndroidExtensionsBase and reads the view through
 * that owner's findViewByIdCached, and the private receiver form does the same lookup without the
 * cast.
 */
package app.ui.replay

import android.app.Activity
import androidx.fragment.app.Fragment
import com.bokecc.sdk.mobile.live.widget.DocView
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R.id as LivingIds

/**
 * View accessors for the replay screen, resolved through the owner's view cache.
 */
val Activity.replayDocView: DocView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.replay_docView, DocView::class.java) }

val Fragment.replayDocView: DocView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.replay_docView, DocView::class.java) }

private val AndroidExtensionsBase.replayDocView: DocView
    get() = findViewByIdCached(this, LivingIds.replay_docView, DocView::class.java)
