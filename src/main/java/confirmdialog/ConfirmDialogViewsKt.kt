package confirmdialog

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.g_2

val View.rlContentLayout: RelativeLayout
    get() = g_2.a(this, R.id.rl_content_layout, RelativeLayout::class.java)

val View.tvCancel: TextView
    get() = g_2.a(this, R.id.tv_cancel, TextView::class.java)

val View.tvOk: TextView
    get() = g_2.a(this, R.id.tv_ok, TextView::class.java)

/**
 * This duplicates the property name in animdialog. Import by package or alias when both are in
 * scope.
 */
val View.tvTitle: TextView
    get() = g_2.a(this, R.id.tv_title, TextView::class.java)

val View.viewMiddleLine: View
    get() = g_2.a(this, R.id.view_middle_line, View::class.java)
