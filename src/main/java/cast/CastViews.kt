/*
 * Gives activities and fragments cached access to the cast_videoView GSVideoView by casting the
 * receiver to AndroidExtensions and calling findViewByIdCached with it as owner.
 */
package cast

import android.app.Activity
import androidx.fragment.app.Fragment
import com.gensee.view.GSVideoView
import com.kanyun.kace.AndroidExtensions
import duia.living.sdk.R

/**
 * 投屏视频
 */
fun Activity.getCastVideoView(): GSVideoView = (this as AndroidExtensions).findViewByIdCached(this, R.id.cast_videoView, GSVideoView::class.java)

/**
 * The as-cast throws ClassCastException when the fragment does not implement AndroidExtensions.
 */
fun Fragment.getCastVideoView(): GSVideoView = (this as AndroidExtensions).findViewByIdCached(this, R.id.cast_videoView, GSVideoView::class.java)

private fun AndroidExtensions.getCastVideoView(): GSVideoView = findViewByIdCached(this, R.id.cast_videoView, GSVideoView::class.java)
