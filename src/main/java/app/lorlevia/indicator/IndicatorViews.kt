/*
 * Extension getters that pass any View to ViewFinder.findView as the search root, together with an
 * id and the class the caller gets back. Unlike the Activity and Fragment getters in the other
 * files, these need no cast and no host interface.
 */
package app.lorlevia.indicator

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

// Child views of a View, looked up through KACE's view cache.
val View.indicator: LinearLayout
    get() = ViewFinder.findView(this, R.id.indicator, LinearLayout::class.java)
val View.login: ImageView
    get() = ViewFinder.findView(this, R.id.login, ImageView::class.java)
/**
 * Names do not follow the ids: goChangeCourseText reads R.id.tv_gui_gochangecourse and viewPager
 * reads R.id.viewpage.
 */
val View.goChangeCourseText: TextView
    get() = ViewFinder.findView(this, R.id.tv_gui_gochangecourse, TextView::class.java)
val View.nextText: TextView
    get() = ViewFinder.findView(this, R.id.tv_next, TextView::class.java)
val View.vipLoginText: TextView
    get() = ViewFinder.findView(this, R.id.tv_vip_login, TextView::class.java)
val View.viewPager: ViewPager
    get() = ViewFinder.findView(this, R.id.viewpage, ViewPager::class.java)
