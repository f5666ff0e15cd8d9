package ui.dialog

import android.view.View
import android.widget.TextView
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

/**
 * Every getter has no backing field, so each read runs the lookup again. view_content resolves
 * through the imported R, while the other three ids go through com.evdanix.lorlevia.R.
 */
val View.titleTextView: TextView
        get() = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.view_title, TextView::class.java)

val View.contentTextView: TextView
        get() = ViewFinder.findView(this, R.id.view_content, TextView::class.java)

val View.positiveButton: TextView
        get() = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.view_posivite, TextView::class.java)

val View.negativeButton: TextView
        get() = ViewFinder.findView(this, com.evdanix.lorlevia.R.id.view_nagetive, TextView::class.java)
