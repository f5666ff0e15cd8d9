package living.sdk.item

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R

// Finds a child view of this view by resource id.
public fun View.findItemImage(): ImageView = findViewByIdCached(this, R.id.iv_img_item, ImageView::class.java)
