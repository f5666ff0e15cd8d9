package classcontent

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2

/**
 * Every Activity getter in this file casts to b_2. Using one from a host that does not implement
 * b_2 throws ClassCastException when called.
 */
public val Activity.ivBg: ImageView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.iv_bg, ImageView::class.java)

public val Fragment.ivBg: ImageView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.iv_bg, ImageView::class.java)

private val b_2.ivBg: ImageView get() = this.findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

/**
 * TitleView here is the com.evdanix.tool_core class. A different TitleView in the layout under
 * title_view will not match.
 */
public val Activity.titleView: TitleView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.title_view, TitleView::class.java)

/**
 * The Fragment overload needs the Fragment to implement b_2. The cast is not on the view.
 */
public val Fragment.titleView: TitleView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.title_view, TitleView::class.java)

private val b_2.titleView: TitleView get() = this.findViewByIdCached(this, R.id.title_view, TitleView::class.java)

public val Activity.tvBt: TextView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_bt, TextView::class.java)

public val Fragment.tvBt: TextView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_bt, TextView::class.java)

private val b_2.tvBt: TextView get() = this.findViewByIdCached(this, R.id.tv_bt, TextView::class.java)

/**
 * The ids come from com.evdanix.cyleria.R, so these lookups resolve against that module's layout
 * resources.
 */
public val Activity.tvContent: TextView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_content, TextView::class.java)

public val Fragment.tvContent: TextView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_content, TextView::class.java)

private val b_2.tvContent: TextView get() = this.findViewByIdCached(this, R.id.tv_content, TextView::class.java)
