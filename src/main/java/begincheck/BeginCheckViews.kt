package begincheck

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase fails at runtime for an Activity that does not implement it. The lookup is keyed
 * by both the receiver and the id.
 */
public val Activity.beginCheckTitle: TitleView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.begin_check_title, TitleView::class.java)

/**
 * The Fragment form requires the Fragment itself to be an AndroidExtensionsBase. Its host does not count.
 */
public val Fragment.beginCheckTitle: TitleView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.begin_check_title, TitleView::class.java)

/**
 * This private AndroidExtensionsBase overload skips the cast because the receiver is already AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.beginCheckTitle: TitleView get() = this.findViewByIdCached(this, R.id.begin_check_title, TitleView::class.java)

/**
 * Same pattern as the title getter. The view found under tv_start_check must be a TextView.
 */
public val Activity.tvStartCheck: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_start_check, TextView::class.java)

public val Fragment.tvStartCheck: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_start_check, TextView::class.java)

private val AndroidExtensionsBase.tvStartCheck: TextView get() = this.findViewByIdCached(this, R.id.tv_start_check, TextView::class.java)
