package app.living.warn

import android.view.View
import android.widget.TextView

import com.kanyun.kace.g_2

import duia.living.sdk.R

/**
 * Typed as TextView; the layout element behind tv_sylelix must match that type.
 */
fun View.findSyleLix(): TextView {
    return g_2.a(this, R.id.tv_sylelix, TextView::class.java)
}
