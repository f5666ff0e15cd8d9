package app.welbevex.views

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.CacheOwner

/**
 * The cast throws ClassCastException when this Activity does not implement CacheOwner, so only
 * host these getters on activities that do.
 */
val Activity.welbeVexLayout: RelativeLayout
    get() {
        // The owner is passed both as receiver and as argument, so the lookup runs against this
        // Activity's own cache.
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.rl_job_intention, RelativeLayout::class.java)
    }

/**
 * Same lookup as the Activity version; the Fragment must also implement CacheOwner or the cast
 * fails at the first access.
 */
val Fragment.welbeVexLayout: RelativeLayout
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.rl_job_intention, RelativeLayout::class.java)
    }

/**
 * A private overload for code whose receiver is already a CacheOwner, which needs no cast.
 */
private val CacheOwner.welbeVexLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_job_intention, RelativeLayout::class.java)

/**
 * Every getter in this file follows the same rule: the receiver must be a CacheOwner and the id
 * must resolve to the declared widget type.
 */
val Activity.expectCityView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_expect_city, TextView::class.java)
    }

val Fragment.expectCityView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_expect_city, TextView::class.java)
    }

private val CacheOwner.expectCityView: TextView
    get() = findViewByIdCached(this, R.id.tv_expect_city, TextView::class.java)

val Activity.expectPositionView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_expect_position, TextView::class.java)
    }

val Fragment.expectPositionView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_expect_position, TextView::class.java)
    }

private val CacheOwner.expectPositionView: TextView
    get() = findViewByIdCached(this, R.id.tv_expect_position, TextView::class.java)

val Activity.expectSalaryView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_expect_salary, TextView::class.java)
    }

val Fragment.expectSalaryView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_expect_salary, TextView::class.java)
    }

private val CacheOwner.expectSalaryView: TextView
    get() = findViewByIdCached(this, R.id.tv_expect_salary, TextView::class.java)

/**
 * The id R.id.tv_qwcs is separate from R.id.tv_expect_city, so these getters reach a different
 * TextView even though the names look alike.
 */
val Activity.qwCityView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_qwcs, TextView::class.java)
    }

val Fragment.qwCityView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_qwcs, TextView::class.java)
    }

private val CacheOwner.qwCityView: TextView
    get() = findViewByIdCached(this, R.id.tv_qwcs, TextView::class.java)

/**
 * Reads R.id.tv_qwxz; no other getter in this file uses that id.
 */
val Activity.qwNatureView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_qwxz, TextView::class.java)
    }

val Fragment.qwNatureView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_qwxz, TextView::class.java)
    }

private val CacheOwner.qwNatureView: TextView
    get() = findViewByIdCached(this, R.id.tv_qwxz, TextView::class.java)

/**
 * R.id.tv_qwzw is a different id from R.id.tv_expect_position, so this is a different view.
 */
val Activity.qwPositionView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_qwzw, TextView::class.java)
    }

val Fragment.qwPositionView: TextView
    get() {
        val owner = this as CacheOwner
        return owner.findViewByIdCached(owner, R.id.tv_qwzw, TextView::class.java)
    }

private val CacheOwner.qwPositionView: TextView
    get() = findViewByIdCached(this, R.id.tv_qwzw, TextView::class.java)
