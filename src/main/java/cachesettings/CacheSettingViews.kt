package cachesettings

import android.app.Activity
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver must also be an AndroidExtensionsBase. Any Activity that is not one fails this cast with
 * ClassCastException at the call, not at compile time.
 */
fun Activity.getAddDownNotifyLayout() = (this as AndroidExtensionsBase).getAddDownNotifyLayout()
/**
 * Same cast rule as for Activity: the Fragment must be an AndroidExtensionsBase, or this call throws
 * ClassCastException.
 */
fun Fragment.getAddDownNotifyLayout() = (this as AndroidExtensionsBase).getAddDownNotifyLayout()

/**
 * Every public getter in this file funnels into one private AndroidExtensionsBase helper like this. The layout id
 * and the requested class are fixed per helper, so a wrong view type under that id shows up only
 * at runtime.
 */
private fun AndroidExtensionsBase.getAddDownNotifyLayout(): RelativeLayout {
    return this.findViewByIdCached(this, R.id.addDownNotify, RelativeLayout::class.java)
}

fun Activity.getLvTextbooksContent() = (this as AndroidExtensionsBase).getLvTextbooksContent()
fun Fragment.getLvTextbooksContent() = (this as AndroidExtensionsBase).getLvTextbooksContent()

private fun AndroidExtensionsBase.getLvTextbooksContent(): ListView {
    return this.findViewByIdCached(this, R.id.lv_textbooks_content, ListView::class.java)
}

fun Activity.getShowCacheSizeLayout() = (this as AndroidExtensionsBase).getShowCacheSizeLayout()
fun Fragment.getShowCacheSizeLayout() = (this as AndroidExtensionsBase).getShowCacheSizeLayout()

private fun AndroidExtensionsBase.getShowCacheSizeLayout(): RelativeLayout {
    // The id keeps its own spelling, showChacheSize. Renaming the getter leaves the layout lookup
    // untouched, while renaming the id means changing it here too.
    return this.findViewByIdCached(this, R.id.showChacheSize, RelativeLayout::class.java)
}

fun Activity.getStateLayout() = (this as AndroidExtensionsBase).getStateLayout()
fun Fragment.getStateLayout() = (this as AndroidExtensionsBase).getStateLayout()

private fun AndroidExtensionsBase.getStateLayout(): ProgressFrameLayout {
    // The result is typed as ProgressFrameLayout, so the view under state_layout in the inflated
    // layout must be that class or a subclass.
    return this.findViewByIdCached(this, R.id.state_layout, ProgressFrameLayout::class.java)
}

fun Activity.getTextDownCacheSize() = (this as AndroidExtensionsBase).getTextDownCacheSize()
fun Fragment.getTextDownCacheSize() = (this as AndroidExtensionsBase).getTextDownCacheSize()

private fun AndroidExtensionsBase.getTextDownCacheSize(): TextView {
    return this.findViewByIdCached(this, R.id.textdownCachesize, TextView::class.java)
}

fun Activity.getTextDownCacheSizeToGo() = (this as AndroidExtensionsBase).getTextDownCacheSizeToGo()
fun Fragment.getTextDownCacheSizeToGo() = (this as AndroidExtensionsBase).getTextDownCacheSizeToGo()

private fun AndroidExtensionsBase.getTextDownCacheSizeToGo(): TextView {
    return this.findViewByIdCached(this, R.id.textdownCachesizetoGo, TextView::class.java)
}

fun Activity.getTextDownCacheSizeToGoIcon() = (this as AndroidExtensionsBase).getTextDownCacheSizeToGoIcon()
fun Fragment.getTextDownCacheSizeToGoIcon() = (this as AndroidExtensionsBase).getTextDownCacheSizeToGoIcon()

private fun AndroidExtensionsBase.getTextDownCacheSizeToGoIcon(): ImageView {
    // The Icon getter reads the id with the trailing 1, an ImageView. The id without it is the
    // TextView above, and swapping the two would request the wrong class.
    return this.findViewByIdCached(this, R.id.textdownCachesizetoGo1, ImageView::class.java)
}

fun Activity.getTextDownPro() = (this as AndroidExtensionsBase).getTextDownPro()
fun Fragment.getTextDownPro() = (this as AndroidExtensionsBase).getTextDownPro()

private fun AndroidExtensionsBase.getTextDownPro(): ProgressBar {
    return this.findViewByIdCached(this, R.id.textdownpro, ProgressBar::class.java)
}
