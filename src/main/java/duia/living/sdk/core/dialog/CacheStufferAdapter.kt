package duia.living.sdk.core.dialog

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer

// Danmaku items hold no extra resources, so there is nothing to prepare or release.
internal class CacheStufferAdapter : BaseCacheStuffer.Proxy() {

    /**
     * Called per item, possibly from a worker thread. Keeping it empty means nothing here needs
     * synchronising.
     */
    override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {

    }

    override fun releaseResource(danmaku: BaseDanmaku) {

    }
}
