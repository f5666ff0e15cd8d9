/*
 * Extension properties that locate the gift panel's views by id through ViewFinder.findView: the
 * close button, title bar, gift RecyclerView, count options, send text and three divider views.
 * Each is computed with no backing field, so every read performs a fresh lookup from the receiver,
 * which must contain these ids.
 */
package app.living.gift

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

val View.findCloseImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.iv_gift_close, ImageView::class.java)
    }

val View.findCountGroup: RelativeLayout
    get() {
        return ViewFinder.findView(this, R.id.rl_gift_count_group, RelativeLayout::class.java)
    }

/**
 * findRootLayout is also declared in app.living.record, where it returns LivingStateLayout for
 * another id, so importing both packages needs an alias.
 */
val View.findRootLayout: RelativeLayout
    get() {
        return ViewFinder.findView(this, R.id.rl_gift_rootView, RelativeLayout::class.java)
    }

val View.findTitleLayout: RelativeLayout
    get() {
        return ViewFinder.findView(this, R.id.rl_gift_title, RelativeLayout::class.java)
    }

val View.findGiftList: RecyclerView
    get() {
        return ViewFinder.findView(this, R.id.rv_living_gift, RecyclerView::class.java)
    }

val View.findGiftTitleText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_gift_title, TextView::class.java)
    }

/**
 * The three count getters read separate ids in the order 1, 10, 5, each from the receiver rather
 * than from the group findCountGroup returns.
 */
val View.findCount1Text: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_lv_gift_count1, TextView::class.java)
    }

val View.findCount10Text: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_lv_gift_count10, TextView::class.java)
    }

val View.findCount5Text: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_lv_gift_count5, TextView::class.java)
    }

val View.findSendGiftText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_lv_send_gift, TextView::class.java)
    }

/**
 * findLineView is also declared in app.openclass.single with another id.
 */
val View.findLineView: View
    get() {
        return ViewFinder.findView(this, R.id.v_gift_line, View::class.java)
    }

val View.findLine2View: View
    get() {
        return ViewFinder.findView(this, R.id.v_gift_line2, View::class.java)
    }

val View.findLine3View: View
    get() {
        return ViewFinder.findView(this, R.id.v_gift_line3, View::class.java)
    }
