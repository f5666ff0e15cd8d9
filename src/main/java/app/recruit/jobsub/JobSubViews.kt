/*
 * Looks up the recruit module's tv_job_sub TextView beneath the receiver View through
 * ViewFinder.findView.
 */
package app.recruit.jobsub

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.ViewFinder

fun View.findTvJobSub(): TextView = ViewFinder.findView(this, RecruitIds.tv_job_sub, TextView::class.java)
