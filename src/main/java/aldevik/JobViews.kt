// View lookups that go through the Kace view cache of the hosting Activity or Fragment.
package aldevik

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The main and sub lists are separate RecyclerView ids. Each lookup needs its own id declared as a
 * RecyclerView in the host layout.
 */
fun Activity.findRvJobMain(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.rv_job_main, RecyclerView::class.java)
}

/**
 * A Fragment host must implement AndroidExtensionsBase, or the cast throws before any lookup happens.
 */
fun Fragment.findRvJobMain(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.rv_job_main, RecyclerView::class.java)
}

private fun AndroidExtensionsBase.findRvJobMain(): RecyclerView {
    return findViewByIdCached(this, RecruitIds.rv_job_main, RecyclerView::class.java)
}

/**
 * Sub list lookup. It follows the same cast and id rules as the main list.
 */
fun Activity.findRvJobSub(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.rv_job_sub, RecyclerView::class.java)
}

fun Fragment.findRvJobSub(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.rv_job_sub, RecyclerView::class.java)
}

private fun AndroidExtensionsBase.findRvJobSub(): RecyclerView {
    return findViewByIdCached(this, RecruitIds.rv_job_sub, RecyclerView::class.java)
}
