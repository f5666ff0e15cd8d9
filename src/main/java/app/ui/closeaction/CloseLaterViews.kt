package app.ui.closeaction

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

// ---------------------------------------------------------------------------
// Activity context (the activity must implement the cached-lookup owner)
// ---------------------------------------------------------------------------

@get:JvmName("findCloseIcon")
val Activity.closeIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * The cast to AndroidExtensionsBase is unchecked, so calling this on an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException rather than returning null. The Activity is passed as the owner, so the cache
 * belongs to this Activity.
 */
@get:JvmName("findCallLaterText")
val Activity.callLaterText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_call_later, TextView::class.java)

/**
 * The JvmName gives Java callers a find-prefixed static getter. The Fragment version can reuse the
 * same name because its receiver parameter type differs.
 */
@get:JvmName("findEditResumeText")
val Activity.editResumeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_edit_resume, TextView::class.java)

// ---------------------------------------------------------------------------
// Fragment context (the fragment must implement the cached-lookup owner)
// ---------------------------------------------------------------------------

@get:JvmName("findCloseIcon")
val Fragment.closeIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * The Fragment itself is the cast target and the owner, not its host Activity. A Fragment that
 * does not implement AndroidExtensionsBase fails at the cast even when its Activity does.
 */
@get:JvmName("findCallLaterText")
val Fragment.callLaterText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_call_later, TextView::class.java)

/**
 * The result is typed as TextView. The layout behind tv_edit_resume must hold a TextView or a
 * subclass for the typed lookup to match.
 */
@get:JvmName("findEditResumeText")
val Fragment.editResumeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_edit_resume, TextView::class.java)

// ---------------------------------------------------------------------------
// Cached-lookup owner context
// ---------------------------------------------------------------------------

private val AndroidExtensionsBase.closeIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * This is private to the file and takes the owner directly, so it needs no cast and cannot fail
 * the way the Activity and Fragment versions can.
 */
private val AndroidExtensionsBase.callLaterText: TextView
    get() = findViewByIdCached(this, R.id.tv_call_later, TextView::class.java)

/**
 * The three AndroidExtensionsBase getters repeat the ids above. Change an id in every receiver form together, or the
 * forms will resolve different views.
 */
private val AndroidExtensionsBase.editResumeText: TextView
    get() = findViewByIdCached(this, R.id.tv_edit_resume, TextView::class.java)
