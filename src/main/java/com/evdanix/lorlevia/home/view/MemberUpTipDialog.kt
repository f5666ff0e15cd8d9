/*
 * Builds the upgrade prompt, which plays a Lottie animation once with image assets decoded from
 * disk. It has three click targets: a share area, a main area and a close button. Taps on the
 * share and main areas go to two separate caller-supplied listeners set with chained setters, and
 * all three targets then dismiss the dialog. The listeners are plain fields, so they are null
 * after the system recreates the dialog. In that case taps only close it.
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

/**
 * 类描述：会员提示升级弹窗
 */
class MemberUpTipDialog : BaseDialogHelper(), Callbacks.ClickListener {
    private var clickListener: Callbacks.ClickListener?=null
    private var shareClickListener: Callbacks.ClickListener?=null

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.dialog_member_up_tip, container, false)
    }

    fun setClickListener(listener: Callbacks.ClickListener): MemberUpTipDialog {
        clickListener = listener
        return this
    }
    fun setShareClickListener(listener: Callbacks.ClickListener): MemberUpTipDialog {
        shareClickListener = listener
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view


        val lottie = view?.findViewById<LottieAnimationView>(R.id.lav_vip_tip)

        lottie?.setRenderMode(RenderMode.HARDWARE)
        // From 99.5% onward, progress is set to 0.105 minus the remaining fraction. At 0.997 it is
        // 0.102; at 1.0 it is 0.105. So at the very end the view jumps back near the start and
        // rests at 0.105.
        lottie?.addAnimatorUpdateListener { animation ->
            if (animation.animatedFraction >= 0.995f) {
                lottie.progress = 0.105f - (1f - animation.animatedFraction)
            }
        }
        // A repeat count of 0 plays the animation once, so the frame set above is where the view
        // stays.
        lottie?.repeatCount = 0
        // Assets are loaded by file name from FileUtils3's image directory. A missing file decodes
        // to null.
        lottie?.setImageAssetDelegate { asset ->
            BitmapFactory.decodeFile(FileUtils3.getImageDirPath() + File.separator + asset.fileName) // 加载 asset
        }
        BindingClickHelper.subscribeClicksThrottled(view?.findViewById<View>(R.id.iv_vip_tip_close), this)
        BindingClickHelper.subscribeClicksThrottled(view?.findViewById<View>(R.id.v_vip_share_click), this)
        BindingClickHelper.subscribeClicksThrottled(view?.findViewById<View>(R.id.v_vip_click), this)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Clearing the Lottie cache here ties its release to this dismiss path, which every
        // handled click goes through.
        LottieCompositionFactory.clearCache(context)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            // Each listener is called before the dismiss below, so it runs while the dialog is
            // still attached.
            R.id.v_vip_share_click -> {
                shareClickListener?.onClick(v)
            }
            R.id.v_vip_click ->{
                clickListener?.onClick(v)
            }
            R.id.iv_vip_tip_close -> {
            }
            else -> return
        }
        // Only the three bound ids reach this line; any other id has already returned.
        dismissAllowingStateLoss()
    }

    companion object Factory {
        /**
         * No listeners are attached here, so callers chain setClickListener and
         * setShareClickListener after create.
         */
        fun create(canceledBack: Boolean, canceledOnTouchOutside: Boolean, gravity: Int): MemberUpTipDialog {
            return MemberUpTipDialog().also {
                        it.setCanceledBack(canceledBack)
                        it.setCanceledOnTouchOutside(canceledOnTouchOutside)
                        it.setGravity(gravity)
                    }
        }
    }
}
