/*
 * Looks up the tv_job_main TextView under any View, typed, through kace's ViewFinder.
 */
package app.views.job

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

fun View.findJobMainText(): TextView {
    return ViewFinder.findView(this, R.id.tv_job_main, TextView::class.java)
}
