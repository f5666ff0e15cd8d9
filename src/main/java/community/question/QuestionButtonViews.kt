package community.question

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.CacheOwner

// Activity and Fragment accessors cast the host to CacheOwner and use its cached lookup.

val Activity.allQuestionButton: Button
    get() = (this as CacheOwner).allQuestionButton

/**
 * The cast throws ClassCastException when this Fragment does not implement CacheOwner; the
 * accessor is only usable on hosts that do.
 */
val Fragment.allQuestionButton: Button
    get() = (this as CacheOwner).allQuestionButton

/**
 * Private so callers can only go through the Activity and Fragment accessors, which share this one
 * cached lookup.
 */
private inline val CacheOwner.allQuestionButton: Button
    get() = findViewByIdCached(this, R.id.bt_allquestion, Button::class.java)

val Activity.waitQuestionButton: Button
    get() = (this as CacheOwner).waitQuestionButton

val Fragment.waitQuestionButton: Button
    get() = (this as CacheOwner).waitQuestionButton

private inline val CacheOwner.waitQuestionButton: Button
    get() = findViewByIdCached(this, R.id.bt_waitquestion, Button::class.java)

/**
 * Returned as RelativeLayout, so the view with this id must be a RelativeLayout in every layout
 * these hosts inflate.
 */
val Activity.rootLayout: RelativeLayout
    get() = (this as CacheOwner).rootLayout

val Fragment.rootLayout: RelativeLayout
    get() = (this as CacheOwner).rootLayout

private inline val CacheOwner.rootLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_bg, RelativeLayout::class.java)

val Activity.classText: TextView
    get() = (this as CacheOwner).classText

val Fragment.classText: TextView
    get() = (this as CacheOwner).classText

private inline val CacheOwner.classText: TextView
    get() = findViewByIdCached(this, R.id.tv_class, TextView::class.java)

val Activity.dividerView: View
    get() = (this as CacheOwner).dividerView

val Fragment.dividerView: View
    get() = (this as CacheOwner).dividerView

private inline val CacheOwner.dividerView: View
    get() = findViewByIdCached(this, R.id.view_divider, View::class.java)
