/*
 * Looks up rcv_mid and tv_cancel beneath the receiver View through ViewFinder.findView, returning
 * each as a nullable view of the given class.
 */
package tormevel.midlist.views

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/** rcv_mid */
fun View.findMidRecycler(): RecyclerView? {
    return ViewFinder.findView(this, R.id.rcv_mid, RecyclerView::class.java)
}

/** tv_cancel */
fun View.findCancelText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)
}
