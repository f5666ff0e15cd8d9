/*
 * Shows one ad image in a small window at the center of the screen. Its close button dismisses the
 * dialog and tells the host player activity. onCreateView inflates the layout and binds the image
 * and the close click. onStart then gives the dialog window a transparent background and a 172 ×
 * 97 dp size at the center.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ConvertUtils
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomodule.DuiaVideoPlayerActivity
import com.evdanix.duiavideomodule.R
import com.facebook.drawee.view.SimpleDraweeView

class CenterAdDialog(adinfo: VideoAdBean) : DialogFragment() {

    private fun bindViews(rootview: View) {

        val imageView = rootview.findViewById<SimpleDraweeView>(R.id.sdv_ad_img)

        // Loads a fixed image URI through the Fresco view, whatever ad is passed to the
        // constructor.
        imageView.setImageURI("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=100880508,1631435852&fm=26&gp=0.jpg")

        // The activity is told only if it is a DuiaVideoPlayerActivity; the safe cast skips the
        // call for any other host.
        rootview.findViewById<SimpleDraweeView>(R.id.sdv_close).setOnClickListener {
            dismiss()
            (activity as? DuiaVideoPlayerActivity)?.onCenterAdClosed()
        }
    }

    // calls super.onStart() once more before sizing the window
    private fun applyWindowLayout() {
        super.onStart()

        // The window exists only once the dialog has been created, so this must run from onStart.
        val window = dialog?.window!!

        val params = window.attributes


//        Android 修改DialogFragment的显示大小,背景透明度
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // These values are converted from dp to pixels for the current screen density, so the box
        // keeps the same 172 × 97 dp size on every device.
        params.gravity = Gravity.CENTER
        params.width = ConvertUtils.dp2px(172f)
        params.height = ConvertUtils.dp2px(97f)
        window.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootview = inflater.inflate(R.layout.dialog_center_ad, null, false)
        bindViews(rootview)
        return rootview
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The window layout is applied after super.onStart so the dialog and its window already exist.
     */
    override fun onStart() {
        super.onStart()
        applyWindowLayout()
    }


}
