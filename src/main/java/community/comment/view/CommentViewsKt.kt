/*
 * Gives any View seven typed lookups for comment-row widgets, each handing the receiver, a
 * resource id and the target class to ViewFinder.findView.
 */
package community.comment.view

import android.view.View
import android.widget.TextView
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * The capital D in the property name has no underscore in the id bottomdivider, so search by the
 * id when renaming either.
 */
val View.bottomDivider: View get() = ViewFinder.findView(this, R.id.bottomdivider, View::class.java)

/**
 * Typed as SimpleDraweeView rather than ImageView, so the class argument and declared type must
 * change together.
 */
val View.svDelete: SimpleDraweeView get() = ViewFinder.findView(this, R.id.sv_delete, SimpleDraweeView::class.java)

val View.tvContent: TextView get() = ViewFinder.findView(this, R.id.tv_content, TextView::class.java)

val View.tvIdent: TextView get() = ViewFinder.findView(this, R.id.tv_ident, TextView::class.java)

val View.tvReplay: TextView get() = ViewFinder.findView(this, R.id.tv_replay, TextView::class.java)

val View.tvReplytitle: TextView get() = ViewFinder.findView(this, R.id.tv_replytitle, TextView::class.java)

val View.tvTime: TextView get() = ViewFinder.findView(this, R.id.tv_time, TextView::class.java)
