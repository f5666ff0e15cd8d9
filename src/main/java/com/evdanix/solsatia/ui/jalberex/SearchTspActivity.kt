/*
 * Runs a video search screen: the user's last six search terms are kept as one separator-joined
 * string in shared preferences and shown as tappable tags, and each search goes through
 * JalbeRexSearchLoader. A non-empty result embeds the full-screen video view from
 * JalbeRexExportHelper and a new JalbeRexFragmentNew2 that receives the result pack. switchPanel
 * moves the screen between three states: history, results and loading/empty. On the first
 * non-empty result a connectivity receiver is registered; from then on, any network change on
 * mobile data can raise a no-wifi dialog, until the user allows such playback. onDestroy
 * unregisters that receiver.
 */
package com.evdanix.solsatia.ui.jalberex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.solsatia.IFullScreenVideoViewGet
import com.evdanix.module_frame.solsatia.JalbeRexExportHelper
import com.evdanix.module_frame.solsatia.JalbeRexViewControlEvent
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.solsatia.core.view.FullScreenVideoView
import com.evdanix.solsatia.core.view.ShortVideoView
import com.evdanix.solsatia.dialog.TwoBtTitleDialog
import com.evdanix.solsatia.entity.JalbeRexEntity
import com.evdanix.solsatia.entity.JalbeRexEntityPack
import com.evdanix.solsatia.helper.InputTextFilter
import com.evdanix.solsatia.helper.SmallVideoManager
import com.evdanix.solsatia.helper.StatusBarUtil
import com.evdanix.solsatia.ui.jalberex.presenter.JalbeRexSearchLoader
import com.gyf.immersionbar.BarHide
import com.tencent.mars.xlog.Log
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import duia.lorlevia.solsatia.R
import app.facade.StudyDataHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchTspActivity() : DActivity(), IFullScreenVideoViewGet {
    private var sourceId: Long = 0
    /**
     * Pixel width a history tag label may take before getLinkString shortens it; set in
     * initDataBeforeView.
     */
    private var maxTextWidth = 0
    /**
     * Text size in pixels (13sp converted) given to the TextPaint that measures tag labels.
     */
    private var textSizePx = 0
    private var searchPresenter: JalbeRexSearchLoader? = null
    private var fullScreenVideoView: FullScreenVideoView? = null
    private var noWifiDialog: TwoBtTitleDialog? = null
    private var networkReceiver: BroadcastReceiver? = null
    private var jalberexFragment: JalbeRexFragmentNew2? = null
    /**
     * Joins the history terms into the single preferences string; saving and resetTag must split
     * on the same value.
     */
    private val tagSeparator = "#@TP@#"
    /**
     * Total terms kept, counting the newly entered one.
     */
    private val maxHistorySize = 6
    private val maxInputLength = 50
    /**
     * Null when preferences hold no history (see resetTag), otherwise the split history list; the
     * Enter handler merges into it and the tag click reads it by position.
     */
    private var searchHistory: MutableList<String>? = mutableListOf()

    fun setSearchPresenter(presenter: JalbeRexSearchLoader?) {
        this.searchPresenter = presenter
    }
    fun setSourceId(sourceId: Long) {
        this.sourceId = sourceId
    }

    fun setSearchHistory(history: MutableList<String>?) {
        this.searchHistory = history
    }

    fun setFullScreenVideoView(view: FullScreenVideoView?) {
        this.fullScreenVideoView = view
    }
    fun setJalberexFragment(fragment: JalbeRexFragmentNew2?) {
        this.jalberexFragment = fragment
    }

    fun getSearchPresenter(): JalbeRexSearchLoader? = this.searchPresenter

    fun getSourceId(): Long = this.sourceId

    fun getSearchHistory(): MutableList<String>? = this.searchHistory

    fun getJalberexFragment(): JalbeRexFragmentNew2? = this.jalberexFragment

    override fun getCreateViewLayoutId(): Int {
        return R.layout.tp_activity_search_video
    }

    /**
     * Uses findViewById, so it relies on the layout already being set. It also creates the search
     * presenter, so performSearch can run.
     */
    override fun initDataBeforeView() {
        JalbeRexExportHelper.getInstance().isSmallVideoShow(true)
        mImmersionBar?.let {
            it.fitsSystemWindows(false).statusBarColor(R.color.white).transparentStatusBar().hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
        }
        StatusBarUtil.matchScreenHeight(findViewById<View>(R.id.v_t_bar))
        // Stored as a Long but narrowed with toInt() when passed to search in performSearch.
        sourceId = StudyDataHelper.getSkuId2(this)
        searchPresenter = JalbeRexSearchLoader()
        val width: Int = DensityUtils.getScreenWidth(this)
        textSizePx = DensityUtils.sp2px(this, 13f)
        // Screen width minus 20dp and 30dp; on a 1080px screen at density 3 this gives 1080 - 60 -
        // 90 = 930px.
        this.maxTextWidth = width - DensityUtils.dip2px(
            this,
            20f
        ) - DensityUtils.dip2px(this, 30f)
    }

    override fun findView(inflatedView: View?, savedInstanceState: Bundle?) {}

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {}

    override fun initListener() {
        BindingClickHelper.bindClicks(findViewById<TextView>(R.id.tv_cancel), this)
        BindingClickHelper.bindClicks(findViewById<ImageView>(R.id.iv_del), this)
        BindingClickHelper.bindClicks(
            findViewById<ImageView>(R.id.iv_search_his_del),
            this
        )
        // InputTextFilter runs first, then input is capped at maxInputLength (50) characters.
        findViewById<EditText>(R.id.et_search).setFilters(arrayOf(InputTextFilter(), InputFilter.LengthFilter(maxInputLength)))
        // removeFocus hides the cursor, so a touch shows it again and moves the caret to the end
        // of the trimmed text (before any trailing spaces). Returning false lets the normal touch
        // handling still run.
        findViewById<EditText>(R.id.et_search).setOnTouchListener { v: View?, event: MotionEvent? ->
            findViewById<EditText>(R.id.et_search).setCursorVisible(true)
            if (CommonUtils2.isNotBlank(findViewById<EditText>(R.id.et_search).text.toString().trimEnd())) {
                findViewById<EditText>(R.id.et_search).setSelection(findViewById<EditText>(R.id.et_search).text.toString().trimEnd().length)
            }
            false
        }
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Text that is only whitespace trims to empty, so the clear icon stays hidden for it.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_search).text.toString().trimEnd())) {
                    findViewById<ImageView>(R.id.iv_del).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_del).visibility = View.GONE
                }
            }
        })
        // Acts only on ACTION_DOWN so one Enter press searches once; returning false leaves the
        // key event unconsumed.
        findViewById<EditText>(R.id.et_search).setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                val data: String = findViewById<EditText>(R.id.et_search).text.toString().trimEnd()
                if (CommonUtils2.isNotBlank(data)) {
                    // The new term goes first, followed by earlier distinct terms up to the history limit
                    val strBuffer = StringBuffer()
                    strBuffer.append(data)
                    // j counts the terms already in the buffer. For history [a,b,c,d,e,f] and
                    // input "c", the result is c,a,b,d,e,f: "c" is skipped as a duplicate, and the
                    // loop stops once j reaches 6.
                    if (CommonUtils2.isNotEmpty(searchHistory)) {
                        var i = 0
                        val size: Int = searchHistory!!.size
                        var j = 1
                        while (i < size) {
                            if (j < maxHistorySize) {
                                if (searchHistory!![i] != data) {
                                    strBuffer.append(tagSeparator).append(searchHistory!![i])
                                    j++
                                }
                                i++
                            } else {
                                break
                            }
                        }
                    }
                    // Saves the merged list, then rebuilds searchHistory from the same string so
                    // memory and preferences match. The tag view itself is only redrawn the next
                    // time switchPanel(1) calls resetTag.
                    SharedPrefsHelper.setTpVideoSearchTag(strBuffer.toString())
                    searchHistory = strBuffer.toString().split(tagSeparator).toMutableList()
                    performSearch(data)
                } else {
                    // Blank input returns to the history panel and shows a toast instead of
                    // searching.
                    switchPanel(1)
                    ToastUtils2.showMessage("搜索内容不能为空！")
                }
            }
            false
        }
    }

    override fun initDataAfterView() {
        switchPanel(1)
    }
    /**
     * While the full-screen video is visible, Back runs its exit animation and stays on this
     * screen; otherwise the screen finishes with result code 9 and the launching intent.
     */
    override fun onBackPressed() {
        if (fullScreenVideoView != null && fullScreenVideoView!!.visibility == View.VISIBLE) {
            JalbeRexExportHelper.getInstance().exitAnimate(
                fullScreenVideoView
            )
        } else {
            setResult(9, intent)
            finish()
        }
    }
    override fun hidenStatusBar() {
        mImmersionBar?.let { ImmersionBar ->
            ImmersionBar.fitsSystemWindows(false)?.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)?.init()
        }
    }

    /**
     * Restores the same white, transparent status bar setup used in initDataBeforeView.
     */
    override fun showStatusBar() {
        mImmersionBar?.let { ImmersionBar ->
            ImmersionBar.fitsSystemWindows(false)?.statusBarColor(R.color.white)?.transparentStatusBar()
                ?.hideBar(BarHide.FLAG_SHOW_BAR)
                ?.init()
        }
    }

    fun getFullScreenVideoView(): FullScreenVideoView? {
        return fullScreenVideoView
    }

    /**
     * Every click first clears focus and hides the keyboard.
     */
    override fun onClick(v: View?) {
        removeFocus()
        val id: Int? = v?.id
        if (id == R.id.tv_cancel) {
            finish()
        } else if (id == R.id.iv_del) {
            // Clearing the text returns to the history panel and drops the result fragment; the
            // embedded full-screen view stays attached.
            findViewById<EditText>(R.id.et_search).setText("")
            switchPanel(1)
            if (jalberexFragment != null) {
                supportFragmentManager.beginTransaction().remove(jalberexFragment!!).commit()
                jalberexFragment = null
            }
        } else if (id == R.id.iv_search_his_del) {
            // The confirm dialog is offered only when a history list exists. Confirming blanks the
            // preferences string, and switchPanel(1) then makes resetTag hide the history and set
            // searchHistory to null.
            if (CommonUtils2.isNotEmpty(searchHistory)) {
                val dialog: TwoBtTitleDialog = TwoBtTitleDialog.newInstance(
                    true,
                    false, Gravity.CENTER
                )
                dialog
                    .setLeftActionText("取消")
                    .setRightActionText("确认")
                    .setRightColor(R.color.cl_47c88a)
                    .setTitleText("确认删除全部搜索历史？")
                    .setRightClickListener { view: View? ->
                        SharedPrefsHelper.setTpVideoSearchTag("")
                        switchPanel(1)
                    }
                dialog.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Returns the text whole if it fits maxTextWidth. Otherwise it drops characters from the end
     * until the prefix plus "..." measures strictly narrower than that width. For example, with a
     * 930px limit, a 1000px term loses trailing characters one at a time until the shortened text
     * is under 930px. Empty input gives "", and so does a term where even one character plus "..."
     * is too wide.
     */
    private fun getLinkString(organization: String): String {
        var fixContent = ""
        val paint = TextPaint()
        paint.textSize = textSizePx.toFloat()
        if (!TextUtils.isEmpty(organization)) {
            if (paint.measureText(organization) <= maxTextWidth.toFloat()) {
                fixContent = organization
            } else {
                for (i in organization.length - 1 downTo 1) {
                    val subLinkedString: String = organization.substring(0, i) + "..."
                    if (paint.measureText(subLinkedString) < maxTextWidth.toFloat()) {
                        fixContent = subLinkedString
                        break
                    }
                }
            }
        }
        return fixContent
    }

    /**
     * Shows only the loading panel before the asynchronous search. In the callback, types -2 and
     * -1, and type 0 with a null or empty video list, fall through to the empty state. Any other
     * type returns and leaves the loading view showing.
     */
    private fun performSearch(searchData: String) {
        removeFocus()
        switchPanel(3)
        findViewById<ProgressFrameLayout>(R.id.state_search).showLoading()
        if (searchPresenter != null) {
            searchPresenter!!.search(
                sourceId.toInt(), SmallVideoManager.getInstance()
                    .userId, searchData
            ) { pack: JalbeRexEntityPack?, type: Int ->
                when (type) {
                    -2, -1 -> {
                    }
                    0 -> {
                        if (pack != null && pack.videos != null) {
                            val videos: List<JalbeRexEntity>? = pack.videos
                            if (videos!!.isNotEmpty()) {
                                switchPanel(2)
                                val constraintSearch = FBIA(R.id.constraint_search) as ConstraintLayout
                                // A view can have only one parent, so the full-screen view is
                                // detached from any earlier parent before it is added here. An
                                // IllegalStateException from addView is caught and ignored.
                                fullScreenVideoView = JalbeRexExportHelper.getInstance().getFullScreenVideoView(
                                    this
                                ) as FullScreenVideoView?
                                if (fullScreenVideoView != null) {
                                    if (getFullScreenVideoView()?.parent != null) {
                                        val contentParent = getFullScreenVideoView()?.parent as ViewGroup
                                        contentParent.removeView(getFullScreenVideoView())
                                    }
                                    fullScreenVideoView?.layoutParams = ConstraintLayout.LayoutParams(
                                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                                        ConstraintLayout.LayoutParams.MATCH_PARENT
                                    )
                                    try {
                                        constraintSearch.addView(fullScreenVideoView)
                                        Log.e("SearchTspActivity", "已将添加过师说的view了")
                                    } catch (ex: IllegalStateException) {
                                    }
                                }
                                // A new fragment is made for every non-empty result. Its listener
                                // flattens the top bar to elevation 0 when isOutCard is true and
                                // sets 0.5 otherwise.
                                jalberexFragment = JalbeRexFragmentNew2()
                                if (jalberexFragment != null) {
                                    jalberexFragment!!.setViewListener { isOutCard: Boolean ->
                                        if (isOutCard) {
                                            findViewById<View>(R.id.v_t_bar)?.elevation = 0f
                                            findViewById<ConstraintLayout>(R.id.con_search_top)?.elevation = 0f
                                        } else {
                                            findViewById<View>(R.id.v_t_bar)?.elevation = 0.5f
                                            findViewById<ConstraintLayout>(R.id.con_search_top)?.elevation = 0.5f
                                        }
                                    }
                                }
                                // Registered once, on the first non-empty result; each
                                // connectivity broadcast then runs checkNetworkState. onDestroy
                                // unregisters it.
                                if (networkReceiver == null) {
                                    networkReceiver = object : BroadcastReceiver() {
                                        override fun onReceive(context: Context?, intent: Intent?) {
                                            checkNetworkState()
                                        }
                                    }
                                    val filter = IntentFilter()
                                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                                    registerReceiver(networkReceiver, filter)
                                }
                                // The whole pack goes to the fragment as a Serializable under
                                // "searchList"; replace swaps out any fragment from an earlier
                                // search.
                                val argus = Bundle()
                                argus.putSerializable("searchList", pack)
                                jalberexFragment?.arguments = argus
                                supportFragmentManager.beginTransaction().replace(
                                    R.id.frame_search_tp,
                                    jalberexFragment!!
                                ).commit()
                                // Returns early so the empty state below is not shown over the
                                // results.
                                return@search
                            }
                        }
                    }
                    else -> return@search
                }
                findViewById<ProgressFrameLayout>(R.id.state_search).showEmpty(
                    R.drawable.tc_ketang_status_emtry, "暂无数据", "",
                    null, null
                )
            }
        }
    }

    /**
     * 1 shows history (resetTag decides whether the history block is visible) and hides result and
     * loading. 2 shows results and hides history and loading. 3 shows only the loading view and
     * returns early so it stays visible. Any other value changes nothing.
     */
    private fun switchPanel(type: Int) {
        when (type) {
            1 -> {
                resetTag()
                findViewById<ConstraintLayout>(R.id.cl_result).visibility = View.GONE
            }
            2 -> {
                findViewById<ConstraintLayout>(R.id.cl_history).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_result).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<ConstraintLayout>(R.id.cl_history).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_result).visibility = View.GONE
                findViewById<ProgressFrameLayout>(R.id.state_search).visibility = View.VISIBLE
                return
            }
            else -> return
        }
        findViewById<ProgressFrameLayout>(R.id.state_search)
            .visibility = View.GONE
    }

    /**
     * Also hides the cursor; the edit text's touch listener shows it again.
     */
    private fun removeFocus() {
        findViewById<EditText>(R.id.et_search).clearFocus()
        findViewById<EditText>(R.id.et_search).isCursorVisible = false
        CommonUtils2.hideSoftInput(findViewById<EditText>(R.id.et_search), this)
    }

    // Prompts on mobile data unless the user already allowed playback without wifi
    private fun checkNetworkState() {
        if (ShortVideoView.allowPlayWithoutWifi) {
            return
        }
        // Prompts only when a network is available but it is not wifi; with no connection at all,
        // nothing happens.
        if (!NetworkUtils2.isWifiConnected(AppContext.getApplication()) && NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            showNoWifiDialog()
            jalberexFragment?.pauseVideo()
        }
    }

    /**
     * Does nothing while the dialog is already visible, and the isAdded check prevents showing the
     * same instance twice.
     */
    private fun showNoWifiDialog() {
        if (noWifiDialog != null && noWifiDialog!!.isVisible) {
            return
        }
        val self = this
        noWifiDialog = TwoBtTitleDialog.newInstance(
            false,
            false, Gravity.CENTER
        ).setMaxLines(3)
            .setTitleText("当前为非wifi环境，继续播放会消耗手机浏量")
            .setRightClickListener { v ->
                val isShortSpeak =
                    self.fullScreenVideoView != null && self.fullScreenVideoView!!.visibility == View.VISIBLE
                // Shared flag: once set, checkNetworkState returns at once and no longer prompts.
                // If the full-screen video is visible, its player is started; otherwise the
                // fragment's pauseVideo is called.
                ShortVideoView.allowPlayWithoutWifi = true
                if (isShortSpeak) {
                    if (self.fullScreenVideoView != null) {
                        val shortVieoView = self.fullScreenVideoView!!.shortVieoView
                        if (shortVieoView != null) {
                            shortVieoView.startPlayback()
                        }
                    }
                } else {
                    val l = self.jalberexFragment
                    l?.pauseVideo()
                }
            }
        if (noWifiDialog != null && !noWifiDialog!!.isAdded) {
            noWifiDialog?.show(supportFragmentManager, "NO_WIFI_DIALOG")
        }
    }

    /**
     * Unregisters only if a receiver was registered, which happens after the first non-empty
     * result.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this.networkReceiver != null) {
            unregisterReceiver(this.networkReceiver)
        }
    }

    /**
     * EventBus subscriber run on the main thread; it reacts only to the no-wifi action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: JalbeRexViewControlEvent) {
        if (event.action == JalbeRexViewControlEvent.JALBEREX_ACTION_SHOW_NO_WIFI_DIALOG) {
            showNoWifiDialog()
        }
    }
    /**
     * Reloads history from preferences on every switchPanel(1) and builds a new adapter. Labels
     * are shortened with getLinkString, but a tap uses the full stored term. A tap puts the term
     * in the input and searches without reordering or saving history.
     */
    private fun resetTag() {
        val strTag = SharedPrefsHelper.getTpVideoSearchTag()
        if (CommonUtils2.isNotBlank(strTag)) {
            findViewById<ConstraintLayout>(R.id.cl_history).visibility = View.VISIBLE
            searchHistory = strTag.split(tagSeparator).toMutableList()
            findViewById<TagFlowLayout>(R.id.tfl_tag).adapter = object :
                TagAdapter<String>(searchHistory) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    data: String
                ): View {
                    val tagView: View = View.inflate(
                        parent.context, R.layout
                            .tp_view_search_video_tag, null
                    )
                    val tvTag = tagView.findViewById<TextView>(R.id.tv_search_tag)
                    tvTag.text = getLinkString(data)
                    return tagView
                }
            }
            findViewById<TagFlowLayout>(R.id.tfl_tag).setOnTagClickListener { view, position, parent ->
                findViewById<EditText>(R.id.et_search).setText(searchHistory!![position])
                performSearch(searchHistory!![position])
                true
            }
        } else {
            // No saved history: the list becomes null, so the delete-history click offers no
            // dialog.
            searchHistory = null
            findViewById<ConstraintLayout>(R.id.cl_history).visibility = View.GONE
        }
    }
}
