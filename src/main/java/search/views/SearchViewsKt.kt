/*
 * Gives Activity and Fragment a typed accessor for the search tag TextView, resolved against this
 * module's R class through findViewByIdCached.
 */
package search.views

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensions

fun Activity.findSearchTag(): TextView = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_search_tag, TextView::class.java)

fun Fragment.findSearchTag(): TextView = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_search_tag, TextView::class.java)

/**
 * This private overload serves receivers already typed as AndroidExtensions, so no cast is made.
 */
private fun AndroidExtensions.findSearchTag(): TextView = findViewByIdCached(this, R.id.tv_search_tag, TextView::class.java)
