package app.community.datetime

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

val Activity.tv_datetime: TextView?
    get() {
        // The cast is unchecked, so it throws ClassCastException for any Activity that does not
        // implement AndroidExtensionsBase rather than returning null.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_datetime, TextView::class.java)
    }

val Fragment.tv_datetime: TextView?
    get() {
        // The same applies here: a Fragment that is not an AndroidExtensionsBase makes this getter throw instead of
        // yielding null.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_datetime, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_datetime: TextView?
    get() = findViewByIdCached(this, R.id.tv_datetime, TextView::class.java)
