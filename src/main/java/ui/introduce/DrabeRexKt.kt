/*
 * Gives Activity and Fragment receivers typed access to the rl_introduce_layout and tv_content
 * views. Each public getter casts its receiver to AndroidExtensionsBase, then passes that same
 * object, the id and the expected class to findViewByIdCached. The private variants already have
 * that receiver type, so they skip the cast.
 */
package ui.introduce

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The Activity must implement AndroidExtensionsBase, or this throws ClassCastException. The RelativeLayout type and
 * class literal must match the layout's widget for this id.
 */
fun Activity.getRlIntroduceLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached<RelativeLayout>(it, R.id.rl_introduce_layout, RelativeLayout::class.java) }

fun Fragment.getRlIntroduceLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached<RelativeLayout>(it, R.id.rl_introduce_layout, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findRlIntroduceLayout(): RelativeLayout = findViewByIdCached<RelativeLayout>(this, R.id.rl_introduce_layout, RelativeLayout::class.java)

/**
 * Looks up tv_content as a TextView, so the class literal must agree with both the return type and
 * the widget in the layout.
 */
fun Activity.getTvContent(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_content, TextView::class.java) }

/**
 * Fragment variant of the tv_content getter, with the same cast rule as the Activity getter.
 */
fun Fragment.getTvContent(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_content, TextView::class.java) }

private fun AndroidExtensionsBase.findTvContent(): TextView = findViewByIdCached<TextView>(this, R.id.tv_content, TextView::class.java)
