/*
 * Exposes the views of the recruit screens as extension properties on Activity and Fragment, each
 * turning an id from com.evdanix.recruit.R into a typed view. Every public getter casts its
 * receiver to AndroidExtensionsBase, then passes that same object to findViewByIdCached twice,
 * once as the call's receiver and once as its first argument, along with the id and the expected
 * class. The file keeps no state of its own, and each property read makes a new call into that
 * library method.
 */
package app.recruit

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * This private AndroidExtensionsBase getter comes before its public counterparts. The public wechatText getters are
 * at the end of the file, so keep the id and type of all three in step.
 */
private val AndroidExtensionsBase.wechatText: TextView
    get() = findViewByIdCached(this, R.id.tv_wechat, TextView::class.java)

/**
 * Typed as plain View, so the lookup takes whatever widget sits under v_replace. Callers get only
 * View methods unless they cast it themselves.
 */
val Activity.replaceView: View
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace, View::class.java) }

/**
 * The Fragment variant follows the same cast-and-lookup path. A Fragment that does not implement
 * AndroidExtensionsBase fails at the cast, before any lookup runs.
 */
val Fragment.replaceView: View
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace, View::class.java) }

private val AndroidExtensionsBase.replaceView: View
get() = findViewByIdCached(this, R.id.v_replace, View::class.java)

/**
 * shareLeftView and shareRightView differ only in their ids, v_share_left and v_share_right. Both
 * are typed View, so swapping the ids would make each property return the other view with no
 * compile error and no cast error.
 */
val Activity.shareLeftView: View
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_share_left, View::class.java) }

val Fragment.shareLeftView: View
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_share_left, View::class.java) }

private val AndroidExtensionsBase.shareLeftView: View
get() = findViewByIdCached(this, R.id.v_share_left, View::class.java)

val Activity.shareRightView: View
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_share_right, View::class.java) }

val Fragment.shareRightView: View
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_share_right, View::class.java) }

private val AndroidExtensionsBase.shareRightView: View
get() = findViewByIdCached(this, R.id.v_share_right, View::class.java)

/**
 * EditText is the class passed to the lookup, so et_name in the layout has to be an EditText, or a
 * subclass of it, for this property's type to hold.
 */
val Activity.nameEditText: EditText
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_name, EditText::class.java) }

val Fragment.nameEditText: EditText
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_name, EditText::class.java) }

private val AndroidExtensionsBase.nameEditText: EditText
get() = findViewByIdCached(this, R.id.et_name, EditText::class.java)

/**
 * qqImage and qqText share the qq name but read separate ids, iv_qq as an ImageView and tv_qq as a
 * TextView. Changing one of these ids leaves the other property untouched.
 */
val Activity.qqImage: ImageView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_qq, ImageView::class.java) }

val Fragment.qqImage: ImageView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_qq, ImageView::class.java) }

private val AndroidExtensionsBase.qqImage: ImageView
get() = findViewByIdCached(this, R.id.iv_qq, ImageView::class.java)

/**
 * R.id.iv_tip resolves through com.evdanix.recruit.R and is typed as ImageView here, while the pdf
 * file reads an iv_tip id as a ConstraintLayout. Each file uses its own R import.
 */
val Activity.tipImage: ImageView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_tip, ImageView::class.java) }

val Fragment.tipImage: ImageView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_tip, ImageView::class.java) }

private val AndroidExtensionsBase.tipImage: ImageView
get() = findViewByIdCached(this, R.id.iv_tip, ImageView::class.java)

/**
 * wechatImage reads iv_wechat, while the wechatText getters read tv_wechat, so the image lookup
 * and the text lookup stay independent.
 */
val Activity.wechatImage: ImageView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_wechat, ImageView::class.java) }

val Fragment.wechatImage: ImageView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_wechat, ImageView::class.java) }

private val AndroidExtensionsBase.wechatImage: ImageView
get() = findViewByIdCached(this, R.id.iv_wechat, ImageView::class.java)

/**
 * Each view has three getters (Activity, Fragment, private AndroidExtensionsBase) that must all keep the same id and
 * class.
 */
val Activity.cancelText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

val Fragment.cancelText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

private val AndroidExtensionsBase.cancelText: TextView
get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

/**
 * tv_down_tip and tv_tip are distinct ids. downTipText and tipText therefore each return only
 * their own TextView, and neither one returns the view behind tipImage.
 */
val Activity.downTipText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_down_tip, TextView::class.java) }

val Fragment.downTipText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_down_tip, TextView::class.java) }

private val AndroidExtensionsBase.downTipText: TextView
get() = findViewByIdCached(this, R.id.tv_down_tip, TextView::class.java)

val Activity.qqText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_qq, TextView::class.java) }

val Fragment.qqText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_qq, TextView::class.java) }

private val AndroidExtensionsBase.qqText: TextView
get() = findViewByIdCached(this, R.id.tv_qq, TextView::class.java)

val Activity.tipText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }

val Fragment.tipText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }

private val AndroidExtensionsBase.tipText: TextView
get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

val Activity.wechatText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_wechat, TextView::class.java) }

/**
 * As with every Fragment getter here, the cast applies to the Fragment object itself. A host
 * Activity that implements AndroidExtensionsBase does not help a Fragment that doesn't.
 */
val Fragment.wechatText: TextView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_wechat, TextView::class.java) }
