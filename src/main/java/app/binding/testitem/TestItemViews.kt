package app.binding.testitem

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.b_2

/**
 * Casts the activity to b_2; an activity that does not implement it throws ClassCastException
 * here.
 */
fun Activity.getTestItem(): TextView {
    return (this as b_2).findViewByIdCached(this, R.id.tv_test_item, TextView::class.java)
}

fun Fragment.getTestItem(): TextView {
    return (this as b_2).findViewByIdCached(this, R.id.tv_test_item, TextView::class.java)
}

/**
 * Same lookup for a receiver that is already b_2, so no cast is needed.
 */
private fun b_2.getTestItem(): TextView {
    return this.findViewByIdCached(this, R.id.tv_test_item, TextView::class.java)
}
