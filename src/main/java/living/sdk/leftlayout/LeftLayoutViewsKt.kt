package living.sdk.leftlayout

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

// Finds child views of this view by resource id.
public fun View.findLeftLayout(): RelativeLayout = ViewFinder.findView(this, R.id.living_left_layout, RelativeLayout::class.java)

/**
 * The result is typed as ImageView, so this id must sit on an ImageView in the layout.
 */
public fun View.findQuietImage(): ImageView = ViewFinder.findView(this, R.id.quietliving, ImageView::class.java)
