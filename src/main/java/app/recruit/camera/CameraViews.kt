package app.recruit.camera

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.recruit.R
import com.kanyun.kace.b_2

// Views are looked up through the host's KACE view cache; the host must implement b_2.
val Activity.cameroView: TextView
    get() {
        // The cast is unchecked by the compiler: an Activity that does not implement b_2 throws
        // ClassCastException here rather than returning null.
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.view_camero, TextView::class.java)
    }
/**
 * Same lookup as the Activity variant. The Fragment itself is passed as the cache owner, so its
 * views are cached apart from its host Activity's.
 */
val Fragment.cameroView: TextView
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.view_camero, TextView::class.java)
    }
/**
 * Takes the b_2 owner directly, so no cast and no ClassCastException is possible on this path.
 */
private val b_2.viewCamero: TextView
    get() = findViewByIdCached(this, R.id.view_camero, TextView::class.java)
val Activity.cancelView: TextView
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.view_cancel, TextView::class.java)
    }
val Fragment.cancelView: TextView
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.view_cancel, TextView::class.java)
    }
private val b_2.viewCancel: TextView
    get() = findViewByIdCached(this, R.id.view_cancel, TextView::class.java)
val Activity.pictureView: TextView
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.view_picture, TextView::class.java)
    }
val Fragment.pictureView: TextView
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.view_picture, TextView::class.java)
    }
private val b_2.viewPicture: TextView
    get() = findViewByIdCached(this, R.id.view_picture, TextView::class.java)
