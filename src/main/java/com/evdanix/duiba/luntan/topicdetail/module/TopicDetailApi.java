package com.evdanix.duiba.luntan.topicdetail.module;

import com.evdanix.duiba.base_core.http.BaseModle;
import com.evdanix.duiba.base_core.http.BaseModleNoinfo;
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner;
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2;
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo;
import com.evdanix.duiba.luntan.topicdetail.entity.TopicGeneralDetail;
import com.evdanix.duiba.luntan.topicdetail.entity.TopicReplyDetailObject;
import com.evdanix.duiba.luntan.topicdetail.entity.TopicSpecialDetail;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forum topic and reply requests; each returns an Observable and also reports to the optional
 * callback.
 */
public interface TopicDetailApi {

    /**
     * 获取动态详情
     * @param topicId       动态ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModle<TopicGeneralDetail>> getGeneralTopicDetail(long userId, long topicId,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<TopicGeneralDetail> callback);

    /**
     * 获取动态详情
     * @param topicId       动态ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModle<TopicSpecialDetail>> getSpecialTopicDetail(long userId, long topicId,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<TopicSpecialDetail> callback);

    /**
     * 赞学友圈动态
     * @param topicId 动态ID
     */
    @NotNull
    Observable<BaseModle<PraiseTopicResInfo>> praiseTopic(long userId, long topicId,
            @Nullable RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner2<PraiseTopicResInfo> callback);

    /**
     * 点赞学友圈回复
     * @param replyId 回复ID
     */
    @NotNull
    Observable<BaseModle<PraiseTopicResInfo>> praiseReply(long userId, long replyId,
            @Nullable RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner2<PraiseTopicResInfo> callback);

    /**
     * 收藏学友圈动态
     * @param topicId 动态ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModleNoinfo> collectTopic(long userId, long topicId,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

    /**
     * 取消收藏学友圈动态
     * @param topicId 动态ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModleNoinfo> uncollectTopic(long userId, long topicId,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

    /**
     * 修改动态的状态
     * @param topicId       动态ID
     * @param topicStatus   动态状态
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModleNoinfo> setTopicStatus(long userId, int topicStatus, long topicId,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

    /**
     * 关注用户
     * @param followedUserId  被关注的用户ID
     * @param activity        用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModleNoinfo> followTopic(long userId, long followedUserId,
            @Nullable RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

    /**
     * 获取回复数量
     * @param topicId       动态ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModle<Integer>> getReplyCount(long userId, long topicId,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Integer> callback);

    /**
     * 屏蔽动态
     * @param topicId       动态ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModleNoinfo> dislikeTopic(long userId, long topicId,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

    /**
     * 发布带有图片的普通动态
     * @param topicId               动态ID
     * @param status                动态的状态
     * @param sectionId             板块ID
     * @param title                 标题
     * @param sendType              发布类型
     * @param categoryId            动态类型
     * @param longitude             经度
     * @param latitude              纬度
     * @param imageZips             图片文件列表
     * @param content               内容
     * @param activity              用来绑定生命周期的Activity
     * @param callback              回调监听
     */
    @NotNull
    Observable<BaseModleNoinfo> sendTopicWithImages(boolean hasTopicId, long userId, long topicId, int categoryId, long sectionId,
            @NotNull String title, int sendType, int status, long longitude, long latitude, @NotNull ArrayList<File> imageZips,
            @Nullable String content,@NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

    /**
     * 动态回复带图片
     * @param hasReplyId            是否修改
     * @param userId                用户id
     * @param objectId              回复对象id
     * @param type                  回复类型
     * @param replyId               回复id
     * @param content               内容
     * @param sendType              发布类型
     * @param subjectOrAuthorId     主题或作者id
     * @param imageZips             图片列表
     * @param callback              回调接口
     */
    @NotNull
    Observable<BaseModleNoinfo> sendReplyWithImages(boolean hasReplyId, long userId, long objectId, int type, long replyId,
            @NotNull String content, int sendType,
            long subjectOrAuthorId, @NotNull ArrayList<File> imageZips, @Nullable String targetsUserName,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

    /**
     * 删除回复
     * @param replyId               回复ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModleNoinfo> deleteReply(long userId, long replyId,
            @Nullable RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

    /**
     * 获取回复的长列表
     * @param replyId       回复或动态ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModle<TopicReplyDetailObject>> getReplyDetailList(long userId, long replyId,
            long subjectId, @NotNull String data,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<TopicReplyDetailObject> callback);


    /**
     * 获取回复详情
     * @param replyId       回复或动态ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModle<TopicReplyDetailObject>> getReplyDetail(long userId, long replyId,
            long subjectId, @NotNull String data,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<TopicReplyDetailObject> callback);

    /**
     * 举报回复
     * @param replyId           回复ID
     * @param activity          用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModleNoinfo> reportReply(long userId, long replyId,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

    /**
     * 删除动态
     * @param topicId       动态ID
     * @param activity      用来绑定生命周期的Activity
     */
    @NotNull
    Observable<BaseModleNoinfo> deleteTopic(long userId, long topicId,
            @NotNull RxAppCompatActivity activity,
            @Nullable OnHttpResponseListenner<Object> callback);

}
