/*
 * Adds nothing to the library's DanmakuView; the constructors forward to it so the view can be
 * built in code or inflated from XML layouts.
 */
package com.evdanix.duiavideomiddle.danmu

import android.content.Context
import android.util.AttributeSet
import master.flame.danmaku.ui.widget.DanmakuView

class DuiaDanmakuView : DanmakuView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
