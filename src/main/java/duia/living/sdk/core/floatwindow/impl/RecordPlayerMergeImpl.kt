/*
 * Combines the player's event callbacks, the DocView listener and the TextureView surface listener
 * in one open class with empty bodies, so a single subclass instance can be passed wherever any of
 * the three listener types is expected. None of the bodies reads its arguments.
 * onSurfaceTextureDestroyed is the only override that returns a value.
 */
package duia.living.sdk.core.floatwindow.impl

import android.graphics.SurfaceTexture
import android.view.TextureView
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.player.DWBasePlayer
import com.bokecc.sdk.mobile.live.player.PlayerEvent
import com.bokecc.sdk.mobile.live.widget.DocView

/**
 * @Description:
 */
open class RecordPlayerMergeImpl : PlayerEvent(),
    DocView.DocViewEventListener,
    TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onBufferSpeed(speed: Float) {
    }

    override fun onCompletion() {
    }

    override fun onBufferUpdate(percent: Int) {
    }

    override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
    ) {
    }

    /**
     * Returns false, which leaves releasing the SurfaceTexture to the code that owns it rather
     * than to the TextureView.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    /**
     * The state parameter is nullable; this default neither reads it nor tracks the current state,
     * so a subclass needing the state must record it itself.
     */
    override fun onPlayStateChange(state: DWBasePlayer.State?) {
    }

    override fun onSeekComplete() {
    }

    override fun onInfo(what: Int, extra: Int) {
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    /**
     * The error code and exception are both dropped unless a subclass overrides this method.
     */
    override fun onError(errCode: Int, e: DWLiveException?) {
    }

    override fun onPrepared() {
    }

    override fun docLoadCompleteFailedWithIndex(index: Int) {
    }
}
