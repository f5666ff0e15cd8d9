/*
 * Listens to a temporary media manager that the player prepares while switching video source. When
 * it is prepared, playback moves onto it and the previous global manager is released. On error,
 * the temporary manager is released and the URL is refreshed on the view's thread.
 */
package com.evdanix.duiavideomiddle.player

import android.widget.Toast
import com.evdanix.modulevideo.GSYVideoManager
import com.evdanix.modulevideo.listener.GSYMediaPlayerListener

class PlayerListener(private val player: DuiaVideoPlayer) : GSYMediaPlayerListener {
    override fun onVideoResume() {}

    override fun onVideoResume(b: Boolean) {}

    override fun onCompletion() {}

    private fun showChangeFail(player: DuiaVideoPlayer) {
        player.refreshVideoUrl()
        Toast.makeText(player.playerContext, "change Fail", Toast.LENGTH_LONG).show()
    }

    override fun onAutoCompletion() {}

    override fun onBackFullscreen() {}

    override fun onBufferingUpdate(percent: Int) {

    }

    override fun onSeekComplete() {

    }

    override fun onError(what: Int, extra: Int) {
        player.getMTmpManager()?.releaseMediaPlayer()
        player.post { showChangeFail(player) }
    }

    override fun onInfo(what: Int, extra: Int) {

    }


    override fun onPrepared() {

        //切换视频
        player.getMTmpManager()?.apply tmp@{
            // Playback starts only when not locked fullscreen and a position already exists;
            // seeking to that same position continues from where the old stream was.
            if (!player.isLockedFull && player.getCurrentPositionWhenPlaying() > 0) {
                start()
            }

            seekTo(player.getCurrentPositionWhenPlaying())

            // apply runs on the old global instance: it hands its listeners to the temporary
            // manager and detaches its surface. It is then returned as tmpManager, which is
            // released only after the new manager has taken the player's surface.
            val tmpManager = GSYVideoManager.instance().apply {
                GSYVideoManager.changeManager(this@tmp)
                this@tmp.setLastListener(lastListener())
                this@tmp.setListener(this.listener())
                setDisplay(null)
            }
            this.setDisplay(player.getPlayerSurface())

            player.changeUiToPlayingClear()
            player.refreshVideoUrl()
            tmpManager.releaseMediaPlayer()
        }
    }

    override fun onVideoPause() {

    }

    override fun onVideoSizeChanged() {
    }
}
