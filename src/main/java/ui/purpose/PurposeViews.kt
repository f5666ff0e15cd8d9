/*
 * Exposes views declared under com.evdanix.recruit.R ids as typed extension functions on Activity
 * and Fragment. Each public accessor casts its receiver to AndroidExtensionsBase and passes that
 * owner, an id constant and the expected view class to findViewByIdCached, which supplies the
 * result. Each id gets an Activity variant, a Fragment variant and a private AndroidExtensionsBase
 * variant; the private one skips the cast because its receiver already has that type. The
 * functions keep no state of their own and may be called in any order, as long as the layout
 * declaring the id has been inflated into the owner first.
 */
package ui.purpose

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver already has type AndroidExtensionsBase, so no cast can fail here, and `this` serves
 * as both receiver and owner argument; TextView::class.java fixes the declared return type.
 */
private fun AndroidExtensionsBase.getPurposeMoneyContent(): TextView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.tv_purpose_money_content, TextView::class.java)
}

/**
 * The cast to AndroidExtensionsBase is unchecked, so calling this on a receiver outside AndroidExtensionsBase throws
 * ClassCastException. Every public accessor in this file shares that precondition. All ids here
 * come from com.evdanix.recruit.R.
 */
fun Activity.getRecruitTip(): TextView {
    // Binding the cast result to a local lets the one reference act as both the receiver and the
    // first argument of findViewByIdCached.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_recruit_tip, TextView::class.java)
}

/**
 * The Fragment variant requires the Fragment itself to be an AndroidExtensionsBase, and it passes the same instance
 * as the owner argument.
 */
fun Fragment.getRecruitTip(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_recruit_tip, TextView::class.java)
}

/**
 * This private overload reads the same tv_recruit_tip id as the two public ones above. Because it
 * is private, code outside this file can only reach that view through the Activity or Fragment
 * variant.
 */
private fun AndroidExtensionsBase.getRecruitTip(): TextView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.tv_recruit_tip, TextView::class.java)
}

/**
 * All three tv_save variants request TextView, so callers get TextView methods such as setText
 * without a further cast.
 */
fun Activity.getSaveText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_save, TextView::class.java)
}

fun Fragment.getSaveText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_save, TextView::class.java)
}

private fun AndroidExtensionsBase.getSaveText(): TextView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.tv_save, TextView::class.java)
}

/**
 * The v_line_first, v_line_second, v_line_six and v_line_title accessors request plain View, so
 * callers get only the base View API, for example visibility, on these ids.
 */
fun Activity.getFirstLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_line_first, View::class.java)
}

fun Fragment.getFirstLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_line_first, View::class.java)
}

private fun AndroidExtensionsBase.getFirstLineView(): View {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.v_line_first, View::class.java)
}

fun Activity.getSecondLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_line_second, View::class.java)
}

fun Fragment.getSecondLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_line_second, View::class.java)
}

private fun AndroidExtensionsBase.getSecondLineView(): View {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.v_line_second, View::class.java)
}

/**
 * v_line_six follows the same pattern as the other line views, with its own Activity, Fragment and
 * private variants.
 */
fun Activity.getSixLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_line_six, View::class.java)
}

fun Fragment.getSixLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_line_six, View::class.java)
}

private fun AndroidExtensionsBase.getSixLineView(): View {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.v_line_six, View::class.java)
}

fun Activity.getTitleLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_line_title, View::class.java)
}

fun Fragment.getTitleLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_line_title, View::class.java)
}

private fun AndroidExtensionsBase.getTitleLineView(): View {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.v_line_title, View::class.java)
}

/**
 * v_replace_city, v_replace_job and v_replace_money are also requested as plain View, so only base
 * View methods are available on them without a cast.
 */
fun Activity.getReplaceCityView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_replace_city, View::class.java)
}

fun Fragment.getReplaceCityView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_replace_city, View::class.java)
}

private fun AndroidExtensionsBase.getReplaceCityView(): View {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.v_replace_city, View::class.java)
}

fun Activity.getReplaceJobView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_replace_job, View::class.java)
}

fun Fragment.getReplaceJobView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_replace_job, View::class.java)
}

private fun AndroidExtensionsBase.getReplaceJobView(): View {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.v_replace_job, View::class.java)
}

/**
 * Here the Activity variants of v_replace_money and rlt_purpose_root come before their Fragment
 * and private variants, unlike the grouping elsewhere in the file. Each id still has all three
 * variants.
 */
fun Activity.getReplaceMoneyView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_replace_money, View::class.java)
}

/**
 * rlt_purpose_root is requested as RelativeLayout, so callers can use RelativeLayout-specific API
 * on the result, such as its layout params, without casting.
 */
fun Activity.getPurposeRoot(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.rlt_purpose_root, RelativeLayout::class.java)
}

/**
 * This Fragment variant of v_replace_money needs the Fragment itself to implement
 * AndroidExtensionsBase, like every other Fragment accessor here.
 */
fun Fragment.getReplaceMoneyView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.v_replace_money, View::class.java)
}

fun Fragment.getPurposeRoot(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.rlt_purpose_root, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.getReplaceMoneyView(): View {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.v_replace_money, View::class.java)
}

/**
 * This private overload passes the same id and RelativeLayout class as the public root accessors,
 * so all three resolve the same view.
 */
private fun AndroidExtensionsBase.getPurposeRoot(): RelativeLayout {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.rlt_purpose_root, RelativeLayout::class.java)
}

/**
 * scr_base_info is typed as ScrollView, so callers can call scroll methods such as scrollTo
 * directly on the result.
 */
fun Activity.getBaseInfoScroll(): ScrollView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.scr_base_info, ScrollView::class.java)
}

fun Fragment.getBaseInfoScroll(): ScrollView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.scr_base_info, ScrollView::class.java)
}

private fun AndroidExtensionsBase.getBaseInfoScroll(): ScrollView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.scr_base_info, ScrollView::class.java)
}

/**
 * title_view is requested as TitleView from com.evdanix.tool_core.view. ui.recommend declares a
 * getTitleView with the same name and receivers, so a caller that imports both must choose one,
 * for example with an import alias.
 */
fun Activity.getTitleView(): TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.title_view, TitleView::class.java)
}

fun Fragment.getTitleView(): TitleView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.title_view, TitleView::class.java)
}

private fun AndroidExtensionsBase.getTitleView(): TitleView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.title_view, TitleView::class.java)
}

/**
 * tv_purpose_city and tv_purpose_city_content are separate ids. getPurposeCityText and
 * getPurposeCityContent therefore return two different TextViews, and one cannot stand in for the
 * other.
 */
fun Activity.getPurposeCityText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_city, TextView::class.java)
}

fun Fragment.getPurposeCityText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_city, TextView::class.java)
}

private fun AndroidExtensionsBase.getPurposeCityText(): TextView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.tv_purpose_city, TextView::class.java)
}

/**
 * The content variant takes the longer id with the _content suffix. Swapping the two ids between
 * text and content accessors would still compile, because both request TextView.
 */
fun Activity.getPurposeCityContent(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_city_content, TextView::class.java)
}

fun Fragment.getPurposeCityContent(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_city_content, TextView::class.java)
}

private fun AndroidExtensionsBase.getPurposeCityContent(): TextView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.tv_purpose_city_content, TextView::class.java)
}

fun Activity.getPurposeJobText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_job, TextView::class.java)
}

fun Fragment.getPurposeJobText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_job, TextView::class.java)
}

private fun AndroidExtensionsBase.getPurposeJobText(): TextView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.tv_purpose_job, TextView::class.java)
}

/**
 * tv_purpose_job_content pairs with tv_purpose_job in the same way that the city ids pair, as two
 * distinct TextViews.
 */
fun Activity.getPurposeJobContent(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_job_content, TextView::class.java)
}

fun Fragment.getPurposeJobContent(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_job_content, TextView::class.java)
}

private fun AndroidExtensionsBase.getPurposeJobContent(): TextView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.tv_purpose_job_content, TextView::class.java)
}

/**
 * tv_purpose_money is the money counterpart of the city and job text ids. Its content partner is
 * reached through getPurposeMoneyContent.
 */
fun Activity.getPurposeMoneyText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_money, TextView::class.java)
}

fun Fragment.getPurposeMoneyText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_money, TextView::class.java)
}

private fun AndroidExtensionsBase.getPurposeMoneyText(): TextView {
    return findViewByIdCached(this, com.evdanix.recruit.R.id.tv_purpose_money, TextView::class.java)
}

/**
 * This reads the same tv_purpose_money_content id as the private AndroidExtensionsBase overload, so all three
 * accessors return the same view.
 */
fun Activity.getPurposeMoneyContent(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_money_content, TextView::class.java)
}

/**
 * This Fragment variant passes the Fragment as owner, so the Fragment, not its host Activity, has
 * to implement AndroidExtensionsBase for the cast to succeed.
 */
fun Fragment.getPurposeMoneyContent(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.recruit.R.id.tv_purpose_money_content, TextView::class.java)
}
