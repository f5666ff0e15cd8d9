/*
 * Hosts a forum topic list in a RecyclerView that also serves as its own data view.
 * ForumListPresenter, built with this instance, reads the query and paging state from the
 * overridden properties and hands results back through appendTopics. Errors and toasts are
 * forwarded to the bound ToastErrorView host. Callers set the list mode and search parameters with
 * a bind method or constructor, call startLoad, then call pullRefresh or pullDownLoadMore; refresh
 * resets the page index and the three last-id cursors, and load-more advances them from the last
 * loaded row. Row clicks record the clicked position and topic id, and the EventBus handlers
 * registered in the constructor use that record to patch counts on the same row; release must be
 * called to dispose subscriptions and unregister from EventBus.
 */
package com.evdanix.duiba.luntan.topiclist.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.ToastErrorView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.base_core.click.OnItemChildClickListenerNoDouble
import com.evdanix.duiba.base_core.click.OnItemClickListenerNoDouble
import com.evdanix.duiba.base_core.divider.RecyclerViewDividerDecoration
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.luntan_export.utils.DelegatesExt
import com.evdanix.duiba.base_core.kt.ext.setIndex
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.http.LunTanTopicApi
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter
import com.evdanix.duiba.luntan.topiclist.entity.EventBusCancelCollectSuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusDianTaiLessonedSuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusJoinHuoDongSuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusViewSuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusZanSuccess
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.presenter.ForumListPresenter
import com.evdanix.duiba.luntan.topiclist.presenter.TopicListDataCallback
import com.evdanix.duiba.luntan.util.CountFormatter
import com.evdanix.duiba.luntan.util.IntState
import com.evdanix.duiba.luntan.util.TopicIdKeys
import com.evdanix.duiba.luntan.voiceplay.PlayConfig
import com.evdanix.duiba.luntan.voiceplay.view.VoicePlayActivity
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.evdanix.luntan_export.bean.EventBusReplySuccess
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 描述：通用的帖子列表，多种数据，多种形式
 */
class ForumListRV : RecyclerView, TopicListDataCallback, TopicListView {
    /**
     * Selects the list mode; hasMoreTopics, startLoad and the item click handler compare it
     * against TopicListView.resultCodes values. The bind methods overwrite it only when given a
     * value other than okCode, so once another value is stored, okCode cannot be set back through
     * them.
     */
    var mUseWhere: Int = TopicListView.resultCodes.okCode
    /**
     * Stays -1 until bindWillSelectedUser sets it; exposed as willSelectedUserId.
     */
    var mWillSelectedUserId: Long = -1
    /**
     * Search type from bindSearchParams (LabelLunTanHomeSearch.TYPE_KEY_WORD for keyword search);
     * -1 until one is bound.
     */
    var mLunTanHomePageSearchType: Long = -1
    var mDianTaiSearchTopicKeyWord: String = ""
    /**
     * Returned by getQiuZhuFixedNoFixType and changed only by bindFixedNoFixType.
     */
    var mFixedNoFixType: Int = LunTanTopicApi.constants.fixedNoFixType
    /**
     * Paging cursors: pullRefresh resets them to the companion defaults, and pullDownLoadMore sets
     * them from the last loaded row before the presenter is asked for the next page.
     */
    var mLastMinTopicId: Long = defaultLastMinTopicId
    var mLastInsertMinMMId: Long = defaultLastInsertMinId
    var mLastMinCollectId: Long = defaultLastMinCollectId
    /**
     * Starts at firstPageIndex (1). appendTopics treats page 1 as a first or refresh load that
     * replaces the rows, and any higher page as an append.
     */
    var mPageIndex: Int = firstPageIndex
    /**
     * Raw search value; besides feeding topicKeyword, it is parsed into categoryId, labelId,
     * specialType and exampleId.
     */
    var mLunTanHomePageSearchValue: String? = null
    /**
     * Created in the two-argument constructor, which every construction path reaches, so the
     * presenter?.let calls below find it once the view is built.
     */
    private var presenter: ForumListPresenter? = null

    /**
     * 上一次刷新时，所属的sku环境
     */
    var mLastTimeRefreshGroupId = SkuHelper.GROUP_ID

    /**
     * Exposed as disposables and disposed in release; an RxJava CompositeDisposable that is
     * already disposed disposes anything added to it later at once.
     */
    var mDisposables = CompositeDisposable()

    /**
     * Stays null until the first page-1 result reaches appendTopics, which creates it, installs
     * both click listeners and sets it as this RecyclerView's adapter.
     */
    var topicListAdapter: TopicListAdapter? = null

    /**
     * Receives toasts and errors; while it is null they are dropped.
     */
    private var host: ToastErrorView? = null
    /**
     * 点击跳转详情的数据列表中的position
     */
    var mClickPosition: Int = -1
    /**
     * Set together with mClickPosition by the row click handler. The EventBus handlers act only
     * when the position is not negative and an event's topicId equals this id.
     */
    var mClickPositionTopicId: Long = -1L
    /**
     * The same pair for the radio play button in the child click handler; only
     * onDianTaiLessonedSuccess checks it.
     */
    var mDianTaiTopicClickPosition: Int = -1
    var mDianTaiTopicClickPositionTopicId: Long = -1

    /**
     * Read-only views of the fields above, through which the presenter, holding this as its
     * TopicListView, can read query and paging state.
     */
    override val useWhere: Int
        get() = mUseWhere
    override val willSelectedUserId: Long
        get() = mWillSelectedUserId
    override val lunTanHomePageSearchType: Long
        get() = mLunTanHomePageSearchType
    override val dianTaiSearchTopicKeyWord: String
        get() = mDianTaiSearchTopicKeyWord
    override val lastMinTopicId: Long
        get() = mLastMinTopicId
    override val lastInsertMinId: Long
        get() = mLastInsertMinMMId
    override val lastMinCollectId: Long
        get() = mLastMinCollectId
    override val pageIndex: Int
        get() = mPageIndex
    override val topicKeyword: String?
        get() = mLunTanHomePageSearchValue
    override val disposables: CompositeDisposable
        get() = mDisposables

    /**
     * Sets the host, optionally the mode, and the search type and value together; the value also
     * drives topicKeyword and the four id properties next to the companion object.
     */
    fun bindSearchParams(
            hostView: ToastErrorView? = null,
            useWhere: Int = TopicListView.resultCodes.okCode,
            type: Long,
            value: String?
    ) {
        host = hostView
        if (useWhere != TopicListView.resultCodes.okCode) {
            this.mUseWhere = useWhere
        }
        this.mLunTanHomePageSearchType = type
        this.mLunTanHomePageSearchValue = value
    }

    /**
     * 通过关键字搜索
     */
    fun bindKeyWordSearch(
            hostView: ToastErrorView? = null,
            useWhere: Int = TopicListView.resultCodes.okCode,
            topicKeyWord: String?
    ) {
        // Keyword search is a search of type TYPE_KEY_WORD with the keyword as its value.
        bindSearchParams(hostView, useWhere, LabelLunTanHomeSearch.TYPE_KEY_WORD, topicKeyWord)
    }

    /**
     * For lists that need only a host and a mode, with no search, user or keyword parameters.
     */
    fun bindHost(
            hostView: ToastErrorView? = null,
            useWhere: Int = TopicListView.resultCodes.okCode
    ) {
        host = hostView
        if (useWhere != TopicListView.resultCodes.okCode) {
            this.mUseWhere = useWhere
        }
    }

    /**
     * 绑定将要选中的用户id
     */
    fun bindWillSelectedUser(
            hostView: ToastErrorView? = null,
            useWhere: Int = TopicListView.resultCodes.okCode,
            willSelectedUserId: Long
    ) {
        host = hostView
        if (useWhere != TopicListView.resultCodes.okCode) {
            this.mUseWhere = useWhere
        }
        this.mWillSelectedUserId = willSelectedUserId
    }

    /**
     * 绑定电台搜索关键字
     */
    fun bindDianTaiKeyWord(
            hostView: ToastErrorView? = null,
            useWhere: Int = TopicListView.resultCodes.okCode,
            topicKeyWord: String
    ) {
        host = hostView
        if (useWhere != TopicListView.resultCodes.okCode) {
            this.mUseWhere = useWhere
        }
        this.mDianTaiSearchTopicKeyWord = topicKeyWord
    }

    /**
     * 绑定fixedNoFixType
     */
    fun bindFixedNoFixType(
            hostView: ToastErrorView? = null,
            useWhere: Int = TopicListView.resultCodes.okCode,
            fixedNoFixType: Int
    ) {
        host = hostView
        if (useWhere != TopicListView.resultCodes.okCode) {
            this.mUseWhere = useWhere
        }
        this.mFixedNoFixType = fixedNoFixType
    }

    /**
     * Delegates with null attributes, so the styled-attribute read is skipped. The useWhere
     * argument is assigned after the delegated body runs, so it wins, even when it is okCode.
     */
    constructor(context: Context, useWhere: Int) : this(context, null) {
        this.mUseWhere = useWhere
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Registration happens on every construction, and only release unregisters, so the default
        // EventBus keeps referencing this view until release is called.
        EventBus.getDefault().register(this)
        this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.itemAnimator = DefaultItemAnimator()
        presenter = ForumListPresenter(this)
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.lt_forumlist_RV)
            if (typeArray != null) {
                // lt_use_where is read with getLayoutDimension, which returns okCode when the
                // attribute is absent.
                mUseWhere = typeArray.getLayoutDimension(
                        R.styleable.lt_forumlist_RV_lt_use_where, TopicListView.resultCodes.okCode
                )
            }
        }
    }

    fun release() {
        Log.d(TAG, "onDestroy")
        mDisposables.dispose()
        EventBus.getDefault().unregister(this)
    }

    override fun hasMoreTopics(): Boolean {
        // True only for the paused, pending, aborted and retry modes; onCancelCollectSuccess
        // ignores its event in every other mode.
        return mUseWhere == TopicListView.resultCodes.pausedCode
                || mUseWhere == TopicListView.resultCodes.pendingCode
                || mUseWhere == TopicListView.resultCodes.abortedCode
                || mUseWhere == TopicListView.resultCodes.retryCode
    }

    /**
     * Both hooks do nothing in this view.
     */
    override fun onAttach2() {
    }

    override fun onDetach2() {
    }

    /**
     * 下拉刷新
     */
    override fun pullRefresh(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        Log.d(TAG, "下拉刷新")
        // Resetting the page index to 1 makes the next appendTopics replace the rows instead of
        // appending; the three cursors go back to their 0 defaults.
        mPageIndex = firstPageIndex
        mLastMinTopicId = defaultLastMinTopicId
        mLastInsertMinMMId = defaultLastInsertMinId
        mLastMinCollectId = defaultLastMinCollectId
        presenter?.let {
            it.pullRefresh(onComplete)
        }
    }

    /**
     * 首次加载
     */
    override fun startLoad(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        Log.d(TAG, "首次开始加载")
        // closedCode lists get a 0.5dp bang_color3 divider with a false flag and two extra 15dp
        // arguments; every other mode gets a 5dp bang_color3 divider with a true flag.
        val recyclerViewDividerDecoration = if (mUseWhere == TopicListView.resultCodes.closedCode) {
            RecyclerViewDividerDecoration(
                    DensityUtils.dip2px(context, 0.5F),
                    context.resources.getColor(R.color.bang_color3),
                    false,
                    DensityUtils.dip2px(context, 15F),
                    DensityUtils.dip2px(context, 15F)
            )
        } else {
            RecyclerViewDividerDecoration(
                    DensityUtils.dip2px(context, 5F),
                    context.resources.getColor(R.color.bang_color3),
                    true
            )
        }
        // A decoration is added on each call, so calling startLoad twice adds a second decoration.
        this.addItemDecoration(recyclerViewDividerDecoration)
        presenter?.let {
            it.startLoad(onComplete)
        }
    }

    /*
    * 重新加载
    * */
    override fun reLoad(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        Log.d(TAG, "重新加载")
        // Behaves exactly like a pull refresh, so the page and cursors are reset.
        pullRefresh(onComplete)
    }

    /**
     * 上拉加载更多
     */
    override fun pullDownLoadMore(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        Log.d(TAG, "上拉加载")
        // Falls back to a full refresh when the adapter's list is empty, or when the adapter or
        // its list is missing: in that case the let below yields null, and null != false is true.
        // With rows present the let always returns false, so the cursors are updated and the
        // load-more path runs.
        if (topicListAdapter?.data?.size == 0 || topicListAdapter?.data?.let {
                    if (it.isNotEmpty()) {
                        // Example: with 20 rows loaded on page 1, mPageIndex becomes 2, so
                        // appendTopics will append the next result.
                        mPageIndex++
                    }
                    if (it.isNotEmpty()) {
                        // Every row must be a TopicPublic or these casts throw. The topic and
                        // collect cursors come from the last row; the insert cursor is the redId
                        // of the last row whose isCut is 1, or 0L when no row has it.
                        mLastMinTopicId = (it[it.size - 1] as TopicPublic).id
                        mLastInsertMinMMId =
                                (it.lastOrNull { data ->
                                    (data as TopicPublic).isCut == 1
                                } as TopicPublic?)
                                        ?.redId ?: 0L
                        mLastMinCollectId = (it[it.size - 1] as TopicPublic).collectId
                    } else {
                        mLastMinTopicId = defaultLastMinTopicId
                        mLastInsertMinMMId = defaultLastInsertMinId
                        mLastMinCollectId = defaultLastMinCollectId
                    }
                    false
                } != false
        ) {
            pullRefresh { onComplete?.invoke(it) }
            return
        }
        // Reached only with a non-empty list, after the cursors above are set.
        presenter?.let {
            it.pullDownLoadMore(onComplete)
        }
        Log.d(
                TAG,
                "上拉加载 mPageIndex = $mPageIndex , mLastMinTopicId = $mLastMinTopicId  , mLastInsertMinMMId = $mLastInsertMinMMId "
        )
    }

    override val categoryId: Long
        get() = mLunTanHomePageSearchValue?.toLongNoException() ?: -1L
    override val labelId: Long
        get() = mLunTanHomePageSearchValue?.toLongNoException() ?: -1L
    override val specialType: Long
        get() = mLunTanHomePageSearchValue?.toLongNoException() ?: -1L
    override val exampleId: Long
        get() = mLunTanHomePageSearchValue?.toLongNoException() ?: -1L

    companion object {
        private const val TAG = "ForumListRV"
        /**
         * pullRefresh restores these defaults; isLastPageLoaded also compares against
         * firstPageIndex.
         */
        val defaultLastMinTopicId = 0L
        val defaultLastInsertMinId = 0L
        val defaultLastMinCollectId = 0L
        val firstPageIndex = 1
    }

    override fun appendTopics(datas: List<MultiItemEntity>, successOrFailure: Boolean) {
        Log.d(TAG, "帖子列表数据发生了变化")
        // Page 1 means a first load or a refresh, decided from mPageIndex as pullRefresh or
        // pullDownLoadMore set it before the request.
        val isFirstOrRefreshLoad = isLastPageLoaded()
        Log.d(TAG, "isFirstOrRefreshLoad = $isFirstOrRefreshLoad")
        if (isFirstOrRefreshLoad) {
            if (this.topicListAdapter == null) {
                // On the first result, the adapter is built around datas and shares this
                // RecyclerView's recycled view pool.
                this.topicListAdapter =
                        TopicListAdapter(
                                this,
                                datas,
                                this.recycledViewPool
                        ).apply {
                            /**
                             * 电台item的子View被单击了(播放点击事件)
                             */
                            this.setOnItemChildClickListener(object : OnItemChildClickListenerNoDouble() {
                                override fun itemChildClickListenerNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                                    val context = context2
                                    // Only the radio row's play area is handled; clicks on other
                                    // child views do nothing.
                                    if (view.id == R.id.lt_item_topic_list_dianta_pic_layout) {
                                        //判定是否联网
                                        if (!NetworkUtils2.isNetworkAvailable(context)) {
                                            ToastUtil.showToast(context, "无网络链接")
                                            return
                                        }
                                        this@ForumListRV.topicListAdapter?.let {
                                            // Casts the row to TopicSpecial, so any other row type
                                            // at this position throws.
                                            val topicPublic = (it.data[position] as TopicPublic) as TopicSpecial
                                            // Recorded for onDianTaiLessonedSuccess, which updates
                                            // this row's listen count when the player reports it.
                                            mDianTaiTopicClickPosition = position
                                            mDianTaiTopicClickPositionTopicId = topicPublic.id

                                            //判定是否是同一条
                                            var DiantaiTopicId: String by DelegatesExt.preference(context, TopicIdKeys.INSTANCE.topicIdKey, TopicIdKeys.INSTANCE.defaultTopicId)
                                            // DiantaiTopicId is backed by a preference, so the
                                            // last played topic id persists. An IntState event is
                                            // posted, and the stored id replaced, only when a
                                            // different topic is played.
                                            if (DiantaiTopicId != topicPublic.id.toString()) {
                                                EventBus.getDefault().post(IntState())
                                                DiantaiTopicId = topicPublic.id.toString()
                                            }
                                            //跳转
                                            PlayConfig.sourceId = topicPublic.id.toString()
                                            PlayConfig.sourceType = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicPublic.fileUrl)
                                            // The cover and file URLs pass through
                                            // checkTuUrlIsCompleteAlsoCompletion before the player
                                            // activity receives them, and PlayConfig is filled
                                            // before the launch.
                                            VoicePlayActivity.startActivity(
                                                    context, topicPublic.listenNum,
                                                    HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicPublic.getTopicCoverUrl()),
                                                    HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicPublic.fileUrl),
                                                    topicPublic.title
                                            )
                                        }

                                    }
                                }

                            })
                        }

                topicListAdapter?.setOnItemClickListener(object : OnItemClickListenerNoDouble() {
                    override fun itemClickListenerNoDoubleClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        this@ForumListRV.topicListAdapter?.let {
                            // Item types equal to TopicListAdapter.TYPE_TOP3 send an extra
                            // analytics event before the detail page opens.
                            if ((it.data[position] as MultiItemEntity).itemType == TopicListAdapter.TYPE_TOP3) {
                                MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}zhidingtie")
                            }
                            // Every row clicked here must be a TopicPublic. The recorded position
                            // and id let the EventBus handlers find this row when a change for it
                            // is posted.
                            val topicPublic = it.data[position] as TopicPublic
                            mClickPosition = position
                            mClickPositionTopicId = topicPublic.id

                            if (topicPublic.getTypeName() == context.getString(R.string.lt_topic_type_diantai)) {
                                // Radio topics hand their listen count to TopicDetailActivity
                                // before the launch, which requires the row to be a TopicSpecial.
                                TopicDetailActivity.setDianTaiListenNum((topicPublic as TopicSpecial).listenNum)
                            }

                            // Per-type analytics events are sent only in loadingCode mode, and the
                            // type is matched by comparing getTypeName with localized string
                            // resources.
                            if (mUseWhere == TopicListView.resultCodes.loadingCode) {
                                when {
                                    topicPublic.getTypeName() == context.getString(R.string.lt_topic_type_huodong) -> {
                                        MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}huodong")
                                        MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}shouyehuodong")
                                    }
                                    topicPublic.getTypeName() == context.getString(R.string.lt_topic_type_diantai) ->
                                        MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}shouyediantai")
                                    topicPublic.getTypeName() == context.getString(R.string.lt_topic_type_zixun) ->
                                        MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}shouyefucai")
                                }
                            }

                            TopicDetailActivity.startTopicDetail(
                                    context,
                                    topicPublic.id,
                                    topicPublic.getTypeName(),
                                    topicPublic.getTopicCoverUrl(),
                                    topicPublic.activityStatus
                            )
                        }

                    }
                })
                // Because the adapter is attached here, the list has no adapter until the first
                // page-1 result arrives.
                this.adapter = this.topicListAdapter
            } else {
                // On a refresh result, a success always replaces the rows. A failure replaces them
                // only if SkuHelper.GROUP_ID changed since the last result; otherwise the current
                // rows stay.
                if (successOrFailure) {
                    this.topicListAdapter?.replaceData(datas)
                } else if (!successOrFailure && mLastTimeRefreshGroupId != SkuHelper.GROUP_ID) {
                    //当帖子列表接口失败&有缓存时，切换了sku也应该把列表数据换成已缓存的数据
                    Log.d(TAG, "当帖子列表接口失败&有缓存时，切换了sku也应该把列表数据换成已缓存的数据")
                    this.topicListAdapter?.replaceData(datas)
                }
            }
        } else {
            // Later pages are appended; if the adapter was never created, nothing changes.
            this.topicListAdapter?.addData(datas)
        }
        // Recorded after every result, success or not, so the next failure compares against the
        // group of this result.
        mLastTimeRefreshGroupId = SkuHelper.GROUP_ID
    }

    override fun onRefreshFinished() {
        topicListAdapter?.let {
            // Clears the adapter's own list in place and redraws, leaving the adapter attached but
            // empty.
            it.data?.clear()
            it.notifyDataSetChanged()
        }
    }

    override fun getContext2(): Context = context

    override val datas: List<TopicPublic>
        get() {
            // Returns the adapter's list through an unchecked cast, not a copy, so callers see
            // later changes; a missing adapter or list yields a new empty list.
            if (topicListAdapter == null) {
                return ArrayList()
            }
            return topicListAdapter?.data as MutableList<TopicPublic>? ?: ArrayList()
        }

    override fun isLastPageLoaded(): Boolean {
        // True while on page 1, including right after pullRefresh.
        return mPageIndex == firstPageIndex
    }

    override fun showToast(toastString: String) {
        host?.showToast(toastString)
    }

    override fun onServerError(throwable: Throwable) {
        // Each of these three errors gets index -1 set before reaching the host, while
        // showErrorToast passes its throwable on unchanged.
        throwable.setIndex(-1)
        host?.onServerError(throwable)
    }

    override fun onUnknownError(throwable: Throwable) {
        throwable.setIndex(-1)
        host?.onUnknownError(throwable)
    }

    override fun onNetworkError(throwable: Throwable) {
        throwable.setIndex(-1)
        host?.onNetworkError(throwable)
    }

    override fun showErrorToast(throwable: Throwable) {
        host?.showErrorToast(throwable)
    }

    override fun getQiuZhuFixedNoFixType(): Int {
        return mFixedNoFixType
    }


    /**
     * 当帖子列表点击了取消收藏 直接去删除掉这个item
     */
    @Subscribe
    fun onCancelCollectSuccess(eventBusCancelCollectSuccess: EventBusCancelCollectSuccess) {
        Log.e(TAG, "onCancelCollectSuccess 取消收藏成功 topicId = ${eventBusCancelCollectSuccess.topicId}")

        // Cancelled items are dropped only in the hasMoreTopics modes.
        if (!hasMoreTopics()) {
            return
        }
        if (mClickPosition < 0 || mClickPositionTopicId != eventBusCancelCollectSuccess.topicId) {
            Log.e(TAG, "onCancelCollectSuccess mClickPosition < 0 " +
                    "证明该列表没进入过帖子详情， " +
                    "mClickPositionTopicId != eventBusCancelCollectSuccess.topicId" +
                    "证明根本点的不是这个帖子进的帖子详情")
            return
        }

        topicListAdapter?.data?.let {

            val topicPublic = it[mClickPosition] as TopicPublic
            topicPublic.replyNum = topicPublic.replyNum + 1
            // Removes the clicked row by position; mClickPosition keeps its value afterwards.
            this.topicListAdapter?.remove(mClickPosition)
        }

        // If no rows remain, the host is told through onUnknownError with the message "data is
        // null".
        if (topicListAdapter?.data == null || topicListAdapter?.data?.size == 0) {
            // 如果被全部删除了，那么说明这时候没有数据显示了
            host?.onUnknownError(Throwable("data is null"))
        }
    }

    /**
     * 当帖子列表点击了跳转帖子详情页面，然后再次回到了列表，
     * 把参与的数量更新即可
     */
    @Subscribe
    fun onJoinHuoDongSuccess(eventBusJoinHuoDongSuccess: EventBusJoinHuoDongSuccess) {
        Log.e(TAG, "onJoinHuoDongSuccess " +
                "收到参与活动后的event " +
                "即将刷新ui " +
                "mClickPosition = $mClickPosition " +
                "useWhere = $mUseWhere")

        // Same guard as the other handlers: the event is ignored unless this list's last clicked
        // row is the topic it names.
        if (mClickPosition < 0 || mClickPositionTopicId != eventBusJoinHuoDongSuccess.topicId) {
            Log.e(TAG, "onJoinHuoDongSuccess mClickPosition < 0 " +
                    "证明该列表没进入过帖子详情， " +
                    "mClickPositionTopicId != eventBusJoinHuoDongSuccess.topicId" +
                    "证明根本点的不是这个帖子进的帖子详情")
            return
        }

        this.topicListAdapter?.data?.let {
            // The clicked row must be a TopicSpecial, and it is marked as already joined.
            val topicPublic = it[mClickPosition] as TopicSpecial
            topicPublic.join = TopicSpecial.HUO_DONG_JOIN_STATE_ALREADY_JOIN
            // Takes the event count when it is larger, otherwise the old count plus one: old 10
            // with event 12 gives 12, and with event 10 or 5 gives 11.
            topicPublic.actNum =
                    if (eventBusJoinHuoDongSuccess.newHuoDongJoinNum > topicPublic.actNum) {
                        eventBusJoinHuoDongSuccess.newHuoDongJoinNum
                    } else {
                        topicPublic.actNum + 1
                    }

            // Only a row that has a current view holder is redrawn; when the row is off-screen,
            // only the model changes.
            val viewHolder = this
                    .findViewHolderForAdapterPosition(mClickPosition)
            if (viewHolder != null && viewHolder is BaseViewHolder) {
                viewHolder
                        .getView<TextView?>(R.id.lt_item_topic_list_huodong_join_num_tv)
                        ?.text = CountFormatter().formatCount(topicPublic.actNum)
            }

        }

    }

    /**
     * 当帖子列表点击了跳转帖子详情页面，然后再次回到了列表，
     * EventBus负责告诉adapter更新数据
     */
    @Subscribe
    fun onReplySuccess(eventBusReplySuccess: EventBusReplySuccess) {
        Log.e(TAG, "onReplySuccess " +
                "收到回复成功的event " +
                "即将刷新ui " +
                "mClickPosition = $mClickPosition " +
                "useWhere = $mUseWhere")

        if (mClickPosition < 0 || mClickPositionTopicId != eventBusReplySuccess.topicId) {
            Log.e(TAG, "onReplySuccess mClickPosition < 0 " +
                    "证明该列表没进入过帖子详情， " +
                    "mClickPositionTopicId != eventBusReplySuccess.topicId" +
                    "证明根本点的不是这个帖子进的帖子详情")
            return
        }

        this.topicListAdapter?.data?.let {
            val topicPublic = it[mClickPosition] as TopicPublic
            // Adds exactly one reply, whatever the event carries.
            topicPublic.replyNum = topicPublic.replyNum + 1
            val viewHolder = this.findViewHolderForAdapterPosition(mClickPosition)
            if (viewHolder != null && viewHolder is BaseViewHolder) {
                viewHolder
                        .getView<TextView?>(R.id.lt_item_topic_list_common_num_tv)
                        ?.text = CountFormatter().formatCount(topicPublic.replyNum)
            }

        }

    }

    /**
     * 当帖子列表点击了跳转帖子详情页面，然后再次回到了列表，
     * EventBus负责告诉adapter更新数据
     */
    @Subscribe
    fun onViewSuccess(eventBusViewSuccess: EventBusViewSuccess) {
        Log.e(TAG, "onViewSuccess " +
                "收到点赞后的event " +
                "即将刷新ui " +
                "mClickPosition = $mClickPosition " +
                "useWhere = $mUseWhere")

        if (mClickPosition < 0 || mClickPositionTopicId != eventBusViewSuccess.topicId) {
            Log.e(TAG, "onViewSuccess mClickPosition < 0 " +
                    "证明该列表没进入过帖子详情， " +
                    "mClickPositionTopicId != eventBusViewSuccess.topicId" +
                    "证明根本点的不是这个帖子进的帖子详情")
            return
        }

        this.topicListAdapter?.data?.let {
            val topicPublic = it[mClickPosition] as TopicPublic
            // Same larger-or-plus-one rule: viewNum 99 with event 0 gives 100, and with event 150
            // gives 150.
            topicPublic.viewNum =
                    if (eventBusViewSuccess.newViewNum > topicPublic.viewNum) {
                        eventBusViewSuccess.newViewNum
                    } else {
                        topicPublic.viewNum + 1
                    }
            // Looks the row up by layout position, while the other handlers use the adapter
            // position.
            val viewHolder = this.findViewHolderForLayoutPosition(mClickPosition)
            if (viewHolder != null && viewHolder is BaseViewHolder) {
                viewHolder.getView<TextView?>(R.id.lt_item_topic_list_read_num_tv)
                        ?.text = CountFormatter().formatCount(topicPublic.viewNum)
            }
        }
    }

    /**
     * 当帖子列表点击了跳转帖子详情页面，然后再次回到了列表，
     * EventBus负责告诉adapter更新数据
     */
    @Subscribe
    fun onDianTaiLessonedSuccess(eventBusDianTaiLessonedSuccess: EventBusDianTaiLessonedSuccess) {
        Log.e(TAG, "onDianTaiLessonedSuccess " +
                "当电台帖的语音被收听后会发eventbus " +
                "即将刷新ui " +
                "mClickPosition = $mDianTaiTopicClickPosition " +
                "useWhere = $mUseWhere")

        // Uses the pair set by the radio play button, not the pair set by a row click.
        if (mDianTaiTopicClickPosition < 0 || mDianTaiTopicClickPositionTopicId != eventBusDianTaiLessonedSuccess.topicId) {
            Log.e(TAG, "onDianTaiLessonedSuccess mClickPosition < 0 " +
                    "证明该列表没进入过帖子详情， " +
                    "mClickPositionTopicId != onDianTaiLessonedSuccess.topicId" +
                    "证明根本点的不是这个帖子进的帖子详情")
            return
        }

        this.topicListAdapter?.data?.let {
            val topicPublic = it[mDianTaiTopicClickPosition] as TopicSpecial
            topicPublic.listenNum =
                    if (eventBusDianTaiLessonedSuccess.dianTaiVideoLessonNum > topicPublic.listenNum) {
                        eventBusDianTaiLessonedSuccess.dianTaiVideoLessonNum
                    } else {
                        topicPublic.listenNum + 1
                    }
            val viewHolder = this.findViewHolderForAdapterPosition(mDianTaiTopicClickPosition)
            if (viewHolder != null && viewHolder is BaseViewHolder) {
                viewHolder
                        .getView<TextView?>(R.id.lt_item_topic_list_dianta_topic_lesson_num_tv)
                        ?.text = CountFormatter().formatCount(topicPublic.listenNum)
            }
        }
    }


    /**
     * 当帖子列表点击了跳转帖子详情页面，然后再次回到了列表，
     * EventBus负责告诉adapter更新数据
     */
    @SuppressLint("ResourceAsColor")
    @Subscribe
    fun onZanSuccess(eventBusZanSuccess: EventBusZanSuccess) {
        Log.e(TAG, "onZanSuccess " +
                "收到点赞后的event " +
                "即将刷新ui " +
                "mClickPosition = $mClickPosition " +
                "useWhere = $mUseWhere")

        if (mClickPosition < 0 || mClickPositionTopicId != eventBusZanSuccess.topicId) {
            Log.e(TAG, "onZanSuccess mClickPosition < 0 " +
                    "证明该列表没进入过帖子详情， " +
                    "mClickPositionTopicId != eventBusZanSuccess.topicId" +
                    "证明根本点的不是这个帖子进的帖子详情")
            return
        }

        this.topicListAdapter?.data?.let {
            val topicPublic = it[mClickPosition] as TopicPublic
            // Marks the row as praised and sets upNum by the same rule: old 3 with event 7 gives
            // 7, and with event 3 gives 4.
            topicPublic.isPraise = TopicPublic.ALREADY_PRAISE
            topicPublic.upNum =
                    if (eventBusZanSuccess.newUpNum > topicPublic.upNum) {
                        eventBusZanSuccess.newUpNum
                    } else {
                        topicPublic.upNum + 1
                    }
            val viewHolder = this.findViewHolderForAdapterPosition(mClickPosition)
            if (viewHolder != null && viewHolder is BaseViewHolder) {
                viewHolder
                        .getView<TextView?>(R.id.lt_item_topic_list_zan_num_tv)
                        ?.let {
                            it.text = CountFormatter().formatCount(topicPublic.upNum)
                            // Both the count text and the icon are recoloured with bang_color5
                            // from the view's resources.
                            it.setTextColor(
                                    this.context?.resources?.getColor(R.color.bang_color5)
                                            ?: R.color.bang_color8
                            )
                        }

                viewHolder
                        .getView<TextView?>(R.id.lt_item_topic_list_zan_ictv)
                        ?.setTextColor(
                                this.context?.resources?.getColor(R.color.bang_color5)
                                        ?: R.color.bang_color8
                        )

            }
        }

    }

}
