/*
 * Declares the same four getters, with the same names and the same ids from duia.living.sdk.R, as
 * living.chooseDialog. A file that needs both must qualify or alias the imports. Each lookup works
 * under the receiver view and may return null.
 */
package living.chooseDialogAlt

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

// Lookups go through the kace view runtime
fun View.getIdPopupWindowOutsideView(): RelativeLayout? = ViewFinder.findView(this, R.id.id_popup_window_outside_view, RelativeLayout::class.java)

fun View.getIdPopupWindowAnimView(): RelativeLayout? = ViewFinder.findView(this, R.id.id_popup_window_anim_view, RelativeLayout::class.java)

/**
 * Both tip getters return TextView. Setting text needs a null check first.
 */
fun View.getIdChooseDialogTip1(): TextView? = ViewFinder.findView(this, R.id.id_choose_dialog_tip1, TextView::class.java)

fun View.getIdChooseDialogTip2(): TextView? = ViewFinder.findView(this, R.id.id_choose_dialog_tip2, TextView::class.java)
