/*
 * Lets job-intention screens read one RelativeLayout and six TextViews by id from the recruit
 * module's R: three expect_ fields and three qw fields. Each widget has three getters: a public
 * one on Activity, a public one on Fragment and a private one on AndroidExtensionsBase. The public
 * pair cast the host to AndroidExtensionsBase and then call its findViewByIdCached with the id and
 * widget class. Nothing is stored in these properties, so every read repeats the cast and the
 * call.
 */
package app.welbevex.views

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase, so only
 * host these getters on activities that do.
 */
val Activity.welbeVexLayout: RelativeLayout
    get() {
        val owner = this as AndroidExtensionsBase
        // The class argument fixes the result type as RelativeLayout, so if the layout puts
        // another widget at rl_job_intention, the declared type here has to change with it.
        return owner.findViewByIdCached(owner, R.id.rl_job_intention, RelativeLayout::class.java)
    }

/**
 * Same lookup as the Activity version; the Fragment must also implement AndroidExtensionsBase or the cast
 * fails at the first access.
 */
val Fragment.welbeVexLayout: RelativeLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.rl_job_intention, RelativeLayout::class.java)
    }

/**
 * A private overload for code whose receiver is already an AndroidExtensionsBase, which needs no cast.
 */
private val AndroidExtensionsBase.welbeVexLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_job_intention, RelativeLayout::class.java)

/**
 * Every getter in this file follows the same rule: the receiver must be an AndroidExtensionsBase and the id
 * must resolve to the declared widget type.
 */
val Activity.expectCityView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_expect_city, TextView::class.java)
    }

/**
 * This is the Fragment twin of expectCityView, and its id must stay identical to the Activity
 * getter's so both hosts reach the same TextView.
 */
val Fragment.expectCityView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_expect_city, TextView::class.java)
    }

private val AndroidExtensionsBase.expectCityView: TextView
    get() = findViewByIdCached(this, R.id.tv_expect_city, TextView::class.java)

/**
 * expectPositionView and expectSalaryView repeat the expectCityView pattern with their own ids,
 * and a new field needs all three receiver variants added together to keep Activity and Fragment
 * callers in step.
 */
val Activity.expectPositionView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_expect_position, TextView::class.java)
    }

val Fragment.expectPositionView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_expect_position, TextView::class.java)
    }

private val AndroidExtensionsBase.expectPositionView: TextView
    get() = findViewByIdCached(this, R.id.tv_expect_position, TextView::class.java)

val Activity.expectSalaryView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_expect_salary, TextView::class.java)
    }

val Fragment.expectSalaryView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_expect_salary, TextView::class.java)
    }

private val AndroidExtensionsBase.expectSalaryView: TextView
    get() = findViewByIdCached(this, R.id.tv_expect_salary, TextView::class.java)

/**
 * The qw getters read tv_qwcs, tv_qwxz and tv_qwzw, ids apart from the tv_expect_ ones, so
 * qwCityView and expectCityView reach different TextViews even though their names look alike.
 */
val Activity.qwCityView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_qwcs, TextView::class.java)
    }

val Fragment.qwCityView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_qwcs, TextView::class.java)
    }

private val AndroidExtensionsBase.qwCityView: TextView
    get() = findViewByIdCached(this, R.id.tv_qwcs, TextView::class.java)

val Activity.qwNatureView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_qwxz, TextView::class.java)
    }

val Fragment.qwNatureView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_qwxz, TextView::class.java)
    }

private val AndroidExtensionsBase.qwNatureView: TextView
    get() = findViewByIdCached(this, R.id.tv_qwxz, TextView::class.java)

/**
 * This is the last of the qw trio, and like every public getter here its cast runs before the
 * lookup, so a host without AndroidExtensionsBase fails without searching for tv_qwzw.
 */
val Activity.qwPositionView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_qwzw, TextView::class.java)
    }

val Fragment.qwPositionView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_qwzw, TextView::class.java)
    }

private val AndroidExtensionsBase.qwPositionView: TextView
    get() = findViewByIdCached(this, R.id.tv_qwzw, TextView::class.java)
