package cf0

import android.view.View
import android.widget.RelativeLayout

import com.kanyun.kace.ViewFinder

import duia.lorlevia.solsatia.R

/**
 * These ids come from the solsatia module R class, not the app R class, so the layout must belong
 * to that module.
 */
val View.contentLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_layout, RelativeLayout::class.java)

val View.backgroundView: View
    get() = ViewFinder.findView(this, R.id.v_bg, View::class.java)
