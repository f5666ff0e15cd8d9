package replay.views

import android.app.Activity
import android.view.TextureView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * The cast to AndroidExtensionsBase throws ClassCastException for an Activity that does not implement it.
 */
val Activity.replayVideoView: TextureView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.replay_videoView, TextureView::class.java)
val Fragment.replayVideoView: TextureView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.replay_videoView, TextureView::class.java)

/**
 * Private form for receivers already typed as AndroidExtensionsBase; no cast needed.
 */
private fun AndroidExtensionsBase.replayVideoView(): TextureView {
    return findViewByIdCached(this, R.id.replay_videoView, TextureView::class.java)
}
