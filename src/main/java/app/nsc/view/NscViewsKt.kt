/*
 * Gives Activities and Fragments typed, one-call access to views with fixed resource ids. Each
 * call passes the receiver, an R.id constant and a Class to
 * AndroidExtensionsBase.findViewByIdCached, and returns the result as the declared type. Accessors
 * come in sets of three extension functions that share a name, an id and a class, and Kotlin picks
 * the Activity, Fragment or AndroidExtensionsBase form by the receiver's static type. The
 * functions keep no state of their own. Id prefixes follow the returned type throughout: tv_ for
 * TextView, iv_ for ImageView and SimpleDraweeView, v_ for View and cl_ for ConstraintLayout.
 */
package app.nsc.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase throws ClassCastException when this Activity does not implement AndroidExtensionsBase, so these
 * accessors work only on such Activities. The receiver is passed both as the call target and as
 * the first argument.
 */
public fun Activity.findNscMoney(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_money, TextView::class.java)

/**
 * The Fragment form makes the same unchecked cast, so it throws ClassCastException on a Fragment
 * that does not implement AndroidExtensionsBase. It passes the Fragment itself, not its host Activity, as the first
 * argument.
 */
public fun Fragment.findNscMoney(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_money, TextView::class.java)

/**
 * The receiver is already typed as AndroidExtensionsBase here, so no cast is made and no ClassCastException can
 * arise. Because this overload is private, callers outside this file get only the Activity and
 * Fragment forms.
 */
private fun AndroidExtensionsBase.findNscMoney(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_money, TextView::class.java)

/**
 * The function name and the id tv_nsc_statue spell the word the same way. If the id is renamed in
 * the layout, R.id.tv_nsc_statue stops compiling, so all three forms must take the new constant
 * together.
 */
public fun Activity.findNscStatue(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_statue, TextView::class.java)

/**
 * The Fragment form must name the same id as the Activity form above, so that both kinds of caller
 * reach the same widget.
 */
public fun Fragment.findNscStatue(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_statue, TextView::class.java)

private fun AndroidExtensionsBase.findNscStatue(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_statue, TextView::class.java)

/**
 * This accessor returns TextView even though its name says Btn, which matches the tv_ prefix of
 * its id. A caller that needs Button-only API would have to change the class argument and the
 * return type in all three forms.
 */
public fun Activity.findNscBtn(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_btn, TextView::class.java)

public fun Fragment.findNscBtn(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_btn, TextView::class.java)

/**
 * This private form repeats the id and class of the two public forms above it, as every private
 * form in this file does.
 */
private fun AndroidExtensionsBase.findNscBtn(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_btn, TextView::class.java)

/**
 * The class argument must name the same type as the declared return type. Every accessor in this
 * file pairs one R.id constant with one class, and the Activity, Fragment and AndroidExtensionsBase forms of an
 * accessor must keep the same pair.
 */
public fun Activity.findSollezoBaojiaImage(): ImageView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_sollezo_baojia, ImageView::class.java)

/**
 * The Fragment form keeps ImageView::class.java. Changing the class in only one form would give
 * Activity and Fragment callers different types for the same id.
 */
public fun Fragment.findSollezoBaojiaImage(): ImageView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_sollezo_baojia, ImageView::class.java)

private fun AndroidExtensionsBase.findSollezoBaojiaImage(): ImageView = this.findViewByIdCached(this,
    R.id.iv_sollezo_baojia, ImageView::class.java)

/**
 * The teacher name and picture accessors use the suffixes First, Second and Three, not Third, so a
 * search for the third slot must use Three.
 */
public fun Activity.findNscTeacherNameThree(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_teacher_name_three, TextView::class.java)

public fun Fragment.findNscTeacherNameThree(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_teacher_name_three, TextView::class.java)

private fun AndroidExtensionsBase.findNscTeacherNameThree(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_teacher_name_three, TextView::class.java)

/**
 * This accessor is typed as plain View, so callers get only View methods such as setVisibility.
 * Every widget is a View, so this type fits whatever sits at v_nsc_bottom_line.
 */
public fun Activity.findNscBottomLine(): View = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.v_nsc_bottom_line, View::class.java)

public fun Fragment.findNscBottomLine(): View = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.v_nsc_bottom_line, View::class.java)

private fun AndroidExtensionsBase.findNscBottomLine(): View = this.findViewByIdCached(this,
    R.id.v_nsc_bottom_line, View::class.java)

/**
 * The money tip accessor is a TextView with its own id, tv_nsc_money_tip, separate from
 * tv_nsc_money, so the two accessors return different widgets.
 */
public fun Activity.findNscMoneyTip(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_money_tip, TextView::class.java)

public fun Fragment.findNscMoneyTip(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_money_tip, TextView::class.java)

private fun AndroidExtensionsBase.findNscMoneyTip(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_money_tip, TextView::class.java)

/**
 * Unlike most accessors here, neither this name nor the id v_left_replace carries the Nsc part.
 * The same holds for findItemRoot and cl_item_root at the end.
 */
public fun Activity.findLeftReplace(): View = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.v_left_replace, View::class.java)

public fun Fragment.findLeftReplace(): View = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.v_left_replace, View::class.java)

private fun AndroidExtensionsBase.findLeftReplace(): View = this.findViewByIdCached(this,
    R.id.v_left_replace, View::class.java)

/**
 * Despite its name, the switch accessor returns a TextView, not a switch widget, in line with the
 * tv_ prefix of its id.
 */
public fun Activity.findNscSwitch(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_switch, TextView::class.java)

public fun Fragment.findNscSwitch(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_switch, TextView::class.java)

private fun AndroidExtensionsBase.findNscSwitch(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_switch, TextView::class.java)

/**
 * The function name splits Old and Money, but the id is tv_nsc_oldmoney with no underscore between
 * them, so a search for the id must use that spelling.
 */
public fun Activity.findNscOldMoney(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_oldmoney, TextView::class.java)

public fun Fragment.findNscOldMoney(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_oldmoney, TextView::class.java)

private fun AndroidExtensionsBase.findNscOldMoney(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_oldmoney, TextView::class.java)

/**
 * This accessor returns ConstraintLayout, so callers reach its layout-specific API without a cast
 * of their own. It is one of two cl_ ids, with cl_item_root.
 */
public fun Activity.findNscDialog(): ConstraintLayout = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.cl_nsc_dialog, ConstraintLayout::class.java)

public fun Fragment.findNscDialog(): ConstraintLayout = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.cl_nsc_dialog, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.findNscDialog(): ConstraintLayout = this.findViewByIdCached(this,
    R.id.cl_nsc_dialog, ConstraintLayout::class.java)

/**
 * The people accessor is a plain TextView lookup with the same three-form shape as the others.
 */
public fun Activity.findNscPeople(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_people, TextView::class.java)

public fun Fragment.findNscPeople(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_people, TextView::class.java)

private fun AndroidExtensionsBase.findNscPeople(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_people, TextView::class.java)

/**
 * SimpleDraweeView is Fresco's image view and extends ImageView, so this value can go wherever an
 * ImageView is expected. Its declared type also exposes Fresco calls such as setImageURI without a
 * cast.
 */
public fun Activity.findNscTeacherPicFirst(): SimpleDraweeView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_nsc_teacher_pic_first, SimpleDraweeView::class.java)

public fun Fragment.findNscTeacherPicFirst(): SimpleDraweeView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_nsc_teacher_pic_first, SimpleDraweeView::class.java)

private fun AndroidExtensionsBase.findNscTeacherPicFirst(): SimpleDraweeView = this.findViewByIdCached(this,
    R.id.iv_nsc_teacher_pic_first, SimpleDraweeView::class.java)

/**
 * The Xieyi accessor has the same shape as the Baojia accessor: an ImageView whose id carries the
 * iv_sollezo_ prefix.
 */
public fun Activity.findSollezoXieyiImage(): ImageView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_sollezo_xieyi, ImageView::class.java)

public fun Fragment.findSollezoXieyiImage(): ImageView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_sollezo_xieyi, ImageView::class.java)

private fun AndroidExtensionsBase.findSollezoXieyiImage(): ImageView = this.findViewByIdCached(this,
    R.id.iv_sollezo_xieyi, ImageView::class.java)

/**
 * The Type accessor returns an ImageView rather than a TextView, matching its iv_ id.
 */
public fun Activity.findNscType(): ImageView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_nsc_type, ImageView::class.java)

public fun Fragment.findNscType(): ImageView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_nsc_type, ImageView::class.java)

private fun AndroidExtensionsBase.findNscType(): ImageView = this.findViewByIdCached(this,
    R.id.iv_nsc_type, ImageView::class.java)

/**
 * The First, Second and Three teacher names are three separate ids, so each slot has its own
 * accessor rather than an index argument.
 */
public fun Activity.findNscTeacherNameFirst(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_teacher_name_first, TextView::class.java)

public fun Fragment.findNscTeacherNameFirst(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_teacher_name_first, TextView::class.java)

private fun AndroidExtensionsBase.findNscTeacherNameFirst(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_teacher_name_first, TextView::class.java)

public fun Activity.findNscTeacherNameSecond(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_teacher_name_second, TextView::class.java)

public fun Fragment.findNscTeacherNameSecond(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_teacher_name_second, TextView::class.java)

private fun AndroidExtensionsBase.findNscTeacherNameSecond(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_teacher_name_second, TextView::class.java)

/**
 * findNscName resolves tv_nsc_name, which is a different id from the three tv_nsc_teacher_name_
 * ids.
 */
public fun Activity.findNscName(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_name, TextView::class.java)

public fun Fragment.findNscName(): TextView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.tv_nsc_name, TextView::class.java)

private fun AndroidExtensionsBase.findNscName(): TextView = this.findViewByIdCached(this,
    R.id.tv_nsc_name, TextView::class.java)

/**
 * The second picture uses the same SimpleDraweeView class as the first, so code that loads images
 * into the pictures can treat every slot alike.
 */
public fun Activity.findNscTeacherPicSecond(): SimpleDraweeView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_nsc_teacher_pic_second, SimpleDraweeView::class.java)

public fun Fragment.findNscTeacherPicSecond(): SimpleDraweeView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_nsc_teacher_pic_second, SimpleDraweeView::class.java)

private fun AndroidExtensionsBase.findNscTeacherPicSecond(): SimpleDraweeView = this.findViewByIdCached(this,
    R.id.iv_nsc_teacher_pic_second, SimpleDraweeView::class.java)

/**
 * The third picture completes the set under the suffix Three, and it keeps SimpleDraweeView in all
 * three forms.
 */
public fun Activity.findNscTeacherPicThree(): SimpleDraweeView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_nsc_teacher_pic_three, SimpleDraweeView::class.java)

public fun Fragment.findNscTeacherPicThree(): SimpleDraweeView = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.iv_nsc_teacher_pic_three, SimpleDraweeView::class.java)

private fun AndroidExtensionsBase.findNscTeacherPicThree(): SimpleDraweeView = this.findViewByIdCached(this,
    R.id.iv_nsc_teacher_pic_three, SimpleDraweeView::class.java)

/**
 * The item root accessor returns the ConstraintLayout at cl_item_root, typed so that callers can
 * use it as a layout without casting.
 */
public fun Activity.findItemRoot(): ConstraintLayout = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.cl_item_root, ConstraintLayout::class.java)

public fun Fragment.findItemRoot(): ConstraintLayout = (this as AndroidExtensionsBase)
  .findViewByIdCached(this, R.id.cl_item_root, ConstraintLayout::class.java)

/**
 * The private form names the same id and class as the two public item root forms.
 */
private fun AndroidExtensionsBase.findItemRoot(): ConstraintLayout = this.findViewByIdCached(this,
    R.id.cl_item_root, ConstraintLayout::class.java)
