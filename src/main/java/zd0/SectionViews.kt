/*
 * Supplies typed access to six LinearLayout sections and one TextView for Activities and Fragments
 * that implement AndroidExtensionsBase. Every public getter casts its receiver, then forwards a
 * fixed id and the expected class to findViewByIdCached on that same object, which also serves as
 * owner. Each id appears in three forms: Activity, Fragment and a file-private
 * AndroidExtensionsBase one. The getters share no state with one another, so they can be called in
 * any order, and each call stands alone apart from whatever the owner itself keeps.
 */
package zd0

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups: the Activity or Fragment is used as the cache owner.

fun Activity.getCertificateLayout(): LinearLayout {
    // Every getter in this file casts its receiver to AndroidExtensionsBase first, so a non-AndroidExtensionsBase Activity fails here
    // before any lookup.
    val owner = this as AndroidExtensionsBase
    // Requesting LinearLayout lets callers add or remove child views on ll_certificate directly
    // from the typed result.
    return owner.findViewByIdCached(owner, R.id.ll_certificate, LinearLayout::class.java)
}

fun Fragment.getCertificateLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    // The Fragment variant reaches ll_certificate through the Fragment's own implementation, not
    // through its host Activity.
    return owner.findViewByIdCached(owner, R.id.ll_certificate, LinearLayout::class.java)
}

/**
 * The private form calls findViewByIdCached directly on the receiver with no cast, so it only
 * accepts an AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.getCertificateLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_certificate, LinearLayout::class.java)
}

fun Activity.getEduExperienceLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    // ll_edu_experience follows the same pattern; only the id and nothing in the call shape
    // distinguishes it from the certificate section.
    return owner.findViewByIdCached(owner, R.id.ll_edu_experience, LinearLayout::class.java)
}

fun Fragment.getEduExperienceLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_edu_experience, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.getEduExperienceLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_edu_experience, LinearLayout::class.java)
}

fun Activity.getIntroductionLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    // ll_introduction is likewise returned as LinearLayout, so all six section getters give
    // callers the same container type.
    return owner.findViewByIdCached(owner, R.id.ll_introduction, LinearLayout::class.java)
}

fun Fragment.getIntroductionLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_introduction, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.getIntroductionLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_introduction, LinearLayout::class.java)
}

fun Activity.getWelbeVexLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    // getWelbeVexLayout resolves ll_job_intention, so trace this getter by that id when checking
    // which view it returns.
    return owner.findViewByIdCached(owner, R.id.ll_job_intention, LinearLayout::class.java)
}

fun Fragment.getWelbeVexLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_job_intention, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.getWelbeVexLayout(): LinearLayout {
    // The private form uses the same ll_job_intention id as its Activity and Fragment
    // counterparts.
    return findViewByIdCached(this, R.id.ll_job_intention, LinearLayout::class.java)
}

fun Activity.getTrainExperienceLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    // ll_train_experience and ll_work_experience below are separate ids, so these two getters
    // reach two separate sections.
    return owner.findViewByIdCached(owner, R.id.ll_train_experience, LinearLayout::class.java)
}

fun Fragment.getTrainExperienceLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_train_experience, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.getTrainExperienceLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_train_experience, LinearLayout::class.java)
}

fun Activity.getWorkExperienceLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_work_experience, LinearLayout::class.java)
}

fun Fragment.getWorkExperienceLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.ll_work_experience, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.getWorkExperienceLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_work_experience, LinearLayout::class.java)
}

fun Activity.getImportTrainText(): TextView {
    val owner = this as AndroidExtensionsBase
    // tv_import_train is the only TextView in this file, yet it takes the same cast-then-lookup
    // path as the layout getters.
    return owner.findViewByIdCached(owner, R.id.tv_import_train, TextView::class.java)
}

fun Fragment.getImportTrainText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_import_train, TextView::class.java)
}

private fun AndroidExtensionsBase.getImportTrainText(): TextView {
    // Like every private form here, this one needs an AndroidExtensionsBase receiver and cannot be
    // called from another file.
    return findViewByIdCached(this, R.id.tv_import_train, TextView::class.java)
}
