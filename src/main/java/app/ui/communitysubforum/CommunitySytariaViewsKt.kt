package app.ui.communitysubforum

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.kanyun.kace.b_2

/**
 * The bottom line is fetched as an ImageView; if the layout gives community_sytaria_line_bottom
 * another class, the typed lookup will not match.
 */
internal fun Activity.findSytariaBottomLine() = (this as b_2).findViewByIdCached(this, R.id.community_sytaria_line_bottom, ImageView::class.java)
/**
 * The receiver is cast to b_2, so a Fragment without that type throws ClassCastException here.
 */
internal fun Fragment.findSytariaBottomLine() = (this as b_2).findViewByIdCached(this, R.id.community_sytaria_line_bottom, ImageView::class.java)
private fun b_2.findSytariaBottomLine() = findViewByIdCached(this, R.id.community_sytaria_line_bottom, ImageView::class.java)

/**
 * The recycler lookup goes through the same cached path, keyed by receiver and
 * community_sytaria_rc.
 */
internal fun Activity.findSytariaRecycler() = (this as b_2).findViewByIdCached(this, R.id.community_sytaria_rc, RecyclerView::class.java)
internal fun Fragment.findSytariaRecycler() = (this as b_2).findViewByIdCached(this, R.id.community_sytaria_rc, RecyclerView::class.java)
private fun b_2.findSytariaRecycler() = findViewByIdCached(this, R.id.community_sytaria_rc, RecyclerView::class.java)
