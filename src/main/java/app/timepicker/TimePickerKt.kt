package app.timepicker

import android.app.Activity
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast throws ClassCastException for any Activity that is not an AndroidExtensionsBase, so call this
 * only from activities that are.
 */
fun Activity.findTimePicker(): TimePicker {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.time_picker, TimePicker::class.java)
}

/**
 * The same cast applies to Fragments; a Fragment that is not an AndroidExtensionsBase fails here before any lookup.
 */
fun Fragment.findTimePicker(): TimePicker {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.time_picker, TimePicker::class.java)
}

private fun AndroidExtensionsBase.findTimePicker(): TimePicker {
    return findViewByIdCached(this, R.id.time_picker, TimePicker::class.java)
}

/**
 * The id and the TextView class passed together fix the declared return type.
 */
fun Activity.findTimePickerBtn(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.time_picker_btn, TextView::class.java)
}

fun Fragment.findTimePickerBtn(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.time_picker_btn, TextView::class.java)
}

private fun AndroidExtensionsBase.findTimePickerBtn(): TextView {
    return findViewByIdCached(this, R.id.time_picker_btn, TextView::class.java)
}
