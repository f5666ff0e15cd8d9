/*
 * Typed accessors for the service screen's views. Each id is exposed through three getters: one on
 * Activity, one on Fragment and a private one on AndroidExtensionsBase. The public getters cast
 * their receiver to AndroidExtensionsBase and pass it to findViewByIdCached with the id and the
 * expected view class, so the caller gets the view already typed. The getters share nothing with
 * each other apart from the host's view cache.
 */
package app.recruit.service

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the host's KACE view cache; the host must implement AndroidExtensionsBase.
val Activity.serviceLayout: ConstraintLayout
    get() {
        // Every getter in this file casts its receiver to AndroidExtensionsBase first, so any host without it fails
        // on first access.
        val owner = this as AndroidExtensionsBase
        // The cast owner is passed both as the receiver and as the first argument, so the lookup
        // runs against the same host that was cast.
        return owner.findViewByIdCached(owner, R.id.cl_service, ConstraintLayout::class.java)
    }
val Fragment.serviceLayout: ConstraintLayout
    get() {
        val owner = this as AndroidExtensionsBase
        // This is the same lookup as the Activity form and only the receiver type differs, so any
        // change to the id or class must be made here, in the Activity form and in clService.
        return owner.findViewByIdCached(owner, R.id.cl_service, ConstraintLayout::class.java)
    }
/**
 * Receiver is already AndroidExtensionsBase, so this is the only form that avoids the runtime cast.
 */
private val AndroidExtensionsBase.clService: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_service, ConstraintLayout::class.java)
/**
 * Property names do not mirror the ids: rjobLayout reads R.id.s_rjob, teacherLayout reads
 * R.id.s_teacher and tjobLayout reads R.id.s_tjob.
 */
val Activity.rjobLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_rjob, LinearLayout::class.java)
    }
val Fragment.rjobLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_rjob, LinearLayout::class.java)
    }
private val AndroidExtensionsBase.sRjob: LinearLayout
    get() = findViewByIdCached(this, R.id.s_rjob, LinearLayout::class.java)
val Activity.teacherLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_teacher, LinearLayout::class.java)
    }
val Fragment.teacherLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_teacher, LinearLayout::class.java)
    }
private val AndroidExtensionsBase.sTeacher: LinearLayout
    get() = findViewByIdCached(this, R.id.s_teacher, LinearLayout::class.java)
/**
 * titleText is the only TextView among the s_ ids here; s_rjob, s_teacher and s_tjob are requested
 * as LinearLayout and s_tjob_img as ImageView.
 */
val Activity.titleText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_title, TextView::class.java)
    }
val Fragment.titleText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_title, TextView::class.java)
    }
private val AndroidExtensionsBase.sTitle: TextView
    get() = findViewByIdCached(this, R.id.s_title, TextView::class.java)
val Activity.tjobLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_tjob, LinearLayout::class.java)
    }
val Fragment.tjobLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_tjob, LinearLayout::class.java)
    }
private val AndroidExtensionsBase.sTjob: LinearLayout
    get() = findViewByIdCached(this, R.id.s_tjob, LinearLayout::class.java)
/**
 * R.id.s_tjob_img is a separate id from R.id.s_tjob, so tjobImage and tjobLayout return different
 * views even though their names share the tjob prefix.
 */
val Activity.tjobImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_tjob_img, ImageView::class.java)
    }
val Fragment.tjobImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.s_tjob_img, ImageView::class.java)
    }
private val AndroidExtensionsBase.sTjobImg: ImageView
    get() = findViewByIdCached(this, R.id.s_tjob_img, ImageView::class.java)
