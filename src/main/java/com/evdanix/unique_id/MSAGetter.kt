package com.evdanix.unique_id

/**
 * The device's OAID from the MSA (mobile security alliance) service. The MSA SDK is not part of
 * this build, so the device is recorded as not supporting it and no OAID is given: the id falls
 * back to the self-made one in IDCreator.
 */
class MSAGetter {
    fun getOAID(): String {
        if (!FileUtils.getMSASupportStatusFromSP()) return ""
        FileUtils.saveMSASupportStatusToSP(false)
        return ""
    }
}
