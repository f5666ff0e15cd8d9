package living.sdk.item

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

// Finds a child view of this view by resource id.
public fun View.findItemImage(): ImageView = ViewFinder.findView(this, R.id.iv_img_item, ImageView::class.java)
