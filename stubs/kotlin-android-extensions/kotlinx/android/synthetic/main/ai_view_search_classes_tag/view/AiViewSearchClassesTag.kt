// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout ai_view_search_classes_tag for an inflated View:
// the tag's text, found through the Kace cached lookup.
package kotlinx.android.synthetic.main.ai_view_search_classes_tag.view

import android.view.View
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val View.tv_search_tag: TextView
    get() = ViewFinder.findView(this, R.id.tv_search_tag, TextView::class.java)
