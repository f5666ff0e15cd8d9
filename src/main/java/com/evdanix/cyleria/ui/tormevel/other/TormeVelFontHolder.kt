/*
 * Holds one shared Typeface, loaded from an asset font on the first getTypeface call and cached
 * afterwards. Kotlin's default synchronized lazy runs the load once, and a null result is cached
 * as well.
 */
package com.evdanix.cyleria.ui.tormevel.other

import android.graphics.Typeface

import com.evdanix.module_frame.cyleria.TormeVelFrameHelper

object TormeVelFontHolder {
    private val typefaceLazy = loadFont()
    private fun loadFont(): Lazy<Typeface?> {
        return lazy {
            TormeVelFrameHelper.getInstance().getFontStyle(
                "assets/fonts/dinpro_midium.otf",
                "baoxian"
            )
        }
    }

    fun getTypeface(): Typeface? {
        return typefaceLazy.value
    }
}
