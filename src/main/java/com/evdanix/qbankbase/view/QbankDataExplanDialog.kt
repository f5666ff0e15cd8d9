/*
 * Shows a dialog without a title bar, with a transparent background, that holds a single image;
 * tapping the image or outside the dialog closes it. The layout is inflated and kept in mView
 * during onCreateView. The image is looked up and its click handler is set in onActivityCreated,
 * so initViews relies on mView already being assigned.
 */
package com.evdanix.qbankbase.view

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.evdanix.qbankbase.R

/**
 * 描述：数据说明对话框
 */
class QbankDataExplanDialog : DialogFragment() {
    lateinit var mView: View
    lateinit var iv_explan: ImageView

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is attached, so this runs before the
        // layout is inflated and returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        mView = inflater?.inflate(R.layout.qbank_dialog_qbank_data_explan, container)!!
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        iv_explan = mView.findViewById(R.id.iv_explan) as ImageView
        iv_explan.setOnClickListener { dismiss() }
    }

    private var viewCache: HashMap<*,*>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
