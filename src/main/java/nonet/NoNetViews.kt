package nonet

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

/**
 * The id uses the "bt" prefix, but the type is RelativeLayout. The layout's element must match
 * this type.
 */
public val View.btButton: RelativeLayout get() = ViewFinder.findView(this, R.id.bt_button, RelativeLayout::class.java)

/**
 * Resolved through ViewFinder.findView against this View's hierarchy. The receiver must contain iv_no_net.
 */
public val View.ivNoNet: ImageView get() = ViewFinder.findView(this, R.id.iv_no_net, ImageView::class.java)

public val View.rlNonetLayout: RelativeLayout get() = ViewFinder.findView(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
