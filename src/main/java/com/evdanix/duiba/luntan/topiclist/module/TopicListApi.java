/*
 * Declares the network calls behind forum topic lists: the main page, the top banner, reply
 * messages, and lists filtered by type, keyword, hotness, category, featured order, latest, group,
 * user, area and group id, plus the older special topics. Every call except getTextbookAreaInfo
 * returns an RxJava Observable of BaseModle wrapping a list of entities, and also takes an
 * optional listener that may be null. getTextbookAreaInfo instead pushes its result into a given
 * Observer and returns nothing. DefaultImpls adds a static helper for the main page call that
 * supplies 0 for uid when it is left out.
 */
package com.evdanix.duiba.luntan.topiclist.module;

import com.evdanix.duiba.base_core.http.BaseModle;
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2;
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3;
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial;
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecialRelyMe;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parameter order differs between similar calls, so arguments must be matched by position with
 * care. getGeneralRelyMeList takes gid before len, while getSpecialRelyMeList,
 * getGeneralListByCategory and getGeneralLatestList take len before gid. getGeneralListByType
 * passes pageSize before pageNo, while getGeneralListByKeyword passes pageNo before pageSize and
 * takes groupId as an int where the other calls use long. Because all these ids and counts are
 * numeric, some swapped arguments still compile.
 */
public interface TopicListApi {
    /**
     * 模块一 综合贴的 主页综合贴
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getTopicListMainPageGeneral(long lguid, long gid, int len, int t, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener, long uid);

    /**
     * 顶贴banner
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneralTop3>>> getGeneralTop3List(long lguid, long gid, @Nullable OnHttpResponseListenner2<List<TopicGeneralTop3>> listener);

    /**
     * 获取默认学习地区
     */
    void getTextbookAreaInfo(long userId,int appType,int sku,@NotNull Observer<BaseModle<TextbookAreaInfo>> resultObserver);
    /**
     * 获取综合话题消息
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneralRelyMe>>> getGeneralRelyMeList(long lguid, long gid, int len, int t, @Nullable OnHttpResponseListenner2<List<TopicGeneralRelyMe>> listener);

    /**
     * 获取老话题消息
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecialRelyMe>>> getSpecialRelyMeList(long lguid, int len, long gid, int t, int pageSize, @Nullable OnHttpResponseListenner2<List<TopicSpecialRelyMe>> listener);

    /**
     * 按类型加载普通话题列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByType(long userId, int type, long groupId, long subjectId, int pageSize, int pageNo, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);

    /**
     * 搜索综合话题
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByKeyword(long userId, int groupId, long categoryId, @Nullable String keyword, int pageNo, int pageSize, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);
    /**
     * 获取综合话题热贴列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralHotList(long lguid, long gid, long mid, int len, int t, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);

    /**
     * 获取综合主题列表 根据type
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByCategory(long lguid, int len, long gid, long mid, int t, int pageSize, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);

    /**
     * 按照精华排序获取综合话题列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralFeaturedList(long userId, int pageNo, long groupId, long tid, int pageSize, int accuracy, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);

    /**
     * 获取最新综合话题列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralLatestList(long userId, int len, long groupId, long mid, int t, int pageSize, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);

    /**
     * 按类别获得综合话题列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByGroup(long userId, long groupId, long mid, int len, int type, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);

    /**
     * 获得用户的综合话题列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByUser(long userId, long groupId, long authorId, int pageNo, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);

    /**
     * 获得综合主题列表 根据地区
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByArea(long lguid, long gid, long mid, int len, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);

    /**
     * 获得综合主题列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralTopicList(long lguid, long gid, long mid, int len, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener);

    /**
     * 获取特色主题列表
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialTopicList(long lguid, long gid, int len, @NotNull String topicKeyword, int page, int pageSize, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> listener);

    /**
     * 获取话题贴列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByGid(long lguid, long gid, long mid, int len, int t, long mmid, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> listener, long uid);

    /**
     * 模块三 老话题(问答和活动)
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialList(long lguid, long gid, int len, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> listener);

    /**
     * 获取老话题全部列表 带有分页
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialListPage(long lguid, long gid, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> listener);

    /**
     * 获取老话题列表根据话题分类id
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialListByGroup(long lguid, long gid, int len, long mid, int t, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> listener);

    /**
     * 获取老话题详细列表 根据话题id
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialListByTid(long lguid, long gid, int len, long mid, int t, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> listener);

    /**
     * A stateless holder whose static method takes the API instance explicitly as its first
     * argument.
     */
    final class DefaultImpls {
        /**
         * Serves calls that leave out trailing arguments of getTopicListMainPageGeneral. mask
         * holds one bit per omitted parameter, and a non-null handler throws
         * UnsupportedOperationException before any request is made.
         */
        @NotNull
        public static Observable getTopicListMainPageGeneral$default(TopicListApi topicListApi, long lguid, long gid, int len, int t, OnHttpResponseListenner2 listener, long uid, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTopicListMainPageGeneral");
            }
            // Bit 32 of mask stands for uid, which then becomes 0, while every other argument
            // passes through as given. For example, mask 32 with uid 7 calls the API with uid 0,
            // while mask 0 keeps 7. The Observable from the interface method is returned as a raw
            // type.
            return topicListApi.getTopicListMainPageGeneral(lguid, gid, len, t, listener, (mask & 32) != 0 ? (long) 0 : uid);
        }
    }
}
