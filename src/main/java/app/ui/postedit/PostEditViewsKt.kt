/*
 * Thirteen View extension functions that each resolve one child view by id through
 * ViewFinder.findView and return it as the expected type, or null. The types include two
 * PostEditText fields, a RecyclerView, two SimpleDraweeViews, counter TextViews and a pair of
 * KPSwitch root and panel layouts.
 */
package app.ui.postedit

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout
import com.evdanix.community.R
import com.evdanix.community.view.PostEditText
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * Both text fields use PostEditText as the expected class, not a platform EditText.
 */
public fun View.findEtTitle(): PostEditText? = ViewFinder.findView(this, R.id.et_title, PostEditText::class.java)

public fun View.findEtContent(): PostEditText? = ViewFinder.findView(this, R.id.et_content, PostEditText::class.java)

public fun View.findRvImage(): RecyclerView? = ViewFinder.findView(this, R.id.rv_image, RecyclerView::class.java)

public fun View.findSdvMfk(): SimpleDraweeView? = ViewFinder.findView(this, R.id.sdv_mfk, SimpleDraweeView::class.java)

public fun View.findSdvJianpan(): SimpleDraweeView? = ViewFinder.findView(this, R.id.sdv_jianpan, SimpleDraweeView::class.java)

public fun View.findFlDivider(): FrameLayout? = ViewFinder.findView(this, R.id.fl_divider, FrameLayout::class.java)

/**
 * The panel and root lookups are typed as KPSwitch layouts, so the ids must sit on those classes
 * in the layout.
 */
public fun View.findPanelRoot(): KPSwitchPanelLinearLayout? = ViewFinder.findView(this, R.id.panel_root, KPSwitchPanelLinearLayout::class.java)

/**
 * Despite the name, this reads the child with id rootView, not the result of View.getRootView().
 */
public fun View.findRootView(): KPSwitchRootLinearLayout? = ViewFinder.findView(this, R.id.rootView, KPSwitchRootLinearLayout::class.java)

/**
 * tv_titlenum and tv_contentnum are fetched as plain TextViews, separate from the two PostEditText
 * lookups above.
 */
public fun View.findTvTitlenum(): TextView? = ViewFinder.findView(this, R.id.tv_titlenum, TextView::class.java)

public fun View.findTvContentnum(): TextView? = ViewFinder.findView(this, R.id.tv_contentnum, TextView::class.java)

public fun View.findTitleView(): TitleView? = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

public fun View.findRlInput(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_input, RelativeLayout::class.java)

/**
 * The result may be null, like every other lookup here.
 */
public fun View.findConsAll(): ConstraintLayout? = ViewFinder.findView(this, R.id.cons_all, ConstraintLayout::class.java)
