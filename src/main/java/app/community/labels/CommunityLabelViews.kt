/*
 * Typed lookups for seven view ids from the com.evdanix.community R class, each callable from an
 * Activity or a Fragment. Every internal wrapper casts its receiver to AndroidExtensionsBase and
 * hands off to a private extension on that type, which passes the receiver, the R.id constant and
 * the expected class to findViewByIdCached. No state is kept in this file, and the class argument
 * fixes the result type: two ids come back as ImageView and five as LinearLayout.
 */
package app.community.labels

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view accessors for com.evdanix.community ids

private fun AndroidExtensionsBase.findViewCommunitySytariaLabelLineBottom(): ImageView = findViewByIdCached(this, R.id.community_sytaria_label_line_bottom, ImageView::class.java)

/**
 * The cast runs before any lookup, so an Activity that lacks AndroidExtensionsBase throws
 * ClassCastException even when its layout contains the id.
 */
internal fun Activity.findViewCommunitySytariaLabelLineBottom(): ImageView = (this as AndroidExtensionsBase).findViewCommunitySytariaLabelLineBottom()

/**
 * The Fragment variant must also implement AndroidExtensionsBase or the cast throws ClassCastException before any
 * lookup happens.
 */
internal fun Fragment.findViewCommunitySytariaLabelLineBottom(): ImageView = (this as AndroidExtensionsBase).findViewCommunitySytariaLabelLineBottom()

/**
 * The top and bottom line views are requested as ImageView, so callers get ImageView methods
 * without a cast of their own.
 */
private fun AndroidExtensionsBase.findViewCommunitySytariaLabelLineTop(): ImageView = findViewByIdCached(this, R.id.community_sytaria_label_line_top, ImageView::class.java)

internal fun Activity.findViewCommunitySytariaLabelLineTop(): ImageView = (this as AndroidExtensionsBase).findViewCommunitySytariaLabelLineTop()

internal fun Fragment.findViewCommunitySytariaLabelLineTop(): ImageView = (this as AndroidExtensionsBase).findViewCommunitySytariaLabelLineTop()

/**
 * From here down the requested class is LinearLayout, so changing the layout tag of any of these
 * ids means changing both the return type and the class argument together.
 */
private fun AndroidExtensionsBase.findViewLabelAll(): LinearLayout = findViewByIdCached(this, R.id.label_all, LinearLayout::class.java)

internal fun Activity.findViewLabelAll(): LinearLayout = (this as AndroidExtensionsBase).findViewLabelAll()

internal fun Fragment.findViewLabelAll(): LinearLayout = (this as AndroidExtensionsBase).findViewLabelAll()

private fun AndroidExtensionsBase.findViewLlChoicePaste(): LinearLayout = findViewByIdCached(this, R.id.ll_choice_paste, LinearLayout::class.java)

internal fun Activity.findViewLlChoicePaste(): LinearLayout = (this as AndroidExtensionsBase).findViewLlChoicePaste()

/**
 * The Activity and Fragment wrappers differ only in receiver, so a change to how a view is looked
 * up belongs in the private accessor above them.
 */
internal fun Fragment.findViewLlChoicePaste(): LinearLayout = (this as AndroidExtensionsBase).findViewLlChoicePaste()

private fun AndroidExtensionsBase.findViewLlOptimalSolutions(): LinearLayout = findViewByIdCached(this, R.id.ll_optimal_solutions, LinearLayout::class.java)

internal fun Activity.findViewLlOptimalSolutions(): LinearLayout = (this as AndroidExtensionsBase).findViewLlOptimalSolutions()

internal fun Fragment.findViewLlOptimalSolutions(): LinearLayout = (this as AndroidExtensionsBase).findViewLlOptimalSolutions()

private fun AndroidExtensionsBase.findViewLlQuestionAnswer(): LinearLayout = findViewByIdCached(this, R.id.ll_question_answer, LinearLayout::class.java)

internal fun Activity.findViewLlQuestionAnswer(): LinearLayout = (this as AndroidExtensionsBase).findViewLlQuestionAnswer()

internal fun Fragment.findViewLlQuestionAnswer(): LinearLayout = (this as AndroidExtensionsBase).findViewLlQuestionAnswer()

/**
 * Each id gets one private AndroidExtensionsBase accessor plus two thin wrappers, so adding a view means adding all
 * three.
 */
private fun AndroidExtensionsBase.findViewLlTheyWatch(): LinearLayout = findViewByIdCached(this, R.id.ll_they_watch, LinearLayout::class.java)

internal fun Activity.findViewLlTheyWatch(): LinearLayout = (this as AndroidExtensionsBase).findViewLlTheyWatch()

/**
 * The cast is applied to the Fragment itself, not its host activity, so the Fragment class must
 * implement AndroidExtensionsBase.
 */
internal fun Fragment.findViewLlTheyWatch(): LinearLayout = (this as AndroidExtensionsBase).findViewLlTheyWatch()
