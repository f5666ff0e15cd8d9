/*
 * Shows a guide overlay. It inflates one layout holding four guide images, one per guide type, and
 * adds it as its only child. Callers get a type code from the companion getters, may set that
 * type's drawable with setTypeImage, then call showGuide with a target view to make the matching
 * image visible just above the target. Every constructor runs initView, so the lateinit image
 * fields are filled before either method can be used, and a type outside 0 to 3 makes both methods
 * do nothing.
 */
package com.evdanix.qbank.ui.report.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R

class QbankReportGuidView : FrameLayout {
    /**
     * Set by whichever constructor ran; initView uses it to get a LayoutInflater.
     */
    lateinit var mContext: Context
    constructor(context: Context):super(context){
        mContext=context
        initView()
    }

    lateinit var view:View
    lateinit var rateRightImg:ImageView
    lateinit var rateCenterImg:ImageView
    lateinit var rightImg:ImageView
    lateinit var centerImg:ImageView

    constructor(context: Context,attrs: AttributeSet?):super(context,attrs){
        mContext=context
        initView()
    }

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int):super(context,attrs,defStyleAttr){
        mContext=context
        initView()
    }
    /**
     * The four type codes are private, so the getters are how callers obtain the values that
     * setTypeImage and showGuide switch on.
     */
    companion object{
        private val typeRateRight=0
        private val typeRateCenter=1
        private val typeRight =2
        private val typeCenter =3

        fun getTypeCenter(): Int {    return typeCenter }

        fun getTypeRateCenter(): Int {    return typeRateCenter }

        fun getTypeRateRight(): Int {    return typeRateRight }

        fun getTypeRight(): Int {    return typeRight }
    }

    fun initView(){
        // With a null root the layout's own root layout_ attributes are not applied, and addView
        // gives it this FrameLayout's default params.
        view=LayoutInflater.from(mContext).inflate(R.layout.nqbank_view_reportguid,null)
        rateRightImg=view.findViewById(R.id.qbank_report_guid_rate_right)
        rateCenterImg=view.findViewById(R.id.qbank_report_guid_rate_center)
        rightImg=view.findViewById(R.id.qbank_report_guid_right)
        centerImg=view.findViewById(R.id.qbank_report_guid_center)
        addView(view)
    }

    /**
     * Only swaps the drawable of the image for this type; it neither shows nor moves it, which is
     * left to showGuide.
     */
    fun setTypeImage(type:Int, resId:Int){
        when (type) {
            typeRateRight -> {
                rateRightImg.setImageResource(resId)
            }
            typeRateCenter -> {
                rateCenterImg.setImageResource(resId)
            }
            typeRight -> {
                rightImg.setImageResource(resId)
            }
            typeCenter -> {
                centerImg.setImageResource(resId)
            }
        }
    }
    fun showGuide(view:View, type:Int){
        // location[1] is the target's Y on the whole screen, not relative to this view.
        val location=IntArray(2)
        view.getLocationOnScreen(location)

        // A fresh params object on each call keeps the images from sharing constraints, and the
        // constraints are only read when the image's parent is a ConstraintLayout.
        val layoutParams=ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)

        // Anchor the guide image to qbank_fl_guid, just above the target view
        when (type) {
            typeRateRight -> {
                layoutParams.topToTop = R.id.qbank_fl_guid
                layoutParams.endToEnd = R.id.qbank_fl_guid
                // The top margin is the target's on-screen Y minus 37 (passed through SizeUtils.dp2px), so
                // the image sits just above the target; if the target is near the top this margin
                // can go negative.
                layoutParams.setMargins(0,location[1]-SizeUtils.dp2px(37F),SizeUtils.dp2px(26F),0)
                // No other image is hidden here, so showing two types in turn leaves both visible.
                rateRightImg.visibility= View.VISIBLE
                rateRightImg.layoutParams=layoutParams

            }
            typeRateCenter -> {
                layoutParams.endToEnd = R.id.qbank_fl_guid
                layoutParams.topToTop = R.id.qbank_fl_guid
                // Pinning both start and end to the same container centres the image horizontally,
                // with no side margin.
                layoutParams.startToStart = R.id.qbank_fl_guid
                layoutParams.setMargins(0,location[1]-SizeUtils.dp2px(37F),0,0)
                rateCenterImg.visibility= View.VISIBLE
                rateCenterImg.layoutParams=layoutParams
            }
            typeRight -> {
                layoutParams.topToTop = R.id.qbank_fl_guid
                layoutParams.endToEnd = R.id.qbank_fl_guid
                // Placed the same way as typeRateRight: pinned to the container's end with a 26dp
                // end margin.
                layoutParams.setMargins(0,location[1]-SizeUtils.dp2px(37F),SizeUtils.dp2px(26F),0)
                rightImg.visibility= View.VISIBLE
                rightImg.layoutParams=layoutParams
            }
            typeCenter -> {
                layoutParams.endToEnd = R.id.qbank_fl_guid
                layoutParams.topToTop = R.id.qbank_fl_guid
                layoutParams.startToStart = R.id.qbank_fl_guid
                layoutParams.setMargins(0,location[1]-SizeUtils.dp2px(37F),0,0)
                centerImg.visibility= View.VISIBLE
                centerImg.layoutParams=layoutParams
            }
        }
    }

}
