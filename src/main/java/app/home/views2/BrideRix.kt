package app.home.views2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val AndroidExtensionsBase.guidelineThird1: Guideline get() = findViewByIdCached(this, R.id.gl_third_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThirdFourText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_third_four, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionThirdBottomView: View get() =
        findViewByIdCached(this, R.id.v_function_third_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineThird2: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_third_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionThirdFourText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_third_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThirdTopView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_third_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineThird2: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_third_2, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionSecondFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThirdSecondText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_third_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThirdTopView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_third_top, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val AndroidExtensionsBase.guidelineThird2: Guideline get() =
        findViewByIdCached(this, R.id.gl_third_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThirdSecondText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_third_second, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionThirdTopView: View get() =
        findViewByIdCached(this, R.id.v_function_third_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineThird3: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_third_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionThirdSecondText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_third_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThreeClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_three_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineThird3: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_third_3, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionSecondFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThirdThreeText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_third_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThreeClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_three_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val AndroidExtensionsBase.guidelineThird3: Guideline get() =
        findViewByIdCached(this, R.id.gl_third_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThirdThreeText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_third_three, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionThreeClickView: View get() =
        findViewByIdCached(this, R.id.v_function_three_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionThirdThreeText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_third_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThreeSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_three_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionSecondSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThreeText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThreeSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_three_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThreeText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_three, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionThreeSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_three_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionThreeText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThreeThirdClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_three_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionSecondThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionBottomView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThreeThirdClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_three_third_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionThreeThirdClickView: View get() =
        findViewByIdCached(this, R.id.v_function_three_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionBottomView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_bottom, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThirdFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionBottomView: View get() =
        findViewByIdCached(this, R.id.v_function_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThirdFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionThirdFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionTopView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionBottom2View: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_bottom2, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionTopView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionBottom2View: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_bottom2, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThirdFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionTopView: View get() =
        findViewByIdCached(this, R.id.v_function_top, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionBottom2View: View get() =
        findViewByIdCached(this, R.id.v_function_bottom2, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThirdFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionThirdFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFirstClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_first_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionSecondFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThirdSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFirstClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_first_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThirdSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionFirstClickView: View get() =
        findViewByIdCached(this, R.id.v_function_first_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionThirdSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFirstSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_first_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionSecondFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThirdThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFirstSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_first_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThirdThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionFirstSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_first_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionSecondSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionThirdThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFirstThirdClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_first_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFirstThirdClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_first_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionSecondThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionFirstThirdClickView: View get() =
        findViewByIdCached(this, R.id.v_function_first_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ConstraintLayout
 */
val Activity.secondParentLayout: ConstraintLayout get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.c_second_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionSecondThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFourClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_four_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ConstraintLayout
 */
val Fragment.secondParentLayout: ConstraintLayout get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.c_second_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionSecondThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_second_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionFirstText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFourClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_four_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ConstraintLayout
 */
private val AndroidExtensionsBase.secondParentLayout: ConstraintLayout get() =
        findViewByIdCached(this, R.id.c_second_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThirdFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionFirstText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_first, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionFourClickView: View get() =
        findViewByIdCached(this, R.id.v_function_four_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ConstraintLayout
 */
val Activity.thirdParentLayout: ConstraintLayout get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.c_third_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThirdFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionFirstText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFourSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_four_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ConstraintLayout
 */
val Fragment.thirdParentLayout: ConstraintLayout get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.c_third_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionThirdFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_third_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionFourText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFourSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_four_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ConstraintLayout
 */
private val AndroidExtensionsBase.thirdParentLayout: ConstraintLayout get() =
        findViewByIdCached(this, R.id.c_third_parent, ConstraintLayout::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThirdFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionFourText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_four, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionFourSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_four_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guideline1: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThirdFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionFourText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionFourThirdClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_four_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guideline1: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_1, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionThirdFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_third_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionFourThirdClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_four_third_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val AndroidExtensionsBase.guideline1: Guideline get() =
        findViewByIdCached(this, R.id.gl_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThirdSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionFourThirdClickView: View get() =
        findViewByIdCached(this, R.id.v_function_four_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guideline2: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThirdSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionSecondText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondBottomView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guideline2: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_2, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionThirdSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_third_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondFirstText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondBottomView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_bottom, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val AndroidExtensionsBase.guideline2: Guideline get() =
        findViewByIdCached(this, R.id.gl_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThirdThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondFirstText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second_first, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionSecondBottomView: View get() =
        findViewByIdCached(this, R.id.v_function_second_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guideline3: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThirdThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionSecondFirstText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guideline3: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_3, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionThirdThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_third_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondFourText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val AndroidExtensionsBase.guideline3: Guideline get() =
        findViewByIdCached(this, R.id.gl_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.futionThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondFourText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second_four, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionSecondFourText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineSecond1: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_second_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.futionThreeImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_fution_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_second_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineSecond1: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_second_1, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.futionThreeImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_fution_three, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondSecondText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondSecondClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val AndroidExtensionsBase.guidelineSecond1: Guideline get() =
        findViewByIdCached(this, R.id.gl_second_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionFirstImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondSecondText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second_second, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionSecondSecondClickView: View get() =
        findViewByIdCached(this, R.id.v_function_second_second_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionSecondSecondText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second_second, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineSecond2: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_second_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondThirdClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineSecond2: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_second_2, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionFirstImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_first, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionSecondThreeText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondThirdClickView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_third_click, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val AndroidExtensionsBase.guidelineSecond2: Guideline get() =
        findViewByIdCached(this, R.id.gl_second_2, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionSecondThreeText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_second_three, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionSecondThirdClickView: View get() =
        findViewByIdCached(this, R.id.v_function_second_third_click, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineSecond3: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_second_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionFourImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_four, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionSecondThreeText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_second_three, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionSecondTopView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineSecond3: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_second_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThirdFirstText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_third_first, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionFourImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_four, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionSecondTopView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_second_top, View::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：Guideline
 */
private val AndroidExtensionsBase.guidelineSecond3: Guideline get() =
        findViewByIdCached(this, R.id.gl_second_3, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Activity.homeFunctionSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Fragment.homeFunctionThirdFirstText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_third_first, TextView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：View
 */
private val AndroidExtensionsBase.functionSecondTopView: View get() =
        findViewByIdCached(this, R.id.v_function_second_top, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Activity.guidelineThird1: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_third_1, Guideline::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：ImageView
 */
val Fragment.homeFunctionSecondImage: ImageView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_home_function_second, ImageView::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：TextView
 */
private val AndroidExtensionsBase.homeFunctionThirdFirstText: TextView get() =
        findViewByIdCached(this, R.id.tv_home_function_third_first, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Activity.functionThirdBottomView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_third_bottom, View::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：Guideline
 */
val Fragment.guidelineThird1: Guideline get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.gl_third_1, Guideline::class.java)

/**
 * View注入的扩展属性，可见性是private的，返回类型：ImageView
 */
private val AndroidExtensionsBase.homeFunctionSecondImage: ImageView get() =
        findViewByIdCached(this, R.id.iv_home_function_second, ImageView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：TextView
 */
val Activity.homeFunctionThirdFourText: TextView get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_home_function_third_four, TextView::class.java)

/**
 * View注入的扩展属性，类型是可见性默认是public的，返回类型：View
 */
val Fragment.functionThirdBottomView: View get() =
        (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_function_third_bottom, View::class.java)
