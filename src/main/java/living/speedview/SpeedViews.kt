/*
 * Gives Activities and Fragments typed accessors for the views of one layout group: a LinearLayout
 * container, a RelativeLayout root, a title TextView and five TextViews under
 * R.id.tv_record_*_speed ids. Each public extension casts its receiver to AndroidExtensionsBase
 * and forwards to a private helper. That helper asks the same owner for one fixed id through
 * findViewByIdCached, naming the expected class. The Activity and Fragment variants of each pair
 * share one helper, so both run the same lookup for a given owner.
 */
package living.speedview

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

//<editor-fold defaultstate="collapsed" desc="倍速：倍速选择容器">

fun Activity.findRecordBeisuViewInActivity(): LinearLayout = findRecordBeisuViewCached(this as AndroidExtensionsBase)

/**
 * The cast to AndroidExtensionsBase fails at runtime for Fragments that do not implement it; the Activity variants
 * carry the same requirement.
 */
fun Fragment.findRecordBeisuViewInFragment(): LinearLayout = findRecordBeisuViewCached(this as AndroidExtensionsBase)

/**
 * The owner is passed twice, as the receiver of findViewByIdCached and as its first argument, so
 * the lookup runs against the very object the accessor cast.
 */
private fun findRecordBeisuViewCached(owner: AndroidExtensionsBase): LinearLayout {
    // The class argument fixes the type the caller receives, so changing this view's type in the
    // layout means changing it here and in both accessors' return types.
    return owner.findViewByIdCached(owner, R.id.ll_record_beisu_view, LinearLayout::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="倍速：倍速根布局">

fun Activity.findBeisuRootInActivity(): RelativeLayout = findBeisuRootCached(this as AndroidExtensionsBase)

/**
 * Returns RelativeLayout because the helper below asks for RelativeLayout::class.java; the two
 * must stay in step.
 */
fun Fragment.findBeisuRootInFragment(): RelativeLayout = findBeisuRootCached(this as AndroidExtensionsBase)

/**
 * Same owner-twice call shape as the container helper above, differing only in id and class.
 */
private fun findBeisuRootCached(owner: AndroidExtensionsBase): RelativeLayout {
    return owner.findViewByIdCached(owner, R.id.rl_p_beisu_root, RelativeLayout::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="倍速：标题文本">

fun Activity.findBeisuTitleInActivity(): TextView = findBeisuTitleCached(this as AndroidExtensionsBase)

/**
 * Shares the title helper with the Activity variant, so both find the same view for one owner.
 */
fun Fragment.findBeisuTitleInFragment(): TextView = findBeisuTitleCached(this as AndroidExtensionsBase)

/**
 * This id ends in _p rather than following the tv_record_* pattern of the option ids below;
 * renaming it in the layout needs the matching change here.
 */
private fun findBeisuTitleCached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_beisu_title_p, TextView::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="倍速：1.25 倍速选项">

fun Activity.findSpeed125InActivity(): TextView = findSpeed125Cached(this as AndroidExtensionsBase)

fun Fragment.findSpeed125InFragment(): TextView = findSpeed125Cached(this as AndroidExtensionsBase)

/**
 * The speed helpers differ only in their id. A new option takes the same three parts: an Activity
 * accessor, a Fragment accessor and a private helper.
 */
private fun findSpeed125Cached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_record_125_speed, TextView::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="倍速：1.5 倍速选项">

fun Activity.findSpeed150InActivity(): TextView = findSpeed150Cached(this as AndroidExtensionsBase)

fun Fragment.findSpeed150InFragment(): TextView = findSpeed150Cached(this as AndroidExtensionsBase)

/**
 * Looks up R.id.tv_record_150_speed as a TextView.
 */
private fun findSpeed150Cached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_record_150_speed, TextView::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="倍速：1.75 倍速选项">

fun Activity.findSpeed175InActivity(): TextView = findSpeed175Cached(this as AndroidExtensionsBase)

fun Fragment.findSpeed175InFragment(): TextView = findSpeed175Cached(this as AndroidExtensionsBase)

private fun findSpeed175Cached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_record_175_speed, TextView::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="倍速：2.0 倍速选项">

fun Activity.findSpeed200InActivity(): TextView = findSpeed200Cached(this as AndroidExtensionsBase)

fun Fragment.findSpeed200InFragment(): TextView = findSpeed200Cached(this as AndroidExtensionsBase)

/**
 * Looks up R.id.tv_record_200_speed as a TextView.
 */
private fun findSpeed200Cached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_record_200_speed, TextView::class.java)
}

//</editor-fold>


//<editor-fold defaultstate="collapsed" desc="倍速：1.0 倍速选项">

fun Activity.findNormalSpeedInActivity(): TextView = findNormalSpeedCached(this as AndroidExtensionsBase)

fun Fragment.findNormalSpeedInFragment(): TextView = findNormalSpeedCached(this as AndroidExtensionsBase)

/**
 * Unlike the four numbered options, this id carries no number.
 */
private fun findNormalSpeedCached(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_record_normal_speed, TextView::class.java)
}

//</editor-fold>
