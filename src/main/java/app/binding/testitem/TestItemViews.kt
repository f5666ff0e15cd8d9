package app.binding.testitem

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Casts the activity to AndroidExtensionsBase; an activity that does not implement it throws ClassCastException
 * here.
 */
fun Activity.getTestItem(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_test_item, TextView::class.java)
}

fun Fragment.getTestItem(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_test_item, TextView::class.java)
}

/**
 * Same lookup for a receiver that is already AndroidExtensionsBase, so no cast is needed.
 */
private fun AndroidExtensionsBase.getTestItem(): TextView {
    return this.findViewByIdCached(this, R.id.tv_test_item, TextView::class.java)
}
