package draberex

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

// View lookups for the introduce layout, resolved through the kace view cache.

@JvmName(name = "getTv_content")
fun View.findTvContent(): TextView = ViewFinder.findView(this, R.id.tv_content, TextView::class.java)

/**
 * JvmName keeps the Java name getRl_introduce_layout, so editing it breaks Java callers.
 */
@JvmName(name = "getRl_introduce_layout")
fun View.findRlIntroduceLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_introduce_layout, RelativeLayout::class.java)
