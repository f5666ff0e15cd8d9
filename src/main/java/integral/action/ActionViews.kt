/*
 * Gives any View typed accessors for the child views of one action layout. Each accessor is a
 * one-line extension that passes its receiver, a resource id from the IdRes alias and the expected
 * widget class to ViewFinder.findView. Nothing is stored here, and the accessors can be called in
 * any order. Unlike the other accessor files, none of them casts to AndroidExtensionsBase, so they
 * apply to any View.
 */
package integral.action

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R.id as IdRes
import com.kanyun.kace.ViewFinder

fun View.actionCjIcon(): ImageView = ViewFinder.findView(this, IdRes.iv_action_cj, ImageView::class.java)
fun View.actionJlIcon(): ImageView = ViewFinder.findView(this, IdRes.iv_action_jl, ImageView::class.java)
fun View.actionTjIcon(): ImageView = ViewFinder.findView(this, IdRes.iv_action_tj, ImageView::class.java)
/**
 * The id name iv_action_winintg is used exactly as it appears in the generated R class, so
 * renaming this accessor does not change which view it looks up.
 */
fun View.actionWinningIcon(): ImageView = ViewFinder.findView(this, IdRes.iv_action_winintg, ImageView::class.java)
fun View.actionCjLayout(): LinearLayout = ViewFinder.findView(this, IdRes.lin_action_cj, LinearLayout::class.java)
fun View.actionJlLayout(): LinearLayout= ViewFinder.findView(this, IdRes.lin_action_jl, LinearLayout::class.java)
fun View.actionJyLayout(): LinearLayout= ViewFinder.findView(this, IdRes.lin_action_jy, LinearLayout::class.java)
fun View.actionTopContentLayout(): LinearLayout= ViewFinder.findView(this, IdRes.lin_actions_topcontent, LinearLayout::class.java)
/**
 * This container is requested as RelativeLayout while the other layouts here are LinearLayout. If
 * the layout's view type changes, both the class argument and the return type must change with it.
 */
fun View.actionContentLayout(): RelativeLayout= ViewFinder.findView(this, IdRes.rl_action_content, RelativeLayout::class.java)
fun View.actionCjText(): TextView = ViewFinder.findView(this, IdRes.tv_action_cj, TextView::class.java)
fun View.actionJlText(): TextView = ViewFinder.findView(this, IdRes.tv_action_jl, TextView::class.java)
fun View.actionTjText(): TextView = ViewFinder.findView(this, IdRes.tv_action_tj, TextView::class.java)
fun View.actionMidline(): View = ViewFinder.findView(this, IdRes.v_action_midline, View::class.java)
