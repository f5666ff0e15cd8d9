/*
 * Defines three build-level names and a mutable APK_LEVEL that starts at the debug value.
 */
package com.evdanix.duiba.base_core.global.config

object ApkLevelHelper {

    /**
     * release版本
     */
    val APK_LEVEL_RELEASE = "release"

    /**
     * releasea测试版本
     */
    val APK_LEVEL_DEVELOPER = "developer"

    /**
     * 测试版本
     */
    val APK_LEVEL_DEBUG = "debug"

    /**
     * 打包级别
     */
    var APK_LEVEL: String = APK_LEVEL_DEBUG
}
