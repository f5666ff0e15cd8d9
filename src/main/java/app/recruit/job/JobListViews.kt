/*
 * Fetches the main and sub job RecyclerViews from a root view, each via ViewFinder.findView with a
 * recruit id.
 */
package app.recruit.job

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.ViewFinder

fun View.findJobMainList(): RecyclerView = ViewFinder.findView(this, RecruitIds.rv_job_main, RecyclerView::class.java)

fun View.findJobSubList(): RecyclerView = ViewFinder.findView(this, RecruitIds.rv_job_sub, RecyclerView::class.java)
