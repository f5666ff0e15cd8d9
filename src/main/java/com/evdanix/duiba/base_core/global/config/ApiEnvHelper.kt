/*
 * Holds the three API environment names and the current one. API_ENV starts as the test value, and
 * PushHelper compares it against these names to decide whether push tags get a development suffix.
 */
package com.evdanix.duiba.base_core.global.config

import com.evdanix.luntan_export.utils.DelegatesExt

object ApiEnvHelper {

    /**
     * 正式环境
     */
    val API_ENVRIONMENT_RELEASE = "release"
    /**
     * 研发自测环境
     */
    val API_ENVRIONMENT_RDTEST = "rdtest"
    /**
     * 测试人员测试环境
     */
    val API_ENVRIONMENT_TEST = "test"

    /**
     * 当前环境
     */
    var API_ENV = API_ENVRIONMENT_TEST

    /**
     * 帮帮访问域名
     */
    var API_ENV_TEST_BANG_BASE_URL: String by DelegatesExt.notNullSingleValue()

}
