/*
 * Supplies typed accessors for the mock living layout, one per view id, each offered on Activity,
 * on Fragment and as a private AndroidExtensionsBase overload. Every public accessor casts its
 * receiver to AndroidExtensionsBase and passes that object as owner to findViewByIdCached, along
 * with an id from the com.evdanix_mock R class and the class the caller gets back. The private
 * overloads do the same without the cast. Several ids come in close pairs, such as a layout and
 * the text inside it, so the function name is the only guide to which view is returned.
 */
package app.mock.living

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.mock.view.DashLineView
import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Declared ahead of its public counterparts but does the same lookup on tv_mock_living_btn, with
 * the receiver as owner and no cast.
 */
private fun AndroidExtensionsBase.findLivingButton(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_living_btn, TextView::class.java)
}

fun Activity.findLivingButton(): TextView {
    // Throws ClassCastException unless the Activity is an AndroidExtensionsBase; the cached lookup then runs with
    // this Activity as owner.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_living_btn, TextView::class.java)
}

fun Fragment.findLivingButton(): TextView {
    // Fragments go through the same cast, so a Fragment that is not an AndroidExtensionsBase fails here.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_living_btn, TextView::class.java)
}

/**
 * Reads tv_mock_living_cost_time. findCostTimeText at the end of the file reads the different id
 * tv_mock_cost_time, so the two accessors look up distinct TextViews.
 */
fun Activity.findLivingCostTimeText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_living_cost_time, TextView::class.java)
}

/**
 * The owner here is the Fragment object itself, not the Activity that hosts it.
 */
fun Fragment.findLivingCostTimeText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_living_cost_time, TextView::class.java)
}

private fun AndroidExtensionsBase.findLivingCostTimeText(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_living_cost_time, TextView::class.java)
}

/**
 * tv_mock_living_date and tv_mock_start_date, which findStartDate reads, are separate ids even
 * though both are fetched as TextView.
 */
fun Activity.findLivingDate(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_living_date, TextView::class.java)
}

fun Fragment.findLivingDate(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_living_date, TextView::class.java)
}

private fun AndroidExtensionsBase.findLivingDate(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_living_date, TextView::class.java)
}

/**
 * findPdfButton, findQbankButton and findLivingButton all return TextView, so each of these
 * buttons is declared as a TextView id, not as a Button class.
 */
fun Activity.findPdfButton(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_pdf_btn, TextView::class.java)
}

fun Fragment.findPdfButton(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_pdf_btn, TextView::class.java)
}

private fun AndroidExtensionsBase.findPdfButton(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_pdf_btn, TextView::class.java)
}

/**
 * tv_mock_phb is the text. findPhbLayout further down returns the LinearLayout with the different
 * id ll_mock_phb.
 */
fun Activity.findPhbText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_phb, TextView::class.java)
}

fun Fragment.findPhbText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_phb, TextView::class.java)
}

private fun AndroidExtensionsBase.findPhbText(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_phb, TextView::class.java)
}

/**
 * Same pattern with id tv_mock_qbank_btn, and the return class is TextView.
 */
fun Activity.findQbankButton(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_qbank_btn, TextView::class.java)
}

fun Fragment.findQbankButton(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_qbank_btn, TextView::class.java)
}

private fun AndroidExtensionsBase.findQbankButton(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_qbank_btn, TextView::class.java)
}

fun Activity.findStartDate(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_start_date, TextView::class.java)
}

fun Fragment.findStartDate(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_start_date, TextView::class.java)
}

private fun AndroidExtensionsBase.findStartDate(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_start_date, TextView::class.java)
}

/**
 * tv_mock_title is a separate id from the title_view read by the mock exam accessors, and this one
 * is returned as a TextView.
 */
fun Activity.findMockTitle(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_title, TextView::class.java)
}

fun Fragment.findMockTitle(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_title, TextView::class.java)
}

private fun AndroidExtensionsBase.findMockTitle(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_title, TextView::class.java)
}

/**
 * Returns the text with id tv_mock_yuyue_count. The LinearLayout accessor findYuyueLayout uses
 * ll_mock_yuyue_count instead.
 */
fun Activity.findYuyueCount(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_yuyue_count, TextView::class.java)
}

fun Fragment.findYuyueCount(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_yuyue_count, TextView::class.java)
}

private fun AndroidExtensionsBase.findYuyueCount(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_yuyue_count, TextView::class.java)
}

/**
 * Typed as DashLineView from com.evdanix.mock.view, so callers get that class's members.
 * findMockLine below reads v_mock_line as a plain View instead.
 */
fun Activity.findContentLine(): DashLineView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_mock_content_line, DashLineView::class.java)
}

fun Fragment.findContentLine(): DashLineView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_mock_content_line, DashLineView::class.java)
}

private fun AndroidExtensionsBase.findContentLine(): DashLineView {
    return findViewByIdCached(this, R.id.v_mock_content_line, DashLineView::class.java)
}

/**
 * cl_bottom and cl_mock_content_bottom, which findContentBottomLayout reads, are both
 * ConstraintLayout, so mixing up the two names compiles yet looks up the other id.
 */
fun Activity.findBottomLayout(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_bottom, ConstraintLayout::class.java)
}

fun Fragment.findBottomLayout(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_bottom, ConstraintLayout::class.java)
}

private fun AndroidExtensionsBase.findBottomLayout(): ConstraintLayout {
    return findViewByIdCached(this, R.id.cl_bottom, ConstraintLayout::class.java)
}

/**
 * Plain View type for v_mock_line, so no subtype members are available to callers.
 */
fun Activity.findMockLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_mock_line, View::class.java)
}

fun Fragment.findMockLine(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_mock_line, View::class.java)
}

private fun AndroidExtensionsBase.findMockLine(): View {
    return findViewByIdCached(this, R.id.v_mock_line, View::class.java)
}

/**
 * Declared to return LinearLayout for id cl_mock_content. The return type follows the class token,
 * not the cl prefix of the id.
 */
fun Activity.findContentLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_mock_content, LinearLayout::class.java)
}

fun Fragment.findContentLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_mock_content, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.findContentLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.cl_mock_content, LinearLayout::class.java)
}

/**
 * One of three ConstraintLayout accessors here; only the id separates cl_mock_content_bottom from
 * cl_bottom and cl_mock_content_top.
 */
fun Activity.findContentBottomLayout(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_mock_content_bottom, ConstraintLayout::class.java)
}

fun Fragment.findContentBottomLayout(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_mock_content_bottom, ConstraintLayout::class.java)
}

private fun AndroidExtensionsBase.findContentBottomLayout(): ConstraintLayout {
    return findViewByIdCached(this, R.id.cl_mock_content_bottom, ConstraintLayout::class.java)
}

/**
 * Top counterpart of findContentBottomLayout, with the same type and the id cl_mock_content_top.
 */
fun Activity.findContentTopLayout(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_mock_content_top, ConstraintLayout::class.java)
}

fun Fragment.findContentTopLayout(): ConstraintLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_mock_content_top, ConstraintLayout::class.java)
}

private fun AndroidExtensionsBase.findContentTopLayout(): ConstraintLayout {
    return findViewByIdCached(this, R.id.cl_mock_content_top, ConstraintLayout::class.java)
}

/**
 * The only ImageView accessor in this file, for iv_content_icon.
 */
fun Activity.findContentIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_content_icon, ImageView::class.java)
}

fun Fragment.findContentIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_content_icon, ImageView::class.java)
}

private fun AndroidExtensionsBase.findContentIcon(): ImageView {
    return findViewByIdCached(this, R.id.iv_content_icon, ImageView::class.java)
}

/**
 * Layout counterpart of findPhbText: the id shares the phb part but is fetched as a LinearLayout.
 */
fun Activity.findPhbLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_mock_phb, LinearLayout::class.java)
}

fun Fragment.findPhbLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_mock_phb, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.findPhbLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_mock_phb, LinearLayout::class.java)
}

/**
 * Layout counterpart of findYuyueCount, fetched as a LinearLayout under ll_mock_yuyue_count.
 */
fun Activity.findYuyueLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_mock_yuyue_count, LinearLayout::class.java)
}

fun Fragment.findYuyueLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_mock_yuyue_count, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.findYuyueLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_mock_yuyue_count, LinearLayout::class.java)
}

/**
 * Reads tv_mock_cost_time, not the tv_mock_living_cost_time of findLivingCostTimeText. Both return
 * TextView, so a swapped call compiles and looks up the other id.
 */
fun Activity.findCostTimeText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_cost_time, TextView::class.java)
}

fun Fragment.findCostTimeText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_cost_time, TextView::class.java)
}

/**
 * Cast-free overload for the same id, with the receiver passed as its own owner.
 */
private fun AndroidExtensionsBase.findCostTimeText(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_cost_time, TextView::class.java)
}
