package ai.video.views

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException unless this Activity itself implements AndroidExtensionsBase, so only
 * Activities that implement AndroidExtensionsBase may use these properties.
 */
val Activity.videoImg: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_video_img, ImageView::class.java)
/**
 * The Fragment itself must implement AndroidExtensionsBase, not just its host Activity, or the cast fails at
 * runtime.
 */
val Fragment.videoImg: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_video_img, ImageView::class.java)
/**
 * Private overload for code in this file that already holds an AndroidExtensionsBase, so no cast is needed.
 */
private val AndroidExtensionsBase.videoImg: ImageView
    get() = this.findViewByIdCached(this, R.id.ai_view_video_img, ImageView::class.java)

/**
 * Every getter calls findViewByIdCached again on each read, passing the receiver, the id and the
 * expected class.
 */
val Activity.videoState: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_video_state, TextView::class.java)
val Fragment.videoState: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_video_state, TextView::class.java)
private val AndroidExtensionsBase.videoState: TextView
    get() = this.findViewByIdCached(this, R.id.ai_view_video_state, TextView::class.java)

val Activity.videoTvContent: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_video_tv_content, TextView::class.java)
val Fragment.videoTvContent: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_video_tv_content, TextView::class.java)
private val AndroidExtensionsBase.videoTvContent: TextView
    get() = this.findViewByIdCached(this, R.id.ai_view_video_tv_content, TextView::class.java)

val Activity.videoTvTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_video_tv_title, TextView::class.java)
val Fragment.videoTvTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_view_video_tv_title, TextView::class.java)
private val AndroidExtensionsBase.videoTvTitle: TextView
    get() = this.findViewByIdCached(this, R.id.ai_view_video_tv_title, TextView::class.java)
