package app.living.warn

import android.view.View
import android.widget.TextView

import com.kanyun.kace.ViewFinder

import duia.living.sdk.R

/**
 * Typed as TextView; the layout element behind tv_sylelix must match that type.
 */
fun View.findSyleLix(): TextView {
    return ViewFinder.findView(this, R.id.tv_sylelix, TextView::class.java)
}
