/*
 * Looks up the demand selector TextView under a root view through ViewFinder.findView.
 */
package app.recruit.demand

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.ViewFinder

fun View.findSelectorDemandText(): TextView = ViewFinder.findView(this, RecruitIds.tv_selector_demand, TextView::class.java)
