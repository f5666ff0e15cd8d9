package app.recruit.service

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evdanix.recruit.R
import com.kanyun.kace.b_2

// Views are looked up through the host's KACE view cache; the host must implement b_2.
val Activity.serviceLayout: ConstraintLayout
    get() {
        // Every getter in this file casts its receiver to b_2 first, so any host without it fails
        // on first access.
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.cl_service, ConstraintLayout::class.java)
    }
/**
 * The Fragment is the owner handed to the cache, not its Activity, so Activity and Fragment
 * lookups of the same id do not share an entry.
 */
val Fragment.serviceLayout: ConstraintLayout
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.cl_service, ConstraintLayout::class.java)
    }
/**
 * Receiver is already b_2, so this is the only form that avoids the runtime cast.
 */
private val b_2.clService: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_service, ConstraintLayout::class.java)
/**
 * The declared type must match the view inflated for R.id.s_rjob. The class argument is the type
 * the cache hands back, so a mismatch surfaces only at runtime.
 */
val Activity.rjobLayout: LinearLayout
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_rjob, LinearLayout::class.java)
    }
val Fragment.rjobLayout: LinearLayout
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_rjob, LinearLayout::class.java)
    }
private val b_2.sRjob: LinearLayout
    get() = findViewByIdCached(this, R.id.s_rjob, LinearLayout::class.java)
val Activity.teacherLayout: LinearLayout
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_teacher, LinearLayout::class.java)
    }
val Fragment.teacherLayout: LinearLayout
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_teacher, LinearLayout::class.java)
    }
private val b_2.sTeacher: LinearLayout
    get() = findViewByIdCached(this, R.id.s_teacher, LinearLayout::class.java)
/**
 * The property name differs from the id name; R.id.s_title is what is looked up.
 */
val Activity.titleText: TextView
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_title, TextView::class.java)
    }
val Fragment.titleText: TextView
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_title, TextView::class.java)
    }
private val b_2.sTitle: TextView
    get() = findViewByIdCached(this, R.id.s_title, TextView::class.java)
val Activity.tjobLayout: LinearLayout
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_tjob, LinearLayout::class.java)
    }
val Fragment.tjobLayout: LinearLayout
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_tjob, LinearLayout::class.java)
    }
private val b_2.sTjob: LinearLayout
    get() = findViewByIdCached(this, R.id.s_tjob, LinearLayout::class.java)
/**
 * Typed as ImageView, while the s_tjob id next to it is a LinearLayout. Keep each class argument
 * aligned with its own id.
 */
val Activity.tjobImage: ImageView
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_tjob_img, ImageView::class.java)
    }
val Fragment.tjobImage: ImageView
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.s_tjob_img, ImageView::class.java)
    }
private val b_2.sTjobImg: ImageView
    get() = findViewByIdCached(this, R.id.s_tjob_img, ImageView::class.java)
