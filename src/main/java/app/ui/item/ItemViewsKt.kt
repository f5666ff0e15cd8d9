package app.ui.item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver must implement AndroidExtensionsBase or the cast throws ClassCastException. Null is
 * returned when the layout lacks this id.
 */
val Activity.itemBackgroundImage: ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_item_bg, ImageView::class.java)


val Activity.itemNameText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_item_name, TextView::class.java)

/**
 * This id comes from com.evdanix_mock.R, not the app R, unlike the neighbouring replace views. The
 * Fragment and private getters use the same source.
 */
val Activity.replaceView: View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix_mock.R.id.v_replace, View::class.java)

/**
 * The id is resolved through the app R, while replaceView uses com.evdanix_mock.R.
 */
val Activity.replaceLeftView: View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_left, View::class.java)

val Activity.replaceRightView: View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_right, View::class.java)


/**
 * The fragment must implement AndroidExtensionsBase. This shares its id with the Activity getter
 * above.
 */
val Fragment.itemBackgroundImage: ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_item_bg, ImageView::class.java)


val Fragment.itemNameText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_item_name, TextView::class.java)

/**
 * This also uses com.evdanix_mock.R, matching the Activity getter.
 */
val Fragment.replaceView: View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix_mock.R.id.v_replace, View::class.java)

val Fragment.replaceLeftView: View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_left, View::class.java)

val Fragment.replaceRightView: View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_right, View::class.java)


// Lookups for a receiver that already is the view cache owner.
private val AndroidExtensionsBase.itemBackgroundImage: ImageView?
    get() = findViewByIdCached(this, R.id.iv_item_bg, ImageView::class.java)

private val AndroidExtensionsBase.itemNameText: TextView?
    get() = findViewByIdCached(this, R.id.tv_item_name, TextView::class.java)

/**
 * Keep this on com.evdanix_mock.R so all three replaceView getters resolve the same id.
 */
private val AndroidExtensionsBase.replaceView: View?
    get() = findViewByIdCached(this, com.evdanix_mock.R.id.v_replace, View::class.java)

private val AndroidExtensionsBase.replaceLeftView: View?
    get() = findViewByIdCached(this, R.id.v_replace_left, View::class.java)

private val AndroidExtensionsBase.replaceRightView: View?
    get() = findViewByIdCached(this, R.id.v_replace_right, View::class.java)
