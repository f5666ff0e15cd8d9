/*
 * Item animator that slides added rows in from the left and removed rows out to the left. The
 * travel distance is the width of the item's root view. preAnimateAddImpl places the row off
 * screen first; the add then returns translationX to 0 over 500 ms, and the remove moves the row a
 * full root width left over 1000 ms.
 */
package com.evdanix.duiavideomiddle.adapter

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

open class SlideInItemAnimator : BaseItemAnimator {

    constructor() {}

    constructor(interpolator: Interpolator) {
        setInterpolator(interpolator)
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation.translationX(0f)
             .setDuration(500)
             .interpolator = mInterpolator ?: animation.interpolator
        animation.setListener(AddAnimatorListener(holder))
        animation.startDelay = getAddDelay(holder)
        animation.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation.translationX((-holder.itemView.rootView.width).toFloat())
             .setDuration(1000)
             .interpolator = mInterpolator ?: animation.interpolator
        animation.setListener(RemoveAnimatorListener(holder))
        animation.startDelay = getRemoveDelay(holder)
        animation.start()
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        view.translationX = (-holder.itemView.rootView.width).toFloat()
    }

}
