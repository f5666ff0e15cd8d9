package app.chaptertitle

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 章节名称
 */
fun Activity.findChapterName(): TextView {
    // Calling this from an Activity that does not implement AndroidExtensionsBase throws ClassCastException.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_chapter_name, TextView::class.java)
}

/**
 * The same AndroidExtensionsBase requirement holds for Fragments.
 */
fun Fragment.findChapterName(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_chapter_name, TextView::class.java)
}

private fun AndroidExtensionsBase.findChapterName(): TextView {
    return findViewByIdCached(this, R.id.tv_chapter_name, TextView::class.java)
}
