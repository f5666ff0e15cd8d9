/*
 * Gives Activity and Fragment typed lookups for views whose ids come from several R classes: the
 * imported pay.clientZfb.R and the fully qualified com.evdanix.lorlevia.R, com.evdanix_mock.R and
 * com.evdanix.qbank.R. Each public function casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached with that object, an id and the expected class. A private
 * AndroidExtensionsBase property repeats each lookup on this, and its getter's JVM name is set by
 * @get:JvmName. Names such as findContentText and findTitleText also exist in other packages, so
 * the import at the call site picks the id.
 */
package app.views.common

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import pay.clientZfb.R

/**
 * The cast throws ClassCastException when this Activity is not an AndroidExtensionsBase. The Activity is passed as
 * both receiver and owner, so the cached view belongs to it.
 */
fun Activity.findCloseImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_close, ImageView::class.java) }

/**
 * Fragment form of the iv_close lookup; the cast is the same, so it throws for a Fragment that is
 * not an AndroidExtensionsBase.
 */
fun Fragment.findCloseImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_close, ImageView::class.java) }

/**
 * Same iv_close id from pay.clientZfb.R and the same ImageView class as the public functions.
 */
@get:JvmName("findCloseImageCacheOwner")
private val AndroidExtensionsBase.findCloseImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * This id comes from the com.evdanix.lorlevia R class, not this module's R, so it must exist in that
 * module's layouts.
 */
fun Activity.findActionDownText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix.lorlevia.R.id.tv_action_down, TextView::class.java) }

/**
 * Uses the same lorlevia id as the Activity form above.
 */
fun Fragment.findActionDownText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix.lorlevia.R.id.tv_action_down, TextView::class.java) }

/**
 * Repeats the tv_action_down lookup with this as receiver and owner.
 */
@get:JvmName("findActionDownTextCacheOwner")
private val AndroidExtensionsBase.findActionDownText: TextView
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_action_down, TextView::class.java)

/**
 * tv_action_up also comes from com.evdanix.lorlevia.R, so it must be present in the owner's layout
 * as well.
 */
fun Activity.findActionUpText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix.lorlevia.R.id.tv_action_up, TextView::class.java) }

fun Fragment.findActionUpText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix.lorlevia.R.id.tv_action_up, TextView::class.java) }

/**
 * Same id and class as the two tv_action_up functions.
 */
@get:JvmName("findActionUpTextCacheOwner")
private val AndroidExtensionsBase.findActionUpText: TextView
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_action_up, TextView::class.java)

/**
 * The id is taken from com.evdanix_mock.R. A view with this id must be in the owner's layout, or the
 * typed lookup cannot return a TextView.
 */
fun Activity.findContentText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix_mock.R.id.tv_content, TextView::class.java) }

/**
 * Fragment form of the com.evdanix_mock.R tv_content lookup.
 */
fun Fragment.findContentText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix_mock.R.id.tv_content, TextView::class.java) }

/**
 * Its getter's JVM name is findContentTextCacheOwner, which is also used in app.login.views; the
 * two are private top-level members of different packages.
 */
@get:JvmName("findContentTextCacheOwner")
private val AndroidExtensionsBase.findContentText: TextView
    get() = findViewByIdCached(this, com.evdanix_mock.R.id.tv_content, TextView::class.java)

/**
 * Uses com.evdanix.qbank.R. Other files declare findTitleText too; each package's version resolves
 * its own id.
 */
fun Activity.findTitleText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix.qbank.R.id.tv_title, TextView::class.java) }

/**
 * Fragment form of the qbank tv_title lookup.
 */
fun Fragment.findTitleText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix.qbank.R.id.tv_title, TextView::class.java) }

@get:JvmName("findTitleTextCacheOwner")
private val AndroidExtensionsBase.findTitleText: TextView
    get() = findViewByIdCached(this, com.evdanix.qbank.R.id.tv_title, TextView::class.java)

/**
 * v_buttom comes from com.evdanix.lorlevia.R and is returned as a plain View.
 */
fun Activity.findBottomView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix.lorlevia.R.id.v_buttom, View::class.java) }

fun Fragment.findBottomView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix.lorlevia.R.id.v_buttom, View::class.java) }

/**
 * Same v_buttom id and View class as the two functions above.
 */
@get:JvmName("findBottomViewCacheOwner")
private val AndroidExtensionsBase.findBottomView: View
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.v_buttom, View::class.java)

/**
 * v_close is taken from com.evdanix_mock.R, not from the imported R.
 */
fun Activity.findCloseView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix_mock.R.id.v_close, View::class.java) }

fun Fragment.findCloseView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix_mock.R.id.v_close, View::class.java) }

/**
 * Repeats the v_close lookup on this.
 */
@get:JvmName("findCloseViewCacheOwner")
private val AndroidExtensionsBase.findCloseView: View
    get() = findViewByIdCached(this, com.evdanix_mock.R.id.v_close, View::class.java)

/**
 * v_def, like v_close, comes from com.evdanix_mock.R and is typed as View.
 */
fun Activity.findDefView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix_mock.R.id.v_def, View::class.java) }

fun Fragment.findDefView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, com.evdanix_mock.R.id.v_def, View::class.java) }

/**
 * Same v_def id and View class as the public functions above.
 */
@get:JvmName("findDefViewCacheOwner")
private val AndroidExtensionsBase.findDefView: View
    get() = findViewByIdCached(this, com.evdanix_mock.R.id.v_def, View::class.java)
