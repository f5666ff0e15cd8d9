/*
 * Shows a dialog that cannot be cancelled, with a list of HomeExamInfosEntity rows. It keeps the
 * last tapped row in selectedPosition and reports it to a CityListListener when confirm is
 * pressed. Both buttons call the listener first and then dismiss. RoundCornerDecoration clips the
 * list's top corners round.
 */
package com.evdanix.qbank.ui.home.dialog

import qbank.adapter.SubjectPopupAdapter
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import qbank.popup.SubjectPopup

class CityListDialog(
    context: Context,
    data: ArrayList<HomeExamInfosEntity>,
    listener: CityListListener
) : Dialog(context, R.style.qbank_dialogTheme) {


    /**
     * Starts at 0, so confirming without tapping any row reports position 0. Each tap overwrites
     * it.
     */
    private var selectedPosition = 0

    init {
        setContentView(R.layout.nqbank_dialog_city_list)
        val window = window
        window?.setWindowAnimations(R.style.qbank_popAnimTop)

        // Back presses and outside touches do not close the dialog, so cancel and confirm are the
        // exits wired here.
        setCancelable(false)

        findViewById<RecyclerView>(R.id.qbank_dialog_city_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter =
                SubjectPopupAdapter(
                    object : SubjectPopup.ClickListener {
                        override fun onClick(position: Int) {
                            selectedPosition = position
                        }
                    }, data
                )

            // Only the top corners of the list are rounded
            val corner = SizeUtils.dp2px(10.0f)
            val roundCornerDecoration =
                RoundCornerDecoration(this).apply {
                    // The values fill the corner pairs in the order top-left, top-right,
                    // bottom-right, bottom-left, so a 30px corner gives 30,30,0,0.
                    setRadii(corner, corner, 0, 0)
                }
            addItemDecoration(roundCornerDecoration)
        }

        findViewById<TextView>(R.id.qbank_dialog_city_cancel).setOnClickListener {
            listener.onCancel()
            dismiss()
        }

        findViewById<TextView>(R.id.qbank_dialog_city_confirm).setOnClickListener {
            listener.onConfirm(selectedPosition)
            dismiss()
        }
    }


    fun getSelectedPosition() = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    interface CityListListener {
        fun onConfirm(position: Int)
        fun onCancel()
    }

}
