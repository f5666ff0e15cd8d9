package view.finder.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.integral.R.id as IntegralIds
import com.kanyun.kace.g_2

/**
 * tv_title and v_line also exist in other packages with other modules' ids, so a file that imports
 * both gets an ambiguity.
 */
val View.ll_btn_layout get() = g_2.a(this, IntegralIds.ll_btn_layout, LinearLayout::class.java)
val View.tv_cancel get() = g_2.a(this, IntegralIds.tv_cancel, TextView::class.java)
val View.tv_content get() = g_2.a(this, IntegralIds.tv_content, TextView::class.java)
val View.tv_title get() = g_2.a(this, IntegralIds.tv_title, TextView::class.java)
val View.v_line get() = g_2.a(this, IntegralIds.v_line, View::class.java)
