/*
 * Extension getters that find a red-packet list item's head image, name and number views through
 * ViewFinder.findView; findHeadImage shares its name with app.living.chat2's getter.
 */
package app.living.redpacket

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

val View.findHeadImage: SimpleDraweeView
    get() {
        return ViewFinder.findView(this, R.id.red_packet_guys_item_head_iv, SimpleDraweeView::class.java)
    }

val View.findNameText: TextView
    get() {
        return ViewFinder.findView(this, R.id.red_packet_guys_item_name, TextView::class.java)
    }

val View.findNumText: TextView
    get() {
        return ViewFinder.findView(this, R.id.red_packet_guys_item_num, TextView::class.java)
    }
