package replay.views

import android.app.Activity
import android.view.TextureView
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.living.sdk.R

/**
 * The cast to b_2 throws ClassCastException for an Activity that does not implement it.
 */
val Activity.replayVideoView: TextureView
    get() = (this as b_2).findViewByIdCached(this, R.id.replay_videoView, TextureView::class.java)
val Fragment.replayVideoView: TextureView
    get() = (this as b_2).findViewByIdCached(this, R.id.replay_videoView, TextureView::class.java)

/**
 * Private form for receivers already typed as b_2; no cast needed.
 */
private fun b_2.replayVideoView(): TextureView {
    return findViewByIdCached(this, R.id.replay_videoView, TextureView::class.java)
}
