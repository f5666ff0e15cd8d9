/*
 * Gives any View typed access to the post list RecyclerView and a bottom view, each looked up by
 * id through findCachedView.
 */
package community.post

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.kanyun.kace.findCachedView

val View.postList: RecyclerView
    get() = findCachedView(R.id.rc_post_list, RecyclerView::class.java)

val View.bottomDrivingView: View
    get() = findCachedView(R.id.view_bottom_driving, View::class.java)
