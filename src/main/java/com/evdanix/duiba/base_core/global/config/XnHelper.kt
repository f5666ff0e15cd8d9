/*
 * Holds one process-wide ID string that throws if read before it is first assigned.
 */
package com.evdanix.duiba.base_core.global.config

import kotlin.properties.Delegates

object XnHelper {

    /**
     * 小能的id
     */
    var  XNID: String by Delegates.notNull()
}
