/*
 * Gives typed access to the views of one list layout through read-only extension properties: each
 * view id gets three properties with the same name, for Activity, Fragment and
 * AndroidExtensionsBase receivers. None of these getters keeps state. On every read, each one
 * passes the receiver, an id from com.evdanix.cyleria.R and the expected view class to
 * findViewByIdCached. The public getters first cast their receiver to AndroidExtensionsBase, so
 * the activity or fragment itself must implement it. The private getters make the same call
 * without a cast.
 */
package ui.priravik

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

//toolbar 标题
val Activity.listTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_title, TextView::class.java)
/**
 * The Fragment version casts the fragment itself to AndroidExtensionsBase, not its activity, so a fragment that does
 * not implement AndroidExtensionsBase throws ClassCastException on first access even if its host activity does.
 */
val Fragment.listTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_title, TextView::class.java)
/**
 * This receiver is already AndroidExtensionsBase, so no cast is needed. Being private, it is visible only inside
 * this file.
 */
private val AndroidExtensionsBase.listTitle: TextView
    get() = findViewByIdCached(this, R.id.class_qbank_list_title, TextView::class.java)

//更多
val Activity.listMoreImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_iv_more, ImageView::class.java)
/**
 * Like every Fragment getter here, this passes the fragment itself as the first argument to
 * findViewByIdCached, not its host activity and not its root view.
 */
val Fragment.listMoreImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_iv_more, ImageView::class.java)
/**
 * Kotlin chooses among same-named extensions by the receiver's static type, so this private getter
 * is picked only when code in this file already holds an AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.listMoreImage: ImageView
    get() = findViewByIdCached(this, R.id.class_qbank_list_iv_more, ImageView::class.java)

//遮罩
val Activity.listShade: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_shade, View::class.java)
/**
 * The return type is plain View, so callers get only View members such as visibility and click
 * listeners, and no narrower widget type.
 */
val Fragment.listShade: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_shade, View::class.java)
private val AndroidExtensionsBase.listShade: View
    get() = findViewByIdCached(this, R.id.class_qbank_list_shade, View::class.java)


//批量导出 批量导出取消按钮
val Activity.listCancelExport: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_tv_cancel_export, TextView::class.java)
/**
 * The cancel and confirm export buttons use separate ids, each with its own trio of getters, and
 * they share no state; reading or changing one never touches the other.
 */
val Fragment.listCancelExport: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_tv_cancel_export, TextView::class.java)
private val AndroidExtensionsBase.listCancelExport: TextView
    get() = findViewByIdCached(this, R.id.class_qbank_list_tv_cancel_export, TextView::class.java)
//批量导出 批量导出确认按钮
val Activity.listConfirmExport: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_tv_confirm_export, TextView::class.java)
val Fragment.listConfirmExport: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_tv_confirm_export, TextView::class.java)
private val AndroidExtensionsBase.listConfirmExport: TextView
    get() = findViewByIdCached(this, R.id.class_qbank_list_tv_confirm_export, TextView::class.java)

//全选
val Activity.listSelectAll: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_tv_select_all, TextView::class.java)
/**
 * This returns the TextView under class_qbank_list_tv_select_all. listSelectAllLayout and
 * listSelectAllIcon below address the container and the icon under different ids, even though the
 * labels above mark both groups 全选.
 */
val Fragment.listSelectAll: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_tv_select_all, TextView::class.java)
private val AndroidExtensionsBase.listSelectAll: TextView
    get() = findViewByIdCached(this, R.id.class_qbank_list_tv_select_all, TextView::class.java)

//底部布局
val Activity.listBottomButtons: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_cl_bottom_btn, ConstraintLayout::class.java)
/**
 * The property type and the class literal passed to findViewByIdCached are kept the same in every
 * getter here, so changing the bottom bar's declared type means changing both together.
 */
val Fragment.listBottomButtons: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_cl_bottom_btn, ConstraintLayout::class.java)
private val AndroidExtensionsBase.listBottomButtons: ConstraintLayout
    get() = findViewByIdCached(this, R.id.class_qbank_list_cl_bottom_btn, ConstraintLayout::class.java)

//全选
val Activity.listSelectAllLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_ll_select_all, LinearLayout::class.java)
val Fragment.listSelectAllLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_ll_select_all, LinearLayout::class.java)
private val AndroidExtensionsBase.listSelectAllLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.class_qbank_list_ll_select_all, LinearLayout::class.java)
/**
 * listSelectAllIcon has no label of its own. It is the ImageView under
 * class_qbank_list_iv_select_all_icon, separate from both the select-all layout and the select-all
 * text.
 */
val Activity.listSelectAllIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_iv_select_all_icon, ImageView::class.java)
val Fragment.listSelectAllIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_iv_select_all_icon, ImageView::class.java)
private val AndroidExtensionsBase.listSelectAllIcon: ImageView
    get() = findViewByIdCached(this, R.id.class_qbank_list_iv_select_all_icon, ImageView::class.java)

//错误提示
val Activity.listErrorLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_error, ConstraintLayout::class.java)
/**
 * The error state spans three ids: this ConstraintLayout, plus listErrorImage and listErrorInfo
 * below. Each one is fetched on its own read, and nothing here ties their visibility together.
 */
val Fragment.listErrorLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_error, ConstraintLayout::class.java)
private val AndroidExtensionsBase.listErrorLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.class_qbank_list_error, ConstraintLayout::class.java)
val Activity.listErrorImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_error_img, ImageView::class.java)
val Fragment.listErrorImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_error_img, ImageView::class.java)
private val AndroidExtensionsBase.listErrorImage: ImageView
    get() = findViewByIdCached(this, R.id.class_qbank_list_error_img, ImageView::class.java)
/**
 * Typed as TextView, so callers can set the error message directly without casting.
 */
val Activity.listErrorInfo: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_error_info, TextView::class.java)
val Fragment.listErrorInfo: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_error_info, TextView::class.java)
private val AndroidExtensionsBase.listErrorInfo: TextView
    get() = findViewByIdCached(this, R.id.class_qbank_list_error_info, TextView::class.java)


/**
 * listFinishImage is the ImageView under class_qbank_list_finish and follows the same Activity,
 * Fragment and private pattern as the other views.
 */
val Activity.listFinishImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_finish, ImageView::class.java)
val Fragment.listFinishImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_finish, ImageView::class.java)
private val AndroidExtensionsBase.listFinishImage: ImageView
    get() = findViewByIdCached(this, R.id.class_qbank_list_finish, ImageView::class.java)

/**
 * The Fragment getter is declared before the Activity one here. Declaration order has no effect,
 * because each top-level extension is resolved by its receiver type.
 */
val Fragment.listRecyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_recyclerview, RecyclerView::class.java)

/**
 * There is no backing field, so every access repeats both the cast and the findViewByIdCached
 * call. A caller that reads this in a loop pays that cost on each read.
 */
val Activity.listRecyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.class_qbank_list_recyclerview, RecyclerView::class.java)

/**
 * As with the other private variants, the receiver serves both as the object the call is made on
 * and as its first argument.
 */
private val AndroidExtensionsBase.listRecyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.class_qbank_list_recyclerview, RecyclerView::class.java)
