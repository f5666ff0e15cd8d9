/*
 * Shows a list of video ads in a fixed-height bottom sheet that a tap outside does not close. It
 * also runs a countdown on a TextView. onCreateView inflates the layout and calls setupViews,
 * which binds the ads taken from the fragment arguments and starts an AdCountdownTimer.
 * onDestroyView cancels that timer.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.adapter.BottomAdAdapter

class BottomSheetAdDialog : BaseBottomDialogFragment() {
    /**
     * Cast from the "EXTRA_DATA" argument the first time the list is read, which happens in
     * setupViews.
     */
    val datas: List<VideoAdBean> by lazy {
        arguments?.get("EXTRA_DATA") as List<VideoAdBean>
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return false
    }

    /**
     * A fixed 320 dp replaces the base class's 60% of the display height. The peek height is still
     * 70% of the screen.
     */
    override fun getDialogHeight(context: Context): Int {
        return ConvertUtils.dp2px(320f)
    }

    var countdownText: TextView? = null
    /**
     * countdownText must be set before the timer is built, because the timer receives the current
     * reference.
     */
    fun setupViews(rootview: View) {
        val rvContent = rootview.findViewById<RecyclerView>(R.id.rv_dialog_content)
        countdownText = rootview.findViewById(R.id.tv_coutdown)
        rootview.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        rvContent.layoutManager = LinearLayoutManager(activity)
        rvContent.adapter = BottomAdAdapter(datas)
        rvContent.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        countDownTimer = AdCountdownTimer(countdownText, this)
        countDownTimer!!.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root layout parameters are not applied until the sheet
        // container takes the view.
        val rootview = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_ad, null, false)
        setupViews(rootview)
        return rootview
    }
    var countDownTimer: AdCountdownTimer? = null

    override fun onDestroyView() {
        // Cancelled before the view is torn down so the timer stops updating countdownText.
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
