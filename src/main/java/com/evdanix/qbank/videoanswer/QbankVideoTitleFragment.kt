/*
 * Shows one question of a video-answer paper, taken by index from the parent fragment's
 * AnswerViewModel, and switches it between answering and analysis display. newInstance stores the
 * index, createViewModel fetches the parent's AnswerViewModel, and initData2 uses that model to
 * load mTitleEntity, so createViewModel has to run before initData2. loadData relies on
 * mTitleEntity being non-null. loadData adapts the layout for landscape, grades pending typeModel
 * 1 or 3 questions, and then calls refreshAll. After that, option clicks and the analyze button
 * set isAnalysisState and rebuild every view from the entity, while PaperTimer ticks add to its
 * useTime.
 */
package com.evdanix.qbank.videoanswer

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.viewmodel.AnswerViewModel
import com.evdanix.qbank.utils.AnswerComparator
import com.evdanix.qbank.utils.PaperTimer
import com.evdanix.qbank.videoanswer.view.QbankVideoAnalyzeView
import com.evdanix.qbank.videoanswer.view.QbankVideoSelectView
import com.evdanix.qbank.videoanswer.viewmodel.VideoAnswerViewModel as QbankVideoTitleViewModel
import com.evdanix.qbank.view.richtext.QbankRichTextView
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * Implements PaperTimer.SecondListener so the shared timer can charge elapsed seconds to this
 * page's question once onResume registers it.
 */
class QbankVideoTitleFragment : QbankBaseFragment(), PaperTimer.SecondListener {

    lateinit var mTitleViewModle: QbankVideoTitleViewModel
    /**
     * Scoped to the parent fragment, so every page under that parent gets the same instance. It is
     * null when there is no parent fragment, and then initData2 leaves mTitleEntity null.
     */
    var answerViewModel: AnswerViewModel? = null

    lateinit var qbank_vanswer_tv_paper_name: TextView
    lateinit var qbank_vanswer_tv_index: TextView
    lateinit var qbank_vanswer_tv_sum: TextView
    lateinit var qbank_vanswer_tv_title_type: TextView
    lateinit var qbank_vanswer_tv_title_type_landscape: TextView
    lateinit var qbank_vanswer_rtv_title_stem: QbankRichTextView
    lateinit var qbank_vanswer_sl_title_option: QbankVideoSelectView
    lateinit var qbank_vanswer_tv_title_check_analyze: TextView
    lateinit var qbank_vanswer_av_title_analyze: QbankVideoAnalyzeView

    /**
     * Position in answerViewModel.titles, read from the "title_index" argument.
     */
    var titleIndex: Int = 0
    /**
     * Status, isAnalysisState and useTime are written on this object, which is the one taken from
     * answerViewModel.titles.
     */
    var mTitleEntity: TitleEntity? = null
    lateinit var qbank_vanswer_nsv_title: NestedScrollView
    lateinit var qbank_vanswer_cl_title: ConstraintLayout

    companion object {
        fun newInstance(index: Int): QbankVideoTitleFragment =
            QbankVideoTitleFragment().apply {
                arguments = Bundle().apply { putInt("title_index", index) }
            }
    }

    override fun createViewModel(): QbankBaseViewModel {
        // Scoped to this fragment, so each page has its own instance, which the base class
        // receives as the return value.
        mTitleViewModle = ViewModelProviders.of(this)[QbankVideoTitleViewModel::class.java]
        answerViewModel = parentFragment?.let {
            ViewModelProviders.of(it)[AnswerViewModel::class.java]
        }
        return mTitleViewModle
    }

    override fun getLayoutId(): Int = R.layout.fragment_qbank_video_title

    override fun initListener() {
        // throttleFirst passes the first click and drops further clicks for 2 seconds, so rapid
        // taps reach showAnalysisState once.
        RxView.clicks(qbank_vanswer_tv_title_check_analyze).throttleFirst(2, TimeUnit.SECONDS).subscribe(::onAnalyzeClick)

        qbank_vanswer_sl_title_option.setOnAnswerClickLis {
            // Any status other than 0, such as 1 after a matched answer, makes the parent page
            // forward. Status 0 stays on this page. Both paths then show the analysis. The cast
            // requires the parent to be a QbankVideoAnswerFragment.
            if (mTitleEntity?.status != 0) {
                (parentFragment as QbankVideoAnswerFragment).nextPage()
            }
            showAnalysisState()
        }
    }

    override fun initView(view: View?) {
        // Throws if the base class passes no view.
        view!!
        qbank_vanswer_nsv_title = view.findViewById(R.id.qbank_vanswer_nsv_title)
        qbank_vanswer_cl_title = view.findViewById(R.id.qbank_vanswer_cl_title)
        qbank_vanswer_tv_paper_name = view.findViewById(R.id.qbank_vanswer_tv_paper_name)
        qbank_vanswer_tv_index = view.findViewById(R.id.qbank_vanswer_tv_index)
        qbank_vanswer_tv_sum = view.findViewById(R.id.qbank_vanswer_tv_sum)
        qbank_vanswer_tv_title_type = view.findViewById(R.id.qbank_vanswer_tv_title_type)
        qbank_vanswer_tv_title_type_landscape = view.findViewById(R.id.qbank_vanswer_tv_title_type_landscape)
        qbank_vanswer_rtv_title_stem = view.findViewById(R.id.qbank_vanswer_rtv_title_stem)
        qbank_vanswer_sl_title_option = view.findViewById(R.id.qbank_vanswer_sl_title_option)
        qbank_vanswer_tv_title_check_analyze = view.findViewById(R.id.qbank_vanswer_tv_title_check_analyze)
        qbank_vanswer_av_title_analyze = view.findViewById(R.id.qbank_vanswer_av_title_analyze)
    }

    override fun loadData() {
        // The branch taken when ScreenUtils.isLandscape() is true is the landscape layout: the header bar is hidden
        // and the type label moves into the landscape slot.
        if (ScreenUtils.isLandscape()) {
            qbank_vanswer_cl_title.visibility = View.GONE
            qbank_vanswer_tv_title_type_landscape.visibility = View.VISIBLE
            qbank_vanswer_tv_title_type.visibility = View.INVISIBLE

            // New params replace the portrait constraints, so the analyze button is pinned to the
            // landscape type label. rightToRight 0 is the parent id, so the button sits 20dp from
            // the parent's right edge.
            qbank_vanswer_tv_title_check_analyze.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = R.id.qbank_vanswer_tv_title_type_landscape
                // Anchoring top and bottom to the same view centres the button vertically on the
                // landscape label.
                bottomToBottom = topToTop
                rightToRight = 0
                rightMargin = SizeUtils.dp2px(20f)
            }

            qbank_vanswer_tv_title_check_analyze.setCompoundDrawables(
                context?.getDrawable(R.drawable.nqbank_ckjx_icon)?.apply {
                    // setCompoundDrawables draws nothing without bounds, so the icon's intrinsic
                    // minimum size is applied first.
                    setBounds(0, 0, minimumWidth, minimumHeight)
                },
                null, null, null
            )
        }

        prepareLayout()

        when {
            // Only typeModel 1 or 3 with status 5 is graded here. If userAnswers matches answers,
            // status becomes 1. A mismatch or null userAnswers gives 0. The question is also
            // forced into analysis state. Any other typeModel or status is left unchanged.
            mTitleEntity!!.typeModel == 1 || mTitleEntity!!.typeModel == 3 -> {
                when (mTitleEntity!!.status) {
                    5 -> {
                        mTitleEntity!!.status = if (mTitleEntity!!.userAnswers != null) {
                            if (AnswerComparator.matchesAnswers(
                                    mTitleEntity!!.answers,
                                    mTitleEntity!!.userAnswers
                                )
                            ) 1 else 0
                        } else {
                            0
                        }
                        mTitleEntity!!.isAnalysisState = true
                    }
                }
            }
        }

        refreshAll()
    }

    private fun prepareLayout() {
    }

    /**
     * Each binder derives its views from mTitleEntity and answerViewModel alone, so
     * showAnalysisState can call this again after changing isAnalysisState.
     */
    private fun refreshAll() {
        bindHeader()
        bindTypeAndStem()
        bindPlaceholder()
        bindOptions()
        refreshAnalysisView()
    }

    private fun bindHeader() {
        qbank_vanswer_tv_paper_name.text = answerViewModel?.paper?.name
        qbank_vanswer_tv_index.text = answerViewModel?.findTitlePosition(mTitleEntity!!.titleId).toString()
        qbank_vanswer_tv_sum.text = "/${answerViewModel?.getDisplayCount()}"

        when {
            // Status colours are used when the paper state is 100, when analysis is shown and
            // status is not -1, or when typeModel is 1 or 3 and status is not -1. For example,
            // typeModel 2 with status 1 that is not in analysis gets the neutral white header.
            answerViewModel?.paperState == 100 ||
                (mTitleEntity!!.isAnalysisState &&
                    (mTitleEntity!!.status != -1)) ||
                ((mTitleEntity!!.typeModel == 1 || mTitleEntity!!.typeModel == 3) && mTitleEntity!!.status != -1) -> {
                applyStatusColors()
            }

            else -> {
                qbank_vanswer_cl_title.setBackgroundColor(resources.getColor(R.color.qbank_c_ffffff))
                qbank_vanswer_tv_paper_name.setTextColor(resources.getColor(R.color.qbank_c_909399))
            }
        }
    }

    private fun bindPlaceholder() {
    }

    private fun bindTypeAndStem() {
        qbank_vanswer_tv_title_type.text = mTitleEntity?.typeName
        qbank_vanswer_tv_title_type_landscape.text = mTitleEntity?.typeName
        qbank_vanswer_rtv_title_stem.render(mTitleEntity!!.des)
    }

    private fun bindOptions() {
        when {
            // Paper state 100 takes precedence and is the only case passing a third argument.
            // Otherwise the second argument is true only for status 1 or 0 with a typeModel other
            // than 2. For example, typeModel 2 with status 0 passes false.
            answerViewModel?.paperState == 100 ->
                qbank_vanswer_sl_title_option.bindData(mTitleEntity!!, true, false)

            mTitleEntity!!.status == 1 || mTitleEntity!!.status == 0 ->
                if (mTitleEntity!!.typeModel == 2) {
                    qbank_vanswer_sl_title_option.bindData(mTitleEntity!!, false)
                } else {
                    qbank_vanswer_sl_title_option.bindData(mTitleEntity!!, true)
                }

            else ->
                qbank_vanswer_sl_title_option.bindData(mTitleEntity!!, false)
        }
    }

    private fun refreshAnalysisView() {
        when {
            // When paper state is 100 or the question is in analysis state, the check-analysis
            // button is replaced by the analysis panel, which receives the paper state.
            answerViewModel?.paperState == 100 || mTitleEntity!!.isAnalysisState ->
                {
                    qbank_vanswer_tv_title_check_analyze.visibility = View.GONE
                    qbank_vanswer_av_title_analyze.visibility = View.VISIBLE
                    qbank_vanswer_av_title_analyze.bindTitle(mTitleEntity!!, answerViewModel!!.paperState)
                }

            else -> {
                qbank_vanswer_av_title_analyze.visibility = View.GONE
                qbank_vanswer_tv_title_check_analyze.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Posts the scroll through the scroll view's handler with a 150 ms delay instead of scrolling
     * immediately.
     */
    fun scrollToTopDelayed() {
        qbank_vanswer_nsv_title.postDelayed({ scrollToTop() }, 150)
    }

    private fun scrollToTop() {
        qbank_vanswer_nsv_title.smoothScrollTo(0, 0)
    }

    /**
     * Status 1 gets the green tones and status 0 the red ones. Any other status leaves the current
     * header colours as they are.
     */
    private fun applyStatusColors() {
        when {
            mTitleEntity?.status == 1 -> {
                qbank_vanswer_cl_title.setBackgroundColor(resources.getColor(R.color.qbank_c_e5f9f4))
                qbank_vanswer_tv_paper_name.setTextColor(resources.getColor(R.color.qbank_c_00c693))
                qbank_vanswer_tv_index.setTextColor(resources.getColor(R.color.qbank_c_00c693))
            }
            mTitleEntity?.status == 0 -> {
                qbank_vanswer_cl_title.setBackgroundColor(resources.getColor(R.color.qbank_c_fee3e4))
                qbank_vanswer_tv_paper_name.setTextColor(resources.getColor(R.color.qbank_c_f5444b))
                qbank_vanswer_tv_index.setTextColor(resources.getColor(R.color.qbank_c_f5444b))
            }
        }
    }

    override fun onSecond() {
        mTitleEntity?.apply {
            // Runs once per timer tick while this fragment is the timer's listener. It does
            // nothing when no question is loaded.
            useTime++
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // The arguments exist only when the fragment was built through newInstance, and the index
        // has to be a valid position in titles.
        titleIndex = arguments!!.getInt("title_index")
        mTitleEntity = answerViewModel?.titles?.get(titleIndex)
    }

    override fun onPause() {
        super.onPause()
        onPauseCleanup()
    }

    private fun onPauseCleanup() {
    }

    override fun onResume() {
        super.onResume()
        // PaperTimer.getInstance() returns a shared timer, and from this point its ticks reach
        // onSecond.
        PaperTimer.getInstance().setSecondListener(this)
        SPUtils.getInstance("qbank-setting").apply {
            // The guide flag defaults to true, so it takes effect unless it was stored as false.
            // The listener removes itself on its first call, so scrollIfHidden runs once per
            // resume after layout.
            if (getBoolean("QBANK_VIDEO_IS_NEED_GUIDE", true)) {
                qbank_vanswer_sl_title_option.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        scrollIfHidden()
                        qbank_vanswer_sl_title_option.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    private fun onAnalyzeClick(o: Any?) {
        showAnalysisState()
    }

    private fun showAnalysisState() {
        // Setting the flag before refreshAll makes bindHeader, bindOptions and refreshAnalysisView
        // all take their analysis branches.
        mTitleEntity?.isAnalysisState = true
        refreshAll()
        val isLandscape = ScreenUtils.isLandscape()
        if (isLandscape) {
            // The 300 ms delay lets the newly shown analysis panel be laid out before its top is
            // read.
            qbank_vanswer_nsv_title.postDelayed({ scrollToAnalyze() }, 300)
        }
    }

    // In landscape, scrolls to the options when they are not visible on screen.
    private fun scrollIfHidden() {
        val isLandscape = ScreenUtils.isLandscape()
        if (isLandscape) {
            val r = Rect(0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            qbank_vanswer_sl_title_option.getLocationInWindow(IntArray(2))
            // getLocalVisibleRect overwrites r with the visible part and returns false when no
            // part of the option view is visible.
            val visible = qbank_vanswer_sl_title_option.getLocalVisibleRect(r)
            if (!visible) {
                qbank_vanswer_nsv_title.postDelayed({ scrollToOptionView() }, 150)
            }
        }
    }

    private fun scrollToOptionView() {
        answerViewModel?.showReport()
        // Calls showReport on the answer model, then scrolls to 500 px above the options' top. For
        // example, a top of 800 scrolls to y 300.
        qbank_vanswer_nsv_title.smoothScrollTo(0, qbank_vanswer_sl_title_option.top - 500)
    }

    private fun scrollToAnalyze() {
        // Uses the panel's top within its parent as the scroll offset.
        qbank_vanswer_nsv_title.smoothScrollTo(0, qbank_vanswer_av_title_analyze.top)
    }
}
