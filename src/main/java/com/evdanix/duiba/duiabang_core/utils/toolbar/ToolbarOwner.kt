/*
 * Gives a class that owns a toolbar a back arrow in the toolbar's navigation slot, and sends taps
 * on that arrow to an action the caller supplies. Implementers only have to provide getToolbar2.
 */
package com.evdanix.duiba.duiabang_core.utils.toolbar

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import com.evdanix.duiba.base_core.kt.ext.ctx

/**
 * Toolbar持有者
 */
interface ToolbarOwner {
    fun getToolbar2(): Toolbar

    /**
     * 导航条返回按钮的样式
     */
    private fun createNavigationIcon(): DrawerArrowDrawable {
        val navigationBackBtn = DrawerArrowDrawable(getToolbar2().ctx)
        // Progress 1 draws the drawable fully as an arrow instead of as bars.
        navigationBackBtn.setProgress(1f)
        return navigationBackBtn
    }

    /**
     * 设置导航返回按钮的监听事件
     */
    fun setNavigationClickAction(up: () -> Unit) {
        getToolbar2().navigationIcon = createNavigationIcon()
        getToolbar2().setNavigationOnClickListener { up() }
    }

}
