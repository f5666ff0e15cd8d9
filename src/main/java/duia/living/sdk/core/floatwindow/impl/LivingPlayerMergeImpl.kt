/*
 * Joins the TextureView surface listener and the DocView event listener into one internal
 * interface with empty default bodies, so an implementing class overrides only the callbacks it
 * uses.
 */
package duia.living.sdk.core.floatwindow.impl

import android.graphics.SurfaceTexture
import android.view.TextureView
import com.bokecc.sdk.mobile.live.widget.DocView

internal interface LivingPlayerMergeImpl :
    TextureView.SurfaceTextureListener,
    DocView.DocViewEventListener {

    /**
     * 文档加载失败
     */
    override fun docLoadCompleteFailedWithIndex(index: Int) {
    }

    /**
     * 纹理大小改变
     */
    override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
    ) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself, so whoever
     * holds the surface remains responsible for releasing it.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    /**
     * 纹理可用
     */
    override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture,
            width: Int,
            height: Int
    ) {
    }
}
