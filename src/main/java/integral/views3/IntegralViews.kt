/*
 * Binds views from the integral module's layouts to Activity and Fragment extension properties,
 * using com.evdanix.integral R.id values. Each of the nineteen ids gets three entries: an Activity
 * getter, a Fragment getter and a private helper. The Activity and Fragment getters cast the
 * receiver to AndroidExtensionsBase and call findViewByIdCached, passing the receiver as both
 * owner and target. The private helper makes the same call on an AndroidExtensionsBase receiver,
 * so it needs no cast. The class argument fixes the widget type that each id must have in the
 * layout.
 */
package integral.views3

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.integral.view.AutoPollRecyclerView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Every Activity property below casts the receiver to AndroidExtensionsBase, so opening one of these screens from an
 * Activity that is not an AndroidExtensionsBase fails at the first access with ClassCastException.
 */
val Activity.titleIvFinish: ImageView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.title_iv_finish, ImageView::class.java) }
/**
 * The Fragment variants have the same requirement: the Fragment itself must be an AndroidExtensionsBase.
 */
val Fragment.titleIvFinish: ImageView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.title_iv_finish, ImageView::class.java) }
/**
 * This private helper for title_iv_finish already has an AndroidExtensionsBase receiver, so no
 * cast can fail here. Its id and class must match the two public getters above.
 */
private fun AndroidExtensionsBase.getTitleIvFinish(): ImageView = findViewByIdCached(this, R.id.title_iv_finish, ImageView::class.java)
/**
 * The type is plain View, so top_view may be any widget. Callers get no subclass methods from it
 * without a further cast.
 */
val Activity.topView: View
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.top_view, View::class.java) }
/**
 * This getter calls findViewByIdCached on the Fragment itself, so the result comes from that
 * Fragment's AndroidExtensionsBase implementation.
 */
val Fragment.topView: View
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.top_view, View::class.java) }
private fun AndroidExtensionsBase.getTopView(): View = findViewByIdCached(this, R.id.top_view, View::class.java)
/**
 * These properties have no backing field. Every read repeats the cast and the findViewByIdCached
 * call.
 */
val Activity.tv24DownTime: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_24_down_time, TextView::class.java) }
val Fragment.tv24DownTime: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_24_down_time, TextView::class.java) }
private fun AndroidExtensionsBase.getTv24DownTime(): TextView = findViewByIdCached(this, R.id.tv_24_down_time, TextView::class.java)
/**
 * This getter and the TextView getters after it differ only in their id. Each of them passes
 * TextView as the class.
 */
val Activity.tvBeginTime: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_begin_time, TextView::class.java) }
val Fragment.tvBeginTime: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_begin_time, TextView::class.java) }
private fun AndroidExtensionsBase.getTvBeginTime(): TextView = findViewByIdCached(this, R.id.tv_begin_time, TextView::class.java)
/**
 * The layout must declare tv_change_ticket_text as a TextView or a subclass of it, or the typed
 * lookup cannot return it.
 */
val Activity.tvChangeTicketText: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_change_ticket_text, TextView::class.java) }
val Fragment.tvChangeTicketText: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_change_ticket_text, TextView::class.java) }
private fun AndroidExtensionsBase.getTvChangeTicketText(): TextView = findViewByIdCached(this, R.id.tv_change_ticket_text, TextView::class.java)
/**
 * The id tv_intg_center is used exactly as declared in integral R.id.
 */
val Activity.tvIntgCenter: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_intg_center, TextView::class.java) }
val Fragment.tvIntgCenter: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_intg_center, TextView::class.java) }
private fun AndroidExtensionsBase.getTvIntgCenter(): TextView = findViewByIdCached(this, R.id.tv_intg_center, TextView::class.java)
val Activity.tvMyWallet: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_my_wallet, TextView::class.java) }
val Fragment.tvMyWallet: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_my_wallet, TextView::class.java) }
private fun AndroidExtensionsBase.getTvMyWallet(): TextView = findViewByIdCached(this, R.id.tv_my_wallet, TextView::class.java)
/**
 * tv_open_red_btn is requested as a TextView, so the layout must not declare it as a non-TextView
 * button type.
 */
val Activity.tvOpenRedBtn: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_open_red_btn, TextView::class.java) }
val Fragment.tvOpenRedBtn: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_open_red_btn, TextView::class.java) }
private fun AndroidExtensionsBase.getTvOpenRedBtn(): TextView = findViewByIdCached(this, R.id.tv_open_red_btn, TextView::class.java)
val Activity.tvRule: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_rule, TextView::class.java) }
val Fragment.tvRule: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_rule, TextView::class.java) }
private fun AndroidExtensionsBase.getTvRule(): TextView = findViewByIdCached(this, R.id.tv_rule, TextView::class.java)
/**
 * The Activity getters for tvShareFriend and arvChangePeople come before both of their Fragment
 * getters. Kotlin top-level declarations do not depend on order, so this grouping changes nothing.
 */
val Activity.tvShareFriend: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_share_friend, TextView::class.java) }
/**
 * The class passed is AutoPollRecyclerView from com.evdanix.integral.view. The layout must declare
 * that exact widget for arv_change_people, not a plain RecyclerView.
 */
val Activity.arvChangePeople: AutoPollRecyclerView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.arv_change_people, AutoPollRecyclerView::class.java) }
/**
 * This is the Fragment version of tvShareFriend. It uses the same id and class as the Activity
 * getter.
 */
val Fragment.tvShareFriend: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_share_friend, TextView::class.java) }
/**
 * This Fragment getter requests AutoPollRecyclerView for arv_change_people, the same as its
 * Activity overload.
 */
val Fragment.arvChangePeople: AutoPollRecyclerView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.arv_change_people, AutoPollRecyclerView::class.java) }
private fun AndroidExtensionsBase.getTvShareFriend(): TextView = findViewByIdCached(this, R.id.tv_share_friend, TextView::class.java)
/**
 * Keep this helper's class in step with the two public getters. A different class here would
 * expect a different widget for the same id.
 */
private fun AndroidExtensionsBase.getArvChangePeople(): AutoPollRecyclerView = findViewByIdCached(this, R.id.arv_change_people, AutoPollRecyclerView::class.java)
/**
 * This vLine extends Activity and Fragment in package integral.views3. A vLine on View declared in
 * another package does not clash with it, because imports decide which one a call site resolves
 * to.
 */
val Activity.vLine: View
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line, View::class.java) }
val Fragment.vLine: View
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line, View::class.java) }
private fun AndroidExtensionsBase.getVLine(): View = findViewByIdCached(this, R.id.v_line, View::class.java)
/**
 * iv_action_time must be an ImageView in the layout.
 */
val Activity.ivActionTime: ImageView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_time, ImageView::class.java) }
val Fragment.ivActionTime: ImageView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_action_time, ImageView::class.java) }
private fun AndroidExtensionsBase.getIvActionTime(): ImageView = findViewByIdCached(this, R.id.iv_action_time, ImageView::class.java)
/**
 * ll_join_people_layout and ll_top are both requested as LinearLayout.
 */
val Activity.llJoinPeopleLayout: LinearLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_join_people_layout, LinearLayout::class.java) }
val Fragment.llJoinPeopleLayout: LinearLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_join_people_layout, LinearLayout::class.java) }
private fun AndroidExtensionsBase.getLlJoinPeopleLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_join_people_layout, LinearLayout::class.java)
val Activity.llTop: LinearLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_top, LinearLayout::class.java) }
val Fragment.llTop: LinearLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_top, LinearLayout::class.java) }
private fun AndroidExtensionsBase.getLlTop(): LinearLayout = findViewByIdCached(this, R.id.ll_top, LinearLayout::class.java)
/**
 * The rl_ ids here and below are requested as RelativeLayout, so changing the layout's container
 * type means changing the class in all three entries.
 */
val Activity.rlChangeTicket: RelativeLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_change_ticket, RelativeLayout::class.java) }
val Fragment.rlChangeTicket: RelativeLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_change_ticket, RelativeLayout::class.java) }
private fun AndroidExtensionsBase.getRlChangeTicket(): RelativeLayout = findViewByIdCached(this, R.id.rl_change_ticket, RelativeLayout::class.java)
val Activity.rlRedPackage: RelativeLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_red_package, RelativeLayout::class.java) }
val Fragment.rlRedPackage: RelativeLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_red_package, RelativeLayout::class.java) }
private fun AndroidExtensionsBase.getRlRedPackage(): RelativeLayout = findViewByIdCached(this, R.id.rl_red_package, RelativeLayout::class.java)
/**
 * rl_title follows the same three-entry pattern. Its id and class must stay identical across the
 * Activity getter, the Fragment getter and the helper.
 */
val Activity.rlTitle: RelativeLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_title, RelativeLayout::class.java) }
val Fragment.rlTitle: RelativeLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_title, RelativeLayout::class.java) }
private fun AndroidExtensionsBase.getRlTitle(): RelativeLayout = findViewByIdCached(this, R.id.rl_title, RelativeLayout::class.java)
/**
 * rv_people_num is requested as a plain RecyclerView, unlike arv_change_people. A RecyclerView
 * subclass declared in the layout still fits this type.
 */
val Activity.rvPeopleNum: RecyclerView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rv_people_num, RecyclerView::class.java) }
val Fragment.rvPeopleNum: RecyclerView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rv_people_num, RecyclerView::class.java) }
/**
 * This last helper follows the same pattern: no cast, and the same id and class as the two getters
 * above it.
 */
private fun AndroidExtensionsBase.getRvPeopleNum(): RecyclerView = findViewByIdCached(this, R.id.rv_people_num, RecyclerView::class.java)
