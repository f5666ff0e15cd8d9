/*
 * Exposes the question panel's select-one RelativeLayout and two TextViews to Activity and
 * Fragment code, with ids from LivingIds. Each getter casts its owner to AndroidExtensionsBase and
 * calls findViewByIdCached with the owner, the id and the expected class. A private
 * AndroidExtensionsBase receiver repeats each lookup without the cast.
 */
package app.ui.questionpanel

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R.id as LivingIds

/**
 * View accessors for the question panel, resolved through the owner's view cache.
 */
val Activity.selectOneLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.r_stk_select_one, RelativeLayout::class.java) }

/**
 * Requires the Fragment to implement AndroidExtensionsBase, otherwise the cast throws
 * ClassCastException.
 */
val Fragment.selectOneLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.r_stk_select_one, RelativeLayout::class.java) }

private val AndroidExtensionsBase.selectOneLayout: RelativeLayout
    get() = findViewByIdCached(this, LivingIds.r_stk_select_one, RelativeLayout::class.java)

/**
 * Looks up tv_skt_tj_one, whose name does not match the property name, so a layout change has to
 * be traced by the id.
 */
val Activity.selectOneTextView: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.tv_skt_tj_one, TextView::class.java) }

val Fragment.selectOneTextView: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.tv_skt_tj_one, TextView::class.java) }

private val AndroidExtensionsBase.selectOneTextView: TextView
    get() = findViewByIdCached(this, LivingIds.tv_skt_tj_one, TextView::class.java)

val Activity.questionOneTextView: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.tv_stk_question_one, TextView::class.java) }

val Fragment.questionOneTextView: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.tv_stk_question_one, TextView::class.java) }

private val AndroidExtensionsBase.questionOneTextView: TextView
    get() = findViewByIdCached(this, LivingIds.tv_stk_question_one, TextView::class.java)
