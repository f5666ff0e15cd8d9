package com.evdanix.duiba.luntan.topiclist.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic;

import app.common.base.ToastErrorView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies the paging and filter state that topic-list requests need. resultCodes gives
 * implementers shared access to the status codes.
 */
public interface TopicListView extends ToastErrorView {
    public final ResultCodes resultCodes = ResultCodes.INSTANCE;


    @NotNull
    CompositeDisposable getDisposables();

    long getLabelId();

    @Nullable
    String getTopicKeyword();

    long getCategoryId();

    long getSpecialType();

    long getWillSelectedUserId();

    long getLunTanHomePageSearchType();

    boolean hasMoreTopics();

    int getPageIndex();

    boolean isLastPageLoaded();

    long getLastMinCollectId();

    long getLastInsertMinId();

    int getUseWhere();

    int getQiuZhuFixedNoFixType();

    void onRefreshFinished();

    @NotNull
    List<TopicPublic> getDatas();

    long getExampleId();

    void appendTopics(@NotNull List<? extends MultiItemEntity> newData, boolean isRefresh);

    long getLastMinTopicId();

    @NotNull
    String getDianTaiSearchTopicKeyWord();

    /**
     * A singleton that holds status codes: 0 means OK, and every other status is a negative
     * number.
     */
    final class ResultCodes {

        static final ResultCodes INSTANCE;

        private ResultCodes() {
        }

        /**
         * 重试
         *
         * @return retry code
         */
        public final int getRetryCode() {
            return CODE_RETRY;
        }

        /**
         * 请求，操作或下载正在进行中，命令已被监听。
         *
         * @return pending code
         */
        public final int getPendingCode() {
            return CODE_PENDING;
        }

        /**
         * 中止
         *
         * @return abort code
         */
        public final int getAbortedCode() {
            return CODE_ABORTED;
        }

        /**
         * 请求，操作或下载暂停，命令已被监听。
         *
         * @return paused code
         */
        public final int getPausedCode() {
            return CODE_PAUSED;
        }

        /**
         * 参数已确认但无效。
         *
         * @return invalid code
         */
        public final int getInvalidCode() {
            return CODE_INVALID;
        }

        /**
         * 空数据，参数已确认但无数据。
         *
         * @return empty code
         */
        public final int getEmptyCode() {
            return CODE_EMPTY;
        }

        /**
         * 请求有效且操作或下载已完成。
         *
         * @return ok code
         */
        public final int getOkCode() {
            return CODE_OK;
        }

        /**
         * 加载中
         *
         * @return loading code
         */
        public final int getLoadingCode() {
            return CODE_LOADING;
        }

        /**
         * 权限不足而拒绝响应。
         *
         * @return denied code
         */
        public final int getDeniedCode() {
            return CODE_DENIED;
        }

        /**
         * 请求的资源已过期，被移动或找不到。
         *
         * @return not found code
         */
        public final int getNotFoundCode() {
            return CODE_NOT_FOUND;
        }

        /**
         * 达到最大限制，例如最大长度，大小等。
         *
         * @return limit code
         */
        public final int getLimitCode() {
            return CODE_LIMIT;
        }

        /**
         * 错误
         *
         * @return error code
         */
        public final int getErrorCode() {
            return CODE_ERROR;
        }

        /**
         * 请求，操作或下载超时​​已被实现或监听。
         *
         * @return timeout code
         */
        public final int getTimeoutCode() {
            return CODE_TIMEOUT;
        }

        /**
         * 服务连接被中断，或者要访问的对象已经关闭或被删除。
         *
         * @return closed code
         */
        public final int getClosedCode() {
            return CODE_CLOSED;
        }

        /**
         * 当前网络无响应
         *
         * @return no network code
         */
        public final int getNoNetworkCode() {
            return CODE_NO_NETWORK;
        }

        /**
         * 服务器错误
         *
         * @return server error code
         */
        public final int getServerErrorCode() {
            return CODE_SERVER_ERROR;
        }

        /**
         * 尽管操作有效，但服务禁止执行此操作。
         *
         * @return forbidden code
         */
        public final int getForbiddenCode() {
            return CODE_FORBIDDEN;
        }

        public final int getRejectedCode() {
            return CODE_REJECTED;
        }

        public final int getCancelledCode() {
            return CODE_CANCELLED;
        }

        public final int getStoppedCode() {
            return CODE_STOPPED;
        }

        private static final int CODE_OK = 0;
        private static int CODE_LOADING = -1;
        private static int CODE_EMPTY = -2;
        private static int CODE_ERROR = -3;
        /**
         * TIMEOUT and CANCELLED are both -4, so the two cannot be told apart by comparing codes.
         */
        private static int CODE_TIMEOUT = -4;
        private static int CODE_CANCELLED = -4;
        private static int CODE_NO_NETWORK = -5;
        private static int CODE_SERVER_ERROR = -6;
        private static int CODE_FORBIDDEN = -7;
        private static int CODE_NOT_FOUND = -8;
        private static int CODE_DENIED = -9;
        private static int CODE_INVALID = -10;
        private static int CODE_LIMIT = -11;
        private static int CODE_RETRY = -12;
        private static int CODE_PENDING = -13;
        private static int CODE_PAUSED = -14;
        private static int CODE_ABORTED = -15;
        private static int CODE_STOPPED = -16;
        private static int CODE_REJECTED = -17;
        private static int CODE_CLOSED = -18;

        static {
            INSTANCE = new ResultCodes();
        }
    }
}
