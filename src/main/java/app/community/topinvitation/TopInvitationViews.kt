package app.community.topinvitation

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Host activity must implement AndroidExtensionsBase or the cast throws; the id looked up is
 * community_sytaria_topinvitation_line_bottom, typed as ImageView.
 */
fun Activity.getCommunitySytariaTopinvitationLineBottom(): ImageView = (this as AndroidExtensionsBase).getCommunitySytariaTopinvitationLineBottom()

fun Fragment.getCommunitySytariaTopinvitationLineBottom(): ImageView = (this as AndroidExtensionsBase).getCommunitySytariaTopinvitationLineBottom()

// The host activity or fragment is expected to implement AndroidExtensionsBase, which caches the looked-up views.
private inline fun AndroidExtensionsBase.getCommunitySytariaTopinvitationLineBottom(): ImageView = findViewByIdCached(this, R.id.community_sytaria_topinvitation_line_bottom, ImageView::class.java)

/**
 * Reads community_topinvitation_rc as a RecyclerView; fragment callers need AndroidExtensionsBase too.
 */
fun Activity.getCommunityTopinvitationRc(): RecyclerView = (this as AndroidExtensionsBase).getCommunityTopinvitationRc()

fun Fragment.getCommunityTopinvitationRc(): RecyclerView = (this as AndroidExtensionsBase).getCommunityTopinvitationRc()

private inline fun AndroidExtensionsBase.getCommunityTopinvitationRc(): RecyclerView = findViewByIdCached(this, R.id.community_topinvitation_rc, RecyclerView::class.java)

fun Activity.getLlBgTop(): LinearLayout = (this as AndroidExtensionsBase).getLlBgTop()

fun Fragment.getLlBgTop(): LinearLayout = (this as AndroidExtensionsBase).getLlBgTop()

/**
 * Reads ll_bg_top as a LinearLayout through the cached AndroidExtensionsBase lookup.
 */
private inline fun AndroidExtensionsBase.getLlBgTop(): LinearLayout = findViewByIdCached(this, R.id.ll_bg_top, LinearLayout::class.java)
