/*
 * Shows a list of forum topics found by a search or a label filter, with pull-to-refresh,
 * load-more and error substitutes. Callers open it through the companion launch methods, which put
 * four extras under fixed keys. initViews reads them back to choose which bind call sets up the
 * list view, and initData then starts the first load. onAttach2 and onDetach2 wrap each load in a
 * progress indicator, and the error callbacks swap in substitute views, some with a retry. A login
 * event refreshes the list, and the list view is released when the activity stops while finishing.
 */
package com.evdanix.duiba.luntan.topiclist.view

import android.app.Activity
import android.content.Context
import android.view.View
import app.common.base.ToastErrorView
import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.http.LunTanTopicApi
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import kotlinx.android.synthetic.main.lt_activity_filtrate_search_topic_result.*
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class FiltrateSearchResultActivity : BaseActivity(), ToastErrorView {
    override fun onAttach2() = showProgress()

    /**
     * The retry shows progress and reloads the list. It hides the substitute only when the reload
     * callback gets a non-null, non-empty result and the adapter already holds at least one item;
     * otherwise the substitute stays on screen.
     */
    override fun onNetworkError(throwable: Throwable) {
        showSubstitute(BaseSubstituteEnum.noNet) {
            onAttach2()
            lt_activity_filtrate_search_topic_result_frv.reLoad {
                onDetach2()
                if (!it.isNullOrEmpty()) {
                    if (lt_activity_filtrate_search_topic_result_frv.adapter!!.itemCount > 0) {
                        hideLoading()
                    }
                }
            }
        }
    }

    override fun onDetach2() = hideProgress()
    override fun click(view: View) {
        when (view) {
            bang_tool_bar_back_itv -> finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.lt_activity_filtrate_search_topic_result

    override fun getContext2(): Context = applicationContext

    override fun showErrorToast(throwable: Throwable) = showToast(getString(R.string.mobile_wrong_server_exception))

    /**
     * Same retry flow as onNetworkError; only the substitute shown differs.
     */
    override fun onServerError(throwable: Throwable) {
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            onAttach2()
            lt_activity_filtrate_search_topic_result_frv.reLoad {
                onDetach2()
                if (!it.isNullOrEmpty()) {
                    if (lt_activity_filtrate_search_topic_result_frv.adapter!!.itemCount > 0) {
                        hideLoading()
                    }
                }
            }
        }
    }

    override fun onUnknownError(throwable: Throwable) {
        // Posted to the list view's message queue, so the empty substitute appears after the
        // current work finishes; this case offers no retry.
        lt_activity_filtrate_search_topic_result_frv.post {
            showSubstitute(BaseSubstituteEnum.dataEmpty)
        }
    }


    companion object {
        /**
         * initViews reads these same private keys, so a key changed on only one side makes that
         * extra fall back to its default there.
         */
        private val useWhereKey = "useWhere"
        private val labelTypeKey = "labelType"
        private val searchValueKey = "searchValue"
        private val showLabelKey = "showLabel"

        /**
         * All four extras are always written. Omitted arguments become the keyword label type and
         * empty strings.
         */
        fun launchWithSearch(activity: Activity, useWhere: Int, labelType: Long = LabelLunTanHomeSearch.TYPE_KEY_WORD,
                             searchValue: String = "", showLabel: String = "") {
            activity.startActivity<FiltrateSearchResultActivity>(useWhereExtra() to useWhere,
                    labelTypeExtra() to labelType,
                    showLabelExtra() to showLabel,
                    searchValueExtra() to searchValue)
        }

        fun launch(activity: Activity, useWhere: Int, labelType: Long = LabelLunTanHomeSearch.TYPE_KEY_WORD
                   , showLabel: String = "") {
            // Delegates with an empty search value.
            launchWithSearch(activity, useWhere, labelType, "", showLabel)
        }

        /** Opens the result list of a search or filter (type: which list; duibaLinkType: the label's kind). */
        fun start(activity: Activity, type: Int, duibaLinkType: Long = LabelLunTanHomeSearch.TYPE_KEY_WORD,
                  keyWord: String? = "", title: String? = "") {
            // A null keyword or title becomes an empty string before it is stored as an extra.
            launchWithSearch(activity, type, duibaLinkType, keyWord ?: "", title ?: "")
        }

        fun useWhereExtra() = useWhereKey
        fun labelTypeExtra() = labelTypeKey
        fun searchValueExtra() = searchValueKey
        fun showLabelExtra() = showLabelKey
    }


    override fun initData() {
        // Back-button clicks are throttled and routed to click().
        SearchBarUtils.setThrottleClick(bang_tool_bar_back_itv, this)
        onAttach2()
        // onAttach2 shows progress just before this first load, and the load callback hides it
        // again.
        lt_activity_filtrate_search_topic_result_frv.startLoad { onDetach2() }

        lt_activity_filtrate_search_topic_result_srl.setOnRefreshListener {
            // 隐藏错误布局
            hideLoading()

            lt_activity_filtrate_search_topic_result_frv.pullRefresh {
                // Ends the refresh header only once the list view reports that the refresh is
                // done.
                lt_activity_filtrate_search_topic_result_srl.finishRefresh(0)
            }
        }

        lt_activity_filtrate_search_topic_result_srl.setOnLoadMoreListener {
            // The footer's load-more action is passed on to the list view in the same way, and the
            // footer is closed when the list view reports back.
            lt_activity_filtrate_search_topic_result_frv.pullDownLoadMore {
                lt_activity_filtrate_search_topic_result_srl.finishLoadMore(0)
            }
        }
    }

    @Subscribe
    fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {
        // The safe call skips the refresh when the synthetic view lookup returns null.
        lt_activity_filtrate_search_topic_result_srl?.autoRefresh(0)
    }

    override fun onStop() {
        super.onStop()

        // Release only when the activity is going away; a plain stop, such as moving to the
        // background, keeps the loaded list.
        if (isFinishing) {

            lt_activity_filtrate_search_topic_result_frv?.release()
        }
    }

    override fun showToast(toastString: String) = com.evdanix.library.duia_utils.ToastUtil.showToast(applicationContext, toastString)

    override fun initViews() {
        val useWhere = intent.getIntExtra(useWhereKey, TopicListView.resultCodes.okCode)
        val labelType = intent.getLongExtra(labelTypeKey, LabelLunTanHomeSearch.TYPE_KEY_WORD)
        // Either string extra is null if the launching intent did not set it.
        val mSearchValue = intent.getStringExtra(searchValueKey)
        val showLabel = intent.getStringExtra(showLabelKey)

        bang_tool_bar_title_tv.text = showLabel

        // 对不同类型的搜索结果做特殊处理
        when (useWhere) {
            // Only this branch passes labelType to the list view.
            TopicListView.resultCodes.timeoutCode -> lt_activity_filtrate_search_topic_result_frv.bindSearchParams(
                    this@FiltrateSearchResultActivity, useWhere, labelType, mSearchValue)

            TopicListView.resultCodes.forbiddenCode -> lt_activity_filtrate_search_topic_result_frv.bindKeyWordSearch(
                    this@FiltrateSearchResultActivity, useWhere, mSearchValue)

            // Only this branch replaces a null search value with an empty string; the other
            // branches pass it on as it is.
            TopicListView.resultCodes.limitCode -> lt_activity_filtrate_search_topic_result_frv.bindDianTaiKeyWord(
                    this@FiltrateSearchResultActivity, useWhere, mSearchValue ?: "")

            TopicListView.resultCodes.serverErrorCode -> {
                // No-fix maps to typeNone and fixed maps to typeShare. Any other label type also
                // falls back to typeNone.
                val useType: Int = when (labelType) {
                    LabelLunTanHomeSearch.TYPE_NO_FIX -> LunTanTopicApi.constants.typeNone
                    LabelLunTanHomeSearch.TYPE_FIXED -> LunTanTopicApi.constants.typeShare
                    else -> LunTanTopicApi.constants.typeNone
                }
                lt_activity_filtrate_search_topic_result_frv.bindFixedNoFixType(
                        this@FiltrateSearchResultActivity, useWhere, useType)
            }

            else -> {
                val message = "暂不支持该搜索类型 mUseWhere = $useWhere"
                // Unsupported codes throw in non-release builds; release builds log the code and
                // close the screen instead.
                if (ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE) {
                    throw IllegalArgumentException(message)
                }
                com.tencent.mars.xlog.Log.e("FiltrateSearchResultActivity", message)
                finish()
            }
        }
    }
}
