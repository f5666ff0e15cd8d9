/*
 * Extension functions on View that find a child view by id through kace's findViewByIdCached and
 * return it typed as the widget class they name. The ids come from more than one R class.
 */
package app.views

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.findViewByIdCached

public fun View.findGoWechatText(): TextView = findViewByIdCached(this, R.id.go_wechat_tv,
    TextView::class.java)

/**
 * The close image id is taken from pay.clientZfb.R, while the other lookups here use the app's R.
 */
public fun View.findCloseImage(): ImageView = findViewByIdCached(this,
    pay.clientZfb.R.id.iv_close, ImageView::class.java)

public fun View.findTopLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_top,
    LinearLayout::class.java)

/**
 * The id comes from the com.evdanix_mock R class, not the app's R.
 */
public fun View.findLineView(): View = findViewByIdCached(this, com.evdanix_mock.R.id.v_line,
    View::class.java)
