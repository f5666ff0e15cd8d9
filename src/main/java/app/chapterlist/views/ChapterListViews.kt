package app.chapterlist.views

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast throws ClassCastException when this Activity is not an AndroidExtensionsBase, so call it only on
 * activities that are. The id and the ListView class passed here must match the layout.
 */
fun Activity.getChapterList(): ListView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rcl_chapter_list, ListView::class.java)

/**
 * The cast applies to the Fragment itself, not its host Activity. A fragment that is not an AndroidExtensionsBase
 * fails at this call.
 */
fun Fragment.getChapterListFromFragment(): ListView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rcl_chapter_list, ListView::class.java)

private fun AndroidExtensionsBase.findChapterList(): ListView {
    return findViewByIdCached(this, R.id.rcl_chapter_list, ListView::class.java)
}

/**
 * This looks up rl_chapter_list, a different id from rcl_chapter_list above. Mixing up the two ids
 * returns the wrong view or the wrong type.
 */
fun Activity.getChapterListLayout(): RelativeLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_chapter_list, RelativeLayout::class.java)

fun Fragment.getChapterListLayoutFromFragment(): RelativeLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_chapter_list, RelativeLayout::class.java)

private fun AndroidExtensionsBase.findChapterListLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_chapter_list, RelativeLayout::class.java)
}

fun Activity.getBottomShadowBg(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_bottomshadow_bg, View::class.java)

fun Fragment.getBottomShadowBgFromFragment(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_bottomshadow_bg, View::class.java)

private fun AndroidExtensionsBase.findBottomShadowBg(): View {
    return findViewByIdCached(this, R.id.v_bottomshadow_bg, View::class.java)
}
