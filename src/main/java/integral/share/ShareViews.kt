/*
 * Adds thirteen typed getters to View. Each one passes a single id from com.evdanix.integral.R and
 * the expected widget class to ViewFinder.findView, with the receiver as the view searched. The
 * getters differ only in id and type, so what they return depends on calling them on a view whose
 * hierarchy holds these ids.
 */
package integral.share

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * All getters here look up ids from com.evdanix.integral.R on the receiver view at each read. Nothing
 * is stored, so hold the result in a local when using it repeatedly.
 */
val View.shareText: TextView
        get() = ViewFinder.findView(this, R.id.tv_share_text, TextView::class.java)

val View.lookOtherText: TextView
        get() = ViewFinder.findView(this, R.id.tv_look_other, TextView::class.java)

val View.otherPeopleList: RecyclerView
        get() = ViewFinder.findView(this, R.id.rv_other_people, RecyclerView::class.java)

/**
 * The same name and the same tv_money id also exist as a View extension in integral.profile2. A
 * file that star-imports both packages gets an ambiguous reference and must import one of them
 * explicitly.
 */
val View.moneyText: TextView
        get() = ViewFinder.findView(this, R.id.tv_money, TextView::class.java)

/**
 * ll_money_layout2 is a separate id from the ll_money_layout that moneyLayout reads further down,
 * so the two getters resolve different views.
 */
val View.moneyLayout2: LinearLayout
        get() = ViewFinder.findView(this, R.id.ll_money_layout2, LinearLayout::class.java)

val View.walletText: TextView
        get() = ViewFinder.findView(this, R.id.tv_wallet_text, TextView::class.java)

val View.notGetText: TextView
        get() = ViewFinder.findView(this, R.id.tv_not_get, TextView::class.java)

val View.moneyLayout: LinearLayout
        get() = ViewFinder.findView(this, R.id.ll_money_layout, LinearLayout::class.java)

/**
 * The ll_look_other container is a separate id from tv_look_other, which lookOtherText reads, so
 * the layout and its text are looked up independently.
 */
val View.lookOtherLayout: LinearLayout
        get() = ViewFinder.findView(this, R.id.ll_look_other, LinearLayout::class.java)

val View.shareHText: TextView
        get() = ViewFinder.findView(this, R.id.tv_share_h, TextView::class.java)

val View.openIcon: ImageView
        get() = ViewFinder.findView(this, R.id.iv_open, ImageView::class.java)

val View.closeIcon: ImageView
        get() = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

val View.rootLayout: RelativeLayout
        get() = ViewFinder.findView(this, R.id.rl_root_view, RelativeLayout::class.java)
