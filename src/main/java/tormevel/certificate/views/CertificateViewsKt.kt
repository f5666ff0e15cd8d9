/*
 * Looks up rv_myclass_certificate, state_layout and title_view beneath the receiver View via
 * ViewFinder.findView, each as a nullable view of the requested class.
 */
package tormevel.certificate.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/** rv_myclass_certificate */
fun View.findCertificateRecycler(): RecyclerView? {
    return ViewFinder.findView(this, R.id.rv_myclass_certificate, RecyclerView::class.java)
}

/** state_layout */
fun View.findStateLayout(): ProgressFrameLayout? {
    return ViewFinder.findView(this, R.id.state_layout, ProgressFrameLayout::class.java)
}

/** title_view */
fun View.findTitleView(): TitleView? {
    // tormevel.coursehome.views declares the same findTitleView, so importing both by name makes
    // calls ambiguous.
    return ViewFinder.findView(this, R.id.title_view, TitleView::class.java)
}
