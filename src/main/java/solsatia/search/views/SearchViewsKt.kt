package solsatia.search.views

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.lorlevia.solsatia.R

/** tv_search_tag */
fun Activity.findSearchTagInActivity(): TextView? {
    // Throws if the Activity does not implement b_2, so the cast limits which screens may call
    // this.
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.tv_search_tag, TextView::class.java)
}

/** tv_search_tag */
fun Fragment.findSearchTagInFragment(): TextView? {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.tv_search_tag, TextView::class.java)
}

/** tv_search_tag */
private fun findSearchTagCached(owner: b_2): TextView? {
    // Private helper taking an already cast owner; no caller appears in this file.
    return owner.findViewByIdCached(owner, R.id.tv_search_tag, TextView::class.java)
}
