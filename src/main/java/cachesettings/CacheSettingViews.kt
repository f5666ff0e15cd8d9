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
import com.kanyun.kace.b_2

/**
 * The receiver must also be a b_2. Any Activity that is not one fails this cast with
 * ClassCastException at the call, not at compile time.
 */
fun Activity.getAddDownNotifyLayout() = (this as b_2).getAddDownNotifyLayout()
/**
 * Same cast rule as for Activity: the Fragment must be a b_2, or this call throws
 * ClassCastException.
 */
fun Fragment.getAddDownNotifyLayout() = (this as b_2).getAddDownNotifyLayout()

/**
 * Every public getter in this file funnels into one private b_2 helper like this. The layout id
 * and the requested class are fixed per helper, so a wrong view type under that id shows up only
 * at runtime.
 */
private fun b_2.getAddDownNotifyLayout(): RelativeLayout {
    return this.findViewByIdCached(this, R.id.addDownNotify, RelativeLayout::class.java)
}

fun Activity.getLvTextbooksContent() = (this as b_2).getLvTextbooksContent()
fun Fragment.getLvTextbooksContent() = (this as b_2).getLvTextbooksContent()

private fun b_2.getLvTextbooksContent(): ListView {
    return this.findViewByIdCached(this, R.id.lv_textbooks_content, ListView::class.java)
}

fun Activity.getShowCacheSizeLayout() = (this as b_2).getShowCacheSizeLayout()
fun Fragment.getShowCacheSizeLayout() = (this as b_2).getShowCacheSizeLayout()

private fun b_2.getShowCacheSizeLayout(): RelativeLayout {
    // The id keeps its own spelling, showChacheSize. Renaming the getter leaves the layout lookup
    // untouched, while renaming the id means changing it here too.
    return this.findViewByIdCached(this, R.id.showChacheSize, RelativeLayout::class.java)
}

fun Activity.getStateLayout() = (this as b_2).getStateLayout()
fun Fragment.getStateLayout() = (this as b_2).getStateLayout()

private fun b_2.getStateLayout(): ProgressFrameLayout {
    // The result is typed as ProgressFrameLayout, so the view under state_layout in the inflated
    // layout must be that class or a subclass.
    return this.findViewByIdCached(this, R.id.state_layout, ProgressFrameLayout::class.java)
}

fun Activity.getTextDownCacheSize() = (this as b_2).getTextDownCacheSize()
fun Fragment.getTextDownCacheSize() = (this as b_2).getTextDownCacheSize()

private fun b_2.getTextDownCacheSize(): TextView {
    return this.findViewByIdCached(this, R.id.textdownCachesize, TextView::class.java)
}

fun Activity.getTextDownCacheSizeToGo() = (this as b_2).getTextDownCacheSizeToGo()
fun Fragment.getTextDownCacheSizeToGo() = (this as b_2).getTextDownCacheSizeToGo()

private fun b_2.getTextDownCacheSizeToGo(): TextView {
    return this.findViewByIdCached(this, R.id.textdownCachesizetoGo, TextView::class.java)
}

fun Activity.getTextDownCacheSizeToGoIcon() = (this as b_2).getTextDownCacheSizeToGoIcon()
fun Fragment.getTextDownCacheSizeToGoIcon() = (this as b_2).getTextDownCacheSizeToGoIcon()

private fun b_2.getTextDownCacheSizeToGoIcon(): ImageView {
    // The Icon getter reads the id with the trailing 1, an ImageView. The id without it is the
    // TextView above, and swapping the two would request the wrong class.
    return this.findViewByIdCached(this, R.id.textdownCachesizetoGo1, ImageView::class.java)
}

fun Activity.getTextDownPro() = (this as b_2).getTextDownPro()
fun Fragment.getTextDownPro() = (this as b_2).getTextDownPro()

private fun b_2.getTextDownPro(): ProgressBar {
    return this.findViewByIdCached(this, R.id.textdownpro, ProgressBar::class.java)
}
