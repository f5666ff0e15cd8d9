/*
 * Hosts a short-video feed split into categories: the presenter delivers categories to
 * onCategories, which fills the horizontal category bar and builds one JalbeRexFragmentNew2 page
 * per category in a ViewPager. The bar and the pager follow each other both ways: tapping a tab
 * jumps the pager, and scrolling the pager reselects the tab, with categorySelecting briefly
 * suppressing the second direction after a tap. A connectivity receiver and an EventBus event can
 * raise a mobile-data prompt that pauses the pages; confirming it resumes playback.
 * ProgressNotifier states slide a robot view in and out, with robotShown and robotAnimationIdle
 * keeping the slides from overlapping. onResume requests categories again when the stored sku or
 * user id changed or a refresh flag is set.
 */
package com.evdanix.solsatia.ui.jalberex

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import app.telratro.contract.JalbeRexContract
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.solsatia.JalbeRexViewControlEvent
import com.evdanix.tool_core.base.DFragment
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.solsatia.core.view.FullScreenVideoView
import com.evdanix.solsatia.core.view.ShortVideoView
import com.evdanix.solsatia.dialog.TwoBtTitleDialog
import com.evdanix.solsatia.entity.CategoryEntity
import com.evdanix.solsatia.helper.ProgressNotifier
import com.evdanix.solsatia.helper.SmallVideoManager
import com.evdanix.solsatia.helper.StatusBarUtil
import com.evdanix.solsatia.helper.JalbeRexExportImpl
import com.evdanix.solsatia.ui.jalberex.adapter.JalbeRexGroupAdapter
import com.evdanix.solsatia.ui.jalberex.presenter.JalbeRexCategoryPresenter
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import duia.lorlevia.solsatia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import jalberex.pager.JalbeRexPagerAdapter

class JalbeRexViewPager : DFragment(), JalbeRexContract.CategoryCallback, AndroidExtensions {

    /**
     * Created once in initDataBeforeView and registered on the hosting activity; onDestroy
     * unregisters it when non-null.
     */
    private var connectivityReceiver: BroadcastReceiver? = null
    private var presenter: JalbeRexCategoryPresenter? = null
    /**
     * The list groupAdapter is constructed with; initDataAfterView appends a locally built entry
     * with id 0 to it.
     */
    private var categoryList: ArrayList<CategoryEntity>? = null
    var groupAdapter: JalbeRexGroupAdapter? = null
    /**
     * MainScope runs launched jobs on the main thread; onDestroy cancels it, which also drops any
     * pending delay that would reset categorySelecting.
     */
    var coroutineScope: CoroutineScope = MainScope()
    /**
     * Holds the sku id read at the last category request in onResume, for comparison on the next
     * resume.
     */
    var lastNetworkId: Long = 0
    /**
     * Holds the user id read at the last category request in onResume, compared together with
     * lastNetworkId.
     */
    var lastNetworkTime: Long = 0
    /**
     * True for about one second after a tab tap; while set, onPageScrolled neither scrolls nor
     * reselects the category bar.
     */
    var categorySelecting = false
    /**
     * One page per category, rebuilt by onCategories; every loop over it uses safe calls on the
     * elements.
     */
    var fragments = ArrayList<JalbeRexFragmentNew2>()
    private var fullScreenVideoView: FullScreenVideoView? = null
    /**
     * Copied from SmallVideoManager in onResume; while false, the ProgressNotifier callback
     * ignores every state.
     */
    var robotVisible = false
    var robotAnimator: ObjectAnimator? = null
    /**
     * True while the robot rests at translationX 0; changed only in the slide animators' end
     * callbacks.
     */
    private var robotShown = true
    /**
     * False from a slide's start to its end, so a state arriving mid-slide is dropped rather than
     * starting a second animator.
     */
    private var robotAnimationIdle = true

    private var noWifiDialog: TwoBtTitleDialog? = null
    /**
     * Shows at most one mobile-data prompt. Once playback without Wi-Fi is allowed, it only
     * dismisses an existing prompt; a prompt still added to the child fragment manager is left
     * alone; otherwise a new dialog replaces the stored reference.
     */
    private fun showNoWifiDialog() {
        if (ShortVideoView.allowPlayWithoutWifi) {
            noWifiDialog?.dismiss()
            return
        }
        if (noWifiDialog?.isAdded == true) {
            return
        }
        noWifiDialog = TwoBtTitleDialog.newInstance(false, false, Gravity.CENTER)
            .setMaxLines(3)
            .setTitleText("当前为非wifi环境，继续播放会消耗手机浏量")
            .setRightClickListener { v ->
                val fullScreen = fullScreenVideoView?.visibility == View.VISIBLE
                // Process-wide flag; once true, checkWifiAndPrompt returns at once and
                // showNoWifiDialog only dismisses.
                ShortVideoView.allowPlayWithoutWifi = true
                if (fullScreen) {
                    fullScreenVideoView?.shortVieoView?.startPlayback()
                } else {
                    for (tsfn in fragments) {
                        tsfn?.resumeVideo()
                    }
                }
            }
        noWifiDialog?.let {
            if (!it.isAdded) {
                // showNow commits synchronously, so a second call right after finds isAdded true
                // and returns early.
                it.showNow(childFragmentManager, "NO_WIFI_DIALOG")
            }
        }
    }

    /**
     * Called from the connectivity receiver. Prompts only if playback without Wi-Fi is not yet
     * allowed, the fragment is user-visible, and the device has mobile data but no Wi-Fi; with no
     * network at all nothing happens.
     */
    private fun checkWifiAndPrompt() {
        if (ShortVideoView.allowPlayWithoutWifi) {
            return
        }
        if (!userVisibleHint) {
            return
        }
        if (!NetworkUtils2.isWifiConnected(AppContext.getApplication())
            && NetworkUtils2.isMobileConnected(AppContext.getApplication())
        ) {
            showNoWifiDialog()
            // Pauses every page, not only the current one; the dialog's right button resumes them
            // all.
            for (tsfn in fragments) {
                tsfn?.pauseVideo()
            }
        }
    }

    /**
     * Presenter callback. The bar's selection is reset to index 0 and the pages are rebuilt, each
     * receiving its category id under the key "id". For example, 5 categories give 5 pages; a null
     * list leaves no pages.
     */
    override fun onCategories(categoryList: List<CategoryEntity>?) {
        groupAdapter?.setCategoriesAndSelection(categoryList, 0)
        val rvGroupNavigator = findViewByIdCached(this, R.id.tp_home_group_rv, RecyclerView::class.java)
        rvGroupNavigator?.adapter = groupAdapter
        fragments.clear()
        categoryList?.forEach {
            val fragment = JalbeRexFragmentNew2()
            val bundle = Bundle()
            bundle.putInt("id", it.id)
            fragment.arguments = bundle
            fragments.add(fragment)
        }

        // The pager adapter uses childFragmentManager, so the pages belong to this fragment. If
        // this fragment is no longer attached, the pager keeps its old adapter.
        if (isAdded) childFragmentManager.let {
            val pager = findViewByIdCached(this, R.id.tp_home_vp, ViewPager::class.java)
            pager?.adapter = JalbeRexPagerAdapter(it, fragments)
        }
        categoryList?.let {
            val pager = findViewByIdCached(this, R.id.tp_home_vp, ViewPager::class.java)
            // The limit equals the category count, so with 4 categories all 4 pages stay created
            // while swiping. ViewPager treats limits below 1 as 1, which covers an empty list.
            pager?.offscreenPageLimit = it.size
        }
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    /**
     * Scroll-direction callbacks; scrollLogger below implements both by logging.
     */
    abstract interface ScrollListener {
        fun toTop()
        fun toDown()
    }

    private val scrollLogger: ScrollListener = object : ScrollListener {
        override fun toTop() {
            // Index 2 of the stack trace is the caller of toTop, since 0 is getStackTrace and 1 is
            // toTop itself.
            Log.e("JalbeRexViewPager", "(toTop:" + Thread.currentThread().stackTrace[2].lineNumber + ") toTop")
        }

        override fun toDown() {
            Log.e("JalbeRexViewPager", "(topDown:" + Thread.currentThread().stackTrace[2].lineNumber + ") ToDown")
        }
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.tp_vp_fragment_jalberex
    }

    /**
     * Adds the id-0 entry to the adapter's backing list and connects tab taps to the pager.
     */
    override fun initDataAfterView() {
        val categoryEntity = CategoryEntity()
        categoryEntity.name = "全部"
        categoryEntity.id = 0
        categoryList?.add(categoryEntity)

        groupAdapter?.setGroupSelectListener { position ->
            val viewPager = findViewByIdCached(this, R.id.tp_home_vp, ViewPager::class.java)
            // Without smooth scrolling the pager jumps straight to the page instead of scrolling
            // past the pages in between.
            viewPager!!.setCurrentItem(position, false)
            groupAdapter?.setSelectedPosition(position)
            // Keeps page scrolling from moving the category bar while the selected page is shown
            categorySelecting = true
            // Each tap starts its own job, so an earlier job can clear the flag early: taps at 0 s
            // and 0.6 s leave the flag cleared at 1.0 s.
            coroutineScope.launch {
                delay(1000)
                categorySelecting = false
            }
        }
    }

    /**
     * Builds the presenter, the backing list and the bar adapter before the view, and registers
     * for connectivity broadcasts.
     */
    override fun initDataBeforeView() {
        presenter = JalbeRexCategoryPresenter(this, activity)
        categoryList = ArrayList<CategoryEntity>()
        groupAdapter = JalbeRexGroupAdapter(categoryList!!)
        if (connectivityReceiver == null) {
            connectivityReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Reacts only while SmallVideoManager.smallVideoShow is true; other broadcasts
                    // are ignored.
                    if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action
                        && SmallVideoManager.smallVideoShow
                    ) {
                        checkWifiAndPrompt()
                    }
                }
            }
        }
        val intent = IntentFilter()
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on the activity, so the unregister in onDestroy goes to the activity as well.
        activity?.registerReceiver(connectivityReceiver, intent)
    }

    /**
     * Search opens with request code 11, which onActivityResult checks; robot taps are handed to
     * SmallVideoManager; ProgressNotifier states drive the robot slides.
     */
    override fun initListener() {
        val searchView = findViewByIdCached(this, R.id.iv_tp_search, ImageView::class.java)
        if (searchView != null) {
            searchView.setOnClickListener {
                val intent = Intent(getActivity(), SearchTspActivity::class.java)
                startActivityForResult(intent, 11)
            }
        }
        val robotView = findViewByIdCached(this, R.id.lav_robot_view, LottieAnimationView::class.java)
        if (robotView != null) {
            robotView.setOnClickListener {
                SmallVideoManager.getInstance().jumpToRobot()
            }
        }
        // State 1 slides the robot from 40.18 dp to 0 and replays its Lottie animation; state 2
        // slides it from 0 to 40.18 dp and pauses Lottie if it is playing; any other state does
        // nothing.
        ProgressNotifier.instance.setCallback { state ->

            if (robotVisible) {
                val robotView = findViewByIdCached(this, R.id.lav_robot_view, LottieAnimationView::class.java)
                // Assigned in both branches, and the else branch returns, so start below is
                // reached only with an animator.
                val robotAnimator: ObjectAnimator
                when (state) {
                    // Slide the robot back into view
                    1 -> {
                        if (!robotAnimationIdle) {
                            return@setCallback
                        }
                        // A slide-in is started only from the hidden position, so repeated state 1
                        // events are ignored.
                        if (robotShown) {
                            return@setCallback
                        }
                        robotAnimator = ObjectAnimator.ofFloat(
                                robotView, "translationX",
                                CommonUtils2.dpToPx(40.18f).toFloat(), 0f
                        )
                        robotAnimator.duration = 300
                        robotAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                robotShown = true
                                robotAnimationIdle = true
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {
                                robotAnimationIdle = false
                            }
                        })
                        val lottieAnimationView1 =
                            findViewByIdCached(this, R.id.lav_robot_view, LottieAnimationView::class.java)
                        lottieAnimationView1!!.playAnimation()
                    }
                    // Slide the robot out to the side
                    2 -> {
                        if (!robotAnimationIdle) {
                            return@setCallback
                        }
                        // A slide-out is started only from the shown position, mirroring the state
                        // 1 guard.
                        if (!robotShown) {
                            return@setCallback
                        }
                        robotAnimator = ObjectAnimator.ofFloat(
                                robotView, "translationX", 0f,
                                CommonUtils2.dpToPx(40.18f).toFloat()
                        )
                        robotAnimator.duration = 300
                        robotAnimator.addListener(object : Animator.AnimatorListener {

                            override fun onAnimationRepeat(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                robotShown = false
                                robotAnimationIdle = true
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {
                                robotAnimationIdle = false
                            }
                        })
                        val lottieAnimationView =
                            findViewByIdCached(this, R.id.lav_robot_view, LottieAnimationView::class.java)
                        if (lottieAnimationView!!.isAnimating) {
                            val lottieAnimationView1 =
                                findViewByIdCached(this, R.id.lav_robot_view, LottieAnimationView::class.java)
                            lottieAnimationView1!!.pauseAnimation()
                        }
                    }
                    else -> {
                        return@setCallback
                    }
                }
                // Starts the animator the chosen branch built; the idle flag flips in its start
                // callback.
                robotAnimator.start()
            }
        }
    }


    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        val rvGroupNavigator = findViewByIdCached(this, R.id.tp_home_group_rv, RecyclerView::class.java)
        rvGroupNavigator?.adapter = groupAdapter
        // The v_t_bar view is passed to StatusBarUtil only when the immersion flag is set.
        if (SmallVideoManager.adapterImmersion) {
            StatusBarUtil.matchScreenHeight(findViewByIdCached(this, R.id.v_t_bar, View::class.java))
        }
        val backView = findViewByIdCached(this, R.id.iv_tp_home_back, ImageView::class.java)
        if (backView != null) {
            // The back and search icons are shown or hidden from SmallVideoManager flags; back
            // clicks go to its backListener, if one is set.
            backView.visibility = if (SmallVideoManager.showBackIcon) View.VISIBLE else View.GONE
            backView.setOnClickListener { v ->
                val listener = SmallVideoManager.getInstance().backListener
                listener?.onClick(v)
            }
        }
        val searchView = findViewByIdCached(this, R.id.iv_tp_search, ImageView::class.java)
        if (searchView != null) {
            searchView.visibility = if (SmallVideoManager.showSearchIcon) View.VISIBLE else View.GONE
        }
        // The full-screen player comes from JalbeRexExportImpl and starts hidden; its visibility
        // later decides which playback the prompt's confirm resumes.
        fullScreenVideoView = JalbeRexExportImpl.fullScreenVideo
        fullScreenVideoView?.setActivity(getActivity())
        fullScreenVideoView?.visibility = View.GONE
        val rv = findViewByIdCached(this, R.id.tp_home_group_rv, RecyclerView::class.java)
        rv?.setLayoutManager(LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false))
        val vp = findViewByIdCached(this, R.id.tp_home_vp, ViewPager::class.java)
        vp!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // position is the left-most visible page, so while swiping from page 2 to page 3
                // the bar keeps selecting 2 until page 3 fills the screen.
                if (!categorySelecting) {
                    val group = findViewByIdCached(
                        this@JalbeRexViewPager, R.id.tp_home_group_rv, RecyclerView::class.java
                    )
                    group?.smoothScrollToPosition(position)
                    groupAdapter?.setSelectedPosition(position)
                }
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 9 from the search screen (request 11) reloads the categories and
        // resumes each page's list.
        if (resultCode == 9 && requestCode == 11) {
            presenter?.requestCategories()
            for (tsfn in fragments) {
                tsfn?.resumeRecyclerView()
            }
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending flag-reset jobs before the receiver is removed.
        coroutineScope.cancel()
        if (connectivityReceiver != null) {
            activity?.unregisterReceiver(connectivityReceiver)
        }
    }


    /**
     * Delivered on the main thread, so the dialog can be shown directly; other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: JalbeRexViewControlEvent) {
        if (event.action == JalbeRexViewControlEvent.JALBEREX_ACTION_SHOW_NO_WIFI_DIALOG) {
            showNoWifiDialog()
        }
    }

    /**
     * Marks every page as not visible; onResume marks them visible again or rebuilds them.
     */
    override fun onPause() {
        super.onPause()
        for (tsfn in fragments) {
            tsfn?.userVisibleHint = false
        }
    }

    /**
     * Shows or hides the robot from SmallVideoManager, then decides between marking the pages
     * visible and requesting categories again.
     */
    override fun onResume() {
        super.onResume()

        robotVisible = SmallVideoManager.getInstance().isShowRobot
        val robotView = findViewByIdCached(this, R.id.lav_robot_view, LottieAnimationView::class.java)
        robotView?.visibility = if (robotVisible) View.VISIBLE else View.GONE

        // Both ids start at 0, so the first resume requests categories unless both current ids are
        // 0. Later resumes request again only after a sku or user change, or when realTimeRefresh
        // is set.
        if (lastNetworkId == StudyDataHelper.getSkuId2(context).toLong()
            && lastNetworkTime == UserInfoHelper.getUserId2() && !SmallVideoManager.realTimeRefresh) {
            for (tsfn in fragments) {
                tsfn?.userVisibleHint = true
            }
        } else {
            // The flag is cleared before the request, so the next resume with unchanged ids only
            // marks the pages visible.
            SmallVideoManager.realTimeRefresh = false
            lastNetworkId = StudyDataHelper.getSkuId2(context).toLong()
            lastNetworkTime = UserInfoHelper.getUserId2()
            presenter?.requestCategories()
            for (tsfn in fragments) {
                tsfn?.resumeRecyclerView()
            }
        }
        if (ShortVideoView.allowPlayWithoutWifi) {
            // Closes a prompt left open after playback without Wi-Fi was allowed elsewhere.
            noWifiDialog?.dismiss()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Every findViewByIdCached lookup in this fragment is delegated to this instance.
     */
    private val cachedViewFinder = AndroidExtensionsImpl()
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return cachedViewFinder.findViewByIdCached(owner, id, viewClass)
    }

}
