/*
 * Returns typed child views found under a receiver View through kace's findViewByIdCached. Each
 * function pairs one id with the class it is returned as, so if the layout changes a view's type,
 * the matching function here must change too.
 */
package integral.card

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.findViewByIdCached

/**
 * All lookups here resolve ids from com.evdanix.integral.R under the receiver view.
 */
public fun View.findImageView(): ImageView = findViewByIdCached(this, R.id.imageview,
    ImageView::class.java)

public fun View.findMiddleLayout(): RelativeLayout = findViewByIdCached(this,
    R.id.rl_middle_layout, RelativeLayout::class.java)

/**
 * Shares its name with app.views.findTopLayout but returns a RelativeLayout, so the import a
 * caller uses decides which id and type it gets.
 */
public fun View.findTopLayout(): RelativeLayout = findViewByIdCached(this,
    R.id.rl_top_layout, RelativeLayout::class.java)

public fun View.findDataText(): TextView = findViewByIdCached(this, R.id.tv_data,
    TextView::class.java)

public fun View.findEarnIntegralText(): TextView = findViewByIdCached(this, R.id.tv_earn_integral,
    TextView::class.java)

public fun View.findNameText(): TextView = findViewByIdCached(this, R.id.tv_name,
    TextView::class.java)

public fun View.findBottomBgView(): View = findViewByIdCached(this, R.id.view_bottom_bg,
    View::class.java)

public fun View.findBottomLineView(): View = findViewByIdCached(this, R.id.view_bottom_line,
    View::class.java)
