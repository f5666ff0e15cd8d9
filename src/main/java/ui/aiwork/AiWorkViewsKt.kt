package ui.aiwork

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * These ids come from com.evdanix.cyleria.R and share the ai_view_work_ prefix of a single item
 * layout.
 */
fun View.findWorkImage() = ViewFinder.findView(this, R.id.ai_view_work_img,ImageView::class.java)

fun View.findWorkState() = ViewFinder.findView(this, R.id.ai_view_work_state,TextView::class.java)

fun View.findWorkTitle() = ViewFinder.findView(this, R.id.ai_view_work_tv_title,TextView::class.java)
