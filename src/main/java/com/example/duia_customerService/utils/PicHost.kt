package com.example.duia_customerService.utils

import app.facade.AppInfoHelper as EnvironmentUtil

/**
 * 图片地址host
 */
fun getPicHost(): String = if (EnvironmentUtil.getEnvironment2() == 127474) "http://pic-test.example/" else "http://pic.example/"
