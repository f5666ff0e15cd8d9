/*
 * Gives a popup dialog's root view nullable getters for its outside area, its animated panel and
 * two tip texts, using ids from duia.living.sdk.R. The same names are declared in
 * living.chooseDialogAlt, so importing both packages by name is ambiguous.
 */
package living.chooseDialog

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

// Lookups go through the kace view runtime
fun View.getIdPopupWindowOutsideView(): RelativeLayout? = ViewFinder.findView(this, R.id.id_popup_window_outside_view, RelativeLayout::class.java)

fun View.getIdPopupWindowAnimView(): RelativeLayout? = ViewFinder.findView(this, R.id.id_popup_window_anim_view, RelativeLayout::class.java)

/**
 * Tip texts are separate ids, so either can be absent while the other resolves.
 */
fun View.getIdChooseDialogTip1(): TextView? = ViewFinder.findView(this, R.id.id_choose_dialog_tip1, TextView::class.java)

fun View.getIdChooseDialogTip2(): TextView? = ViewFinder.findView(this, R.id.id_choose_dialog_tip2, TextView::class.java)
