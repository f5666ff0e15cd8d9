/*
 * Extension lookups for a floating panel. The outer linear layout, an inner relative layout and
 * the cancel and ok text views are each found from the receiver view by resource id through
 * ViewFinder.
 */
package jaltelio

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

fun View.findFloatLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_float_view, LinearLayout::class.java)

fun View.findWeixinContent(): RelativeLayout = ViewFinder.findView(this, R.id.phone_weixin_content, RelativeLayout::class.java)

fun View.findFloatCancel(): TextView = ViewFinder.findView(this, R.id.tv_float_cancel, TextView::class.java)

fun View.findFloatOk(): TextView = ViewFinder.findView(this, R.id.tv_float_ok, TextView::class.java)
