/*
 * Extension functions on View that each look up one child of a home function layout by a fixed id
 * and return it typed as ImageView, TextView, ConstraintLayout, Guideline or plain View. Every
 * helper is a single expression that passes the receiver, the id and the expected class to
 * ViewFinder.findView, and none of them keeps state between calls, so they can be called in any
 * order. The receiver must be an inflated view whose hierarchy holds the id. The class passed must
 * match the widget declared for that id, because the return types are non-null.
 */
package app.ui.home2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * The ids come from com.evdanix.lorlevia.R, not the integral module's R, so these helpers only work on
 * views inflated from layouts that declare these ids. Function names follow the id words rather
 * than numbers: "SecondFour" reads iv_home_function_second_four. The helpers are not grouped by
 * section, so search by id rather than by position in the file.
 */
fun View.findHomeFunctionSecondFirstImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_second_first, ImageView::class.java)

/**
 * In these ids the word after the prefix is second or third, and the last word is first, second,
 * three or four. So iv_home_function_second_four has second followed by four, and there is no
 * _fourth or _third as a last word.
 */
fun View.findHomeFunctionSecondFourImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_second_four, ImageView::class.java)

fun View.findHomeFunctionSecondSecondImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_second_second, ImageView::class.java)

fun View.findHomeFunctionSecondThreeImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_second_three, ImageView::class.java)

fun View.findHomeFunctionThirdFirstImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_third_first, ImageView::class.java)

fun View.findHomeFunctionThirdFourImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_third_four, ImageView::class.java)

fun View.findHomeFunctionThirdSecondImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_third_second, ImageView::class.java)

fun View.findHomeFunctionThirdThreeImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_third_three, ImageView::class.java)

/**
 * This id has only one word after the prefix. iv_home_function_three is therefore a different view
 * from iv_home_function_third_three, which findHomeFunctionThirdThreeImage reads.
 */
fun View.findHomeFunctionThreeImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_three, ImageView::class.java)

/**
 * The text ids repeat the image ids with tv_ in place of iv_. Each of the twelve home function
 * image ids has a text id with the same words, for example iv_home_function_second_first and
 * tv_home_function_second_first.
 */
fun View.findHomeFunctionFirstText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_first, TextView::class.java)

fun View.findHomeFunctionFourText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_four, TextView::class.java)

fun View.findHomeFunctionSecondText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_second, TextView::class.java)

fun View.findHomeFunctionSecondFirstText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_second_first, TextView::class.java)

fun View.findHomeFunctionSecondFourText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_second_four, TextView::class.java)

fun View.findHomeFunctionSecondSecondText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_second_second, TextView::class.java)

fun View.findHomeFunctionSecondThreeText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_second_three, TextView::class.java)

fun View.findHomeFunctionThirdFirstText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_third_first, TextView::class.java)

fun View.findHomeFunctionThirdFourText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_third_four, TextView::class.java)

fun View.findHomeFunctionThirdSecondText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_third_second, TextView::class.java)

fun View.findHomeFunctionThirdThreeText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_third_three, TextView::class.java)

fun View.findHomeFunctionThreeText(): TextView =
        ViewFinder.findView(this, R.id.tv_home_function_three, TextView::class.java)

/**
 * This returns a plain View, so only View members are reachable without a cast. It reads
 * v_function_bottom, and findHomeFunctionBottom2View reads v_function_bottom2.
 */
fun View.findHomeFunctionBottomView(): View =
        ViewFinder.findView(this, R.id.v_function_bottom, View::class.java)

fun View.findHomeFunctionBottom2View(): View =
        ViewFinder.findView(this, R.id.v_function_bottom2, View::class.java)

/**
 * The click helpers leave Function out of their names but still read v_function_*_click ids.
 * findFirstClickView reads v_function_first_click.
 */
fun View.findFirstClickView(): View =
        ViewFinder.findView(this, R.id.v_function_first_click, View::class.java)

fun View.findFirstSecondClickView(): View =
        ViewFinder.findView(this, R.id.v_function_first_second_click, View::class.java)

fun View.findFirstThirdClickView(): View =
        ViewFinder.findView(this, R.id.v_function_first_third_click, View::class.java)

/**
 * This passes ConstraintLayout::class.java, so callers get the view under c_second_parent already
 * typed as a ConstraintLayout. c_third_parent is read the same way further down.
 */
fun View.findSecondParentLayout(): ConstraintLayout =
        ViewFinder.findView(this, R.id.c_second_parent, ConstraintLayout::class.java)

fun View.findFourClickView(): View =
        ViewFinder.findView(this, R.id.v_function_four_click, View::class.java)

fun View.findThirdParentLayout(): ConstraintLayout =
        ViewFinder.findView(this, R.id.c_third_parent, ConstraintLayout::class.java)

fun View.findFourSecondClickView(): View =
        ViewFinder.findView(this, R.id.v_function_four_second_click, View::class.java)

/**
 * There are three sets of guideline helpers: gl_1 to gl_3 with no middle word, gl_second_1 to
 * gl_second_3, and gl_third_1 to gl_third_3. In each set the number in the name is the digit at
 * the end of the id.
 */
fun View.findGuideline1(): Guideline =
        ViewFinder.findView(this, R.id.gl_1, Guideline::class.java)

fun View.findFourThirdClickView(): View =
        ViewFinder.findView(this, R.id.v_function_four_third_click, View::class.java)

fun View.findGuideline2(): Guideline =
        ViewFinder.findView(this, R.id.gl_2, Guideline::class.java)

fun View.findSecondBottomView(): View =
        ViewFinder.findView(this, R.id.v_function_second_bottom, View::class.java)

fun View.findGuideline3(): Guideline =
        ViewFinder.findView(this, R.id.gl_3, Guideline::class.java)

fun View.findSecondClickView(): View =
        ViewFinder.findView(this, R.id.v_function_second_click, View::class.java)

/**
 * This reads gl_second_1, not gl_1. Calling findGuideline1 here instead would return a guideline
 * from the other set.
 */
fun View.findSecondGuideline1(): Guideline =
        ViewFinder.findView(this, R.id.gl_second_1, Guideline::class.java)

fun View.findSecondSecondClickView(): View =
        ViewFinder.findView(this, R.id.v_function_second_second_click, View::class.java)

fun View.findSecondGuideline2(): Guideline =
        ViewFinder.findView(this, R.id.gl_second_2, Guideline::class.java)

fun View.findSecondThirdClickView(): View =
        ViewFinder.findView(this, R.id.v_function_second_third_click, View::class.java)

fun View.findSecondGuideline3(): Guideline =
        ViewFinder.findView(this, R.id.gl_second_3, Guideline::class.java)

/**
 * Top and bottom views come in three forms: plain (v_function_top, v_function_bottom), second
 * (v_function_second_top, v_function_second_bottom) and third (v_function_third_top,
 * v_function_third_bottom).
 */
fun View.findSecondTopView(): View =
        ViewFinder.findView(this, R.id.v_function_second_top, View::class.java)

fun View.findThirdGuideline1(): Guideline =
        ViewFinder.findView(this, R.id.gl_third_1, Guideline::class.java)

fun View.findThirdBottomView(): View =
        ViewFinder.findView(this, R.id.v_function_third_bottom, View::class.java)

fun View.findThirdGuideline2(): Guideline =
        ViewFinder.findView(this, R.id.gl_third_2, Guideline::class.java)

fun View.findThirdTopView(): View =
        ViewFinder.findView(this, R.id.v_function_third_top, View::class.java)

fun View.findThirdGuideline3(): Guideline =
        ViewFinder.findView(this, R.id.gl_third_3, Guideline::class.java)

/**
 * Each of first, second, three and four has three click ids. For three these are
 * v_function_three_click, v_function_three_second_click and v_function_three_third_click, and the
 * other words follow the same pattern.
 */
fun View.findThreeClickView(): View =
        ViewFinder.findView(this, R.id.v_function_three_click, View::class.java)

/**
 * Here a digit in the name stands for the word in the id. findFutionImage1 reads iv_fution_first,
 * findFutionImage2 reads iv_fution_second and findFutionImage4 reads iv_fution_four.
 */
fun View.findFutionImage1(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_first, ImageView::class.java)

fun View.findThreeSecondClickView(): View =
        ViewFinder.findView(this, R.id.v_function_three_second_click, View::class.java)

fun View.findFutionImage4(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_four, ImageView::class.java)

fun View.findThreeThirdClickView(): View =
        ViewFinder.findView(this, R.id.v_function_three_third_click, View::class.java)

fun View.findFutionImage2(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_second, ImageView::class.java)

fun View.findTopView(): View =
        ViewFinder.findView(this, R.id.v_function_top, View::class.java)

/**
 * From here on the Fution names use the id words again, so findFutionSecondFourImage reads
 * iv_fution_second_four. Each home function image id has an iv_fution_ id with the same words.
 */
fun View.findFutionSecondFirstImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_second_first, ImageView::class.java)

fun View.findFutionSecondFourImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_second_four, ImageView::class.java)

fun View.findFutionSecondSecondImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_second_second, ImageView::class.java)

fun View.findFutionSecondThreeImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_second_three, ImageView::class.java)

fun View.findFutionThirdFirstImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_third_first, ImageView::class.java)

fun View.findFutionThirdFourImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_third_four, ImageView::class.java)

fun View.findFutionThirdSecondImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_third_second, ImageView::class.java)

fun View.findFutionThirdThreeImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_third_three, ImageView::class.java)

/**
 * iv_fution_three is a different id from iv_fution_third_three, just as with the home function
 * pair.
 */
fun View.findFutionThreeImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_fution_three, ImageView::class.java)

/**
 * The home function images for first, four and second come last. Their tv_ counterparts sit near
 * the top with the other texts.
 */
fun View.findHomeFunctionFirstImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_first, ImageView::class.java)

fun View.findHomeFunctionFourImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_four, ImageView::class.java)

/**
 * Like every helper here, this one does the lookup again on each call. Code that sets this image
 * several times can keep the returned reference instead.
 */
fun View.findHomeFunctionSecondImage(): ImageView =
        ViewFinder.findView(this, R.id.iv_home_function_second, ImageView::class.java)
