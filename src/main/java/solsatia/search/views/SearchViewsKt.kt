package solsatia.search.views

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

/** tv_search_tag */
fun Activity.findSearchTagInActivity(): TextView? {
    // Throws if the Activity does not implement AndroidExtensionsBase, so the cast limits which screens may call
    // this.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_search_tag, TextView::class.java)
}

/** tv_search_tag */
fun Fragment.findSearchTagInFragment(): TextView? {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_search_tag, TextView::class.java)
}

/** tv_search_tag */
private fun findSearchTagCached(owner: AndroidExtensionsBase): TextView? {
    // Private helper taking an already cast owner; no caller appears in this file.
    return owner.findViewByIdCached(owner, R.id.tv_search_tag, TextView::class.java)
}
