/*
 * Gives any View three typed lookups for a progress bar, a label and a plain view, each passing
 * the receiver, id and class to ViewFinder.findView.
 */
package community.progress.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

val View.progressBar2: ProgressBar get() = ViewFinder.findView(this, R.id.progressBar2, ProgressBar::class.java)

val View.textView15: TextView get() = ViewFinder.findView(this, R.id.textView15, TextView::class.java)

val View.view10: View get() = ViewFinder.findView(this, R.id.view10, View::class.java)
