package ui.aiwork

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.g_2

/**
 * These ids come from com.evdanix.cyleria.R and share the ai_view_work_ prefix of a single item
 * layout.
 */
fun View.findWorkImage() = g_2.a(this, R.id.ai_view_work_img,ImageView::class.java)

fun View.findWorkState() = g_2.a(this, R.id.ai_view_work_state,TextView::class.java)

fun View.findWorkTitle() = g_2.a(this, R.id.ai_view_work_tv_title,TextView::class.java)
