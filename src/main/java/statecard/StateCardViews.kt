/*
 * Gives Activities and Fragments typed, property-style access to seven views, including two plain
 * View fields, a ConstraintLayout root, an ImageView and several TextViews. Each getter casts its
 * receiver to AndroidExtensionsBase and passes it as both base and owner to findViewByIdCached,
 * together with the R.id constant and the widget class. A private helper on AndroidExtensionsBase
 * mirrors each lookup without the cast. No state lives here, so every read calls
 * findViewByIdCached again.
 */
package statecard

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Like the bottom bar getters, this casts the receiver to AndroidExtensionsBase and throws ClassCastException when
 * the Activity does not implement it.
 */
inline val Activity.v_bottom_replace: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_bottom_replace, View::class.java)

/**
 * The Fragment is cast and passed as owner on its own account. Whether its host Activity
 * implements AndroidExtensionsBase does not matter.
 */
inline val Fragment.v_bottom_replace: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_bottom_replace, View::class.java)

/**
 * Callers that already hold an AndroidExtensionsBase can use this helper, which does the same id and class lookup
 * without the cast.
 */
private fun AndroidExtensionsBase.findVBottomReplaceCached(): View {
    // The owner passed is this AndroidExtensionsBase itself, the same object that the Activity and
    // Fragment getters obtain by casting.
    return findViewByIdCached(this, R.id.v_bottom_replace, View::class.java)
}

/**
 * This getter and the Fragment one below both look up R.id.cl_cache_root. Which one runs depends
 * only on the receiver's static type.
 */
inline val Activity.cl_cache_root: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_cache_root, ConstraintLayout::class.java)

inline val Fragment.cl_cache_root: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_cache_root, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.findClCacheRootCached(): ConstraintLayout {
    return findViewByIdCached(this, R.id.cl_cache_root, ConstraintLayout::class.java)
}

inline val Activity.tv_chapter_name: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_chapter_name, TextView::class.java)

inline val Fragment.tv_chapter_name: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_chapter_name, TextView::class.java)

private fun AndroidExtensionsBase.findTvChapterNameCached(): TextView {
    return findViewByIdCached(this, R.id.tv_chapter_name, TextView::class.java)
}

inline val Activity.iv_state: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

inline val Fragment.iv_state: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

private fun AndroidExtensionsBase.findIvStateCached(): ImageView {
    return findViewByIdCached(this, R.id.iv_state, ImageView::class.java)
}

/**
 * v_top_replace is typed as plain View, so only View members are available to callers unless they
 * cast further.
 */
inline val Activity.v_top_replace: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_top_replace, View::class.java)

inline val Fragment.v_top_replace: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_top_replace, View::class.java)

private fun AndroidExtensionsBase.findVTopReplaceCached(): View {
    return findViewByIdCached(this, R.id.v_top_replace, View::class.java)
}

inline val Activity.tv_course_name: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_course_name, TextView::class.java)

inline val Fragment.tv_course_name: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_course_name, TextView::class.java)

private fun AndroidExtensionsBase.findTvCourseNameCached(): TextView {
    return findViewByIdCached(this, R.id.tv_course_name, TextView::class.java)
}

/**
 * Being inline, this body is copied into each caller, so a change to the id or class here reaches
 * only recompiled callers.
 */
inline val Activity.tv_download_state: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_download_state, TextView::class.java)

inline val Fragment.tv_download_state: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_download_state, TextView::class.java)

private fun AndroidExtensionsBase.findTvDownloadStateCached(): TextView {
    return findViewByIdCached(this, R.id.tv_download_state, TextView::class.java)
}
