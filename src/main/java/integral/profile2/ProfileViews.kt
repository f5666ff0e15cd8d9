/*
 * Gives any View three typed getters for ids from com.evdanix.integral.R, and each read calls
 * ViewFinder.findView on the receiver again because nothing is stored.
 */
package integral.profile2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

val View.headIcon: ImageView
        get() = ViewFinder.findView(this, R.id.iv_head, ImageView::class.java)

val View.nicknameText: TextView
        get() = ViewFinder.findView(this, R.id.tv_nickname, TextView::class.java)

val View.moneyText: TextView
        get() = ViewFinder.findView(this, R.id.tv_money, TextView::class.java)
