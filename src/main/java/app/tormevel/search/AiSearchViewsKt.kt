/*
 * Finds the search tag text by cyleria id through ViewFinder.findView, looking it up again on
 * every read.
 */
package app.tormevel.search

import android.view.View
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

val View.findSearchTagText
    get() = ViewFinder.findView(this, R.id.tv_search_tag, TextView::class.java)
