/*
 * Exposes the views of a work report layout as nullable extension properties on Activity and
 * Fragment. Each one casts the receiver to AndroidExtensionsBase and passes a fixed layout id and
 * the expected class to findViewByIdCached. Every getter stands on its own, keeps no state in this
 * file, and repeats the cast and lookup on each read, so the order in which they are read does not
 * matter. Each view is defined by three things together: its id, its class literal and its
 * declared property type.
 */
package app.workreport.ui

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Each view below has an Activity getter, a Fragment getter and a private AndroidExtensionsBase getter. All three
 * pass the same id and class, so change all three together when a layout id or view type changes.
 */
val Activity.targetDiffText: AppCompatTextView?
    get() {
        // An Activity that is not an AndroidExtensionsBase makes this cast throw ClassCastException instead of
        // returning null.
        val owner = this as AndroidExtensionsBase
        // The class literal names the same type as the declared property type; keep the two in
        // step, and in step with the Fragment and private forms, when the view in the layout
        // changes type.
        return owner.findViewByIdCached(owner, R.id.work_report_target_diff_tv, AppCompatTextView::class.java)
    }

/**
 * Returns the same nullable type as the Activity form, so callers on either receiver must handle a
 * null result.
 */
val Fragment.targetDiffText: AppCompatTextView?
    get() {
        // The Fragment cast follows the same rule: a Fragment that is not an AndroidExtensionsBase throws here rather
        // than yielding null.
        val owner = this as AndroidExtensionsBase
        // For a Fragment the owner is the Fragment object itself, not its hosting Activity, so the
        // Fragment class itself must implement AndroidExtensionsBase.
        return owner.findViewByIdCached(owner, R.id.work_report_target_diff_tv, AppCompatTextView::class.java)
    }

/**
 * This private form is used where the receiver is already an AndroidExtensionsBase, so no cast is needed and it
 * cannot throw ClassCastException.
 */
private val AndroidExtensionsBase.targetDiffText: AppCompatTextView?
    get() = findViewByIdCached(this, R.id.work_report_target_diff_tv, AppCompatTextView::class.java)

/**
 * Icons 0 to 3 each map to their own id, work_report_cur_difficult_iv0 through iv3; nothing here
 * indexes them, so a fifth icon needs a new set of getters with its own id.
 */
val Activity.curDifficultIcon0: AppCompatImageView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_cur_difficult_iv0, AppCompatImageView::class.java)
    }

val Fragment.curDifficultIcon0: AppCompatImageView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_cur_difficult_iv0, AppCompatImageView::class.java)
    }

/**
 * Private, so visible only inside this file; the public Activity and Fragment properties of the
 * same name stay separate overloads because their receiver types differ.
 */
private val AndroidExtensionsBase.curDifficultIcon0: AppCompatImageView?
    get() = findViewByIdCached(this, R.id.work_report_cur_difficult_iv0, AppCompatImageView::class.java)

val Activity.curDifficultIcon1: AppCompatImageView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_cur_difficult_iv1, AppCompatImageView::class.java)
    }

val Fragment.curDifficultIcon1: AppCompatImageView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_cur_difficult_iv1, AppCompatImageView::class.java)
    }

private val AndroidExtensionsBase.curDifficultIcon1: AppCompatImageView?
    get() = findViewByIdCached(this, R.id.work_report_cur_difficult_iv1, AppCompatImageView::class.java)

val Activity.curDifficultIcon2: AppCompatImageView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_cur_difficult_iv2, AppCompatImageView::class.java)
    }

val Fragment.curDifficultIcon2: AppCompatImageView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_cur_difficult_iv2, AppCompatImageView::class.java)
    }

private val AndroidExtensionsBase.curDifficultIcon2: AppCompatImageView?
    get() = findViewByIdCached(this, R.id.work_report_cur_difficult_iv2, AppCompatImageView::class.java)

/**
 * Last of the four numbered icons; code that walks the icons must read curDifficultIcon0 to
 * curDifficultIcon3 by name.
 */
val Activity.curDifficultIcon3: AppCompatImageView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_cur_difficult_iv3, AppCompatImageView::class.java)
    }

val Fragment.curDifficultIcon3: AppCompatImageView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_cur_difficult_iv3, AppCompatImageView::class.java)
    }

private val AndroidExtensionsBase.curDifficultIcon3: AppCompatImageView?
    get() = findViewByIdCached(this, R.id.work_report_cur_difficult_iv3, AppCompatImageView::class.java)

/**
 * Typed as ConstraintLayout, so callers can use its members without a further cast; if the layout
 * element changes type, change the declared type and class literal in all three getters.
 */
val Activity.difficultLayout: ConstraintLayout?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_difficult_cl, ConstraintLayout::class.java)
    }

val Fragment.difficultLayout: ConstraintLayout?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_difficult_cl, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.difficultLayout: ConstraintLayout?
    get() = findViewByIdCached(this, R.id.work_report_difficult_cl, ConstraintLayout::class.java)

/**
 * A separate id from targetDiffText, so the two are distinct views though both are
 * AppCompatTextView.
 */
val Activity.itemDifficultyText: AppCompatTextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_item_difficulty_tv, AppCompatTextView::class.java)
    }

val Fragment.itemDifficultyText: AppCompatTextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_item_difficulty_tv, AppCompatTextView::class.java)
    }

private val AndroidExtensionsBase.itemDifficultyText: AppCompatTextView?
    get() = findViewByIdCached(this, R.id.work_report_item_difficulty_tv, AppCompatTextView::class.java)

/**
 * Declared as plain View with View::class.java, so callers get only View members; narrowing it
 * means changing both the declared type and the class literal in all three getters.
 */
val Activity.itemView1: View?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_item_view1, View::class.java)
    }

val Fragment.itemView1: View?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_item_view1, View::class.java)
    }

private val AndroidExtensionsBase.itemView1: View?
    get() = findViewByIdCached(this, R.id.work_report_item_view1, View::class.java)

val Activity.itemView2: View?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_item_view2, View::class.java)
    }

val Fragment.itemView2: View?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_item_view2, View::class.java)
    }

private val AndroidExtensionsBase.itemView2: View?
    get() = findViewByIdCached(this, R.id.work_report_item_view2, View::class.java)

/**
 * itemView1 to itemView3 map one to one onto work_report_item_view1 to work_report_item_view3.
 */
val Activity.itemView3: View?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_item_view3, View::class.java)
    }

val Fragment.itemView3: View?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.work_report_item_view3, View::class.java)
    }

/**
 * As a private getter it reads the same id and class as its public Activity and Fragment forms.
 */
private val AndroidExtensionsBase.itemView3: View?
    get() = findViewByIdCached(this, R.id.work_report_item_view3, View::class.java)
