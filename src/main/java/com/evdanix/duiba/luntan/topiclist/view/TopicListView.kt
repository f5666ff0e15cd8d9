package com.evdanix.duiba.luntan.topiclist.view

import android.content.Context
import app.common.base.ToastErrorView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import io.reactivex.disposables.CompositeDisposable

/**
 * Supplies the paging and filter state that topic-list requests need. resultCodes gives
 * implementers shared access to the status codes.
 */
interface TopicListView : ToastErrorView {

    val disposables: CompositeDisposable

    val labelId: Long

    val topicKeyword: String?

    val categoryId: Long

    val specialType: Long

    val willSelectedUserId: Long

    val lunTanHomePageSearchType: Long

    fun hasMoreTopics(): Boolean

    val pageIndex: Int

    fun isLastPageLoaded(): Boolean

    val lastMinCollectId: Long

    val lastInsertMinId: Long

    val useWhere: Int

    fun getQiuZhuFixedNoFixType(): Int

    fun onRefreshFinished()

    val datas: List<TopicPublic>

    val exampleId: Long

    fun appendTopics(newData: List<MultiItemEntity>, isRefresh: Boolean)

    val lastMinTopicId: Long

    val dianTaiSearchTopicKeyWord: String

    /** The presenter reads the list's context (getContext2) under this name. */
    val mContext: Context
        get() = getContext2()

    companion object {
        @JvmField
        val resultCodes = ResultCodes

        /** The "my" lists of a person's page: the user's own topics, collections, help requests and replies. */
        @JvmField
        val USE_WHERE_MY_TOPIC = -5
        @JvmField
        val USE_WHERE_MY_COLLECT = -12
        @JvmField
        val USE_WHERE_MY_QIU_ZHU = -19
        @JvmField
        val USE_WHERE_MY_REPLY = -20

        /** The radio tab's search: the radio topics found by keyword. */
        @JvmStatic
        fun listType(): Int = resultCodes.limitCode

        /** The certificate tab's search: topics found by keyword. */
        @JvmStatic
        fun shaiZhengType(): Int = resultCodes.forbiddenCode
    }

    /**
     * A singleton that holds status codes: 0 means OK, and every other status is a negative
     * number.
     */
    object ResultCodes {
        /**
         * 重试
         */
        val retryCode: Int
            get() = CODE_RETRY

        /**
         * 请求，操作或下载正在进行中，命令已被监听。
         */
        val pendingCode: Int
            get() = CODE_PENDING

        /**
         * 中止
         */
        val abortedCode: Int
            get() = CODE_ABORTED

        /**
         * 请求，操作或下载暂停，命令已被监听。
         */
        val pausedCode: Int
            get() = CODE_PAUSED

        /**
         * 参数已确认但无效。
         */
        val invalidCode: Int
            get() = CODE_INVALID

        /**
         * 空数据，参数已确认但无数据。
         */
        val emptyCode: Int
            get() = CODE_EMPTY

        /**
         * 请求有效且操作或下载已完成。
         */
        val okCode: Int
            get() = CODE_OK

        /**
         * 加载中
         */
        val loadingCode: Int
            get() = CODE_LOADING

        /**
         * 权限不足而拒绝响应。
         */
        val deniedCode: Int
            get() = CODE_DENIED

        /**
         * 请求的资源已过期，被移动或找不到。
         */
        val notFoundCode: Int
            get() = CODE_NOT_FOUND

        /**
         * 达到最大限制，例如最大长度，大小等。
         */
        val limitCode: Int
            get() = CODE_LIMIT

        /**
         * 错误
         */
        val errorCode: Int
            get() = CODE_ERROR

        /**
         * 请求，操作或下载超时​​已被实现或监听。
         */
        val timeoutCode: Int
            get() = CODE_TIMEOUT

        /**
         * 服务连接被中断，或者要访问的对象已经关闭或被删除。
         */
        val closedCode: Int
            get() = CODE_CLOSED

        /**
         * 当前网络无响应
         */
        val noNetworkCode: Int
            get() = CODE_NO_NETWORK

        /**
         * 服务器错误
         */
        val serverErrorCode: Int
            get() = CODE_SERVER_ERROR

        /**
         * 尽管操作有效，但服务禁止执行此操作。
         */
        val forbiddenCode: Int
            get() = CODE_FORBIDDEN

        val rejectedCode: Int
            get() = CODE_REJECTED

        val cancelledCode: Int
            get() = CODE_CANCELLED

        val stoppedCode: Int
            get() = CODE_STOPPED

        /** The home page's search and filter lists (label, value, keyword or type). */
        fun getResultCode(): Int = timeoutCode

        /** The search that a list's search bar opens by default. */
        fun getDefaultTopicType(): Int = timeoutCode

        /** The help tab's keyword search. */
        fun searchFrom(): Int = forbiddenCode

        /** The help tab's filter by solved or unsolved. */
        fun filtrateFrom(): Int = timeoutCode

        /** A person's collected topics. */
        fun collectType(): Int = retryCode

        /** A person's collected activities. */
        fun collectExerciseType(): Int = pendingCode

        /** A person's collected news. */
        fun collectNewsType(): Int = abortedCode

        /** A person's collected radio lessons. */
        fun collectRadioType(): Int = pausedCode

        private const val CODE_OK = 0
        private const val CODE_LOADING = -1
        private const val CODE_EMPTY = -2
        private const val CODE_ERROR = -3
        /**
         * TIMEOUT and CANCELLED are both -4, so the two cannot be told apart by comparing codes.
         */
        private const val CODE_TIMEOUT = -4
        private const val CODE_CANCELLED = -4
        private const val CODE_NO_NETWORK = -5
        private const val CODE_SERVER_ERROR = -6
        private const val CODE_FORBIDDEN = -7
        private const val CODE_NOT_FOUND = -8
        private const val CODE_DENIED = -9
        private const val CODE_INVALID = -10
        private const val CODE_LIMIT = -11
        private const val CODE_RETRY = -12
        private const val CODE_PENDING = -13
        private const val CODE_PAUSED = -14
        private const val CODE_ABORTED = -15
        private const val CODE_STOPPED = -16
        private const val CODE_REJECTED = -17
        private const val CODE_CLOSED = -18
    }
}
