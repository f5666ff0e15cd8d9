/*
 * Shows a dialog holding one image that spins continuously while the dialog is visible. Every
 * constructor funnels into initView, which inflates the layout, finds the image and builds a
 * rotation around the image's centre. show attaches and starts that animation, and dismiss cancels
 * it.
 */
package com.evdanix.qbank.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.annotation.StyleRes
import com.evdanix.qbank.R

/**
 * Desction:  加载dialog
 */
class LoadingDialog: Dialog{
    var loadingContext: Context?=null//上下文
    var loadingImage: ImageView?=null//加载图片
    /**
     * This is read only inside initView, which runs during construction, so assigning it later
     * does not change the animation.
     */
    var speed = 10000//速度 默认
    var rotateAnimation: RotateAnimation?=null

    constructor(context: Context) : super(context){
        initView(context)
    }

    constructor(context: Context, @StyleRes themeResId: Int): super(context, themeResId){
        initView(context)
    }

    protected constructor(
           context: Context,
          cancelable:  Boolean, listener: DialogInterface.OnCancelListener?
      ): super(context, cancelable, listener) {
        initView(context)
    }

    /**
     *初始化视图和旋转动画
     */
    private fun initView(context: Context) {
        this.loadingContext = context
        setContentView(R.layout.nqbank_loading_dialog)
        loadingImage = findViewById(R.id.qbank_loading_image)
        //initial the speed
        var speedx = speed

        //set the rotate animation
        rotateAnimation = RotateAnimation(
            (speedx * 360).toFloat(),
            0f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation?.interpolator = LinearInterpolator()
        // With infinite repeats the rotation keeps going until dismiss cancels it.
        rotateAnimation?.repeatCount = Animation.INFINITE

        // With speed 10000 the rotation runs from 3,600,000 degrees down to 0 over 20,000,000 ms.
        // That is 0.18 degrees per ms, or one counter-clockwise turn every 2 s, since both values
        // scale with speed.
        rotateAnimation?.duration = (speedx * 2000).toLong()
        rotateAnimation?.fillAfter = true
        loadingImage?.setImageResource(R.drawable.nqbank_loading_iv)

    }

    override fun dismiss() {
        super.dismiss()
        rotateAnimation?.cancel()

    }

    override fun show() {
        super.show()
        // setAnimation attaches the rotation to the image, and start restarts it from the
        // beginning on each show.
        loadingImage?.setAnimation(rotateAnimation)
        rotateAnimation?.start()
    }
}
