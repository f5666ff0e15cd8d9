/*
 * Adds seven typed child lookups to any View; each read calls ViewFinder.findView with the
 * receiver as search root, the layout id, and the class the result is typed as.
 */
package animdialog

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * Extension properties have no backing field, so every read repeats the lookup; keep the result in
 * a local when you reuse it.
 */
val View.clRoot: FrameLayout
    get() = ViewFinder.findView(this, R.id.cl_root, FrameLayout::class.java)

val View.ivClose: ImageView
    get() = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

val View.llAnimRoot: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.ll_anim_root, ConstraintLayout::class.java)

val View.tvBottom: TextView
    get() = ViewFinder.findView(this, R.id.tv_bottom, TextView::class.java)

val View.tvContent: TextView
    get() = ViewFinder.findView(this, R.id.tv_content, TextView::class.java)

val View.tvTitle: TextView
    get() = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

val View.vReplaceBottom: View
    get() = ViewFinder.findView(this, R.id.v_replace_bottom, View::class.java)
