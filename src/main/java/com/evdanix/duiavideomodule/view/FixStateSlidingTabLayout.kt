/*
 * A SlidingTabLayout that corrects a saved current-tab index that no longer fits before restoring
 * state, plus the same lazy id-to-view lookup cache the other views use.
 */
package com.evdanix.duiavideomodule.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.flyco.tablayout.SlidingTabLayout

class FixStateSlidingTabLayout : SlidingTabLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val cachedViews:MutableMap<Int,View> = mutableMapOf()
    fun clearCachedViews(){
        cachedViews.clear()
    }
    fun <T:View> findCachedViewById(viewId: Int): T? {
        var view:T? = cachedViews[viewId] as? T?

        if (view == null){
            view = findViewById<T>(viewId)
            if (view!=null){
                cachedViews[viewId] = view
            }
        }
        return view
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Writes the corrected value back into the same Bundle before calling super, so later
        // reads of that key see it. Example: saved 5 with tabCount 3 becomes 0; with tabCount 0
        // every value is rewritten to 0. States that are not a Bundle pass straight through.
        if (state is Bundle){
            val bundle = state
            var mCurrentTab = bundle.getInt("mCurrentTab")
            // 保存的当前 tab 超出现有 tab 数量时重置为 0，防止越界
            if (mCurrentTab >= tabCount){
                mCurrentTab = 0
                bundle.putInt("mCurrentTab",mCurrentTab)
            }
        }
        super.onRestoreInstanceState(state)
    }
}
