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

public interface TopicListApi {
    /**
     * 模块一 综合贴的 主页综合贴
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getTopicListMainPageGeneral(long j, long j2, int i, int i2, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> onHttpResponseListenner2, long j3);

    /**
     * 顶贴banner
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneralTop3>>> getGeneralTop3List(long j, long j2, @Nullable OnHttpResponseListenner2<List<TopicGeneralTop3>> onHttpResponseListenner2);

    /**
     * 获取默认学习地区
     */
    void getTextbookAreaInfo(long userId,int appType,int sku,@NotNull Observer<BaseModle<TextbookAreaInfo>> resultObserver);
    /**
     * 获取综合话题消息
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneralRelyMe>>> getGeneralRelyMeList(long j, long j2, int i, int i2, @Nullable OnHttpResponseListenner2<List<TopicGeneralRelyMe>> onHttpResponseListenner2);

    /**
     * 获取老话题消息
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecialRelyMe>>> getSpecialRelyMeList(long j, int i, long j2, int i2, int i3, @Nullable OnHttpResponseListenner2<List<TopicSpecialRelyMe>> onHttpResponseListenner2);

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
    Observable<BaseModle<List<TopicGeneral>>> getGeneralHotList(long j, long j2, long j3, int i, int i2, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> onHttpResponseListenner2);

    /**
     * 获取综合主题列表 根据type
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByCategory(long j, int i, long j2, long j3, int i2, int i3, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> onHttpResponseListenner2);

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
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByArea(long j, long j2, long j3, int i, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> onHttpResponseListenner2);

    /**
     * 获得综合主题列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralTopicList(long j, long j2, long j3, int i, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> onHttpResponseListenner2);

    /**
     * 获取特色主题列表
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialTopicList(long j, long j2, int i, @NotNull String str, int i2, int i3, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> onHttpResponseListenner2);

    /**
     * 获取话题贴列表
     */
    @NotNull
    Observable<BaseModle<List<TopicGeneral>>> getGeneralListByGid(long j, long j2, long j3, int i, int i2, long j4, @Nullable OnHttpResponseListenner2<List<TopicGeneral>> onHttpResponseListenner2, long j5);

    /**
     * 模块三 老话题(问答和活动)
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialList(long j, long j2, int i, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> onHttpResponseListenner2);

    /**
     * 获取老话题全部列表 带有分页
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialListPage(long j, long j2, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> onHttpResponseListenner2);

    /**
     * 获取老话题列表根据话题分类id
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialListByGroup(long j, long j2, int i, long j3, int i2, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> onHttpResponseListenner2);

    /**
     * 获取老话题详细列表 根据话题id
     */
    @NotNull
    Observable<BaseModle<List<TopicSpecial>>> getSpecialListByTid(long j, long j2, int i, long j3, int i2, @Nullable OnHttpResponseListenner2<List<TopicSpecial>> onHttpResponseListenner2);

    final class DefaultImpls {
        @NotNull
        public static Observable getTopicListMainPageGeneral$default(TopicListApi topicListApi, long j, long j2, int i, int i2, OnHttpResponseListenner2 onHttpResponseListenner2, long j3, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTopicListMainPageGeneral");
            }
            return topicListApi.getTopicListMainPageGeneral(j, j2, i, i2, onHttpResponseListenner2, (i3 & 32) != 0 ? (long) 0 : j3);
        }
    }
}
