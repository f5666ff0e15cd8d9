package app.ui.titlebar

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

////////activity findview

fun Activity.findTitleLeftTypeImage(): ImageView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.iv_title_lefttype, ImageView::class.java) }

////////frgament findview

fun Fragment.findTitleLeftTypeImage(): ImageView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.iv_title_lefttype, ImageView::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findTitleLeftTypeImage(): ImageView = findViewByIdCached(this, R.id.iv_title_lefttype, ImageView::class.java)
////////activity findview

fun Activity.findTitleRightImage(): ImageView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, com.evdanix_mock.R.id.iv_title_right, ImageView::class.java) }

////////frgament findview

fun Fragment.findTitleRightImage(): ImageView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, com.evdanix_mock.R.id.iv_title_right, ImageView::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findTitleRightImage(): ImageView = findViewByIdCached(this, com.evdanix_mock.R.id.iv_title_right, ImageView::class.java)
////////activity findview

fun Activity.findHomeTitleText(): TextView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.tv_home_title, TextView::class.java) }

////////frgament findview

fun Fragment.findHomeTitleText(): TextView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.tv_home_title, TextView::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findHomeTitleText(): TextView = findViewByIdCached(this, R.id.tv_home_title, TextView::class.java)
////////activity findview

fun Activity.findTitleRightText(): TextView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, pay.clientZfb.R.id.tv_title_right, TextView::class.java) }

////////frgament findview

fun Fragment.findTitleRightText(): TextView = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, pay.clientZfb.R.id.tv_title_right, TextView::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findTitleRightText(): TextView = findViewByIdCached(this, pay.clientZfb.R.id.tv_title_right, TextView::class.java)
////////activity findview

fun Activity.findTitleRightClickView(): View = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.v_title_right_click, View::class.java) }

////////frgament findview

fun Fragment.findTitleRightClickView(): View = (this as AndroidExtensionsBase).let { owner -> owner.findViewByIdCached(owner, R.id.v_title_right_click, View::class.java) }

////////其他 findview

private fun AndroidExtensionsBase.findTitleRightClickView(): View = findViewByIdCached(this, R.id.v_title_right_click, View::class.java)
