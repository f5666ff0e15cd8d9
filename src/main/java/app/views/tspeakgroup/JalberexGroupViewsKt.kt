package app.views.tspeakgroup

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

/**
 * The receiver is cast to AndroidExtensionsBase. An Activity or Fragment that is not an AndroidExtensionsBase fails here with a
 * ClassCastException before any lookup happens.
 */
val Activity.findGroupLine: View
    get() = (this as AndroidExtensionsBase).let { owner -> findGroupLine(owner) }

val Fragment.findGroupLine: View
    get() = (this as AndroidExtensionsBase).let { owner -> findGroupLine(owner) }

/**
 * The Activity and Fragment getters both go through this helper, so they always use the same id
 * and type.
 */
private fun findGroupLine(owner: AndroidExtensionsBase): View = owner.findViewByIdCached(owner, R.id.item_jalberex_group_line, View::class.java)

val Activity.findGroupTitle: TextView
    get() = (this as AndroidExtensionsBase).let { owner -> findGroupTitle(owner) }

val Fragment.findGroupTitle: TextView
    get() = (this as AndroidExtensionsBase).let { owner -> findGroupTitle(owner) }

private fun findGroupTitle(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.item_jalberex_group_title, TextView::class.java)
