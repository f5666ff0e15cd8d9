/*
 * Supplies a new RedpacketPresenter each time it is invoked, acting as a Function0 factory.
 */
package duia.living.sdk.core.dialog

import duia.living.sdk.core.presenter.RedpacketPresenter

internal object RedPacketPresenterProvider : Function0<RedpacketPresenter> {
    override fun invoke(): RedpacketPresenter {
        return RedpacketPresenter()
    }
}
