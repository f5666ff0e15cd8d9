/*
 * Looks up the close image, the LivingSubView container and a placeholder, each through
 * ViewFinder.findView with a fixed id from duia.living.sdk.R.
 */
package living.sdk.subview

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R
import duia.living.sdk.core.widget.LivingSubView

// Finds child views of this view by resource id.
public fun View.findLivingClose(): ImageView = ViewFinder.findView(this, R.id.view_living_close, ImageView::class.java)

public fun View.findLivingContainer(): LivingSubView = ViewFinder.findView(this, R.id.view_living_container, LivingSubView::class.java)

/**
 * The placeholder comes back as a plain View.
 */
public fun View.findPlaceholder(): View = ViewFinder.findView(this, R.id.view_living_placeholder, View::class.java)
