/*
 * Gives a View receiver typed access to three child views, each looked up by id through
 * findViewOfType and returned as the stated widget class.
 */
package app.mock

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.findViewOfType

/**
 * Its id comes from the lorlevia R class, not from the mock module's R.
 */
val View.`content_layout`: RelativeLayout
        get() = findViewOfType(LorleViaIds.content_layout, RelativeLayout::class.java)

val View.`imageView`: ImageView
        get() = findViewOfType(DuiaMockViewIds.imageView, ImageView::class.java)

val View.`message`: TextView
        get() = findViewOfType(DuiaMockViewIds.message, TextView::class.java)
