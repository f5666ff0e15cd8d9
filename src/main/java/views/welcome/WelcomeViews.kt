/*
 * Exposes the welcome background RelativeLayout as a View extension found through ViewFinder.
 */
package views.welcome

import android.view.View
import android.widget.RelativeLayout
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val View.welBgRl
    get() = ViewFinder.findView(this, R.id.wel_bg_rl, RelativeLayout::class.java)
