package cf

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The lookup passes the receiver twice, once as the call target and once as the argument, and the
 * Activity and Fragment properties below reuse it.
 */
private val AndroidExtensionsBase.indicatorLayout: LinearLayout
    get() = this.findViewByIdCached(this, R.id.indicator, LinearLayout::class.java)

/**
 * The unchecked cast throws ClassCastException at runtime if this Activity does not also implement
 * AndroidExtensionsBase, even though the code compiles for any Activity.
 */
val Activity.indicatorLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).indicatorLayout

/**
 * Same rule for fragments: a Fragment that is not an AndroidExtensionsBase fails on first access, not at compile
 * time.
 */
val Fragment.indicatorLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).indicatorLayout

private val AndroidExtensionsBase.loginImage: ImageView
    get() = this.findViewByIdCached(this, R.id.login, ImageView::class.java)

val Activity.loginImage: ImageView
    get() = (this as AndroidExtensionsBase).loginImage

val Fragment.loginImage: ImageView
    get() = (this as AndroidExtensionsBase).loginImage

private val AndroidExtensionsBase.goChangeCourseText: TextView
    get() = this.findViewByIdCached(this, R.id.tv_gui_gochangecourse, TextView::class.java)

val Activity.goChangeCourseText: TextView
    get() = (this as AndroidExtensionsBase).goChangeCourseText

val Fragment.goChangeCourseText: TextView
    get() = (this as AndroidExtensionsBase).goChangeCourseText

private val AndroidExtensionsBase.nextText: TextView
    get() = this.findViewByIdCached(this, R.id.tv_next, TextView::class.java)

val Activity.nextText: TextView
    get() = (this as AndroidExtensionsBase).nextText

val Fragment.nextText: TextView
    get() = (this as AndroidExtensionsBase).nextText

private val AndroidExtensionsBase.vipLoginText: TextView
    get() = this.findViewByIdCached(this, R.id.tv_vip_login, TextView::class.java)

val Activity.vipLoginText: TextView
    get() = (this as AndroidExtensionsBase).vipLoginText

val Fragment.vipLoginText: TextView
    get() = (this as AndroidExtensionsBase).vipLoginText

/**
 * Every public pair below follows this pattern, so a new view needs one private AndroidExtensionsBase getter plus
 * both cast wrappers.
 */
private val AndroidExtensionsBase.viewPager: ViewPager
    get() = this.findViewByIdCached(this, R.id.viewpage, ViewPager::class.java)

val Activity.viewPager: ViewPager
    get() = (this as AndroidExtensionsBase).viewPager

val Fragment.viewPager: ViewPager
    get() = (this as AndroidExtensionsBase).viewPager
