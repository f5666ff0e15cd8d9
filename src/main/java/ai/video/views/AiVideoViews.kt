package ai.video.views

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * The cast throws ClassCastException unless this Activity itself implements b_2, so only
 * Activities that implement b_2 may use these properties.
 */
val Activity.videoImg: ImageView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_view_video_img, ImageView::class.java)
/**
 * The Fragment itself must implement b_2, not just its host Activity, or the cast fails at
 * runtime.
 */
val Fragment.videoImg: ImageView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_view_video_img, ImageView::class.java)
/**
 * Private overload for code in this file that already holds a b_2, so no cast is needed.
 */
private val b_2.videoImg: ImageView
    get() = this.findViewByIdCached(this, R.id.ai_view_video_img, ImageView::class.java)

/**
 * Every getter calls findViewByIdCached again on each read, passing the receiver, the id and the
 * expected class.
 */
val Activity.videoState: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_view_video_state, TextView::class.java)
val Fragment.videoState: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_view_video_state, TextView::class.java)
private val b_2.videoState: TextView
    get() = this.findViewByIdCached(this, R.id.ai_view_video_state, TextView::class.java)

val Activity.videoTvContent: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_view_video_tv_content, TextView::class.java)
val Fragment.videoTvContent: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_view_video_tv_content, TextView::class.java)
private val b_2.videoTvContent: TextView
    get() = this.findViewByIdCached(this, R.id.ai_view_video_tv_content, TextView::class.java)

val Activity.videoTvTitle: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_view_video_tv_title, TextView::class.java)
val Fragment.videoTvTitle: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_view_video_tv_title, TextView::class.java)
private val b_2.videoTvTitle: TextView
    get() = this.findViewByIdCached(this, R.id.ai_view_video_tv_title, TextView::class.java)
