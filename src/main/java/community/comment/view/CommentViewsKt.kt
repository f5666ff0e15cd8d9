package community.comment.view

import android.view.View
import android.widget.TextView
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.findViewByIdCached

/**
 * Each accessor looks the id up under the receiver view, so it only resolves when called on a view
 * whose layout holds that id, and the result is typed as the given class.
 */
val View.bottomDivider: View get() = findViewByIdCached(this, R.id.bottomdivider, View::class.java)

/**
 * Typed as SimpleDraweeView, so the layout's widget for this id has to be one.
 */
val View.svDelete: SimpleDraweeView get() = findViewByIdCached(this, R.id.sv_delete, SimpleDraweeView::class.java)

val View.tvContent: TextView get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

val View.tvIdent: TextView get() = findViewByIdCached(this, R.id.tv_ident, TextView::class.java)

val View.tvReplay: TextView get() = findViewByIdCached(this, R.id.tv_replay, TextView::class.java)

val View.tvReplytitle: TextView get() = findViewByIdCached(this, R.id.tv_replytitle, TextView::class.java)

val View.tvTime: TextView get() = findViewByIdCached(this, R.id.tv_time, TextView::class.java)
