/*
 * Callback that hands over the next APPLivingVodBean together with its next-data state.
 */
package com.evdanix.module_frame.living

interface ReadyTheNextDataListener {
    fun theNextData(lvb: APPLivingVodBean, theNextDataState: APPReflect.TheNextDataState)
}
