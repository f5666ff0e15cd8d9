package com.evdanix.duiba.base_core.kt.ext

import android.content.Context
import android.view.View

/**
 * View 相关扩展
 */

/**
 * 获取 ctx，方便些
 */
val View.ctx: Context
    get() = this.context
