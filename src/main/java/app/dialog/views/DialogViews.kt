package app.dialog.views

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import pay.clientZfb.R

public fun View.findContentLayout(): RelativeLayout = ViewFinder.findView(
  this,
  R.id.rl_content_layout,
RelativeLayout::class.java)

/**
 * Ids here come from three R classes, so the view inflated must hold ids from the com.evdanix.lorlevia
 * package, not only the one imported.
 */
public fun View.findCancelText(): TextView = ViewFinder.findView(
  this,
  com.evdanix.lorlevia.R.id.tv_cancel,
TextView::class.java)

public fun View.findOkText(): TextView = ViewFinder.findView(
  this,
  com.evdanix.lorlevia.R.id.tv_ok,
TextView::class.java)

public fun View.findSettingsText(): TextView = ViewFinder.findView(
  this,
  com.evdanix.lorlevia.R.id.tv_settings,
TextView::class.java)

/**
 * The title id is taken from com.evdanix.qbank.R, unlike the other lookups in this file.
 */
public fun View.findTitleText(): TextView = ViewFinder.findView(
  this,
  com.evdanix.qbank.R.id.tv_title,
TextView::class.java)

/**
 * Typed as plain View, so any view class at view_middle_line satisfies the lookup.
 */
public fun View.findMiddleLine(): View = ViewFinder.findView(
  this,
  com.evdanix.lorlevia.R.id.view_middle_line,
View::class.java)
