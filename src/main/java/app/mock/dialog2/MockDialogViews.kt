package app.mock.dialog2

import android.view.View
import android.widget.TextView
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

fun View.getViewContent(): TextView = ViewFinder.findView(this, R.id.view_content, TextView::class.java)

/**
 * Negative, positive and title ids come from com.evdanix.lorlevia.R, not the imported com.evdanix_mock.R;
 * the id names are spelled view_nagetive and view_posivite.
 */
fun View.getViewNegative(): TextView = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.view_nagetive, TextView::class.java)

fun View.getViewPositive(): TextView = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.view_posivite, TextView::class.java)

fun View.getViewTitle(): TextView = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.view_title, TextView::class.java)
