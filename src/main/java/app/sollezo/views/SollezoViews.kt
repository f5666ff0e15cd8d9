/*
 * Gives typed extension properties for the views of one item layout, one property per view id, so
 * callers read a property such as findNameView instead of passing a raw id. Each id has three
 * receiver forms. The Activity and Fragment forms cast their receiver to AndroidExtensionsBase and
 * pass themselves as the owner argument, and the private form calls findViewByIdCached directly.
 * No state is held here: every read runs the getter again, and any reuse of earlier results is up
 * to findViewByIdCached.
 */
package app.sollezo.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.NoSpaceTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups for the class item layout; the Activity or Fragment receiver must implement AndroidExtensionsBase.

val Activity.findItemRootLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clt_sollezo_item_root, ConstraintLayout::class.java)

/**
 * The unchecked cast throws ClassCastException when this Fragment does not implement AndroidExtensionsBase; the
 * lookup passes the Fragment itself as the owner, so results are keyed to this instance rather
 * than to its host Activity.
 */
val Fragment.findItemRootLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clt_sollezo_item_root, ConstraintLayout::class.java)

/**
 * The private AndroidExtensionsBase receivers are never called in this file: the public Activity and Fragment
 * getters resolve on their own receiver types and call findViewByIdCached directly. These exist
 * only for code in this file that already holds an AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.findItemRootLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.clt_sollezo_item_root, ConstraintLayout::class.java)

/**
 * Passes the Activity as both the call receiver and the owner argument. The ImageView class token
 * fixes the generic result type. An Activity that does not implement AndroidExtensionsBase fails
 * the cast with ClassCastException on the first read, not when it is created.
 */
val Activity.findQuoteImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sollezo_baojia, ImageView::class.java)

/**
 * Uses the same id and class token as the Activity form, so both receivers give findQuoteImage the
 * same ImageView type.
 */
val Fragment.findQuoteImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sollezo_baojia, ImageView::class.java)

/**
 * The receiver is already an AndroidExtensionsBase, so there is no cast step that could throw
 * here.
 */
private val AndroidExtensionsBase.findQuoteImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_sollezo_baojia, ImageView::class.java)

/**
 * This is a getter with no backing field. Each read calls findViewByIdCached again rather than
 * storing the ImageView in this file.
 */
val Activity.findEventImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sollezo_event, ImageView::class.java)

/**
 * Keyed to the Fragment instance, so the same id looked up through the host Activity is a separate
 * owner for findViewByIdCached.
 */
val Fragment.findEventImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sollezo_event, ImageView::class.java)

/**
 * Mirrors the public pair and must keep iv_sollezo_event and ImageView in step with them.
 */
private val AndroidExtensionsBase.findEventImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_sollezo_event, ImageView::class.java)

/**
 * Works the same way as the other ImageView getters; only the id differs.
 */
val Activity.findAgreementImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sollezo_xieyi, ImageView::class.java)

/**
 * Throws ClassCastException if the Fragment does not implement AndroidExtensionsBase.
 */
val Fragment.findAgreementImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sollezo_xieyi, ImageView::class.java)

/**
 * Passes the receiver itself as owner, matching the public forms.
 */
private val AndroidExtensionsBase.findAgreementImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_sollezo_xieyi, ImageView::class.java)

/**
 * The teacher picture and name ids use the prefix baoben while the other ids use sollezo; the names
 * must match the generated R fields exactly, so renaming either side breaks compilation.
 */
val Activity.findTeacherPicFirstImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_baoben_teacher_pic_first, SimpleDraweeView::class.java)

/**
 * The SimpleDraweeView class token gives the result that type, so callers can use that view's own
 * members without casting again.
 */
val Fragment.findTeacherPicFirstImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_baoben_teacher_pic_first, SimpleDraweeView::class.java)

/**
 * Private form for the first teacher picture, with the same id and class token.
 */
private val AndroidExtensionsBase.findTeacherPicFirstImage: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.iv_baoben_teacher_pic_first, SimpleDraweeView::class.java)

/**
 * The second picture slot. None of these getters takes an index, so a caller filling the slots
 * picks one getter per position.
 */
val Activity.findTeacherPicSecondImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_baoben_teacher_pic_second, SimpleDraweeView::class.java)

/**
 * Fragment form for the second slot, keyed to the Fragment as owner.
 */
val Fragment.findTeacherPicSecondImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_baoben_teacher_pic_second, SimpleDraweeView::class.java)

/**
 * Must stay on iv_baoben_teacher_pic_second, or the private and public forms would disagree.
 */
private val AndroidExtensionsBase.findTeacherPicSecondImage: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.iv_baoben_teacher_pic_second, SimpleDraweeView::class.java)

/**
 * The third slot uses the suffix three, not third, in both the property name and the id.
 */
val Activity.findTeacherPicThreeImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_baoben_teacher_pic_three, SimpleDraweeView::class.java)

/**
 * Fragment form for the third picture slot.
 */
val Fragment.findTeacherPicThreeImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_baoben_teacher_pic_three, SimpleDraweeView::class.java)

/**
 * Private form for the third picture slot.
 */
private val AndroidExtensionsBase.findTeacherPicThreeImage: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.iv_baoben_teacher_pic_three, SimpleDraweeView::class.java)

/**
 * Typed as LinearLayout, so callers can add or remove children or change orientation without a
 * cast.
 */
val Activity.findSubTitleLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_sub_title, LinearLayout::class.java)

/**
 * Fragment form for the LinearLayout lookup, with the Fragment as owner.
 */
val Fragment.findSubTitleLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_sub_title, LinearLayout::class.java)

/**
 * Private form for the LinearLayout lookup.
 */
private val AndroidExtensionsBase.findSubTitleLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_sub_title, LinearLayout::class.java)

/**
 * Typed as NoSpaceTextView from tool_core. The class token must match the declared property type
 * for the generic call to compile.
 */
val Activity.findMoneyView: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_money, NoSpaceTextView::class.java)

/**
 * Fragment form, with the same id and NoSpaceTextView token.
 */
val Fragment.findMoneyView: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_money, NoSpaceTextView::class.java)

/**
 * Private form, with the same id and NoSpaceTextView token.
 */
private val AndroidExtensionsBase.findMoneyView: NoSpaceTextView
    get() = findViewByIdCached(this, R.id.tv_sollezo_money, NoSpaceTextView::class.java)

/**
 * Not the same as findMoneyDelView. This one reads tv_sollezo_money_del as a NoSpaceTextView,
 * while that one reads v_money_del as a plain View.
 */
val Activity.findMoneyDelText: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_money_del, NoSpaceTextView::class.java)

/**
 * Fragment form of the NoSpaceTextView variant of the money-del pair.
 */
val Fragment.findMoneyDelText: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_money_del, NoSpaceTextView::class.java)

/**
 * Private form for tv_sollezo_money_del.
 */
private val AndroidExtensionsBase.findMoneyDelText: NoSpaceTextView
    get() = findViewByIdCached(this, R.id.tv_sollezo_money_del, NoSpaceTextView::class.java)

/**
 * A plain TextView, unlike the money and people views, which use NoSpaceTextView.
 */
val Activity.findNameView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_name, TextView::class.java)

/**
 * Fragment form for tv_sollezo_name.
 */
val Fragment.findNameView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_name, TextView::class.java)

/**
 * Private form for tv_sollezo_name.
 */
private val AndroidExtensionsBase.findNameView: TextView
    get() = findViewByIdCached(this, R.id.tv_sollezo_name, TextView::class.java)

/**
 * Another NoSpaceTextView. Declaring it as TextView instead would hide that class's own members
 * from callers.
 */
val Activity.findPeopleView: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_people, NoSpaceTextView::class.java)

/**
 * Fragment form for tv_sollezo_people.
 */
val Fragment.findPeopleView: NoSpaceTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_people, NoSpaceTextView::class.java)

/**
 * Private form for tv_sollezo_people.
 */
private val AndroidExtensionsBase.findPeopleView: NoSpaceTextView
    get() = findViewByIdCached(this, R.id.tv_sollezo_people, NoSpaceTextView::class.java)

/**
 * The property spelling Statue follows the id tv_sollezo_statue. Renaming one without the other
 * leaves the property name and id out of step.
 */
val Activity.findStatueView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_statue, TextView::class.java)

/**
 * Fragment form for tv_sollezo_statue.
 */
val Fragment.findStatueView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sollezo_statue, TextView::class.java)

/**
 * Private form for tv_sollezo_statue.
 */
private val AndroidExtensionsBase.findStatueView: TextView
    get() = findViewByIdCached(this, R.id.tv_sollezo_statue, TextView::class.java)

/**
 * The teacher name views pair by suffix with the picture getters. First here goes with
 * findTeacherPicFirstImage.
 */
val Activity.findTeacherNameFirstView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_baoben_teacher_name_first, TextView::class.java)

/**
 * Fragment form for the first teacher name.
 */
val Fragment.findTeacherNameFirstView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_baoben_teacher_name_first, TextView::class.java)

/**
 * Private form for the first teacher name.
 */
private val AndroidExtensionsBase.findTeacherNameFirstView: TextView
    get() = findViewByIdCached(this, R.id.tv_baoben_teacher_name_first, TextView::class.java)

/**
 * Goes with findTeacherPicSecondImage.
 */
val Activity.findTeacherNameSecondView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_baoben_teacher_name_second, TextView::class.java)

/**
 * Fragment form for the second teacher name.
 */
val Fragment.findTeacherNameSecondView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_baoben_teacher_name_second, TextView::class.java)

/**
 * Private form for the second teacher name.
 */
private val AndroidExtensionsBase.findTeacherNameSecondView: TextView
    get() = findViewByIdCached(this, R.id.tv_baoben_teacher_name_second, TextView::class.java)

/**
 * Goes with findTeacherPicThreeImage and uses the same three suffix.
 */
val Activity.findTeacherNameThreeView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_baoben_teacher_name_three, TextView::class.java)

/**
 * Fragment form for the third teacher name.
 */
val Fragment.findTeacherNameThreeView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_baoben_teacher_name_three, TextView::class.java)

/**
 * Private form for the third teacher name.
 */
private val AndroidExtensionsBase.findTeacherNameThreeView: TextView
    get() = findViewByIdCached(this, R.id.tv_baoben_teacher_name_three, TextView::class.java)

/**
 * Typed as a plain View, so only View members such as visibility and layout params are reachable
 * without a cast.
 */
val Activity.findBottomLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_sollezo_bottom_line, View::class.java)

/**
 * Fragment form for the bottom line view.
 */
val Fragment.findBottomLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_sollezo_bottom_line, View::class.java)

/**
 * Private form for the bottom line view.
 */
private val AndroidExtensionsBase.findBottomLineView: View
    get() = findViewByIdCached(this, R.id.v_sollezo_bottom_line, View::class.java)

/**
 * A plain View lookup on v_left_replace. Its id has no sollezo prefix, unlike most ids here.
 */
val Activity.findLeftReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_left_replace, View::class.java)

/**
 * Fragment form for v_left_replace.
 */
val Fragment.findLeftReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_left_replace, View::class.java)

/**
 * Private form for v_left_replace.
 */
private val AndroidExtensionsBase.findLeftReplaceView: View
    get() = findViewByIdCached(this, R.id.v_left_replace, View::class.java)

/**
 * The View counterpart of findMoneyDelText. The names differ only in the final word, so check
 * which id a caller needs.
 */
val Activity.findMoneyDelView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_money_del, View::class.java)

/**
 * Fragment form for v_money_del.
 */
val Fragment.findMoneyDelView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_money_del, View::class.java)

/**
 * Private form for v_money_del.
 */
private val AndroidExtensionsBase.findMoneyDelView: View
    get() = findViewByIdCached(this, R.id.v_money_del, View::class.java)

/**
 * Each Activity, Fragment and private AndroidExtensionsBase triple must keep the same id and class; if one copy
 * drifts, the same name returns different views depending on the receiver.
 */
val Activity.findMoneyDelReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_money_del_replace, View::class.java)

/**
 * Fragment form for v_money_del_replace. It casts and passes the Fragment as owner like every
 * other Fragment getter.
 */
val Fragment.findMoneyDelReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_money_del_replace, View::class.java)

/**
 * Private form for v_money_del_replace.
 */
private val AndroidExtensionsBase.findMoneyDelReplaceView: View
    get() = findViewByIdCached(this, R.id.v_money_del_replace, View::class.java)
