package app.community.topinvitation

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.kanyun.kace.b_2

/**
 * Host activity must implement b_2 or the cast throws; the id looked up is
 * community_sytaria_topinvitation_line_bottom, typed as ImageView.
 */
fun Activity.getCommunitySytariaTopinvitationLineBottom(): ImageView = (this as b_2).getCommunitySytariaTopinvitationLineBottom()

fun Fragment.getCommunitySytariaTopinvitationLineBottom(): ImageView = (this as b_2).getCommunitySytariaTopinvitationLineBottom()

// The host activity or fragment is expected to implement b_2, which caches the looked-up views.
private inline fun b_2.getCommunitySytariaTopinvitationLineBottom(): ImageView = findViewByIdCached(this, R.id.community_sytaria_topinvitation_line_bottom, ImageView::class.java)

/**
 * Reads community_topinvitation_rc as a RecyclerView; fragment callers need b_2 too.
 */
fun Activity.getCommunityTopinvitationRc(): RecyclerView = (this as b_2).getCommunityTopinvitationRc()

fun Fragment.getCommunityTopinvitationRc(): RecyclerView = (this as b_2).getCommunityTopinvitationRc()

private inline fun b_2.getCommunityTopinvitationRc(): RecyclerView = findViewByIdCached(this, R.id.community_topinvitation_rc, RecyclerView::class.java)

fun Activity.getLlBgTop(): LinearLayout = (this as b_2).getLlBgTop()

fun Fragment.getLlBgTop(): LinearLayout = (this as b_2).getLlBgTop()

/**
 * Reads ll_bg_top as a LinearLayout through the cached b_2 lookup.
 */
private inline fun b_2.getLlBgTop(): LinearLayout = findViewByIdCached(this, R.id.ll_bg_top, LinearLayout::class.java)
