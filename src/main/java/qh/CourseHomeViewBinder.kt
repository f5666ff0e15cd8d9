package qh

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments are kace cache owners; views are looked up through that cache.
val Activity.courseHomeRecycler: RecyclerView
    get() = (this as AndroidExtensionsBase).findCourseHomeRecycler()


/**
 * The cast fails with ClassCastException for any fragment that is not an AndroidExtensionsBase, so only fragments
 * that own the cache may call these.
 */
val Fragment.courseHomeRecycler: RecyclerView
    get() = (this as AndroidExtensionsBase).findCourseHomeRecycler()


val Activity.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findTitleView()


val Fragment.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findTitleView()


/**
 * The public name differs from the id state_past_class; callers see only the Kotlin name.
 */
val Activity.pastClassStateLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).findPastClassStateLayout()


val Fragment.pastClassStateLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).findPastClassStateLayout()

private fun AndroidExtensionsBase.findCourseHomeRecycler(): RecyclerView {
    return findViewByIdCached(
        this,
        R.id.rlv_course_home,
        RecyclerView::class.java
    )
}

/**
 * Same id and type as the title view in other packages, yet kept private here so each package has
 * its own copy.
 */
private fun AndroidExtensionsBase.findTitleView(): TitleView {
    return findViewByIdCached(
        this,
        R.id.title_view,
        TitleView::class.java
    )
}

private fun AndroidExtensionsBase.findPastClassStateLayout(): ProgressFrameLayout {
    return findViewByIdCached(
        this,
        R.id.state_past_class,
        ProgressFrameLayout::class.java
    )
}
