package app.community.labels

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.b_2

// Cached view accessors for com.evdanix.community ids

private fun b_2.findViewCommunitySytariaLabelLineBottom(): ImageView = findViewByIdCached(this, R.id.community_sytaria_label_line_bottom, ImageView::class.java)

/**
 * The ImageView type is passed to findViewByIdCached as the expected class, so changing this
 * view's type in the layout means changing it here too.
 */
internal fun Activity.findViewCommunitySytariaLabelLineBottom(): ImageView = (this as b_2).findViewCommunitySytariaLabelLineBottom()

/**
 * The Fragment variant must also implement b_2 or the cast throws ClassCastException before any
 * lookup happens.
 */
internal fun Fragment.findViewCommunitySytariaLabelLineBottom(): ImageView = (this as b_2).findViewCommunitySytariaLabelLineBottom()

private fun b_2.findViewCommunitySytariaLabelLineTop(): ImageView = findViewByIdCached(this, R.id.community_sytaria_label_line_top, ImageView::class.java)

internal fun Activity.findViewCommunitySytariaLabelLineTop(): ImageView = (this as b_2).findViewCommunitySytariaLabelLineTop()

internal fun Fragment.findViewCommunitySytariaLabelLineTop(): ImageView = (this as b_2).findViewCommunitySytariaLabelLineTop()

/**
 * LinearLayout::class.java is the expected class passed to findViewByIdCached for R.id.label_all,
 * so it must match the layout's view type.
 */
private fun b_2.findViewLabelAll(): LinearLayout = findViewByIdCached(this, R.id.label_all, LinearLayout::class.java)

/**
 * The Activity and Fragment variants differ only in the receiver they cast; both end in the same
 * private accessor.
 */
internal fun Activity.findViewLabelAll(): LinearLayout = (this as b_2).findViewLabelAll()

internal fun Fragment.findViewLabelAll(): LinearLayout = (this as b_2).findViewLabelAll()

private fun b_2.findViewLlChoicePaste(): LinearLayout = findViewByIdCached(this, R.id.ll_choice_paste, LinearLayout::class.java)

internal fun Activity.findViewLlChoicePaste(): LinearLayout = (this as b_2).findViewLlChoicePaste()

internal fun Fragment.findViewLlChoicePaste(): LinearLayout = (this as b_2).findViewLlChoicePaste()

private fun b_2.findViewLlOptimalSolutions(): LinearLayout = findViewByIdCached(this, R.id.ll_optimal_solutions, LinearLayout::class.java)

internal fun Activity.findViewLlOptimalSolutions(): LinearLayout = (this as b_2).findViewLlOptimalSolutions()

internal fun Fragment.findViewLlOptimalSolutions(): LinearLayout = (this as b_2).findViewLlOptimalSolutions()

private fun b_2.findViewLlQuestionAnswer(): LinearLayout = findViewByIdCached(this, R.id.ll_question_answer, LinearLayout::class.java)

internal fun Activity.findViewLlQuestionAnswer(): LinearLayout = (this as b_2).findViewLlQuestionAnswer()

internal fun Fragment.findViewLlQuestionAnswer(): LinearLayout = (this as b_2).findViewLlQuestionAnswer()

/**
 * Each id gets one private b_2 accessor plus two thin wrappers, so adding a view means adding all
 * three.
 */
private fun b_2.findViewLlTheyWatch(): LinearLayout = findViewByIdCached(this, R.id.ll_they_watch, LinearLayout::class.java)

internal fun Activity.findViewLlTheyWatch(): LinearLayout = (this as b_2).findViewLlTheyWatch()

internal fun Fragment.findViewLlTheyWatch(): LinearLayout = (this as b_2).findViewLlTheyWatch()
