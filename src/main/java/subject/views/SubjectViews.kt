/*
 * Extension properties on View that find the subject list, its tip text and a placeholder view by
 * id through ViewFinder.
 */
package subject.views

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * 科目组件引用。
 */
val View.subject_rlv_tk_subject get() = ViewFinder.findView(this, R.id.rlv_tk_subject, RecyclerView::class.java)

val View.subject_tv_tip get() = ViewFinder.findView(this, R.id.tv_tk_subject_tip, TextView::class.java)

/**
 * Typed as plain View because only generic View behaviour is needed.
 */
val View.subject_v_tk_subject_tip_replace get() = ViewFinder.findView(this, R.id.v_tk_subject_tip_replace, View::class.java)
