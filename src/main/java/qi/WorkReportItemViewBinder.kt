/*
 * Gives activities and fragments a title text view and a difficulty view. Each getter casts its
 * receiver to AndroidExtensionsBase and calls a private finder, which asks the kace cache for the
 * view by id and class.
 */
package qi

import android.app.Activity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments are kace cache owners; views are looked up through that cache.
val Activity.titleTextView: AppCompatTextView
    get() = (this as AndroidExtensionsBase).findTitleTextView()


/**
 * The cast throws ClassCastException for a fragment that does not implement AndroidExtensionsBase.
 */
val Fragment.titleTextView: AppCompatTextView
    get() = (this as AndroidExtensionsBase).findTitleTextView()


val Activity.difficultyView: View
    get() = (this as AndroidExtensionsBase).findDifficultyView()


val Fragment.difficultyView: View
    get() = (this as AndroidExtensionsBase).findDifficultyView()

/**
 * Both receivers share this finder, so the id and type are set once.
 */
private fun AndroidExtensionsBase.findTitleTextView(): AppCompatTextView {
    return findViewByIdCached(
        this,
        R.id.work_report_item_title,
        AppCompatTextView::class.java
    )
}

/**
 * The result is typed only as View, so callers must cast it to use subclass members.
 */
private fun AndroidExtensionsBase.findDifficultyView(): View {
    return findViewByIdCached(
        this,
        R.id.work_report_item_difficulty,
        View::class.java
    )
}
