/*
 * Gives Activities and Fragments typed access to the forum item views: the root layout, image,
 * content and tip text, bottom line and a replaceable view. Each public getter casts its receiver
 * to AndroidExtensionsBase and calls a private inline helper that hands an id and a view class to
 * findViewByIdCached. Each helper names which resource class supplies its id.
 */
package mock

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evdanix_mock.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The declared ConstraintLayout type is also the class argument passed by the helper, so change
 * both together if the root's type changes.
 */
public fun Activity.findRootInActivity(): ConstraintLayout =
    (this as AndroidExtensionsBase).findCachedRoot()

/**
 * Fragments must also implement AndroidExtensionsBase, or this cast throws ClassCastException.
 */
public fun Fragment.findRootInFragment(): ConstraintLayout =
    (this as AndroidExtensionsBase).findCachedRoot()

/**
 * R here is the mock module's own resources; several lookups below use com.evdanix.lorlevia.R instead.
 */
private inline fun AndroidExtensionsBase.findCachedRoot(): ConstraintLayout =
    findViewByIdCached(this, R.id.cl_root, ConstraintLayout::class.java)

/**
 * Activity and Fragment getters come in pairs that differ only in receiver type, and each pair
 * feeds the same helper.
 */
public fun Activity.findForumImageInActivity(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findCachedForumImage()

public fun Fragment.findForumImageInFragment(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findCachedForumImage()

/**
 * The id comes from com.evdanix.lorlevia.R, not this module's R, so that module's resources must be on
 * the classpath.
 */
private inline fun AndroidExtensionsBase.findCachedForumImage(): SimpleDraweeView =
    findViewByIdCached(this, com.evdanix.lorlevia.R.id.dv_luntan, SimpleDraweeView::class.java)

public fun Activity.findContentTextInActivity(): TextView =
    (this as AndroidExtensionsBase).findCachedContentText()

public fun Fragment.findContentTextInFragment(): TextView =
    (this as AndroidExtensionsBase).findCachedContentText()

/**
 * Also resolved through com.evdanix.lorlevia.R; renaming tv_lutan_content there breaks this lookup.
 */
private inline fun AndroidExtensionsBase.findCachedContentText(): TextView =
    findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_lutan_content, TextView::class.java)

public fun Activity.findTipTextInActivity(): TextView =
    (this as AndroidExtensionsBase).findCachedTipText()

public fun Fragment.findTipTextInFragment(): TextView =
    (this as AndroidExtensionsBase).findCachedTipText()

/**
 * The third lookup resolved from com.evdanix.lorlevia.R, alongside the image and the content text.
 */
private inline fun AndroidExtensionsBase.findCachedTipText(): TextView =
    findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_lutan_tip, TextView::class.java)

public fun Activity.findBottomLineInActivity(): View =
    (this as AndroidExtensionsBase).findCachedBottomLine()

public fun Fragment.findBottomLineInFragment(): View =
    (this as AndroidExtensionsBase).findCachedBottomLine()

/**
 * Returned as a plain View, so callers get only View members, such as visibility, without a cast.
 */
private inline fun AndroidExtensionsBase.findCachedBottomLine(): View =
    findViewByIdCached(this, com.evdanix.lorlevia.R.id.v_bottom_line, View::class.java)

public fun Activity.findReplaceViewInActivity(): View =
    (this as AndroidExtensionsBase).findCachedReplaceView()

public fun Fragment.findReplaceViewInFragment(): View =
    (this as AndroidExtensionsBase).findCachedReplaceView()

/**
 * Back to this module's R for v_replace; only cl_root and this id come from it.
 */
private inline fun AndroidExtensionsBase.findCachedReplaceView(): View =
    findViewByIdCached(this, R.id.v_replace, View::class.java)
