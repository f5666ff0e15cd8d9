package app.recruit.resume

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.g_2

/**
 * These accessors only search below the receiver view. The same id inflated elsewhere is not
 * reached from an unrelated view.
 */
fun View.getArrow() = g_2.a(this, R.id.iv_arrow, ImageView::class.java)

fun View.getTitlePopRedIcon() = g_2.a(this, R.id.iv_title_pop_red, ImageView::class.java)

fun View.getJobRecommendLayout() = g_2.a(this, R.id.ll_job_recommend, LinearLayout::class.java)

fun View.getRecordLayout() = g_2.a(this, R.id.ll_record, LinearLayout::class.java)

fun View.getResumeLayout() = g_2.a(this, R.id.ll_resume, LinearLayout::class.java)

fun View.getResumeTitle() = g_2.a(this, R.id.tv_recruit_resume_title, TextView::class.java)

/**
 * This uses the plain View class, so callers get no widget-specific methods without casting.
 */
fun View.getContentView() = g_2.a(this, R.id.v_content, View::class.java)

fun View.getLineView() = g_2.a(this, R.id.v_line, View::class.java)

/**
 * This id is distinct from v_line, so the two line views are looked up independently.
 */
fun View.getLineView1() = g_2.a(this, R.id.v_line1, View::class.java)

fun View.getReplaceView() = g_2.a(this, R.id.v_replace, View::class.java)
