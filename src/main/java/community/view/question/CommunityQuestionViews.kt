/*
 * Exposes views of a question layout as extension properties on Activity and Fragment, each found
 * by resource id through findViewByIdCached. Each view has an Activity getter and a Fragment
 * getter. Both cast the receiver and call one private helper, so the id and the expected class for
 * that view sit in one place. No getter stores a value, so every read calls the helper again.
 */
package community.view.question

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Each accessor casts the receiver to AndroidExtensionsBase, so an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException on first access rather than returning null.
 */
val Activity.topView: View
	get() = (this as AndroidExtensionsBase).findTopView()

/**
 * The Fragment form calls the same helper as the Activity form, so the Fragment itself, not only
 * its Activity, must implement AndroidExtensionsBase.
 */
val Fragment.topView: View
	get() = (this as AndroidExtensionsBase).findTopView()

/**
 * Passing View::class.java means callers get this view typed only as a plain View. Changing the id
 * here changes what both getters above return.
 */
private fun AndroidExtensionsBase.findTopView(): View {
	return findViewByIdCached(this, R.id.view_top, View::class.java)
}
val Activity.editButton: Button
	get() = (this as AndroidExtensionsBase).findEditButton()

val Fragment.editButton: Button
	get() = (this as AndroidExtensionsBase).findEditButton()

private fun AndroidExtensionsBase.findEditButton(): Button {
	return findViewByIdCached(this, R.id.bt_edit, Button::class.java)
}
val Activity.createTimeText: TextView
	get() = (this as AndroidExtensionsBase).findCreateTimeText()

val Fragment.createTimeText: TextView
	get() = (this as AndroidExtensionsBase).findCreateTimeText()

private fun AndroidExtensionsBase.findCreateTimeText(): TextView {
	// The class passed here must agree with the TextView return type, since the getters return the
	// helper's result without a further cast.
	return findViewByIdCached(this, R.id.tv_creattime, TextView::class.java)
}
val Activity.sameQuestionText: TextView
	get() = (this as AndroidExtensionsBase).findSameQuestionText()

val Fragment.sameQuestionText: TextView
	get() = (this as AndroidExtensionsBase).findSameQuestionText()

private fun AndroidExtensionsBase.findSameQuestionText(): TextView {
	return findViewByIdCached(this, R.id.tv_samequestion, TextView::class.java)
}
val Activity.sourceText: TextView
	get() = (this as AndroidExtensionsBase).findSourceText()

val Fragment.sourceText: TextView
	get() = (this as AndroidExtensionsBase).findSourceText()

private fun AndroidExtensionsBase.findSourceText(): TextView {
	return findViewByIdCached(this, R.id.tv_source, TextView::class.java)
}
val Activity.titleText: TextView
	get() = (this as AndroidExtensionsBase).findTitleText()

val Fragment.titleText: TextView
	get() = (this as AndroidExtensionsBase).findTitleText()

private fun AndroidExtensionsBase.findTitleText(): TextView {
	return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}
val Activity.view11: View
	get() = (this as AndroidExtensionsBase).findView11()

val Fragment.view11: View
	get() = (this as AndroidExtensionsBase).findView11()

private fun AndroidExtensionsBase.findView11(): View {
	// view11 comes back as a plain View, so a caller that needs a subtype must cast it.
	return findViewByIdCached(this, R.id.view11, View::class.java)
}
val Activity.divider1: View
	get() = (this as AndroidExtensionsBase).findDivider1()

val Fragment.divider1: View
	get() = (this as AndroidExtensionsBase).findDivider1()

private fun AndroidExtensionsBase.findDivider1(): View {
	// The three divider helpers differ only in their id. Adding another divider means repeating
	// the set of Activity getter, Fragment getter and helper.
	return findViewByIdCached(this, R.id.view_divider1, View::class.java)
}
val Activity.divider2: View
	get() = (this as AndroidExtensionsBase).findDivider2()

val Fragment.divider2: View
	get() = (this as AndroidExtensionsBase).findDivider2()

private fun AndroidExtensionsBase.findDivider2(): View {
	return findViewByIdCached(this, R.id.view_divider2, View::class.java)
}
val Activity.divider3: View
	get() = (this as AndroidExtensionsBase).findDivider3()

val Fragment.divider3: View
	get() = (this as AndroidExtensionsBase).findDivider3()

private fun AndroidExtensionsBase.findDivider3(): View {
	return findViewByIdCached(this, R.id.view_divider3, View::class.java)
}
