/*
 * Shows a knowledge point's text and its frequency as a star rating in an untitled dialog with a
 * transparent background, which closes on a tap on its content. The values come from the setters
 * or, when arguments are supplied, from "key_point" and "key_ponitFrequency", which onCreateView
 * reads over the setter values. initView copies them into the views during onActivityCreated, so
 * setter calls made later do not refresh what is shown.
 */
package com.evdanix.qbank.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R

/**
 *知识点频次说明对话框
 */
class QbankPointInfoDialog : DialogFragment() {

    lateinit var tvPoint: TextView
    lateinit var rbLev: RatingBar
    lateinit var rootView: View
    private var point: String? = ""
    /**
     * Used as the rating value; when the arguments lack the key, getInt gives 0 and the rating
     * shows no stars.
     */
    private var frequency = 0

    private fun onCloseClick(dialog: QbankPointInfoDialog, view: View) {
        dialog.dismiss()
    }

    private fun initView() {
        tvPoint = rootView.findViewById(R.id.tv_point)
        rbLev = rootView.findViewById(R.id.rb_lev)
        tvPoint.text = point
        rbLev.rating = frequency.toFloat()
        // The click listener sits on the root view, so a tap anywhere on the inflated content
        // dismisses the dialog.
        rootView.setOnClickListener { view -> onCloseClick(this, view) }
    }

    fun getPoint(): String? = point

    fun getFrequency(): Int = frequency

    fun setPoint(point: String?) {
        this.point = point
    }

    fun setFrequency(frequency: Int) {
        this.frequency = frequency
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            this.point = it.getString("key_point")
            this.frequency = it.getInt("key_ponitFrequency")
        }
        getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        getDialog()!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getDialog()!!.setCanceledOnTouchOutside(true)

        rootView = inflater.inflate(R.layout.nqbank_dialog_pint_frequency, container)

        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
