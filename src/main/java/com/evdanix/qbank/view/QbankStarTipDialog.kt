/*
 * Builds the same layout as the WeChat follow dialog, a white vertical panel of message text and a
 * centred "know" line, but with the star explanation. It takes no arguments, so newInstance only
 * creates an empty instance.
 */
package com.evdanix.qbank.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R

/**
 * Explains the star marks of the chapter / special lists; tap "know" to close.
 */
class QbankStarTipDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): QbankStarTipDialog = QbankStarTipDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundResource(R.color.qbank_c_ffffff)
        root.addView(TextView(inflater.context).apply {
            setText(R.string.qbank_star_tip)
            setPadding(32, 32, 32, 32)
        })
        root.addView(TextView(inflater.context).apply {
            setText(R.string.qbank_know)
            gravity = Gravity.CENTER
            setPadding(32, 24, 32, 24)
            // Tapping the "know" line is the only action, and it just closes the dialog.
            setOnClickListener { dismiss() }
        })
        return root
    }
}
