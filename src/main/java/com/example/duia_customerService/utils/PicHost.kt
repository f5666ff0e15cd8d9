package com.example.duia_customerService.utils

import appenv.EnvironmentUtil

/**
 * 图片地址host
 */
fun getPicHost(): String = if (EnvironmentUtil.getEnvironment2() == 127474) "http://pic-test.example/" else "http://pic.example/"
