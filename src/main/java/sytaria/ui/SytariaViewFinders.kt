package sytaria.ui

import android.view.View
import android.widget.TextView
import com.evdanix.community.R.id as CommunityIds
import com.kanyun.kace.findViewByIdCached

/**
 * Lookup runs against this view through findViewByIdCached, so the id must sit inside this view's hierarchy.
 */
fun View.getSytariaInfoName(): TextView {
    return findViewByIdCached(this, CommunityIds.tv_subforuminfo_name, TextView::class.java)
}

fun View.getSytariaInfoQuesNum(): TextView {
    return findViewByIdCached(this, CommunityIds.tv_subforuminfo_quesnum, TextView::class.java)
}
