package app.home.views2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.b_2

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val b_2.guidelineThird1: Guideline get() = findViewByIdCached(this, R.id.gl_third_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThirdFourText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_third_four, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionThirdBottomView: View get() =
        findViewByIdCached(this, R.id.v_function_third_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineThird2: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_third_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionThirdFourText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_third_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThirdTopView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_third_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineThird2: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_third_2, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionSecondFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThirdSecondText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_third_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThirdTopView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_third_top, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val b_2.guidelineThird2: Guideline get() =
        findViewByIdCached(this, R.id.gl_third_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThirdSecondText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_third_second, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionThirdTopView: View get() =
        findViewByIdCached(this, R.id.v_function_third_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineThird3: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_third_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionThirdSecondText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_third_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThreeClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_three_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineThird3: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_third_3, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionSecondFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThirdThreeText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_third_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThreeClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_three_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val b_2.guidelineThird3: Guideline get() =
        findViewByIdCached(this, R.id.gl_third_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThirdThreeText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_third_three, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionThreeClickView: View get() =
        findViewByIdCached(this, R.id.v_function_three_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionThirdThreeText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_third_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThreeSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_three_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionSecondSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThreeText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThreeSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_three_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThreeText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_three, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionThreeSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_three_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionThreeText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThreeThirdClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_three_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionSecondThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionBottomView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThreeThirdClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_three_third_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionThreeThirdClickView: View get() =
        findViewByIdCached(this, R.id.v_function_three_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionBottomView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_bottom, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThirdFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionBottomView: View get() =
        findViewByIdCached(this, R.id.v_function_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThirdFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionThirdFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionTopView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionBottom2View: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_bottom2, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionTopView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionBottom2View: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_bottom2, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThirdFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionTopView: View get() =
        findViewByIdCached(this, R.id.v_function_top, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionBottom2View: View get() =
        findViewByIdCached(this, R.id.v_function_bottom2, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThirdFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionThirdFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFirstClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_first_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionSecondFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThirdSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFirstClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_first_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThirdSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionFirstClickView: View get() =
        findViewByIdCached(this, R.id.v_function_first_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionThirdSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFirstSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_first_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionSecondFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThirdThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFirstSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_first_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThirdThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionFirstSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_first_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionSecondSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionThirdThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFirstThirdClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_first_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFirstThirdClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_first_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionFirstThirdClickView: View get() =
        findViewByIdCached(this, R.id.v_function_first_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ConstraintLayout
 */
val Activity.secondParentLayout: ConstraintLayout get() =
        (this as b_2).findViewByIdCached(this, R.id.c_second_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFourClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_four_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ConstraintLayout
 */
val Fragment.secondParentLayout: ConstraintLayout get() =
        (this as b_2).findViewByIdCached(this, R.id.c_second_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionSecondThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionFirstText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFourClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_four_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ConstraintLayout
 */
private val b_2.secondParentLayout: ConstraintLayout get() =
        findViewByIdCached(this, R.id.c_second_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThirdFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionFirstText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_first, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionFourClickView: View get() =
        findViewByIdCached(this, R.id.v_function_four_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ConstraintLayout
 */
val Activity.thirdParentLayout: ConstraintLayout get() =
        (this as b_2).findViewByIdCached(this, R.id.c_third_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThirdFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionFirstText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFourSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_four_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ConstraintLayout
 */
val Fragment.thirdParentLayout: ConstraintLayout get() =
        (this as b_2).findViewByIdCached(this, R.id.c_third_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionThirdFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionFourText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFourSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_four_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ConstraintLayout
 */
private val b_2.thirdParentLayout: ConstraintLayout get() =
        findViewByIdCached(this, R.id.c_third_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThirdFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionFourText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_four, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionFourSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_four_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guideline1: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThirdFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionFourText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFourThirdClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_four_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guideline1: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_1, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionThirdFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFourThirdClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_four_third_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val b_2.guideline1: Guideline get() =
        findViewByIdCached(this, R.id.gl_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThirdSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionFourThirdClickView: View get() =
        findViewByIdCached(this, R.id.v_function_four_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guideline2: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThirdSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionSecondText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondBottomView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guideline2: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_2, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionThirdSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondFirstText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondBottomView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_bottom, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val b_2.guideline2: Guideline get() =
        findViewByIdCached(this, R.id.gl_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThirdThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondFirstText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second_first, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionSecondBottomView: View get() =
        findViewByIdCached(this, R.id.v_function_second_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guideline3: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThirdThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionSecondFirstText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guideline3: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_3, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionThirdThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondFourText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val b_2.guideline3: Guideline get() =
        findViewByIdCached(this, R.id.gl_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondFourText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second_four, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionSecondFourText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineSecond1: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_second_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThreeImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_fution_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineSecond1: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_second_1, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.futionThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondSecondText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondSecondClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val b_2.guidelineSecond1: Guideline get() =
        findViewByIdCached(this, R.id.gl_second_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionFirstImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondSecondText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second_second, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionSecondSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_second_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionSecondSecondText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineSecond2: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_second_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondThirdClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineSecond2: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_second_2, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondThreeText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondThirdClickView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_third_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val b_2.guidelineSecond2: Guideline get() =
        findViewByIdCached(this, R.id.gl_second_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondThreeText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_second_three, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionSecondThirdClickView: View get() =
        findViewByIdCached(this, R.id.v_function_second_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineSecond3: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_second_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionFourImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionSecondThreeText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondTopView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineSecond3: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_second_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThirdFirstText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_third_first, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondTopView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_second_top, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val b_2.guidelineSecond3: Guideline get() =
        findViewByIdCached(this, R.id.gl_second_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThirdFirstText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_third_first, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val b_2.functionSecondTopView: View get() =
        findViewByIdCached(this, R.id.v_function_second_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineThird1: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_third_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondImage: ImageView get() =
        (this as b_2).findViewByIdCached(this, R.id.iv_home_function_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val b_2.homeFunctionThirdFirstText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_third_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThirdBottomView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_third_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineThird1: Guideline get() =
        (this as b_2).findViewByIdCached(this, R.id.gl_third_1, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val b_2.homeFunctionSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThirdFourText: TextView get() =
        (this as b_2).findViewByIdCached(this, R.id.tv_home_function_third_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThirdBottomView: View get() =
        (this as b_2).findViewByIdCached(this, R.id.v_function_third_bottom, View::class.java)
