/*
 * Resolves the views of a layout that holds a LivingSideViewPager, two face images in a
 * LinearLayout, five PromptView guides, a root RelativeLayout and a half shadow. Each function
 * passes its receiver, one fixed id from duia.living.sdk.R and the expected class to
 * ViewFinder.findView.
 */
package living.sdk.guide

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evdanix.novicetips.PromptView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R
import duia.living.sdk.core.widget.LivingSideViewPager

// Finds child views of this view by resource id.
public fun View.findViewPager(): LivingSideViewPager = ViewFinder.findView(this, R.id.charfragment_viewpager, LivingSideViewPager::class.java)

/**
 * This returns a plain View, unlike rl_layout further down, which is typed as RelativeLayout; the
 * two are separate ids.
 */
public fun View.findLayout(): View = ViewFinder.findView(this, R.id.il_layout, View::class.java)

public fun View.findKou1Face(): ImageView = ViewFinder.findView(this, R.id.iv_kou1_face, ImageView::class.java)

public fun View.findKou2Face(): ImageView = ViewFinder.findView(this, R.id.iv_kou2_face, ImageView::class.java)

public fun View.findKouLayout(): LinearLayout = ViewFinder.findView(this, R.id.lin_kou, LinearLayout::class.java)

/**
 * The five PromptView lookups differ only in their id, so a new guide needs its own id in
 * duia.living.sdk.R and a matching function.
 */
public fun View.findConsultGuide(): PromptView = ViewFinder.findView(this, R.id.pv_guide_consult, PromptView::class.java)

public fun View.findDataGuide(): PromptView = ViewFinder.findView(this, R.id.pv_guide_data, PromptView::class.java)

public fun View.findShareGuide(): PromptView = ViewFinder.findView(this, R.id.pv_guide_shareJF, PromptView::class.java)

public fun View.findLightGuide(): PromptView = ViewFinder.findView(this, R.id.pv_guide_tolight, PromptView::class.java)

public fun View.findNightGuide(): PromptView = ViewFinder.findView(this, R.id.pv_guide_tonight, PromptView::class.java)

/**
 * The layout must declare a RelativeLayout under this id to match the class passed here.
 */
public fun View.findRootLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_layout, RelativeLayout::class.java)

public fun View.findHalfShadow(): View = ViewFinder.findView(this, R.id.v_halfShadow, View::class.java)
