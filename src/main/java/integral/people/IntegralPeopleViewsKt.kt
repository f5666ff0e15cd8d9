/*
 * Gives typed access to views inside a people-screen layout: every function is an extension on
 * View that passes the receiver, one fixed R.id and the expected class to ViewFinder.findView and
 * returns the result. The functions share no state and need no call order. Each lookup is
 * independent and starts from whichever View the caller invokes it on, so the same function can
 * serve any inflated copy of the layout.
 */
package integral.people

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.integral.view.AutoPollRecyclerView
import com.kanyun.kace.ViewFinder

/**
 * Lookups go through ViewFinder.findView with this View as the root, so the id must be inside this View's
 * hierarchy.
 */
fun View.findChangePeopleList(): AutoPollRecyclerView {
    // The return type here is AutoPollRecyclerView rather than the plain RecyclerView that
    // findPeopleNumList returns, so callers get that subclass's members without a cast.
    return ViewFinder.findView(this, R.id.arv_change_people, AutoPollRecyclerView::class.java)
}

fun View.findActionTimeIcon(): ImageView {
    return ViewFinder.findView(this, R.id.iv_action_time, ImageView::class.java)
}

fun View.findJoinPeopleLayout(): LinearLayout {
    return ViewFinder.findView(this, R.id.ll_join_people_layout, LinearLayout::class.java)
}

fun View.findTopLayout(): LinearLayout {
    return ViewFinder.findView(this, R.id.ll_top, LinearLayout::class.java)
}

fun View.findChangeTicketLayout(): RelativeLayout {
    return ViewFinder.findView(this, R.id.rl_change_ticket, RelativeLayout::class.java)
}

fun View.findRedPackageLayout(): RelativeLayout {
    return ViewFinder.findView(this, R.id.rl_red_package, RelativeLayout::class.java)
}

fun View.findTitleLayout(): RelativeLayout {
    return ViewFinder.findView(this, R.id.rl_title, RelativeLayout::class.java)
}

fun View.findPeopleNumList(): RecyclerView {
    return ViewFinder.findView(this, R.id.rv_people_num, RecyclerView::class.java)
}

fun View.findTitleFinishIcon(): ImageView {
    return ViewFinder.findView(this, R.id.title_iv_finish, ImageView::class.java)
}

/**
 * findTopView and findLine request View::class.java, the widest type in this file, so their
 * results offer only View members and callers must cast for anything more specific.
 */
fun View.findTopView(): View {
    return ViewFinder.findView(this, R.id.top_view, View::class.java)
}

fun View.findDown24Time(): TextView {
    return ViewFinder.findView(this, R.id.tv_24_down_time, TextView::class.java)
}

fun View.findBeginTime(): TextView {
    return ViewFinder.findView(this, R.id.tv_begin_time, TextView::class.java)
}

fun View.findChangeTicketText(): TextView {
    return ViewFinder.findView(this, R.id.tv_change_ticket_text, TextView::class.java)
}

fun View.findIntegralCenter(): TextView {
    return ViewFinder.findView(this, R.id.tv_intg_center, TextView::class.java)
}

fun View.findMyWallet(): TextView {
    return ViewFinder.findView(this, R.id.tv_my_wallet, TextView::class.java)
}

fun View.findOpenRedButton(): TextView {
    return ViewFinder.findView(this, R.id.tv_open_red_btn, TextView::class.java)
}

fun View.findRule(): TextView {
    return ViewFinder.findView(this, R.id.tv_rule, TextView::class.java)
}

fun View.findShareFriend(): TextView {
    return ViewFinder.findView(this, R.id.tv_share_friend, TextView::class.java)
}

fun View.findLine(): View {
    return ViewFinder.findView(this, R.id.v_line, View::class.java)
}
