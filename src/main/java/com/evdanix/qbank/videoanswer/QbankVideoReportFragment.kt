/*
 * Shows the result report of a finished video-linked paper and lets the user move on from it. The
 * fragment arguments carry the user paper id and an optional ordered list of point codes. loadData
 * observes the view model's report LiveData and then asks it to load that paper, and each report
 * arrives in bindReport, which fills the views and records the paper id. The buttons then use that
 * id and the list to either close the host activity through EventBus events or swap in a
 * QbankVideoAnswerFragment in the same container. In landscape the loading indicator, the empty
 * layout and the error layout are handled by this fragment, and in portrait they are left to the
 * base class.
 */
package com.evdanix.qbank.videoanswer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ScreenUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.report.viewmodel.ReportViewModel as QbankPractiesViewModel
import com.evdanix.qbank.utils.StarRatingHelper
import com.evdanix.qbank_transfer.bean.QbankVideoAnswerEvent
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Views stay null until initView runs, and the landscape loading views stay null in portrait
 * because they are only looked up there.
 */
class QbankVideoReportFragment : QbankBaseFragment() {

    private var nameView: TextView? = null
    private var timeView: TextView? = null
    private var titleCountView: TextView? = null
    private var finishCountView: TextView? = null
    private var rightCountView: TextView? = null
    private var accuracyView: TextView? = null
    private var nextButton: TextView? = null
    private var doExerciseButton: TextView? = null
    private var analysisButton: TextView? = null

    private var loadingBgView: ImageView? = null
    private var loadingView: ImageView? = null
    private var loadingAnimation: RotateAnimation? = null
    /**
     * Multiplier for both the sweep and the duration of the landscape spinner, so its turning
     * speed does not depend on this value.
     */
    private var loadingSpeed = 10000
    private var contentLayout: ConstraintLayout? = null
    private var closeButton: ImageView? = null

    companion object {
        /**
         * The list is stored as Serializable, so it must be passed as an ArrayList and read back
         * with a cast in initData2.
         */
        fun newInstance(userPaperId:String, pointCodeList:ArrayList<String>?): QbankVideoReportFragment {
            val reportFragment = QbankVideoReportFragment()
            val args = Bundle()
            args.putString("QBANK_USERPAPERNUMBER",userPaperId)
            args.putSerializable("QBANK_VIDEO_POINT_LIST",pointCodeList)
            reportFragment.arguments = args
            return reportFragment
        }
    }

    /**
     * Landscape gets its own empty layout, and portrait returns 0 to the base class.
     */
    override fun getEmptyLayoutId(): Int {
        return if (ScreenUtils.isLandscape()){
            R.layout.nqbank_fragment_not_data_landscape
        }else{
            0
        }
    }
    override fun getErrorLayoutId(): Int {
        return if (ScreenUtils.isLandscape()){
            R.layout.nqbank_fragment_net_error_data_landscape
        }else{
            0
        }
    }

    /**
     * Builds a new rotation on each call, going from 360 × 10000 = 3,600,000 degrees down to 0
     * over 2000 × 10000 = 20,000,000 ms. That is one counter-clockwise turn every 2000 ms,
     * repeated without end.
     */
    override fun showLoadingDialog(cancelable: Boolean) {
        if (!ScreenUtils.isLandscape()){
            super.showLoadingDialog(cancelable)
        }else{
            loadingBgView?.setVisibility(View.VISIBLE)
            loadingView?.setVisibility(View.VISIBLE)
            loadingAnimation = RotateAnimation(
                    (360 * loadingSpeed).toFloat(),
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            )
            loadingAnimation?.interpolator = LinearInterpolator()
            loadingAnimation?.repeatCount = Animation.INFINITE
            loadingAnimation?.duration = (2000 * loadingSpeed).toLong()
            loadingAnimation?.fillAfter = true
            loadingView?.setImageResource(R.drawable.nqbank_loading_iv)
            loadingAnimation?.let { loadingView?.startAnimation(it) }
        }
    }

    /**
     * Must mirror showLoadingDialog's orientation check, so the spinner that was started is the
     * one that gets stopped.
     */
    override fun dismissProgressDialog() {
        if (ScreenUtils.isLandscape()){
            loadingBgView?.setVisibility(View.GONE)
            loadingView?.setVisibility(View.GONE)
            loadingAnimation?.cancel()
        }else {
            super.dismissProgressDialog()
        }
    }

    lateinit var mViewModel: QbankPractiesViewModel

    override fun initData2(savedInstanceState: Bundle?) {
        // A missing user paper id throws here, while a missing or wrongly typed point list becomes
        // null.
        mUserPaperId = arguments!!.getString("QBANK_USERPAPERNUMBER")!!
        mVideoPointList = arguments!!.get("QBANK_VIDEO_POINT_LIST") as? ArrayList<String>
    }

    /**
     * Reloads the same paper, and the observer set up in loadData delivers the result.
     */
    override fun onRetry() {
        super.onRetry()
        mViewModel.loadReport(mUserPaperId)
    }

    override fun loadData() {
        // The observer is registered before the load is requested, so the result reaches
        // bindReport. Both calls need createViewModel to have run first, or the lateinit
        // mViewModel throws.
        observeViewModel4()
        mViewModel.loadReport(mUserPaperId)
    }

    override fun createViewModel():QbankBaseViewModel? {
        mViewModel = ViewModelProviders.of(this).get(QbankPractiesViewModel::class.java)
        return mViewModel
    }

    lateinit var mUserPaperId:String
    /**
     * Only set by bindReport, so the exercise button and the next-step logic must not run before a
     * report has arrived.
     */
    lateinit var mPaperId:String
    // 1：看下节课程，2：下个考点练习
    var currentStep = 1
    /**
     * Position of mPaperId in mVideoPointList. It is only meaningful when currentStep is 2.
     */
    var mCurrentPointIndex = 0
    var mVideoPointList:ArrayList<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_qbank_video_report
    }

    override fun initListener() {
        // throttleFirst passes the first click and drops any further clicks within the next 2
        // seconds. The !! means initView must have found every button before this runs.
        RxView.clicks(closeButton!!).throttleFirst(2,TimeUnit.SECONDS).subscribe {
            onCloseClicked(it)
        }
        RxView.clicks(nextButton!!).throttleFirst(2,TimeUnit.SECONDS).subscribe {
            onNextClicked(it)
        }
        RxView.clicks(doExerciseButton!!).throttleFirst(2,TimeUnit.SECONDS).subscribe {
            onDoExerciseClicked(it)
        }
        RxView.clicks(analysisButton!!).throttleFirst(2,TimeUnit.SECONDS).subscribe {
            onAnalysisClicked(it)
        }
    }

    override fun initView(view: View?) {
        contentLayout = view?.findViewById(R.id.qbank_vreport_cl_content)
        closeButton = view?.findViewById(R.id.qbank_vreport_title_iv_close)
        nameView = view?.findViewById(R.id.qbank_vreport_tv_name)
        timeView = view?.findViewById(R.id.qbank_vreport_tv_time)
        titleCountView = view?.findViewById(R.id.qbank_vreport_tv_title_count)
        finishCountView = view?.findViewById(R.id.qbank_vreport_tv_title_finish_count)
        rightCountView = view?.findViewById(R.id.qbank_vreport_tv_title_right_count)
        accuracyView = view?.findViewById(R.id.qbank_vreport_paper_accuracy)
        nextButton = view?.findViewById(R.id.qbank_vreport_tv_paper_next)
        doExerciseButton = view?.findViewById(R.id.qbank_vreport_tv_paper_do_exercise)
        analysisButton = view?.findViewById(R.id.qbank_vreport_tv_analysis)
        if (ScreenUtils.isLandscape()){
            loadingBgView = view?.findViewById(R.id.qbank_loading_image_bg)
            loadingView = view?.findViewById(R.id.qbank_loading_image)
        }
    }

    private fun onCloseClicked(value:Any) {
        finishReport()
    }

    /**
     * In step 1, event 1 is posted, and then finishReport posts event 2, so listeners receive both
     * events in that order.
     */
    private fun onNextClicked(value:Any) {
        if(currentStep == 1){
            EventBus.getDefault().post(QbankVideoAnswerEvent(1))
            finishReport()
        }else if(currentStep == 2){
            // The index is one past the current point, and updateNextButton only sets step 2 when
            // such an entry exists. Replacing the fragment in its own parent's container removes
            // this report.
            val nextFragment = QbankVideoAnswerFragment.newInstance(mVideoPointList!![mCurrentPointIndex+1],-1,mVideoPointList)
            val container = view?.parent as ViewGroup
            val fragmentManager = activity?.supportFragmentManager
            val transaction = fragmentManager!!.beginTransaction()
            transaction.replace(container.id,nextFragment)
            transaction.setMaxLifecycle(nextFragment, Lifecycle.State.RESUMED)
            transaction.show(nextFragment).commit()
        }
    }

    private fun onDoExerciseClicked(value:Any) {
        // Opens the exercise for the reported paper id, replacing this report in the same
        // container.
        val nextFragment = QbankVideoAnswerFragment.newInstance(mPaperId,-1,mVideoPointList)
        val container = view?.parent as ViewGroup
        val fragmentManager = activity?.supportFragmentManager
        val transaction = fragmentManager!!.beginTransaction()
        transaction.replace(container.id,nextFragment)
        transaction.setMaxLifecycle(nextFragment,Lifecycle.State.RESUMED)
        transaction.show(nextFragment).commit()
    }

    private fun onAnalysisClicked(value:Any) {
        // Unlike the other two buttons, this one hides the report and adds the new fragment on
        // top, so the report stays in the fragment manager.
        val nextFragment = QbankVideoAnswerFragment.newInstance(mUserPaperId,100,mVideoPointList,false)
        val container = view?.parent as ViewGroup
        val fragmentManager = activity?.supportFragmentManager
        val transaction = fragmentManager!!.beginTransaction()
        transaction.hide(this)
        transaction.add(container.id,nextFragment)
        transaction.setMaxLifecycle(nextFragment,Lifecycle.State.RESUMED)
        transaction.show(nextFragment).commit()
    }

    private fun observeViewModel4() {
        mViewModel.reportData.observe(this, Observer {
            bindReport(it)
        })
    }

    private fun bindReport(report: ReportEntity?) {
        // A null report throws here rather than leaving the views half filled.
        report!!
        // Must be set before updateNextButton, which compares list entries against this id.
        mPaperId = report.id
        updateNextButton()
        contentLayout?.setVisibility(View.VISIBLE)
        nameView?.setText(report.name)
        timeView?.setText("交卷时间：" + com.blankj.utilcode.util.TimeUtils.millis2String(report.recordTime))
        titleCountView?.setText(report.count.toString())
        // The finished count is right plus wrong answers, not the total question count.
        finishCountView?.setText((report.rightCount + report.errorCount).toString())
        rightCountView?.setText(report.rightCount.toString())
        accuracyView?.setText(StarRatingHelper.formatScore(getAccuracy(report)) + "%")
    }

    /**
     * Example with the list [A, B, C]: if the paper is B, its index 1 is less than 2, so the step
     * becomes 2 and Next opens C. If the paper is C, the step becomes 1. If the paper is not in
     * the list, or the list is null or empty, nothing changes: the step keeps its default of 1,
     * and the button's visibility stays as the layout set it.
     */
    private fun updateNextButton(){
        if(mVideoPointList.isNullOrEmpty()){
            return
        }
        if(mVideoPointList!!.size > 0){
            mVideoPointList!!.forEachIndexed { pointIndex, paper ->
                if(paper == mPaperId){
                    if(pointIndex < mVideoPointList!!.size -1){
                        currentStep = 2;
                        mCurrentPointIndex = pointIndex
                        nextButton?.setText("下个考点练习")
                    }else{
                        currentStep = 1;
                        nextButton?.setText("看下节课程")
                    }
                    nextButton?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Removes this fragment, finishes the host activity and posts event 2, in that order.
     */
    fun finishReport(){
        //关闭掉报告页
        val fragmentManager = activity?.supportFragmentManager
        val transaction = fragmentManager!!.beginTransaction()
        transaction.remove(this).commit()
        activity?.finish()
        EventBus.getDefault().post(QbankVideoAnswerEvent(2))
    }


    /**
     * Returns a percentage. For example, 3 right out of 4 gives 3 × 25.0 = 75.0. A right count of
     * zero short-circuits to 0.0 without dividing.
     */
    fun getAccuracy(it: ReportEntity):Double {
        if (it.rightCount > 0) {
            return it.rightCount * (100.0 / it.count)
        }
        return 0.0
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
