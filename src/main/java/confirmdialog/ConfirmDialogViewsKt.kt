/*
 * Gives any View five typed lookups for rl_content_layout, tv_cancel, tv_ok, tv_title and
 * view_middle_line, each resolved through ViewFinder.findView on every read.
 */
package confirmdialog

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

val View.rlContentLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_content_layout, RelativeLayout::class.java)

val View.tvCancel: TextView
    get() = ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)

val View.tvOk: TextView
    get() = ViewFinder.findView(this, R.id.tv_ok, TextView::class.java)

/**
 * Has the same name and id as animdialog's tvTitle, so a file that imports both packages needs an
 * import alias.
 */
val View.tvTitle: TextView
    get() = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

val View.viewMiddleLine: View
    get() = ViewFinder.findView(this, R.id.view_middle_line, View::class.java)
