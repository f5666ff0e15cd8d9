package app.ui.subjectitem

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

////////activity findview

fun Activity.findSubjectBgImage(): ImageView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.iv_tk_subjeck_bg, ImageView::class.java) }

////////frgament findview

fun Fragment.findSubjectBgImage(): ImageView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.iv_tk_subjeck_bg, ImageView::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findSubjectBgImage(): ImageView = findViewByIdCached(this, R.id.iv_tk_subjeck_bg, ImageView::class.java)
////////activity findview

fun Activity.findSubjectNameText(): TextView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.tv_tk_subject_name, TextView::class.java) }

////////frgament findview

fun Fragment.findSubjectNameText(): TextView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.tv_tk_subject_name, TextView::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findSubjectNameText(): TextView = findViewByIdCached(this, R.id.tv_tk_subject_name, TextView::class.java)
////////activity findview

fun Activity.findItemLeftReplaceView(): View = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.v_tk_item_left_replace, View::class.java) }

////////frgament findview

fun Fragment.findItemLeftReplaceView(): View = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.v_tk_item_left_replace, View::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findItemLeftReplaceView(): View = findViewByIdCached(this, R.id.v_tk_item_left_replace, View::class.java)
////////activity findview

fun Activity.findItemRightReplaceView(): View = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.v_tk_item_right_replace, View::class.java) }

////////frgament findview

fun Fragment.findItemRightReplaceView(): View = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.v_tk_item_right_replace, View::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findItemRightReplaceView(): View = findViewByIdCached(this, R.id.v_tk_item_right_replace, View::class.java)
