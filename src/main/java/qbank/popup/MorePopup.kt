/*
 * A full-width drop-down PopupWindow whose menu opens one of three question-bank screens. The
 * constructor inflates the layout, sets the window's size, focus, background and animation, and
 * then binds each row. A click on a row starts that row's activity from the stored context and
 * then dismisses the popup. showDropDown anchors the popup under a view with no offset.
 */
package qbank.popup

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.evdanix.qbank.R
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity
import com.evdanix.qbank.ui.wrongset.QbankQuestionRecordActivity
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity

class MorePopup(var context: Context) : PopupWindow() {

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.nqbank_home_pop_more_list, null)
        setContentView(contentView)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // A non-null background together with focus is what lets a touch outside the popup, or the
        // back key, dismiss it on older Android releases.
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.qbank_popAnimTop
        // The popup is kept in a local so the click lambdas below can dismiss it.
        val morePopup = this
        contentView.findViewById<LinearLayout>(R.id.qbank_home_more_ctj_ll).setOnClickListener { v ->
            context.startActivity(Intent(context, QbankWrongTopicSetActivity::class.java))
            // The activity is started before dismiss is called, so each row closes the popup only
            // after its launch request.
            morePopup.dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.qbank_home_more_scj_ll).setOnClickListener { v ->
            context.startActivity(Intent(context, QbankCollectSetActivity::class.java))
            morePopup.dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.qbank_home_more_ztjl_ll).setOnClickListener { v ->
            context.startActivity(Intent(context, QbankQuestionRecordActivity::class.java))
            morePopup.dismiss()
        }
    }


    fun showDropDown(anchor: View) {
        // With zero offsets, the popup's top-left corner sits at the anchor's bottom-left corner.
        showAsDropDown(anchor,0,0)
    }
}
