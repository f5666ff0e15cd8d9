/*
 * Resolves four views by ids from com.evdanix.integral's R, each through ViewFinder.findView on
 * the receiving View with the class its return type names. Unlike the Activity and Fragment
 * getters elsewhere, none of these needs an AndroidExtensionsBase cast.
 */
package bravivex

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * Looks up inside this View's subtree through ViewFinder.findView, not through an Activity or Fragment cache.
 */
public inline val View.registerBeforeDialogIv: ImageView
  get() = ViewFinder.findView(this, R.id.inte_register_before_dialog_iv, ImageView::class.java)

public inline val View.registerBeforeDialogNum: TextView
  get() = ViewFinder.findView(this, R.id.inte_register_before_dialog_num, TextView::class.java)

public inline val View.registerBeforeDialogClose: ImageView
  get() = ViewFinder.findView(this, R.id.intg_register_before_dialog_close, ImageView::class.java)

/**
 * Declared as plain View, so this id's widget class is not constrained beyond View.
 */
public inline val View.registerBeforeDialogGoLogin: View
  get() = ViewFinder.findView(this, R.id.intg_register_before_dialog_go_login, View::class.java)
