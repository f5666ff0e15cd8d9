package com.evdanix.module_frame.living

interface PlayTheNextListener {
    /**
     * The player asks for the next lesson (APPReflect.playTheNext); the class screen loads it and
     * answers through APPReflect.readyTheNextData.
     */
    fun prepareData()
}
