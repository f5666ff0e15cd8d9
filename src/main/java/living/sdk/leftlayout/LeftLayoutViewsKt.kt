package living.sdk.leftlayout

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R

// Finds child views of this view by resource id.
public fun View.findLeftLayout(): RelativeLayout = findViewByIdCached(this, R.id.living_left_layout, RelativeLayout::class.java)

/**
 * The result is typed as ImageView, so this id must sit on an ImageView in the layout.
 */
public fun View.findQuietImage(): ImageView = findViewByIdCached(this, R.id.quietliving, ImageView::class.java)
