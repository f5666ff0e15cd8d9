package app.recruit.camera

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the host's KACE view cache; the host must implement AndroidExtensionsBase.
val Activity.cameroView: TextView
    get() {
        // The cast is unchecked by the compiler: an Activity that does not implement AndroidExtensionsBase throws
        // ClassCastException here rather than returning null.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_camero, TextView::class.java)
    }
/**
 * Same lookup as the Activity variant. The Fragment itself is passed as the cache owner, so its
 * views are cached apart from its host Activity's.
 */
val Fragment.cameroView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_camero, TextView::class.java)
    }
/**
 * Takes the AndroidExtensionsBase owner directly, so no cast and no ClassCastException is possible on this path.
 */
private val AndroidExtensionsBase.viewCamero: TextView
    get() = findViewByIdCached(this, R.id.view_camero, TextView::class.java)
val Activity.cancelView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_cancel, TextView::class.java)
    }
val Fragment.cancelView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_cancel, TextView::class.java)
    }
private val AndroidExtensionsBase.viewCancel: TextView
    get() = findViewByIdCached(this, R.id.view_cancel, TextView::class.java)
val Activity.pictureView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_picture, TextView::class.java)
    }
val Fragment.pictureView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_picture, TextView::class.java)
    }
private val AndroidExtensionsBase.viewPicture: TextView
    get() = findViewByIdCached(this, R.id.view_picture, TextView::class.java)
