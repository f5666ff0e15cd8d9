/*
 * Runs one answering session for a video question paper. The fragment reads its arguments into a
 * fragment-scoped AnswerViewModel and asks it to load the paper, then shows each question title as
 * a page of a ViewPager made of QbankVideoTitleFragment pages. The ViewModel drives the screen
 * through LiveData: titles build the pager, the loaded paper fills the header and starts
 * PaperTimer, and actionState codes open dialogs whose buttons call back into submitPaper or
 * loadPaper. A returned paper whose status is not 2 swaps this fragment for a
 * QbankVideoReportFragment in the same container; other outcomes finish the host activity. Layout,
 * loading indicator and dialog titles follow ScreenUtils.isLandscape() at each call, and onPause
 * stops the timer and may call submitPaper(2, false).
 */
package com.evdanix.qbank.videoanswer

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.viewmodel.AnswerViewModel as QbankAnswerViewModel
import com.evdanix.qbank.utils.PaperTimer
import com.evdanix.qbank.utils.SlideAnimHelper
import com.evdanix.qbank.utils.VideoPlayerManager
import com.evdanix.qbank.view.CommonDialog2
import com.evdanix.qbank.view.ServerBusyDialog
import com.evdanix.qbank_transfer.bean.QbankVideoAnswerEvent
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import skin.support.SkinCompatManager

class QbankVideoAnswerFragment : QbankBaseFragment() {

    companion object Factory {
        /**
         * Packs the arguments that initData2 later hands to mViewModel.restoreState.
         * videoPointList may be null and is stored as is. isCloseView is a Boolean and goes in
         * through putSerializable, so any reader must fetch it the same way.
         */
        fun newInstance(
            id: String,
            paperState: Int,
            videoPointList: ArrayList<String>?,
            isCloseView: Boolean = true
        ): QbankVideoAnswerFragment {
            return QbankVideoAnswerFragment().apply {
                arguments = Bundle().apply {
                    putString("QBANK_ID", id)
                    putInt("QBANK_PAPER_STATE", paperState)
                    putSerializable("QBANK_VIDEO_POINT_LIST", videoPointList)
                    putSerializable("QBANK_IS_CLOSE_VIEW", isCloseView)
                }
            }
        }
    }

    /**
     * View
     */
    private var clContent: ConstraintLayout? = null
    private var submitContainer: ConstraintLayout? = null
    private var titleLayout: RelativeLayout? = null
    private var marginView: View? = null
    private var finishLandImage: ImageView? = null
    private var finishPortImage: ImageView? = null
    private var landscapeTitleLayout: ConstraintLayout? = null
    private var paperNameText: TextView? = null
    private var paperTitleNumText: TextView? = null
    private var previousImage: ImageView? = null
    private var nextText: TextView? = null
    private var nextImage: ImageView? = null
    private var closeImage: ImageView? = null
    private var titleViewPager: ViewPager? = null
    private var guideLayout: FrameLayout? = null
    private var guide1Layout: ConstraintLayout? = null
    private var loadingBgImage: ImageView? = null
    private var loadingImage: ImageView? = null
    private var submitButton: TextView? = null

    private var loadingAnimation: RotateAnimation? = null
    /**
     * Scales both the angle and the duration of the landscape spinner. With 10000 the spinner
     * turns 3,600,000 degrees over 20,000,000 ms, which is still one turn every 2000 ms, so one
     * cycle almost never ends.
     */
    private var loadingSpeed = 10000

    /**
     * Built once, on the first titlesLiveData emission, and then reused; it stays null until
     * titles arrive.
     */
    private var titleAdapter: TitlePagerAdapter? = null

    /**
     * Set only in createViewModel; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: QbankAnswerViewModel


    /**
     * 初始化控件
     */
    override fun initView(rootView: View?) {
        // Every view is looked up with a safe call, so a missing root or id leaves the field null.
        // initListener later dereferences most of these fields with !!, so each of those ids must
        // exist in fragment_qbank_video_answer.
        clContent = rootView?.findViewById(R.id.qbank_vanswer_cl_content)
        submitContainer = rootView?.findViewById(R.id.qbank_vanswer_submit_container)
        titleLayout = rootView?.findViewById(R.id.qbank_vanswer_rl_title)
        marginView = rootView?.findViewById(R.id.qbank_vanswer_v_margin)
        finishLandImage = rootView?.findViewById(R.id.qbank_vanswer_title_iv_finish_land)
        finishPortImage = rootView?.findViewById(R.id.qbank_vanswer_title_iv_finish_port)
        landscapeTitleLayout = rootView?.findViewById(R.id.qbank_vanswer_cl_landscape_title)
        paperNameText = rootView?.findViewById(R.id.qbank_vanswer_tv_paper_name)
        paperTitleNumText = rootView?.findViewById(R.id.qbank_vanswer_tv_paper_title_num)
        previousImage = rootView?.findViewById(R.id.qbank_vanswer_iv_previous)
        nextText = rootView?.findViewById(R.id.qbank_vanswer_tv_next)
        nextImage = rootView?.findViewById(R.id.qbank_vanswer_iv_next)
        closeImage = rootView?.findViewById(R.id.qbank_vanswer_title_iv_close)
        titleViewPager = rootView?.findViewById(R.id.qbank_vanswer_vp_title)
        guideLayout = rootView?.findViewById(R.id.qbank_vanswer_fl_guide)
        guide1Layout = rootView?.findViewById(R.id.qbank_vanswer_cl_guide1)
        loadingBgImage = rootView?.findViewById(R.id.qbank_loading_image_bg)
        loadingImage = rootView?.findViewById(R.id.qbank_loading_image)
        submitButton = rootView?.findViewById(R.id.qbank_vanswer_submit_btn)
    }

    /**
     * 加载网络数据
     */
    override fun loadData() {
        // The orientation is read once here. Landscape loads the "landscape" skin, swaps the
        // portrait title bar for the landscape header and margin view, and fixes the content width
        // at 500dp. Portrait only restores the default theme.
        if (ScreenUtils.isLandscape()) {
            //横屏
            SkinCompatManager.getInstance().loadSkin("landscape", 1)
            titleLayout?.visibility = View.GONE
            marginView?.visibility = View.VISIBLE
            landscapeTitleLayout?.visibility = View.VISIBLE
            clContent?.layoutParams = clContent?.layoutParams?.apply { width = SizeUtils.dp2px(500f) }
        } else {
            //竖屏
            SkinCompatManager.getInstance().restoreDefaultTheme()
        }
        // Observers are attached before loadPaper so that the results of this load reach them.
        bindViewModelObservers()
        mViewModel.loadPaper()
    }

    override fun getEmptyLayoutId(): Int {
        // Only landscape supplies its own empty layout; portrait returns 0 and leaves the choice
        // to the base class.
        return if (ScreenUtils.isLandscape()) R.layout.nqbank_fragment_not_data_landscape else 0
    }

    override fun getErrorLayoutId(): Int {
        return if (ScreenUtils.isLandscape()) R.layout.nqbank_fragment_net_error_data_landscape else 0
    }

    override fun showLoadingDialog(cancelable: Boolean) {
        // Landscape shows an in-layout spinner instead of the base class dialog. Rotating from a
        // large angle down to 0 turns the image counter-clockwise, and repeatCount -1 repeats it
        // without end.
        if (ScreenUtils.isLandscape()) {
            loadingBgImage?.visibility = View.VISIBLE
            loadingImage?.visibility = View.VISIBLE
            loadingAnimation =
                RotateAnimation(360f * loadingSpeed, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    interpolator = LinearInterpolator()
                }
            loadingAnimation?.repeatCount = -1
            loadingAnimation?.duration = 2000L * loadingSpeed
            loadingAnimation?.fillAfter = true
            // The animation is built and set up here, then started on loadingImage.
            loadingImage?.setImageResource(R.drawable.nqbank_loading_iv)
            loadingImage?.startAnimation(loadingAnimation)
        } else {
            super.showLoadingDialog(cancelable)
        }
    }

    override fun dismissProgressDialog() {
        // Mirrors showLoadingDialog: landscape hides the spinner views and cancels the animation,
        // and portrait dismisses the base class dialog. If the orientation changes between the two
        // calls, the wrong branch runs.
        if (ScreenUtils.isLandscape()) {
            loadingBgImage?.visibility = View.GONE
            loadingImage?.visibility = View.GONE
            loadingAnimation?.cancel()
        } else {
            super.dismissProgressDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qbank_video_answer
    }

    override fun initListener() {
        // Leaving actions are throttled to one click per 2 seconds and paging actions to one per
        // 200 ms, so repeated taps cannot start several submits or transactions. Each view is
        // dereferenced with !!, so initView must already have found it.
        RxView.clicks(closeImage!!).throttleFirst(2L, TimeUnit.SECONDS).subscribe { onCloseClick() }
        RxView.clicks(finishLandImage!!).throttleFirst(2L, TimeUnit.SECONDS).subscribe { onFinishLandClick() }
        RxView.clicks(finishPortImage!!).throttleFirst(2L, TimeUnit.SECONDS).subscribe { onFinishPortClick() }
        RxView.clicks(marginView!!).throttleFirst(2L, TimeUnit.SECONDS).subscribe { onBackClick() }
        RxView.clicks(previousImage!!).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe { onPreviousClick() }
        RxView.clicks(nextText!!).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe { onNextTextClick() }
        RxView.clicks(nextImage!!).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe { onNextImageClick() }
        RxView.clicks(guideLayout!!).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe { onGuideClick() }
        RxView.clicks(guide1Layout!!).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe { onGuide1Click() }
        RxView.clicks(submitButton!!).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe { onSubmitButtonClick() }

        titleViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // toolsEnabled is true only between a DRAGGING event and the next SETTLING or IDLE
                // event. updateActionState therefore runs only when IDLE arrives on the last page
                // straight after a drag with no SETTLING in between. The flag is cleared on every
                // IDLE, so one drag triggers it at most once.
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (titleViewPager?.currentItem == titleAdapter?.count?.minus(1)) {
                            if (mViewModel.toolsEnabled && mViewModel.paperState != 100) {
                                mViewModel.updateActionState()
                            }
                        }
                        mViewModel.toolsEnabled = false
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        mViewModel.toolsEnabled = true
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> {
                        mViewModel.toolsEnabled = false
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Runs on every scroll callback and hides the soft keyboard from whichever view
                // has focus. Any exception is printed and swallowed so paging keeps going.
                try {
                    val currentFocus = activity?.currentFocus
                    if (currentFocus != null) {
                        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageSelected(position: Int) {
                // Stores the selected position in the ViewModel, then refreshes the header, the
                // submit bar and the guide for the new title. mViewModel.titles must hold an entry
                // for position.
                mViewModel.jumpPosition = position
                updatePageIndicator(position)
                updateSubmitContainer(position)
                updateGuideVisibility(mViewModel.titles[position])
            }
        })
    }

    /**
     * 绑定ViewModel数据监听
     */
    private fun bindViewModelObservers() {
        // Every observer uses this fragment as its lifecycle owner, so each one stops at
        // onDestroy. On re-observation LiveData delivers the last value again, which is why
        // onDialogEvent resets actionState.
        mViewModel.titlesLiveData.observe(this, Observer { onTitlesChanged(it) })
        mViewModel.paperLiveData.observe(this, Observer { onPaperLoaded(it) })
        mViewModel.paperResultLiveData.observe(this, Observer { onPaperSubmitted(it) })
        mViewModel.toastLiveData2.observe(this, Observer { onUserPaperIdReceived(it) })
        mViewModel.reportVisibility.observe(this, Observer { onGuideVisibilityChanged(it) })
        mViewModel.actionState.observe(this, Observer { onDialogEvent(it) })
    }

    private fun onTitlesChanged(titles: ArrayList<TitleEntity>?) {
        // The adapter keeps the list it was built with. Later emissions only call
        // notifyDataSetChanged, so new content appears only through that same list instance. A
        // null first emission throws at titles!!.
        if (titleAdapter == null) {
            titleAdapter = TitlePagerAdapter(titles!!, childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
            titleViewPager!!.adapter = titleAdapter
        } else {
            titleAdapter!!.notifyDataSetChanged()
        }
    }

    private fun onPaperLoaded(paper: PaperEntity) {
        // Page-dependent views are refreshed from the pager's current item, because the paper can
        // arrive after titles were already shown. The finish buttons appear only when paperState
        // is 100.
        paperNameText?.text = paper.name
        updatePageIndicator(titleViewPager!!.currentItem)
        updateSubmitContainer(titleViewPager!!.currentItem)
        updateGuideVisibility(mViewModel.titles[titleViewPager!!.currentItem])
        PaperTimer.getInstance().start(mViewModel.paper, mViewModel.viewType, mViewModel.paperState)
        val finishVisibility = if (mViewModel.paperState == 100) View.VISIBLE else View.GONE
        finishLandImage?.visibility = finishVisibility
        finishPortImage?.visibility = finishVisibility
    }

    private fun onPaperSubmitted(paperResult: PaperEntity?) {
        // Clearing pagingEnabled first stops onPause from calling submitPaper again while this
        // fragment is being replaced or the activity finishes.
        mViewModel.pagingEnabled = false
        if (paperResult?.status == 2) {
            finishAnswerActivity()
        } else {
            // The report goes into the container that holds this fragment's view. Removing this
            // fragment and adding the report happen in one transaction. commitAllowingStateLoss
            // lets it run after the state is saved, at the cost of losing the change if the state
            // is later restored.
            val paperVideoReportFragment = QbankVideoReportFragment.newInstance(paperResult!!.userPaperId, mViewModel.videoPointList)
            val containerId = (view?.parent as ViewGroup).id
            val transaction = activity?.supportFragmentManager!!.beginTransaction()
            transaction.remove(this)
            transaction.add(containerId, paperVideoReportFragment).setMaxLifecycle(paperVideoReportFragment, Lifecycle.State.RESUMED).show(paperVideoReportFragment).commitAllowingStateLoss()
        }
    }

    /**
     * The value observed from toastLiveData2 is used as a user paper id, and the report opens for
     * it.
     */
    private fun onUserPaperIdReceived(userPaperId: String) {
        val paperVideoReportFragment = QbankVideoReportFragment.newInstance(userPaperId, mViewModel.videoPointList)
        // Uses the same container lookup and single-transaction swap as onPaperSubmitted, but sets
        // no flag first.
        val containerId = (view?.parent as ViewGroup).id
        val transaction = activity?.supportFragmentManager!!.beginTransaction()
        transaction.remove(this)
        transaction.add(containerId, paperVideoReportFragment).setMaxLifecycle(paperVideoReportFragment, Lifecycle.State.RESUMED).show(paperVideoReportFragment).commitAllowingStateLoss()
    }

    private fun onGuideVisibilityChanged(visibility: Int) {
        // The QBANK_VIDEO_IS_NEED_GUIDE preference is cleared on any emission, whatever the
        // visibility value, so it is written even when the guide is being hidden.
        SPUtils.getInstance("qbank-setting").put("QBANK_VIDEO_IS_NEED_GUIDE", false)
        guideLayout?.visibility = visibility
    }

    private fun onDialogEvent(state: Int) {
        // Values of 0 or less are ignored, and codes other than 1 to 5 and 8 to 11 show nothing.
        // In each dual dialog the landscape branch differs from portrait only by setTitleText. For
        // codes 1 and 2, onSecondClick calls submitPaper(3) and onFirstClick does nothing; for
        // code 3 the roles are reversed.
        if (state > 0) {
            when (state) {
                1 -> {
                    if (ScreenUtils.isLandscape()) {
                        val dialog = CommonDialog2(activity)
                            .setContentText("您尚未作答，是否交卷？")
                            .setStyle(2)
                            .setLeftText("交卷")
                            .setCancelableFlag(false)
                            .setRightText("继续做题")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {
                                }

                                override fun onSecondClick() {
                                    mViewModel.submitPaper(3)
                                }
                            })
                            .setTitleText("交卷")
                        dialog.show()
                    } else {
                        val dialog = CommonDialog2(activity)
                            .setContentText("您尚未作答，是否交卷？")
                            .setStyle(2)
                            .setLeftText("交卷")
                            .setCancelableFlag(false)
                            .setRightText("继续做题")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {
                                }

                                override fun onSecondClick() {
                                    mViewModel.submitPaper(3)
                                }
                            })
                        dialog.show()
                    }
                }

                2 -> {
                    if (ScreenUtils.isLandscape()) {
                        val dialog = CommonDialog2(activity)
                            .setContentText("您还有试题尚未完成，是否交卷？")
                            .setStyle(2)
                            .setLeftText("交卷")
                            .setCancelableFlag(false)
                            .setRightText("继续做题")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {
                                }

                                override fun onSecondClick() {
                                    mViewModel.submitPaper(3)
                                }
                            })
                            .setTitleText("交卷")
                        dialog.show()
                    } else {
                        val dialog = CommonDialog2(activity)
                            .setContentText("您还有试题尚未完成，是否交卷？")
                            .setStyle(2)
                            .setLeftText("交卷")
                            .setCancelableFlag(false)
                            .setRightText("继续做题")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {
                                }

                                override fun onSecondClick() {
                                    mViewModel.submitPaper(3)
                                }
                            })
                        dialog.show()
                    }
                }

                3 -> {
                    if (ScreenUtils.isLandscape()) {
                        val dialog = CommonDialog2(activity)
                            .setContentText("是否继续交卷？")
                            .setStyle(2)
                            .setLeftText("检查")
                            .setCancelableFlag(false)
                            .setRightText("交卷")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {
                                    mViewModel.submitPaper(3)
                                }

                                override fun onSecondClick() {
                                }
                            })
                            .setTitleText("交卷")
                        dialog.show()
                    } else {
                        val dialog = CommonDialog2(activity)
                            .setContentText("是否继续交卷？")
                            .setStyle(2)
                            .setLeftText("检查")
                            .setCancelableFlag(false)
                            .setRightText("交卷")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {
                                    mViewModel.submitPaper(3)
                                }

                                override fun onSecondClick() {
                                }
                            })
                        dialog.show()
                    }
                }

                4 -> {
                    // Code 4 pairs onFirstClick with submitPaper(2) and onSecondClick with
                    // finishing the activity. Code 5 below has the same layout but submits with 3.
                    val dialog = CommonDialog2(activity)
                        .setContentText("当前无网络,如您退出,做题记录将不被保存,请谅解!")
                        .setStyle(2)
                        .setLeftText("放弃练习")
                        .setCancelableFlag(false)
                        .setRightText("再次提交")
                        .setDualListener(object : CommonDialog2.DualClickListener {
                            override fun onFirstClick() {
                                mViewModel.submitPaper(2)
                            }

                            override fun onSecondClick() {
                                finishAnswerActivity()
                            }
                        })
                    dialog.show()
                }

                5 -> {
                    val dialog = CommonDialog2(activity)
                        .setContentText("世界上最闹心的事情就是准备提交报告了，网络却断了。")
                        .setStyle(2)
                        .setLeftText("放弃练习")
                        .setCancelableFlag(false)
                        .setRightText("再次提交")
                        .setDualListener(object : CommonDialog2.DualClickListener {
                            override fun onFirstClick() {
                                mViewModel.submitPaper(3)
                            }

                            override fun onSecondClick() {
                                finishAnswerActivity()
                            }
                        })
                    dialog.show()
                }

                // Code 8 has a single button, and the dialog cannot be dismissed without finishing
                // the activity.
                8 -> {
                    val dialog = CommonDialog2(activity)
                        .setContentText("试卷重复提交!")
                        .setStyle(0)
                        .setButtonText("确定")
                        .setCancelableFlag(false)
                        .setSingleListener(object : CommonDialog2.SingleClickListener {
                            override fun onClick() {
                                finishAnswerActivity()
                            }
                        })
                    dialog.show()
                }

                9 -> {
                    // Codes 9, 10 and 11 share ServerBusyDialog and differ only in the retry: 9
                    // reloads the paper, 10 calls submitPaper(2) and 11 calls submitPaper(3).
                    ServerBusyDialog(activity)
                        .setListener(object : ServerBusyDialog.OnRetryListener {
                            override fun onRetry(dialog: DialogInterface) {
                                mViewModel.loadPaper()
                            }
                        }).show()
                }

                10 -> {
                    ServerBusyDialog(activity)
                        .setListener(object : ServerBusyDialog.OnRetryListener {
                            override fun onRetry(dialog: DialogInterface) {
                                mViewModel.submitPaper(2)
                            }
                        }).show()
                }

                11 -> {
                    ServerBusyDialog(activity)
                        .setListener(object : ServerBusyDialog.OnRetryListener {
                            override fun onRetry(dialog: DialogInterface) {
                                mViewModel.submitPaper(3)
                            }
                        }).show()
                }
            }

            // Resetting to -1 after any positive code keeps the dialog from opening again when
            // LiveData replays its last value to a new observer, for example after recreation.
            // postValue applies the reset asynchronously.
            mViewModel.actionState.postValue(-1)
        }
    }

    private fun onBackClick() {
        // The back margin and the close icon share one path, so changes to leaving behavior go in
        // trySubmitAnswer.
        trySubmitAnswer()
    }

    private fun onCloseClick() {
        trySubmitAnswer()
    }

    private fun onFinishLandClick() {
        // Both finish icons are visible only when paperState is 100, and both hand the screen back
        // to an existing report fragment.
        removeReportFragment()
    }

    private fun onFinishPortClick() {
        removeReportFragment()
    }

    private fun onNextImageClick() {
        // On the last page the next controls ask the ViewModel to start the submit flow, unless
        // paperState is 100. Otherwise they advance one page.
        if (titleViewPager?.currentItem == mViewModel.titles.size - 1) {
            if (mViewModel.paperState != 100) {
                mViewModel.updateActionState()
            }
        } else {
            nextPage()
        }
    }

    private fun onNextTextClick() {
        if (titleViewPager?.currentItem == mViewModel.titles.size - 1) {
            if (mViewModel.paperState != 100) {
                mViewModel.updateActionState()
            }
        } else {
            nextPage()
        }
    }

    private fun onPreviousClick() {
        // previousPage guards the lower bound too; this check only skips the call on the first
        // page.
        if (titleViewPager!!.currentItem > 0) {
            previousPage()
        }
    }

    private fun onGuideClick() {
        // Dismissing the main guide also asks the page that setPrimaryItem last recorded to scroll
        // to its top. Nothing happens if no page has been made primary yet.
        titleAdapter?.getPrimaryFragment()?.scrollToTopDelayed()
        guideLayout?.visibility = View.GONE
    }

    private fun onGuide1Click() {
        guide1Layout?.visibility = View.GONE
    }

    private fun onSubmitButtonClick() {
        if (mViewModel.paperState != 100) {
            mViewModel.updateActionState()
        }
    }

    /*
     * 试题提交容器动画
     */
    private fun updateSubmitContainer(position: Int) {
        // Landscape never uses the bottom submit bar, so it is left in whatever state the layout
        // set.
        if (ScreenUtils.isLandscape()) {
            //横屏模式
            return
        }
        // The bar is shown on the last page. It is hidden again only if it is visible, so the hide
        // animation is not set on every page change away from the end.
        if (position == mViewModel.titles.size - 1) {
            submitContainer?.visibility = View.VISIBLE
            submitContainer?.animation = SlideAnimHelper.createSlideOutAnimation()
        } else {
            if (submitContainer?.visibility == View.VISIBLE) {
                submitContainer?.visibility = View.GONE
                submitContainer?.animation = SlideAnimHelper.createSlideInAnimation()
            }
        }
    }

    private fun removeReportFragment() {
        // The removal and the show() of the report are committed together in one transaction.
        val tempTransaction = activity?.supportFragmentManager!!.beginTransaction()
        tempTransaction.remove(this)

        for (fragment in activity?.supportFragmentManager!!.fragments) {
            if (fragment is QbankVideoReportFragment) {
                tempTransaction.show(fragment)
                break
            }
        }
        tempTransaction.commitAllowingStateLoss()
    }

    private fun finishAnswerActivity() {
        // Removes this fragment, finishes the host activity and then posts
        // QbankVideoAnswerEvent(2) on the default EventBus for subscribers elsewhere.
        activity?.supportFragmentManager!!.beginTransaction().remove(this).commitAllowingStateLoss()

        activity?.finish()
        EventBus.getDefault().post(QbankVideoAnswerEvent(2))
    }

    /**
     * 首次遇到该题型时显示引导
     */
    fun updateGuideVisibility(itemData: TitleEntity) {
        // The guide is shown at most once per preference store. The first title with typeModel 2
        // clears the flag before it shows guide1Layout. Later titles, and titles of other types
        // while the flag is still set, change nothing.
        if (SPUtils.getInstance("qbank-setting").getBoolean("QBANK_VIDEO_IS_NEED_GUIDE1", true)) {
            if (itemData.typeModel == 2) {
                SPUtils.getInstance("qbank-setting").put("QBANK_VIDEO_IS_NEED_GUIDE1", false)
                guide1Layout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 更新试题页码
     */
    private fun updatePageIndicator(position: Int) {
        // Example: position 4 with 12 titles gives "5/12". Characters 0 to 1 ("5") take
        // qbank_color_main, and "/12" from index 1 to the end takes #C1C3C9. The span ends are
        // taken from the length of the page number, so numbers with two or more digits still split
        // at the slash.
        val index = (position + 1).toString() + "/" + mViewModel.titles.size
        val indexSpanned = SpannableString(index)
        indexSpanned.setSpan(
            ForegroundColorSpan(activity.resources.getColor(R.color.qbank_color_main)),
            0,
            (position + 1).toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        indexSpanned.setSpan(
            ForegroundColorSpan(Color.parseColor("#C1C3C9")),
            (position + 1).toString().length,
            indexSpanned.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        paperTitleNumText?.text = indexSpanned
        // The disabled previous icon appears on the first page. On the last page the next text
        // appears, with the un_next icon, only when paperState is not 100; with 100 the un_next1
        // icon shows and no text.
        if (position == 0) {
            previousImage?.setImageResource(R.drawable.qbank_vanswer_drawable_un_previous)
        } else {
            previousImage?.setImageResource(R.drawable.qbank_vanswer_drawable_previous)
        }
        if (position == mViewModel.titles.size - 1) {
            if (mViewModel.paperState != 100) {
                nextImage?.setImageResource(R.drawable.qbank_vanswer_drawable_un_next)
                nextText?.visibility = View.VISIBLE
            } else {
                nextImage?.setImageResource(R.drawable.qbank_vanswer_drawable_un_next1)
                nextText?.visibility = View.GONE
            }
        } else {
            nextImage?.setImageResource(R.drawable.qbank_vanswer_drawable_next)
            nextText?.visibility = View.GONE
        }
    }

    fun previousPage() {
        // Reads the current page and moves back one; a missing pager or page 0 leaves it
        // unchanged.
        val position = titleViewPager?.currentItem
        if (position != null && position > 0) {
            titleViewPager?.currentItem = position - 1
        }
    }

    fun nextPage() {
        // Moves forward one from the current page. The next click handlers call this only when the
        // current page is not the last.
        val position = titleViewPager?.currentItem
        if (position != null && position <= mViewModel.titles.size - 1) {
            titleViewPager?.currentItem = position + 1
        }
    }

    fun trySubmitAnswer() {
        // With no titles loaded, or with paperState 100, the activity finishes at once. Otherwise
        // the outcome arrives later through paperResultLiveData or actionState.
        if (mViewModel.titles.isNullOrEmpty() || mViewModel.paperState == 100) {
            finishAnswerActivity()
            return
        }
        mViewModel.submitPaper(2)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // restoreState receives the Bundle built by newInstance; with no arguments the ViewModel
        // is left as is.
        arguments?.let {
            mViewModel.restoreState(it)
        }
    }

    override fun createViewModel(): QbankBaseViewModel {
        // Scoped to this fragment, so the ViewModel lives through configuration changes of this
        // fragment but not past its removal.
        mViewModel = ViewModelProviders.of(this).get(QbankAnswerViewModel::class.java)
        return mViewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared VideoPlayerManager instance when this fragment is destroyed,
        // including when it is swapped for the report.
        VideoPlayerManager.getInstance().release()
    }

    override fun onPause() {
        super.onPause()
        // The timer is stopped here and started again in onResume. Each pause calls submitPaper(2,
        // false) while there are titles, paperState is not 100 and no result has cleared
        // pagingEnabled.
        PaperTimer.getInstance().stop()
        if (!mViewModel.titles.isNullOrEmpty() && mViewModel.paperState != 100 && mViewModel.pagingEnabled) {
            mViewModel.submitPaper(2, false)
        }
    }

    override fun onResume() {
        super.onResume()
        PaperTimer.getInstance().start(mViewModel.paper, mViewModel.viewType, mViewModel.paperState)
    }

    override fun onRetry() {
        // Retry from the error layout repeats the same load that loadData starts.
        mViewModel.loadPaper()
    }

    /**
     * Inner class, so it can reach the fragment's members. Each page is a QbankVideoTitleFragment
     * created from its index alone, and titles is used only for the page count.
     */
    inner class TitlePagerAdapter constructor(
        val titles: ArrayList<TitleEntity>,
        fm: FragmentManager,
        behavior: Int
    ) : FragmentPagerAdapter(fm, behavior) {

        /**
         * Set by setPrimaryItem to the page the ViewPager treats as current; it is null until the
         * first call.
         */
        var currentFragment: QbankVideoTitleFragment? = null

        fun getPrimaryFragment(): QbankVideoTitleFragment? {
            return currentFragment
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(position: Int): Fragment {
            return createFragment(position)
        }

        /**
         * Returning POSITION_NONE makes the ViewPager treat every page as removed on each
         * notifyDataSetChanged and instantiate the visible ones again.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // The cast assumes every page object is a QbankVideoTitleFragment, which holds as long
            // as createFragment builds only that type.
            currentFragment = `object` as QbankVideoTitleFragment
            super.setPrimaryItem(container, position, `object`)
        }

        fun createFragment(position: Int): Fragment {
            // Only the index is passed; the page is expected to look up its own data by that
            // position.
            return QbankVideoTitleFragment.newInstance(position)
        }
    }
}
