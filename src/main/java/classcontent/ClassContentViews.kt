package classcontent

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Every Activity getter in this file casts to AndroidExtensionsBase. Using one from a host that does not implement
 * AndroidExtensionsBase throws ClassCastException when called.
 */
public val Activity.ivBg: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.iv_bg, ImageView::class.java)

public val Fragment.ivBg: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.iv_bg, ImageView::class.java)

private val AndroidExtensionsBase.ivBg: ImageView get() = this.findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

/**
 * TitleView here is the com.evdanix.tool_core class. A different TitleView in the layout under
 * title_view will not match.
 */
public val Activity.titleView: TitleView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.title_view, TitleView::class.java)

/**
 * The Fragment overload needs the Fragment to implement AndroidExtensionsBase. The cast is not on the view.
 */
public val Fragment.titleView: TitleView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.title_view, TitleView::class.java)

private val AndroidExtensionsBase.titleView: TitleView get() = this.findViewByIdCached(this, R.id.title_view, TitleView::class.java)

public val Activity.tvBt: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_bt, TextView::class.java)

public val Fragment.tvBt: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_bt, TextView::class.java)

private val AndroidExtensionsBase.tvBt: TextView get() = this.findViewByIdCached(this, R.id.tv_bt, TextView::class.java)

/**
 * The ids come from com.evdanix.cyleria.R, so these lookups resolve against that module's layout
 * resources.
 */
public val Activity.tvContent: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_content, TextView::class.java)

public val Fragment.tvContent: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_content, TextView::class.java)

private val AndroidExtensionsBase.tvContent: TextView get() = this.findViewByIdCached(this, R.id.tv_content, TextView::class.java)
