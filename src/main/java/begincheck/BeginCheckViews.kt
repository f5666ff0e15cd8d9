package begincheck

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2

/**
 * The cast to b_2 fails at runtime for an Activity that does not implement it. The lookup is keyed
 * by both the receiver and the id.
 */
public val Activity.beginCheckTitle: TitleView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.begin_check_title, TitleView::class.java)

/**
 * The Fragment form requires the Fragment itself to be a b_2. Its host does not count.
 */
public val Fragment.beginCheckTitle: TitleView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.begin_check_title, TitleView::class.java)

/**
 * This private b_2 overload skips the cast because the receiver is already b_2.
 */
private val b_2.beginCheckTitle: TitleView get() = this.findViewByIdCached(this, R.id.begin_check_title, TitleView::class.java)

/**
 * Same pattern as the title getter. The view found under tv_start_check must be a TextView.
 */
public val Activity.tvStartCheck: TextView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_start_check, TextView::class.java)

public val Fragment.tvStartCheck: TextView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_start_check, TextView::class.java)

private val b_2.tvStartCheck: TextView get() = this.findViewByIdCached(this, R.id.tv_start_check, TextView::class.java)
