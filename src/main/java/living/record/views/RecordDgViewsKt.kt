/*
 * Extension functions on View that find the text and divider views of a record dg item by living
 * SDK id, each a single stateless lookup.
 */
package living.record.views

import android.view.View
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

fun View.findDgNo() = ViewFinder.findView(this, R.id.tv_dg_no, TextView::class.java)

fun View.findRecordDgItemTime() = ViewFinder.findView(this, R.id.tv_record_dg_item_time, TextView::class.java)

fun View.findRecordDgItemTitle() = ViewFinder.findView(this, R.id.tv_record_dg_item_title, TextView::class.java)

fun View.findCutline() = ViewFinder.findView(this, R.id.v_cutline, View::class.java)
