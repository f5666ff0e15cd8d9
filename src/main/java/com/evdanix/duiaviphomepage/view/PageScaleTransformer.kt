/*
 * Scales ViewPager pages between 0.9 and 1.0 according to their distance from the centre, with the
 * position clamped to [-1, 1]. One state counter is shared by all pages: after any page reports
 * exactly 0, every page is scaled as if it were at 1 (0.9) until a position outside [-1, 1] resets
 * the counter.
 */
package com.evdanix.duiaviphomepage.view

import android.view.View

import androidx.viewpager.widget.ViewPager

class PageScaleTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        var position = position
        if (position < -1) {
            state = 0
            position = -1f
        } else if (position > 1) {
            state = 0
            position = 1f
        }

        //经过一次0位置后，固定按最小比例缩放
        var currentPosition = 1f
        if (state < 1) {
            currentPosition = position
        }
        if (currentPosition == 0f) {
            state++
        }
        // The distance is 1 at the centre and 0 at ±1, so a position of −0.3 gives 0.7 and a scale
        // of 0.9 + 0.07 = 0.97.
        val distance = if (currentPosition < 0) 1 + currentPosition else 1 - currentPosition
        val scaleFactor = minScale + distance * ((maxScale - minScale) / 1)

        // 为何只对 x、y 轴进行缩小呢，对缩小图片的话有两种方法：1、控制 x、y 轴的 scale 值；2、重新绘制新的图片；
        // viewPager 中有效果来自于对 view 位移、缩放等动画，没有通过对图片的操作。
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
    }

    var state = 0 //经过0位置的次数，超出[-1,1]时清零

    companion object Companion {
        val maxScale: Float = 1.0f
        val minScale: Float = 0.9f
    }

}
