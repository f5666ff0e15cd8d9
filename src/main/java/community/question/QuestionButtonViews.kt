/*
 * Exposes the question screen's buttons, root layout, class text and divider as extension
 * properties on both Activity and Fragment. Each public pair forwards to one private inline
 * property on AndroidExtensionsBase. That property calls findViewByIdCached with the host as
 * owner, the view id and the expected class, so both host kinds share one lookup path.
 */
package community.question

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

// Activity and Fragment accessors cast the host to AndroidExtensionsBase and use its cached lookup.

val Activity.allQuestionButton: Button
    get() = (this as AndroidExtensionsBase).allQuestionButton

/**
 * The cast throws ClassCastException when this Fragment does not implement AndroidExtensionsBase; the
 * accessor is only usable on hosts that do.
 */
val Fragment.allQuestionButton: Button
    get() = (this as AndroidExtensionsBase).allQuestionButton

/**
 * Being private and inline, this body is copied into both public getters, and the cast host is
 * always the first argument to findViewByIdCached.
 */
private inline val AndroidExtensionsBase.allQuestionButton: Button
    get() = findViewByIdCached(this, R.id.bt_allquestion, Button::class.java)

/**
 * The cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase.
 */
val Activity.waitQuestionButton: Button
    get() = (this as AndroidExtensionsBase).waitQuestionButton

val Fragment.waitQuestionButton: Button
    get() = (this as AndroidExtensionsBase).waitQuestionButton

private inline val AndroidExtensionsBase.waitQuestionButton: Button
    get() = findViewByIdCached(this, R.id.bt_waitquestion, Button::class.java)

val Activity.rootLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).rootLayout

val Fragment.rootLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).rootLayout

/**
 * The class argument fixes the returned type, so the view with this id must be a RelativeLayout.
 */
private inline val AndroidExtensionsBase.rootLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_bg, RelativeLayout::class.java)

val Activity.classText: TextView
    get() = (this as AndroidExtensionsBase).classText

val Fragment.classText: TextView
    get() = (this as AndroidExtensionsBase).classText

private inline val AndroidExtensionsBase.classText: TextView
    get() = findViewByIdCached(this, R.id.tv_class, TextView::class.java)

val Activity.dividerView: View
    get() = (this as AndroidExtensionsBase).dividerView

val Fragment.dividerView: View
    get() = (this as AndroidExtensionsBase).dividerView

private inline val AndroidExtensionsBase.dividerView: View
    get() = findViewByIdCached(this, R.id.view_divider, View::class.java)
