/*
 * Shows a dialog that plays a Lottie animation once, loading its image assets from a directory on
 * disk. A tap on the click area is forwarded to the listener given through setListener, and then
 * the dialog closes. The close button only dismisses. The listener is a plain field, so a dialog
 * the system recreates has none, and the click area then just dismisses. Each
 * dismissAllowingStateLoss call also clears Lottie's composition cache.
 */
package com.evdanix.lorlevia.home.view

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.LottieCompositionFactory
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.FileUtils3
import java.io.File

class MemberTipDialog: BaseDialogHelper(), Callbacks.ClickListener {
    private var listener: Callbacks.ClickListener ?= null


    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.dialog_member_tip, container, false)
    }

    fun setListener(listener: Callbacks.ClickListener): MemberTipDialog {
        this.listener = listener
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view

        val lavVipTip = view?.findViewById<LottieAnimationView>(R.id.lav_vip_tip)

        lavVipTip?.setRenderMode(RenderMode.HARDWARE)
        // Once the run reaches 97%, progress is pinned to 0.756 minus the remaining fraction. At
        // fraction 0.98, progress is 0.736; at 1.0 it is 0.756. So the last frames replay a short
        // segment, and the view rests at 0.756 rather than the final frame.
        lavVipTip?.addAnimatorUpdateListener { animation ->
            if (animation.animatedFraction >= 0.97f) {
                lavVipTip.progress = 0.756f - (1f - animation.animatedFraction)
            }
        }
        // A repeat count of 0 means one play, so the view keeps the frame it is left on.
        lavVipTip?.repeatCount = 0
        // Each image asset is decoded by its file name from FileUtils3's image directory.
        // decodeFile returns null when the file is missing or unreadable.
        lavVipTip?.setImageAssetDelegate { asset ->
            BitmapFactory.decodeFile(FileUtils3.getImageDirPath() + File.separator + asset.fileName)// 加载 asset
        }
        BindingClickHelper.subscribeClicksThrottled(view?.findViewById<View>(R.id.v_vip_tip_click), this)
        BindingClickHelper.subscribeClicksThrottled(view?.findViewById<View>(R.id.iv_vip_tip_close), this)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // The cache is cleared after the dismiss call, so it happens whichever click led here.
        LottieCompositionFactory.clearCache(context)
    }

    override fun onClick(v: View) {
        // The listener runs before the dismiss, while the dialog is still showing. Ids with no
        // branch return without dismissing.
        when (v.getId()) {
            R.id.v_vip_tip_click -> listener?.onClick(v)
            R.id.iv_vip_tip_close -> {
            }
            else -> return
        }
        dismissAllowingStateLoss()
    }

    companion object Factory {
        /**
         * The callers choose the cancel behaviour and gravity; no image path or listener is set
         * here.
         */
        fun create(canceledBack: Boolean, canceledOnTouchOutside: Boolean, gravity: Int): MemberTipDialog {
            return MemberTipDialog().also {
                        it.setCanceledBack(canceledBack)
                        it.setCanceledOnTouchOutside(canceledOnTouchOutside)
                        it.setGravity(gravity)
                    }
        }
    }
}
