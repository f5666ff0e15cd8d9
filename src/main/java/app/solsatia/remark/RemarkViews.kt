/*
 * Typed accessors for the remark views: a close image, a ProgressFrameLayout container, a
 * RelativeLayout, the remarks RecyclerView, several TextViews and two plain dividers. For each id
 * there is a public getter on Activity and one on Fragment, and each casts its receiver to
 * AndroidExtensionsBase and calls findViewByIdCached with the id and the view class. Each id also
 * has a private getter declared directly on AndroidExtensionsBase. The ids come from the imported
 * duia.lorlevia.solsatia.R class, not from a class in this file's package.
 */
package app.solsatia.remark

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase

import duia.lorlevia.solsatia.R

// Views are looked up through the host's KACE view cache; the host must implement AndroidExtensionsBase.
private val AndroidExtensionsBase.divider: View
    get() = findViewByIdCached(this, R.id.v_divider, View::class.java)
/**
 * Casting fails with ClassCastException if the Activity does not implement AndroidExtensionsBase.
 */
val Activity.closeRemarkDialogImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        // The owner is both the receiver and the first argument, and the class argument fixes the
        // return type as ImageView.
        return owner.findViewByIdCached(owner, R.id.iv_close_remark_dialog, ImageView::class.java)
    }
val Fragment.closeRemarkDialogImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        // The Fragment and Activity forms are identical apart from the receiver, so a change to
        // the id or class has to be applied to both and to ivCloseRemarkDialog.
        return owner.findViewByIdCached(owner, R.id.iv_close_remark_dialog, ImageView::class.java)
    }
private val AndroidExtensionsBase.ivCloseRemarkDialog: ImageView
    get() =
            findViewByIdCached(this, R.id.iv_close_remark_dialog, ImageView::class.java)
val Activity.remarkContainer: ProgressFrameLayout
    get() {
        val owner = this as AndroidExtensionsBase
        // Because the class argument is ProgressFrameLayout, callers get that type directly
        // without a cast of their own.
        return owner.findViewByIdCached(owner, R.id.pfl_remark, ProgressFrameLayout::class.java)
    }
val Fragment.remarkContainer: ProgressFrameLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.pfl_remark, ProgressFrameLayout::class.java)
    }
private val AndroidExtensionsBase.pflRemark: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.pfl_remark, ProgressFrameLayout::class.java)
val Activity.remarkLayout: RelativeLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.rl_remark, RelativeLayout::class.java)
    }
val Fragment.remarkLayout: RelativeLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.rl_remark, RelativeLayout::class.java)
    }
private val AndroidExtensionsBase.rlRemark: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_remark, RelativeLayout::class.java)
val Activity.remarksList: RecyclerView
    get() {
        val owner = this as AndroidExtensionsBase
        // remarksList reads R.id.rv_remarks as a RecyclerView, while remarksCount and noRemark are
        // separate TextView ids with no link to its contents.
        return owner.findViewByIdCached(owner, R.id.rv_remarks, RecyclerView::class.java)
    }
val Fragment.remarksList: RecyclerView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.rv_remarks, RecyclerView::class.java)
    }
private val AndroidExtensionsBase.rvRemarks: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_remarks, RecyclerView::class.java)
val Activity.inputDivider: View
    get() {
        val owner = this as AndroidExtensionsBase
        // The id has a tv_ prefix, but it is requested only as View, so callers get no TextView
        // methods here; it is also a different id from tv_input_remark, even though the two names
        // share a prefix.
        return owner.findViewByIdCached(owner, R.id.tv_input_div, View::class.java)
    }
val Fragment.inputDivider: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_input_div, View::class.java)
    }
private val AndroidExtensionsBase.tvInputDiv: View
    get() = findViewByIdCached(this, R.id.tv_input_div, View::class.java)
val Activity.inputRemark: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_input_remark, TextView::class.java)
    }
val Fragment.inputRemark: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_input_remark, TextView::class.java)
    }
private val AndroidExtensionsBase.tvInputRemark: TextView
    get() = findViewByIdCached(this, R.id.tv_input_remark, TextView::class.java)
val Activity.noRemark: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_no_remark, TextView::class.java)
    }
val Fragment.noRemark: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_no_remark, TextView::class.java)
    }
private val AndroidExtensionsBase.tvNoRemark: TextView
    get() = findViewByIdCached(this, R.id.tv_no_remark, TextView::class.java)
val Activity.remarksCount: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_remarks_count, TextView::class.java)
    }
val Fragment.remarksCount: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_remarks_count, TextView::class.java)
    }
private val AndroidExtensionsBase.tvRemarksCount: TextView
    get() = findViewByIdCached(this, R.id.tv_remarks_count, TextView::class.java)
/**
 * The public Activity and Fragment divider properties and the private AndroidExtensionsBase one share a name. Kotlin
 * picks by receiver type, so an AndroidExtensionsBase Activity inside this file binds to the private one.
 */
val Activity.divider: View
    get() {
        // Inside this getter the cast owner is an AndroidExtensionsBase, yet the code calls
        // findViewByIdCached directly and not the private divider property, so no choice between
        // same-named properties is involved on this path.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_divider, View::class.java)
    }
/**
 * The Fragment form also calls findViewByIdCached directly, so it returns the v_divider view
 * through the cast Fragment, independent of the private property.
 */
val Fragment.divider: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_divider, View::class.java)
    }
