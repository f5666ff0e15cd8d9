/*
 * A FrameLayout whose only addition is a lazy child lookup: findCachedViewById stores each
 * successful findViewById result by id until clearCachedViews empties the map.
 */
package com.evdanix.duiavideomodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class TabItemView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private val cachedViews:MutableMap<Int,View> = mutableMapOf()
    fun clearCachedViews(){
        cachedViews.clear()
    }
    fun <T:View> findCachedViewById(viewId: Int): T? {
        var view:T? = cachedViews[viewId] as? T?

        if (view == null){
            view = findViewById<T>(viewId)
            // Misses are not stored, so an absent id is searched again on each call.
            if (view!=null){
                cachedViews[viewId] = view
            }
        }
        return view
    }

}
