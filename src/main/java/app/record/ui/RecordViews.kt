/*
 * Typed lookups for the record screen controls. Each one passes the receiver, an id from
 * duia.living.sdk.R and the class to ViewFinder.findView.
 */
package app.record.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.kanyun.kace.ViewFinder

import duia.living.sdk.R

/**
 * The id has an rl_ prefix but is requested as a LinearLayout, so the layout element must be a
 * LinearLayout or a subclass.
 */
fun View.findBeisuRootView(): LinearLayout {
    return ViewFinder.findView(this, R.id.rl_beisu_l_rootview, LinearLayout::class.java)
}
fun View.findRecordAllScreen(): TextView {
    return ViewFinder.findView(this, R.id.tv_record_l_allScreen, TextView::class.java)
}
fun View.findRecordDefault(): TextView {
    return ViewFinder.findView(this, R.id.tv_record_l_defult, TextView::class.java)
}
fun View.findRecordStretch(): TextView {
    return ViewFinder.findView(this, R.id.tv_record_l_stretch, TextView::class.java)
}
