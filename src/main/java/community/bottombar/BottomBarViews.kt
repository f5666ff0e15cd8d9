/*
 * Exposes the bottom bar's image, layouts and text views as read-only extension properties on any
 * View. Each property looks its view up again on every read through kace's findCachedView, passing
 * an id and the expected widget class, and keeps no state of its own.
 */
package community.bottombar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.findCachedView

/**
 * The receiver's hierarchy must contain this id, and the view there must be an ImageView because
 * the class argument sets the type returned.
 */
val View.bottomCollectImage: ImageView
    get() = findCachedView(R.id.iv_bottom_collect, ImageView::class.java)

val View.browseLayout: LinearLayout
    get() = findCachedView(R.id.ll_browse, LinearLayout::class.java)

val View.collectLayout: LinearLayout
    get() = findCachedView(R.id.ll_collect, LinearLayout::class.java)

val View.pasteInfoLayout: LinearLayout
    get() = findCachedView(R.id.ll_pasteinfo, LinearLayout::class.java)

val View.restoreLayout: LinearLayout
    get() = findCachedView(R.id.ll_restore, LinearLayout::class.java)

val View.bottomBrowseText: TextView
    get() = findCachedView(R.id.tv_bottom_browse, TextView::class.java)

val View.bottomCollectText: TextView
    get() = findCachedView(R.id.tv_bottom_collect, TextView::class.java)

val View.bottomRestoreText: TextView
    get() = findCachedView(R.id.tv_bottom_restore, TextView::class.java)

val View.sameQuestionText: TextView
    get() = findCachedView(R.id.tv_samequestion, TextView::class.java)
