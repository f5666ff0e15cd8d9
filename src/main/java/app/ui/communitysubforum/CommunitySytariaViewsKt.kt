package app.ui.communitysubforum

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The bottom line is fetched as an ImageView; if the layout gives community_sytaria_line_bottom
 * another class, the typed lookup will not match.
 */
internal fun Activity.findSytariaBottomLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.community_sytaria_line_bottom, ImageView::class.java)
/**
 * The receiver is cast to AndroidExtensionsBase, so a Fragment without that type throws ClassCastException here.
 */
internal fun Fragment.findSytariaBottomLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.community_sytaria_line_bottom, ImageView::class.java)
private fun AndroidExtensionsBase.findSytariaBottomLine() = findViewByIdCached(this, R.id.community_sytaria_line_bottom, ImageView::class.java)

/**
 * The recycler lookup goes through the same cached path, keyed by receiver and
 * community_sytaria_rc.
 */
internal fun Activity.findSytariaRecycler() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.community_sytaria_rc, RecyclerView::class.java)
internal fun Fragment.findSytariaRecycler() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.community_sytaria_rc, RecyclerView::class.java)
private fun AndroidExtensionsBase.findSytariaRecycler() = findViewByIdCached(this, R.id.community_sytaria_rc, RecyclerView::class.java)
