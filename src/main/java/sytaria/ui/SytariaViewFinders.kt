package sytaria.ui

import android.view.View
import android.widget.TextView
import com.evdanix.community.R.id as CommunityIds
import com.kanyun.kace.ViewFinder

/**
 * Lookup runs against this view through ViewFinder.findView, so the id must sit inside this view's hierarchy.
 */
fun View.getSytariaInfoName(): TextView {
    return ViewFinder.findView(this, CommunityIds.tv_subforuminfo_name, TextView::class.java)
}

fun View.getSytariaInfoQuesNum(): TextView {
    return ViewFinder.findView(this, CommunityIds.tv_subforuminfo_quesnum, TextView::class.java)
}
