/*
 * A bottom-aligned dialog that shows a course report: a title, an optional summary of answer
 * counts and correct percentage, and a ViewPager2 of pages built by WorkReportAdapter. Callers get
 * an instance from Factory.createDefault and then call one of the open methods, which store data
 * in fields before show. onActivityCreated reads those fields later to pick which views to show. A
 * page counter is updated from page-change callbacks. A hint image slides once when there is more
 * than one page, with a preference flag recording that it has played, and onDestroy cancels that
 * animation.
 */
package com.evdanix.cyleria.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import prefs.QbankPresenter
import com.evdanix.cyleria.R
import com.evdanix.cyleria.R.id as ViewIds
import com.evdanix.cyleria.ui.tormevel.adapter.WorkReportAdapter
import com.evdanix.qbank_transfer.bean.AiInfoEntity
import com.evdanix.qbank_transfer.bean.ReportPopEntity
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import kotlin.math.roundToInt

class WorkReportDialog : BaseDialogHelper(), AndroidExtensions {

    var courseName: String? = null
    var reportPopEntity: ReportPopEntity? = null
    var aiState: Int? = null
    /**
     * Set only by openAiInfoDialog; whether it is null decides the layout branch when
     * reportPopEntity is absent.
     */
    private var aiInfoList: List<AiInfoEntity>? = null

    /**
     * Kept as a field so onDestroy can cancel a running guide animation.
     */
    var animator: ObjectAnimator? = null

    /**
     * 引导动画
     */
    private val spName = "spname_openbook"
    /**
     * Also read by GuideAnimatorListener through its thiz reference, so the flag written there
     * matches the one checked here.
     */
    private val guideKey = "isShowChapterReportGuide"
    private fun startGuideAnimation(view: View){
        val qbankPresenter = QbankPresenter(activity, spName)
        // Once the flag is true the hint is never animated again for this preference file.
        if (qbankPresenter.getBoolean(guideKey, false)) return
        //引导动画
        animator = ObjectAnimator.ofFloat(
            view, "translationX", 0f, -200f, 0f, 0f
        )
        // The four keyframes give three equal steps of about 667 ms: slide 200 px left, slide
        // back, then hold.
        animator?.duration = 2000
        // One repeat plays the sequence twice, so the whole run lasts 500 ms delay plus 2 × 2000
        // ms = 4500 ms.
        animator?.repeatCount = 1
        animator?.startDelay = 500
        animator?.start()
        // The listener shows the hint, records the flag and hides the hint again when the run
        // ends.
        animator?.addListener(GuideAnimatorListener(view, qbankPresenter,this));
    }

    class GuideAnimatorListener constructor(
        private val view: View,
        private val qbankPresenter: QbankPresenter,
        private val thiz: WorkReportDialog,
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
            // The flag is written when the animation starts, not when it ends, so a run cut short
            // still counts as shown.
            qbankPresenter.putBoolean(thiz.guideKey, true)
        }

        /**
         * This also runs after a cancel, because Animator calls onAnimationEnd after
         * onAnimationCancel.
         */
        override fun onAnimationEnd(animation: Animator) {
            val tempView = view
            tempView.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

    }

    /**
     * Values just above 0 show "1" and values just below 100 show "99", so only exact 0 and 100 or
     * more show the extremes. For example, 0.4 gives "1", 42.5 rounds to "43" and 99.2 gives "99".
     * A NaN fails every comparison and gives "".
     */
    private fun formatCorrectPercent(percent: Double): String? {
        return when {
            percent <= 0 -> "0"
            percent > 0 && percent < 1.5 -> "1"
            percent >= 1.5 && percent < 98.5 -> "${percent.roundToInt()}"
            percent >= 98.5 && percent < 100 -> "99"
            percent >= 100 -> "100"
            else -> ""
        }
    }



    private fun displayDialog(fragmentManager: FragmentManager, tag: String){
        show(fragmentManager,tag)
    }

    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View? {
        // The layout is inflated without attaching it, and the dialog framework adds it to the
        // window.
        return inflater?.inflate(R.layout.ai_dialog_work_report, container, false)
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //关闭
        BindingClickHelper.subscribeClicks(findViewByIdCached(this, ViewIds.work_report_close, AppCompatImageView::class.java)){
            dismiss()
        }
        //标题
        findViewByIdCached(this, ViewIds.work_report_title, AppCompatTextView::class.java)?.text = courseName

        // Without a report entity, only the AI info list can fill the pager.
        if (reportPopEntity == null){
            // With no data at all, the no-topic text is shown and both the summary block and the
            // page counter are hidden.
            if (aiInfoList == null){
                findViewByIdCached(this, ViewIds.work_report_item_no_topic_tv, AppCompatTextView::class.java)?.visibility = View.VISIBLE
                findViewByIdCached(this, ViewIds.work_report_item_no_topic_cl, ConstraintLayout::class.java)?.visibility = View.GONE
                findViewByIdCached(this, ViewIds.work_report_page_num, AppCompatTextView::class.java)?.visibility = View.GONE
                return
            }else{
                findViewByIdCached(this, ViewIds.work_report_item_no_topic_tv, AppCompatTextView::class.java)?.visibility = View.VISIBLE
                findViewByIdCached(this, ViewIds.work_report_item_no_topic_cl, ConstraintLayout::class.java)?.visibility = View.GONE
                // Even with an AI list, any aiState other than 1 shows the same empty state.
                if (aiState != 1){
                    findViewByIdCached(this, ViewIds.work_report_item_no_topic_tv, AppCompatTextView::class.java)?.visibility = View.VISIBLE
                    findViewByIdCached(this, ViewIds.work_report_item_no_topic_cl, ConstraintLayout::class.java)?.visibility = View.GONE
                    findViewByIdCached(this, ViewIds.work_report_page_num, AppCompatTextView::class.java)?.visibility = View.GONE
                    return
                }else{
                    findViewByIdCached(this, ViewIds.work_report_vp, ViewPager2::class.java)?.apply {
                        registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
                            override fun onPageSelected(position: Int) {
                                findViewByIdCached(this@WorkReportDialog, ViewIds.work_report_page_num, AppCompatTextView::class.java)?.let { view->
                                    view.text = "${position+1}/${aiInfoList?.size}"
                                }
                            }
                        })
                        adapter = WorkReportAdapter(reportPopEntity?.pointInfos,aiInfoList)
                    }

                    //引导动画
                    try {
                        // The guide runs only for two or more pages. The catch covers the !!
                        // checks when a list or the guide view is null.
                        if (aiInfoList?.size!!>1){
                            startGuideAnimation(findViewByIdCached(this, ViewIds.work_report_guide, AppCompatImageView::class.java)!!)
                        }
                    }catch (e:Exception){
                        //没数据是空的，直接抛异常了
                    }
                    // Returning here skips the summary block, which applies only when a report
                    // entity exists.
                    return
                }
            }
        }
        //章节
        findViewByIdCached(this, ViewIds.work_report_item_no_topic_tv, AppCompatTextView::class.java)?.visibility = View.GONE
        // With a report present, the summary block replaces the no-topic text.
        findViewByIdCached(this, ViewIds.work_report_item_no_topic_cl, ConstraintLayout::class.java)?.visibility = View.VISIBLE
        //正确率
        findViewByIdCached(this, ViewIds.work_report_item_right_num, AppCompatTextView::class.java)?.text = reportPopEntity?.correct?.let { formatCorrectPercent(it) }
        //答题数
        findViewByIdCached(this, ViewIds.work_report_item_total_topic, AppCompatTextView::class.java)?.text = "共${reportPopEntity?.count}道试题，答对"
        //正确数
        findViewByIdCached(this, ViewIds.work_report_item_total_right, AppCompatTextView::class.java)?.text = "${reportPopEntity?.rightCount}"

        // When aiState is not 1 the pager is left without an adapter and the counter is hidden.
        if (aiState != 1){
            findViewByIdCached(this, ViewIds.work_report_page_num, AppCompatTextView::class.java)?.visibility = View.GONE
        }else{
            //引导动画
            if (reportPopEntity?.pointInfos?.size!!>1){
                // The hint plays only when pointInfos has more than one entry.
                startGuideAnimation(findViewByIdCached(this, ViewIds.work_report_guide, AppCompatImageView::class.java)!!)
            }
            findViewByIdCached(this, ViewIds.work_report_vp, ViewPager2::class.java)?.apply {
                registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
                    override fun onPageSelected(position: Int) {
                        findViewByIdCached(this@WorkReportDialog, ViewIds.work_report_page_num, AppCompatTextView::class.java)?.let { view->
                            view.text = "${position+1}/${reportPopEntity?.pointInfos?.size}"
                        }
                    }
                })
                adapter = WorkReportAdapter(reportPopEntity?.pointInfos,aiInfoList)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the animator and dropping the reference lets it, and the view and dialog its
        // listener holds, be collected after the dialog is destroyed.
        animator?.cancel()
        animator = null
    }

    /**
     * No report or list is set here, so onActivityCreated takes the empty branch unless earlier
     * calls on this same instance set them.
     */
    fun openCourseDialog(
        courseName: String,
        aiState: Int,
        fragmentManager: FragmentManager,
        tag: String,
    ){
        this.courseName = courseName
        this.aiState = aiState
        displayDialog(fragmentManager,tag)
    }

    fun openReportDialog(
        courseName: String,
        ReportPopEntity: ReportPopEntity,
        aiState:Int,
        fragmentManager: FragmentManager,
        tag: String,
    ){
        this.courseName = courseName
        this.aiState = aiState
        // Setting the entity steers onActivityCreated into the summary branch.
        this.reportPopEntity = ReportPopEntity
        displayDialog(fragmentManager,tag)
    }

    fun openAiInfoDialog(
        courseName: String,
        aiInfoList: List<AiInfoEntity>?,
        aiState: Int,
        fragmentManager: FragmentManager,
        tag: String,
    ){
        this.courseName = courseName
        this.aiState = aiState
        // A null list leads to the no-topic state.
        this.aiInfoList = aiInfoList
        displayDialog(fragmentManager,tag)
    }

    companion object Factory {
        fun createDefault(): WorkReportDialog {
            val dialog = WorkReportDialog()
            // Back press and outside taps both dismiss the dialog. It sits at the bottom at full
            // width with the given window animation.
            dialog.setCanceledBack(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setWidth(1.0f)
            dialog.setAnimations(R.style.al_work_report_progressDialogAnim)
            return dialog
        }
    }

    /**
     * Caches looked-up views by id, so the repeated findViewByIdCached calls in onActivityCreated
     * do not search the hierarchy each time.
     */
    private val viewCache = AndroidExtensionsImpl()

    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return viewCache.findViewByIdCached(owner, id, viewClass)
    }
}
