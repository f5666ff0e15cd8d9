/*
 * Open PlayerEvent subclass whose only override, onError, ignores both the error code and the
 * exception, so subclasses choose what to handle.
 */
package duia.living.sdk.core.floatwindow.impl

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.player.PlayerEvent

/**
 * @Description: 播放事件
 */
open class LivingPlayerEvent : PlayerEvent() {

    override fun onError(errCode: Int, e: DWLiveException?) {
    }
}
