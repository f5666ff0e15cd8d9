package app.recruit.resume

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.findViewByIdCached

/**
 * These accessors only search below the receiver view. The same id inflated elsewhere is not
 * reached from an unrelated view.
 */
fun View.getArrow() = findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

fun View.getTitlePopRedIcon() = findViewByIdCached(this, R.id.iv_title_pop_red, ImageView::class.java)

fun View.getJobRecommendLayout() = findViewByIdCached(this, R.id.ll_job_recommend, LinearLayout::class.java)

fun View.getRecordLayout() = findViewByIdCached(this, R.id.ll_record, LinearLayout::class.java)

fun View.getResumeLayout() = findViewByIdCached(this, R.id.ll_resume, LinearLayout::class.java)

fun View.getResumeTitle() = findViewByIdCached(this, R.id.tv_recruit_resume_title, TextView::class.java)

/**
 * This uses the plain View class, so callers get no widget-specific methods without casting.
 */
fun View.getContentView() = findViewByIdCached(this, R.id.v_content, View::class.java)

fun View.getLineView() = findViewByIdCached(this, R.id.v_line, View::class.java)

/**
 * This id is distinct from v_line, so the two line views are looked up independently.
 */
fun View.getLineView1() = findViewByIdCached(this, R.id.v_line1, View::class.java)

fun View.getReplaceView() = findViewByIdCached(this, R.id.v_replace, View::class.java)
