/*
 * Builds a panel of a centred title and two tappable lines, one per practice mode. A tap calls
 * selectMode with 1 or 2. selectMode stores the mode, opens the chapter list with code 2 and the
 * title from the arguments, then closes the dialog. The title must come in through newInstance;
 * otherwise the list receives a null title.
 */
package com.evdanix.qbank.view

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R
import com.evdanix.qbank.ui.list.QbankPSCListActivity
import com.evdanix.qbank.utils.ZjModeSettings

/**
 * First entry into the chapter/special practice: the user picks the practice mode (1 or 2, the
 * two sides of the list page's switch), it is saved through ZjModeSettings, and the chapter list
 * (code 2) opens with the given title.
 */
class QbankZjSelectedModeDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(title: String): QbankZjSelectedModeDialog {
            val dialog = QbankZjSelectedModeDialog()
            // The title is kept in the arguments Bundle rather than a field, so it is still there
            // when the FragmentManager re-creates the dialog.
            dialog.arguments = Bundle().apply { putString("title", title) }
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundResource(R.color.qbank_c_ffffff)
        root.addView(TextView(inflater.context).apply {
            setText(R.string.qbank_zj_mode_title)
            gravity = Gravity.CENTER
            setPadding(32, 32, 32, 32)
        })
        root.addView(modeButton(inflater, R.string.qbank_zj_mode_1, 1))
        root.addView(modeButton(inflater, R.string.qbank_zj_mode_2, 2))
        return root
    }

    private fun modeButton(inflater: LayoutInflater, text: Int, mode: Int): TextView {
        return TextView(inflater.context).apply {
            setText(text)
            gravity = Gravity.CENTER
            setPadding(32, 24, 32, 24)
            setOnClickListener { selectMode(mode) }
        }
    }

    /**
     * The mode is saved before the list is started. The activity is started while the fragment is
     * still attached, and only then is the dialog dismissed.
     */
    fun selectMode(mode: Int) {
        ZjModeSettings.setZjMode(mode)
        val intent = Intent(context, QbankPSCListActivity::class.java)
        intent.putExtra("code", 2)
        intent.putExtra("title", arguments?.getString("title"))
        startActivity(intent)
        dismiss()
    }
}
