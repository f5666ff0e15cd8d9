package app.chaptertitle

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * 章节名称
 */
fun Activity.findChapterName(): TextView {
    // Calling this from an Activity that does not implement b_2 throws ClassCastException.
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.tv_chapter_name, TextView::class.java)
}

/**
 * The same b_2 requirement holds for Fragments.
 */
fun Fragment.findChapterName(): TextView {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.tv_chapter_name, TextView::class.java)
}

private fun b_2.findChapterName(): TextView {
    return findViewByIdCached(this, R.id.tv_chapter_name, TextView::class.java)
}
