/*
 * Gives a View receiver the tv_search_tag TextView, found by its recruit-module id.
 */
package app.search

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.findViewOfType

val View.`tv_search_tag`: TextView
        get() = findViewOfType(RecruitIds.tv_search_tag, TextView::class.java)
