/*
 * Search screen that keeps up to five recent keywords in one preference-backed string joined with
 * commas. The records are loaded when the activity object is built, shown in a RecyclerView
 * through SearchRecordAdapter, removed with their delete icons, and written back in onDestroy
 * along with the trimmed text of the input field. A search from the keyboard action, the search
 * icon or a tapped record opens FiltrateSearchResultActivity with the trimmed keyword and the
 * topicType read from the launching intent. It then finishes this screen, and finishing runs that
 * save.
 */
package com.evdanix.duiba.luntan.topicsearch

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.luntan_export.utils.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity
import com.evdanix.duiba.luntan.topiclist.view.TopicListView
import com.evdanix.library.duia_utils.KeyboardUtils2
import com.evdanix.library.duia_utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.lt_activity_search_topic.*
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit

class SearchTopicActivity : BaseActivity() {

    companion object {
        private val useWhereKey = "useWhere"
        private val shareKey = "shareKeySearchKeyWordRecord"
        private val keywordSeparator = ","

        /**
         * 最大记录条数
         */
        private val maxRecordCount = 5

        /**
         * Launches the screen with useWhere stored under the useWhere extra key; initData reads it
         * back into topicType.
         */
        fun start(activity: Activity, useWhere: Int) {
            activity.startActivity<SearchTopicActivity>(
                getUseWhereKey() to useWhere
            )
        }

        fun getUseWhereKey(): String {
            return useWhereKey
        }

        fun getShareKey(): String {
            return shareKey
        }

        fun getKeywordSeparator(): String {
            return keywordSeparator
        }

        fun getMaxRecordCount(): Int {
            return maxRecordCount
        }

    }


    /**
     * 话题类型，传给搜索结果页
     */
    var topicType: Int = TopicListView.resultCodes.getDefaultTopicType()

    /**
     * 搜索记录 keyWord
     */
    var keyWords: MutableList<String> = mutableListOf()

    /**
     * Delegated property that reads and writes the stored record string under getShareKey(), with
     * an empty string as its default.
     */
    var mShareKeySearchKeyWordRecord: String by DelegatesExt.preference(
        ApplicationHelper.mAppContext,
        getShareKey(),
        ""
    )


    /**
     * Runs when the activity object is created, before initData, so the adapter receives the
     * stored records. For example, a stored "java,android" becomes ["java", "android"], and an
     * empty value leaves the list empty.
     */
    init {
        if (!TextUtils.isEmpty(mShareKeySearchKeyWordRecord)) {
            keyWords = mShareKeySearchKeyWordRecord.split(getKeywordSeparator()).toMutableList()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.lt_activity_search_topic
    }

    override fun initViews() {
        lt_sq_fragment_forum_search_view_et
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                // Only the IME search action is consumed; returning false for any other action
                // leaves it to the EditText's default handling.
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        val keyWord = lt_sq_fragment_forum_search_view_et.text.toString()
                        triggerSearch(keyWord)
                        return true
                    }
                    return false
                }

            })
    }


    /**
     * The search icon runs the same search as the keyboard action, using the current text of the
     * input field.
     */
    override fun click(view: View) {
        when (view) {
            lt_sq_fragment_forum_search_view_sbt_itv -> {
                val keyWord = lt_sq_fragment_forum_search_view_et.text.toString()
                triggerSearch(keyWord)
            }
            else -> {
            }
        }
    }

    override fun initData() {

        // After a 500 ms delay the keyboard is shown for the input field on the main thread; a
        // failure is only logged.
        Observable.just(1).delay(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelayResultConsumer(), DelayErrorHandler())

        topicType = intent.getIntExtra(getUseWhereKey(), TopicListView.resultCodes.getDefaultTopicType())

        lt_activity_search_topic_itv.setOnClickListener { this.finish() }

        if (keyWords.size > 0) {
            lt_activity_search_topic_record_tv.visibility = View.VISIBLE
        } else {
            lt_activity_search_topic_record_tv.visibility = View.GONE
        }

        val adapter = SearchRecordAdapter(keyWords)

        lt_activity_search_topic_record_rv.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(ApplicationHelper.mAppContext, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
        SearchBarUtils.setThrottleClick(lt_sq_fragment_forum_search_view_sbt_itv, this)

        adapter.run {
            // Removing through the adapter updates the rows. The header check reads keyWords, so
            // it relies on the adapter's data being that same list, which onDestroy later saves.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.lt_item_search_record_delete_itv) {
                    adapter.remove(position)
                    if (keyWords.size == 0) {
                        lt_activity_search_topic_record_tv.visibility = View.GONE
                    }
                }
            }
            // Tapping a record searches with that keyword; the adapter's data is cast to
            // List<String> so the keyword can be read by position.
            setOnItemClickListener { adapter, view, position ->
                val keyWord = (adapter.data as List<String>)[position]
                Log.d("SearchTopicActivity", "OnItemClick keyWord = $keyWord")
                triggerSearch(keyWord)
            }
        }

    }

    override fun onDestroy() {
        val keyWord = lt_sq_fragment_forum_search_view_et.text.toString().trim()
        if (!TextUtils.isEmpty(keyWord)) {
            // With five or more records stored, the oldest (last) entries are dropped before the
            // new one is put at the front, keeping at most five. A repeated keyword is added again,
            // not moved.
            while (keyWords.size >= getMaxRecordCount()) {
                keyWords.removeAt(keyWords.size-1)
            }
            keyWords.add(0, keyWord)
        }
        // Joins the records with the separator and no trailing one, so ["kotlin", "java"] gives
        // "kotlin,java". An empty list stores an empty string, which init then treats as no
        // records.
        val shareKeySearchKeyWordRecord = StringBuilder()
        keyWords.forEachIndexed { index, keyWord ->
            shareKeySearchKeyWordRecord.append(keyWord)
            if (index != keyWords.size - 1) {
                shareKeySearchKeyWordRecord.append(getKeywordSeparator())
            }
        }
        mShareKeySearchKeyWordRecord = shareKeySearchKeyWordRecord.toString()
        super.onDestroy()
    }

    /**
     * Trims the input and shows a toast instead of searching when nothing remains. The keyword is
     * sent as both the search term and the result title. Finishing here triggers onDestroy, which
     * records the text of the input field rather than this argument.
     */
    private fun triggerSearch(currentInputSearchContent: String?) {
        val keyWord = currentInputSearchContent?.trim()
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtil.showToast(applicationContext, getString(R.string.lt_search_content_cant_empty))
            return
        }
        FiltrateSearchResultActivity.start(
            this,
            type = topicType,
            duibaLinkType = LabelLunTanHomeSearch.TYPE_KEY_WORD,
            keyWord = keyWord,
            title = keyWord
        )
        this@SearchTopicActivity.finish()
    }

    /**
     * Represents a consumer of the results of a delayed {@link Observable}.
     */
    internal inner class DelayResultConsumer : Consumer<Int> {

        /**
         * Shows the keyboard for the search field; it is an inner class so it can reach the
         * activity's view.
         */
        @Throws(Exception::class)
        override fun accept(value: Int) {
            KeyboardUtils2.showKeyboard(lt_sq_fragment_forum_search_view_et)
        }
    }

    /**
     * Logs a failure of the delayed keyboard call with its full stack trace through the xlog
     * logger; it needs no activity state, so it is not inner.
     */
    internal class DelayErrorHandler : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(t: Throwable) {
            com.tencent.mars.xlog.Log.e(
                "SearchTopicActivity",
                "onCreate KeyboardUtil.showInput delay fail  e = " + android.util.Log.getStackTraceString(
                    t
                )
            )
        }
    }
}
