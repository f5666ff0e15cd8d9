package sytaria.ui

import android.view.View
import android.widget.TextView
import com.evdanix.community.R.id as CommunityIds
import com.kanyun.kace.g_2

/**
 * Lookup runs against this view through g_2.a, so the id must sit inside this view's hierarchy.
 */
fun View.getSytariaInfoName(): TextView {
    return g_2.a(this, CommunityIds.tv_subforuminfo_name, TextView::class.java)
}

fun View.getSytariaInfoQuesNum(): TextView {
    return g_2.a(this, CommunityIds.tv_subforuminfo_quesnum, TextView::class.java)
}
