package app.ui.communityadmin

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver must also implement AndroidExtensionsBase; the unchecked cast throws ClassCastException for any
 * Activity that does not. The lookup is keyed by this receiver and the id.
 */
internal fun Activity.findFlReplace() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_replace, FrameLayout::class.java)
/**
 * The same cast applies to Fragments, so a Fragment that is not an AndroidExtensionsBase fails here at runtime, not
 * at compile time.
 */
internal fun Fragment.findFlReplace() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_replace, FrameLayout::class.java)
/**
 * Private and shadowed by the two public overloads above; callers outside this file always reach
 * the Activity or Fragment form.
 */
private fun AndroidExtensionsBase.findFlReplace() = findViewByIdCached(this, R.id.fl_replace, FrameLayout::class.java)

internal fun Activity.findTitleView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_class_admin, TitleView::class.java)
internal fun Fragment.findTitleView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_class_admin, TitleView::class.java)
private fun AndroidExtensionsBase.findTitleView() = findViewByIdCached(this, R.id.title_class_admin, TitleView::class.java)

internal fun Activity.findTvAdminAction() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_admin_action, TextView::class.java)
internal fun Fragment.findTvAdminAction() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_admin_action, TextView::class.java)
private fun AndroidExtensionsBase.findTvAdminAction() = findViewByIdCached(this, R.id.tv_admin_action, TextView::class.java)
