/*
 * Finds a remark input field and its send TextView under a given View, using the solsatia ids.
 */
package videoinput

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R.id as RemarkIds

fun View.findInputEditText(): EditText = ViewFinder.findView(this, RemarkIds.et_input, EditText::class.java)

fun View.findSendButton(): TextView = ViewFinder.findView(this, RemarkIds.tv_send, TextView::class.java)
