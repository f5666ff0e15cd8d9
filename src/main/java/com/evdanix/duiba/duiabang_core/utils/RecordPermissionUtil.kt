package com.evdanix.duiba.duiabang_core.utils

/** Whether recording really works (some systems grant the permission but give no audio): see AudioPermissionUtil. */
object RecordPermissionUtil {
    @JvmStatic
    fun isGranted(): Boolean = AudioPermissionUtil.hasRecordPermission()
}
