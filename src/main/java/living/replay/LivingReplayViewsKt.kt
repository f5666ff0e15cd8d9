/*
 * Looks up the replay video TextureView by id under this view.
 */
package living.replay

import android.view.TextureView
import android.view.View
import duia.living.sdk.R

fun View.findReplayVideoView(): TextureView {
    return findViewById(R.id.replay_videoView)
}
