package com.evdanix.duiba.luntan.http

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.sendtopic.entity.SendPicIsValidationPhoneNo
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo
import com.evdanix.duiba.luntan.topicdetail.entity.TopicGeneralDetail
import com.evdanix.duiba.luntan.topicdetail.entity.TopicReplyDetailObject
import com.evdanix.duiba.luntan.topicdetail.entity.TopicSpecialDetail
import com.evdanix.duiba.luntan.topicdetail.entity.UserTopicRelevantNum
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecialRelyMe
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LunTanTopicApi {

    /**
     * 请求参数中使用的类型、默认值等常量
     */
    companion object {
        /**
         * Shares the value 0 with typeNone, and typeTopic, typeShare and typeReply all share 1. A
         * value only has meaning for the parameter it is sent in, so never compare these constants
         * with each other to tell request kinds apart.
         */
        private val typeAll = 0
        /**
         * Declared var, but nothing in this companion reassigns it. Being private, it can only
         * change from inside the companion, so getTypeTopic() returns 1 as long as that holds.
         */
        private var typeTopic = 1
        /**
         * 0 marks "no type", the same number as typeAll. A request built with either constant
         * sends an identical field value.
         */
        private val typeNone = 0
        /**
         * 1, the same number as typeTopic and typeReply.
         */
        private var typeShare = 1
        /**
         * 1, the same number as typeTopic and typeShare.
         */
        private var typeReply = 1
        /**
         * 2, distinct from the other type constants here except where a server field gives 2 its
         * own meaning.
         */
        private var typeQuestion = 2
        /**
         * 3, the highest of the type constants in this companion.
         */
        private var typeGoods = 3
        /**
         * 0L, usable as an id placeholder for Long fields. The collection-list comments say mid =
         * 0 on pull-to-refresh reloads from the start. If that holds for an endpoint, passing this
         * id requests the first page rather than an empty result.
         */
        private val noneId = 0L
        /**
         * Page length handed to callers through getPageSize(). It is 2, far below the server
         * default of 10 or 15 quoted in the endpoint comments. A "len" built from it asks for two
         * items per request.
         */
        private var pageSize = 2

        /**
         * Returns the current pageSize. Nothing in this companion changes it, so the result stays
         * 2.
         */
        fun getPageSize(): Int = pageSize

        /**
         * Returns typeAll (0). This is the same value getTypeNone() returns.
         */
        fun getTypeAll(): Int = typeAll

        /**
         * Returns typeTopic (1). This is the same value getTypeShare() and getTypeReply() return.
         */
        fun getTypeTopic(): Int = typeTopic

        /**
         * Returns typeShare (1). This is the same value getTypeTopic() and getTypeReply() return.
         */
        fun getTypeShare(): Int = typeShare

        /**
         * Returns typeNone (0). This is the same value getTypeAll() returns.
         */
        fun getTypeNone(): Int = typeNone

        /**
         * Returns noneId (0L). Useful as a Long id argument when no real id applies.
         */
        fun getNoneId(): Long = noneId

        /**
         * Returns typeReply (1). This is the same value getTypeTopic() and getTypeShare() return.
         */
        fun getTypeReply(): Int = typeReply

        /**
         * Returns typeQuestion (2).
         */
        fun getTypeQuestion(): Int = typeQuestion

        /**
         * Returns typeGoods (3).
         */
        fun getTypeGoods(): Int = typeGoods
    }

    /** The values the list screens send: where a search list was opened from, and the help list's solved filter. */
    object constants {
        const val FROM_HOME_PAGE = 1
        const val FROM_QIU_ZHU = 2
        /** no solved / unsolved filter */
        const val fixedNoFixType = -1
        const val typeNone = 0
        const val typeShare = 1
    }

    /**
     * 发送图片验证  是否需要验证手机号
     * gid    是 long或string    集团id
     */
    @FormUrlEncoded
    @POST("duiba/g-gp")
    fun getGroupPicValidation(@Field("gid") groupId: Int): Observable<BaseModle<SendPicIsValidationPhoneNo>>

    /**
     * 获取我的积分
     * uid
     */
    @POST("user/g-u")
    @FormUrlEncoded
    fun getUserIntegral(@Field("uid") userId: Long): Observable<BaseModle<UserIntegral>>


    /**
     * 话题列表页：取消收藏话题
     * uid     是 long    用户id
     * tid     是 long    话题ID
     */
    @FormUrlEncoded
    @POST("topic/cancel-collect")
    fun cancelTopicCollect(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModleNoinfo>

    /**
     * 话题列表页：点击话题 收藏话题
     * uid     是 long    用户id
     * tid     是 long    话题ID
     */
    @FormUrlEncoded
    @POST("topic/collect")
    fun collectTopic(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModleNoinfo>


    /**
     * 社区首页左上角下拉选项
     * 获取类别
     * gid  是 long或string  集团id
     */
    @FormUrlEncoded
    @POST("cate/g-cates")
    fun getCategories(@Field("gid") gid: Long): Observable<BaseModle<List<TopicCates>>>


    /**
     * 根据选择的类别（板块）请求话题数据 （group + cid + 下拉刷新+上拉加载）
     */
    @FormUrlEncoded
    @POST("topic/search")
    fun searchTopicsByCategory(@Field("lguid") userId: Long,
                               @Field("t") type: Int,
                               @Field("gid") groupId: Long,
                               @Field("cid") categoryId: Long,
                               @Field("idx") pageIndex: Int,
                               @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>


    /**
     * 根据选择的题型请求话题数据 （group + eid + 下拉刷新+上拉加载）lid:话题标签   eid:题型  cid:类别  topic:话题搜索
     */
    @FormUrlEncoded
    @POST("topic/search")
    fun searchTopicsByExample(@Field("lguid") userId: Long,
                              @Field("t") type: Int,
                              @Field("gid") groupId: Long,
                              @Field("eid") exampleId: Long,
                              @Field("idx") pageIndex: Int,
                              @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>


    /**
     * 根据选择的话题标签请求话题数据 （group + lid + 下拉刷新+上拉加载）lid:话题标签   eid:题型  cid:类别  topic:话题搜索
     */
    @FormUrlEncoded
    @POST("topic/search")
    fun searchTopicsByLabel(@Field("lguid") userId: Long,
                            @Field("t") type: Int,
                            @Field("gid") groupId: Long,
                            @Field("lid") labelId: Long,
                            @Field("idx") pageIndex: Int,
                            @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 搜索话题列表（输入关键字） topic:话题搜索
     */
    @FormUrlEncoded
    @POST("topic/search")
    fun searchTopicsByTopic(@Field("lguid") userId: Long,
                            @Field("t") type: Int,
                            @Field("gid") groupId: Long,
                            @Field("topic") topicKeyword: String?,
                            @Field("idx") pageIndex: Int,
                            @Field("len") lengh: Int): Observable<BaseModle<List<TopicGeneral>>>


    /**
     * 获取赠送商品列表--弹窗
     * uid     是 long    用户id
     * t       是 int     请求的商品类型（赠送请求0；普通兑换请求1；特惠请求2；在售请求是3）
     * mid     否 long    第一次请求可以不传； 下拉刷新可以传当前列表显示的首条数据的mid；
     * len     否 int     请求数据的条数，默认10
     */
    @FormUrlEncoded
    @POST("goods/g-list")
    fun getGoodsList(@Field("uid") userId: Long,
                     @Field("t") goodsType: Int,
                     @Field("mid") minId: Long,
                     @Field("len") goodsLenght: Int): Observable<BaseModle<MutableList<GoodsDetail>>>


    /**
     * 打赏弹窗--------同意点击提交
     * uid        是 long    用户id
     * tid        是 long    话题/分享id
     * gid        否 long    商品id 如果是特惠或者兑换的商品需要传商品id，如果是赠送礼物，则不需要传商品id
     */
    @FormUrlEncoded
    @POST("share/ds")
    fun getShareDsGoods(@Field("uid") userId: Long,
                        @Field("tid") topicId: Long,
                        @Field("gid") goodsId: Long): Observable<BaseModle<Int>>

    /**
     * 删除话题
     * map 参数：
     * tid  是   long  话题id
     * mid  是   long  品牌id
     * uid  是   long  用户id
     */
    @FormUrlEncoded
    @POST("topic/delete")
    fun deleteTopicMap(@FieldMap fieldMap: Map<String, String>): Observable<BaseModleNoinfo>

    /**
     * 删除话题（多品牌）
     */
    @FormUrlEncoded
    @POST("/api/topic/delete")
    fun deleteTopicByUid(@Field("uid") uid: Long, @Field("tid") tid: Long): Observable<BaseModleNoinfo>


    /**
     * 我的收藏列表（话题列表收藏）切换话题与分享
     * uid     是 long    当前显示的用户中心用户id
     * lguid   是 long    当前登录用户id
     * t       是 int     查看收藏内容的类型 1-话题 2-分享
     * mid     否 long    最小收藏id （下拉刷新传0 默认重新刷新老数据 上拉加载传列表中最后一个收藏记录的收藏id）
     * len     否 int     请求数据的条数，默认输入10
     */
    @FormUrlEncoded
    @POST("share/c-ts")
    fun getShareCollectedTopics(@Field("uid") willSelectedUserId: Long,
                                @Field("lguid") loginUserId: Long,
                                @Field("t") type: Int,
                                @Field("mid") lastMinCollectId: Long,
                                @Field("len") lenght: Int): Observable<BaseModle<MutableList<TopicSpecial>>>


    /**
     * 我的收藏列表
     * uid     是   long     当前显示的用户中心用户id
     * lguid   是   long     当前登录用户id
     * mid     是   long     最小收藏id （下拉刷新传0 默认重新刷新老数据 上拉加载传列表中最后一个收藏记录的收藏id）
     * len     是   int      请求数据的条数，默认输入10
     */
    @FormUrlEncoded
    @POST("topic/c-ts")
    fun getCollectedTopics(@Field("uid") willSelectedUserId: Long,
                           @Field("lguid") loginUserId: Long,
                           @Field("mid") lastMinCollect: Long,
                           @Field("len") lenght: Int): Observable<BaseModle<MutableList<TopicGeneral>>>

    /**
     * 分享列表页：切换分享列表 t:
     * 1精选3话题4推荐  2热议（社区申请回来了status=1的） 5 独家 6分享赢
     * uid     否 long    当前登录用户id（没有不传）
     * gid     否 long    当前选择的集团id（默认是上一次打开相同运营平台应用选择的集团）
     * t       是 int     由前端定  查看对应的分享分类
     * mid     否 long    第一次请求可以不传； 下拉刷新可以传当前列表显示的首条数据的mid；上拉加载传列表中最后一个收藏记录的id
     * len     否 int     请求数据的条数，默认10
     */
    @FormUrlEncoded
    @POST("share/gs-t")
    fun getShareTopicsByType(@Field("lguid") userId: Long,
                             @Field("gid") groupId: Long,
                             @Field("t") type: Int,
                             @Field("mid") lastMinTopicId: Long,
                             @Field("len") lenght: Int): Observable<BaseModle<MutableList<TopicSpecial>>>


    /**
     * 根据条件搜索分享列表
     * lguid   是 long    当前登录的用户id
     * gid     是 long    当前选择的集团id（默认是上一次打开相同运营平台应用选择的集团）
     * t       是 int     查看对应的分享分类
     * topic   否   string    关键词
     * idx     否   int       分页页码
     * len     否 int     请求数据的条数，默认15
     */
    @FormUrlEncoded
    @POST("share/search")
    fun searchShares(@Field("lguid") userId: Long,
                     @Field("gid") groupId: Long,
                     @Field("t") type: Int,
                     @Field("topic") topicKeyword: String,
                     @Field("idx") pageIndex: Int,
                     @Field("len") lenght: Int): Observable<BaseModle<MutableList<TopicSpecial>>>


    /**
     * 话题列表页：获取用户的话题
     * uid     是 long    当前显示的用户id
     * lguid   是 long    当前登录的用户id
     * mid     否 long    上拉加载传列表中最后一条话题的id
     * len     否 int     请求数据的条数
     * appType 否 int     用户类型
     */
    @FormUrlEncoded
    @POST("topic/m-ts")
    fun getMutualTopics(@Field("uid") willSelectedUserId: Long,
                        @Field("lguid") currentLoginedUserId: Long,
                        @Field("mid") lastMinTopicId: Long,
                        @Field("len") lenght: Int,
                        @Field("appType") appType: Int): Observable<BaseModle<List<TopicGeneral>>>


    /**
     * 根据选择的话题分类请求话题
     * （group + st + 下拉刷新+上拉加载）
     * st:话题分类ID
     */
    @FormUrlEncoded
    @POST("topic/search")
    fun searchTopicsBySpecialType(@Field("lguid") userId: Long,
                                  @Field("t") type: Int,
                                  @Field("gid") groupId: Long,
                                  @Field("st") specialType: Long,
                                  @Field("idx") pageIndex: Int,
                                  @Field("len") lengh: Int): Observable<BaseModle<MutableList<TopicGeneral>>>

    /**
     * 话题详情页-----发起点赞\取消点赞请求
     * uid 是 long 用户id
     * tid 是 long 话题ID
     */
    @FormUrlEncoded
    @POST(value = "topic/praise")
    fun praiseTopic(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModle<PraiseTopicResInfo>>

    /**
     * 分享详情页-----发起点赞\取消点赞请求
     * uid 是 long 用户id
     * tid 是 long 分享ID
     */
    @FormUrlEncoded
    @POST(value = "share/praise")
    fun praiseShare(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModle<PraiseTopicResInfo>>

    /**
     * 话题/分享详情页--------切换话题/分享
     * uid     否 long    当前登录的用户id（未登录可不传;登录后主要为了获取是否？点赞  是否处于打赏状态  是否已收藏 等）
     * tid     是 long    请求话题/分享的详情id
     * addView 否 int     是否需要增加阅读量， 0 为不需要  1 为需要
     */
    @FormUrlEncoded
    @POST(value = "topic/g-t-d")
    fun getTopicDetail(@Field("uid") userId: Long, @Field("tid") topicId: Long, @Field("addView") addView: Int): Observable<BaseModle<TopicGeneralDetail>>

    /**
     * 回复列表
     * rid     是 long 回复id
     * uid     否 long 当前登录用户id
     * tid     是 long 话题id（需要手动传  不然没有回复）
     * signtoken  是 String
     */
    @FormUrlEncoded
    @POST(value = "st-reply/g-r-d")
    fun getReplyDetail(@Field("rid") replyId: Long,
                       @Field("tid") topicId: Long,
                       @Field("uid") userId: Long,
                       @Field("signtoken") signtoken: String): Observable<BaseModle<TopicReplyDetailObject>>

    /**
     * 回复接口---带传分数参数
     * uid     是 long     当前登录的用户uid
     * tid     是 long     话题id   话题id 不能小于 0 ，大于 0才能回复
     * at      是 int      登录用户app类型 1-根据前端传的id查询 》0才允许回复     ----传抽象前端传3
     * frid    否 long     回复的评论id    回复回复  需要传  别的时候不传
     * ct      是 string    回复的内容  ct   不支持 /r/n
     * s       否 int      用户使用的请求渠道，10-Android 11,IOS 20 WEB，30其他
     * tno 是   int      用户天天回答可获得的积分（用于判断是否开启了天天回答此老师是否达到积分上限）
     * stid 是   long   抽象时候传--本次回复获取积分的抽象题id
     */
    @FormUrlEncoded
    @POST(value = "st-reply/publish")
    fun publishStReplyWithPrise(@Field("uid") userId: Long,
                                @Field("tid") topicId: Long,
                                @Field("at") appType: Int,
                                @Field("frid") replyId: Long,
                                @Field("ct") content: String,
                                @Field("s") clintId: Int,
                                @Field("tno") everyDayPriseTiNo: Int,
                                @Field("stid") everyDayPriseTiId: Long): Observable<BaseModleNoinfo>

    /**
     * 回复接口
     * uid     是 long     当前登录的用户uid
     * tid     是 long     话题id   话题id 不能小于 0 ，大于 0才能回复
     * at      是 int      登录用户app类型 1-根据前端传的id查询 》0才允许回复
     * frid    否 long     回复的评论id    回复回复  需要传  别的时候不传
     * ct      是 string    回复的内容  ct   不支持 /r/n
     * s       否 int      用户使用的请求渠道，10-Android 11,IOS 20 WEB，30其他
     */
    @FormUrlEncoded
    @POST(value = "st-reply/publish")
    fun publishStReply(@Field("uid") userId: Long,
                       @Field("tid") topicId: Long,
                       @Field("at") appType: Int,
                       @Field("frid") replyId: Long,
                       @Field("ct") content: String,
                       @Field("s") clintId: Int): Observable<BaseModleNoinfo>


    /**
     * 删除回复接口
     * uid     是 long         当前用户的id
     * rid     是 long         回复的id
     */
    @FormUrlEncoded
    @POST(value = "st-reply/delete")
    fun deleteStReply(@Field("uid") userId: Long,
                      @Field("rid") replyId: Long): Observable<BaseModleNoinfo>

    /**
     * 点赞、回复数量
     */
    @FormUrlEncoded
    @POST(value = "/api/reply/c-n-r")
    fun getReplyCountString(@Field("uid") uid: Long): Observable<String>

    /**
     * 点赞、回复数量
     * uid  long
     */
    @FormUrlEncoded
    @POST(value = "/api/reply/c-n-r")
    fun getReplyCount(@Field("uid") uid: Long): Observable<BaseModle<String>>

    /**
     * 我的话题相关数量
     */
    @FormUrlEncoded
    @POST(value = "/api/count/c-t-r-m")
    fun getUserTopicCountString(@Field("uid") uid: Long): Observable<String>


    /**
     * 我的话题相关数量
     * uid  long
     */
    @FormUrlEncoded
    @POST(value = "/api/count/c-t-r-m")
    fun getUserTopicCount(@Field("uid") uid: Long): Observable<BaseModle<UserTopicRelevantNum>>


    /**
     * 出题记录
     * s 类型
     */
    @FormUrlEncoded
    @POST(value = "topic/g-ques-list")
    fun getGroupQuestionTopicsByType(@Field("lguid") userId: Long,
                                     @Field("gid") groupId: Long,
                                     @Field("mid") lastMinTopicId: Long,
                                     @Field("len") lenght: Int,
                                     @Field("s") type: Int): Observable<BaseModle<MutableList<TopicGeneral>>>

    /**
     * 出题记录
     */
    @FormUrlEncoded
    @POST(value = "topic/g-ques-list")
    fun getGroupQuestionTopics(@Field("lguid") userId: Long,
                               @Field("gid") groupId: Long,
                               @Field("mid") lastMinTopicId: Long,
                               @Field("len") lenght: Int): Observable<BaseModle<MutableList<TopicGeneral>>>


    /**
     * 筛选：列表页使用获取话题列表
     */
    @FormUrlEncoded
    @POST(value = "topic/g-t-list")
    fun getGroupTopicList(@Field("lguid") userId: Long,
                          @Field("gid") groupId: Long,
                          @Field("mid") lastMinTopicId: Long,
                          @Field("len") lenght: Int,
                          @Field("t") type: Int,
                          @Field("mmid") lastInsertTopicmmId: Long,
                          @Field("dtId") shaizhengId: Long = 0): Observable<BaseModle<MutableList<TopicGeneral>>>

    /**
     * 首页话题列表（按页码分页）
     */
    @FormUrlEncoded
    @POST(value = "topic/g-hts")
    fun getTopicListMainPageGeneral(@Field("lguid") userId: Long,
                                    @Field("gid") groupId: Long,
                                    @Field("idx") pageIndex: Int,
                                    @Field("len") lenght: Int,
                                    @Field("dtId") shaizhengId: Long = 0): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 社区首页最新、精华、提问报名信息接口 老版本
     */
    @FormUrlEncoded
    @POST(value = "topic/g-c-list")
    fun getGroupCommentTopics(@Field("lguid") lguid: Long,
                              @Field("gid") gid: Long,
                              @Field("mid") lastMinTopicId: Long,
                              @Field("len") lenght: Int): Observable<BaseModle<MutableList<TopicGeneral>>>


    /**
     * 话题列表页(官网，我的) 筛选 替换接口
     * lguid   是 long   当前登录的用户id
     * gid     是 long   当前选择的集团id（默认是上一次打开相同运营平台应用选择的集团）
     * t       否    int   //搜索类型 1-话题  2-分享
     * lid      否 long  话题标签ID
     * eid      否  long     题型ID    调用标识  final int type; switch(type)
     *      case ExamType.MokeExam:   eid=1     先调用常规模考（已完结）：（阶段考试id和常规模考id都设为1），
     *      case ExamType.ChapterExam: eid=1    再调用 ExamType.ChapterExam 章节模考(未完结)
     *      case ExamType.ScoringExam:  eid=21  后调用  ExamType.ScoringExam  评分模考
     * cid      否 long  类别ID
     * topic     否   string   话题搜索，文本输入框里面的内容
     * idx     否   int    页码
     * len     否 int    每页请求数据的条数，默认15
     */
    @Deprecated("该方法理论上是不成立的，因为咱们后台要求lid、eid、cid、topic入参只能存在一个，所以得用下面的getTopicListLunTanHomeMainFiltrateLabel()、getTopicListLunTanHomeMainFiltrateExample()等")
    @FormUrlEncoded
    @POST("topic/search")
    fun searchTopicsWithFilters(@Field("lguid") userId: Long,
                                @Field("t") type: Int,
                                @Field("gid") groupId: Long,
                                @Field("lid") labelId: Long,
                                @Field("eid") exampleId: Long,
                                @Field("cid") categoryId: Long,
                                @Field("topic") topicKeyword: String?,
                                @Field("idx") pageIndex: Int,
                                @Field("len") lengh: Int): Observable<BaseModle<MutableList<TopicGeneral>>>


    /**
     * 投诉对象
     * uid     是 long    投诉人id
     * t       是 int     投诉类型（0投诉话题、1投诉回复）
     * tid     是 long    话题ID(对应类型t是0)或回复ID(对应类型t是1)
     */
    @FormUrlEncoded
    @POST("user/complain")
    fun complainUser(@Field("uid") userId: Long,
                     @Field("t") reportType: Int,
                     @Field("tid") topicIdOrReplyId: Long): Observable<BaseModleNoinfo>

    /**
     * 删除回复信息的话题
     * 参数：
     * uid 当前登录的用户uid
     * rid 回复ID
     */
    @FormUrlEncoded
    @POST("/api/reply/del-sms")
    fun deleteSms(@Field("uid") uid: Int, @Field("rid") rid: Int): Observable<BaseModleNoinfo>

    /**
     * 删除全部信息的话题
     * 参数：
     * uid 当前登录的用户uid
     */
    @FormUrlEncoded
    @POST("/api/reply/del-all-sms")
    fun deleteAllSms(@Field("uid") uid: Int): Observable<BaseModleNoinfo>

    /**
     * 分享列表页：取消收藏分享
     * uid     是 long    用户id
     * tid     是 long    分享ID
     */
    @FormUrlEncoded
    @POST("share/cancel-collect")
    fun cancelShareCollect(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModleNoinfo>

    /**
     * 分享列表页：点击分享收藏分享
     * uid     是 long    用户id
     * tid     是 long    分享ID
     */
    @FormUrlEncoded
    @POST("share/collect")
    fun collectShare(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModleNoinfo>

    /**
     * 热门抽奖详情
     */
    @FormUrlEncoded
    @POST("share/update-listen")
    fun updateShareListen(@Field("id") topicId: Long): Observable<BaseModle<Int>>

    /**
     *  查看用户是否参与分享
     *  uid     是 long    用户id
     *  tid     是 long    话题ID
     */
    @FormUrlEncoded
    @POST("share/j-at")
    fun getShareJoinedCount(@Field("uid") userId: Long, @Field("tid") topicId: Long): Observable<BaseModle<Int>>

    /**
     * 查看热门抽奖状态
     */
    @FormUrlEncoded
    @POST("share/g-s-h")
    fun getShareGroupHot(@Field("lguid") userId: Long, @Field("gid") groupId: Long): Observable<String>

    /**
     * 点赞、回复消息
     */
    @FormUrlEncoded
    @POST("reply/f-m-replys")
    fun getRepliesToMe(@Field("uid") willSelectedUserId: Long,
                       @Field("mid") lastMinTopicId: Long,
                       @Field("len") lenght: Int,
                       @Field("appType") appType: Int): Observable<BaseModle<MutableList<TopicGeneralRelyMe>>>

    /**
     * 分享的点赞、回复消息
     * t 类型
     */
    @FormUrlEncoded
    @POST("st-reply/replys-f-uid")
    fun getSpecialRepliesToMe(@Field("uid") willSelectedUserId: Long,
                              @Field("t") type: Int,
                              @Field("mid") lastMinTopicId: Long,
                              @Field("len") lenght: Int,
                              @Field("appType") appType: Int): Observable<BaseModle<MutableList<TopicSpecialRelyMe>>>

    /**
     * 重要通知
     */
    @FormUrlEncoded
    @POST("share/g-j-st")
    fun getShareJoinedTopics(@Field("uid") willSelectedUserId: Long,
                             @Field("mid") lastMinTopicId: Long,
                             @Field("len") lenght: Int): Observable<BaseModle<MutableList<TopicSpecial>>>

    /**
     * 查看热门抽奖状态内容
     */
    @FormUrlEncoded
    @POST("share/g-s-h")
    fun getShareGroupHotTopics(@Field("lguid") userId: Long, @Field("gid") groupId: Long): Observable<BaseModle<MutableList<TopicSpecial>>>

    /**
     * 分享话题详情
     */
    @FormUrlEncoded
    @POST("share/g-t-d")
    fun getShareTopicDetail(@Field("uid") userId: Long,
                            @Field("tid") topicId: Long,
                            @Field("addView") addView: Int): Observable<BaseModle<TopicSpecialDetail>>

    /**
     * 话题标签
     */
    @FormUrlEncoded
    @POST("label/g-lbs")
    fun getLabels(@Field("gid") groupId: Long): Observable<String>

    /**
     * Same endpoint and field as getLabels(), which returns the raw response body as a String.
     * This variant lets the converter parse the body into a BaseModle wrapping a list of
     * LabelLunTanHomeSearch, so it only works if the response matches that shape. Keep the path
     * and "gid" field in step with getLabels() so both read the same data.
     */
    @FormUrlEncoded
    @POST("label/g-lbs")
    fun getLabelSearch(@Field("gid") groupId: Long): Observable<BaseModle<MutableList<LabelLunTanHomeSearch>>>


    /**
     * 根据登录人，动态获取TopListString  gid lguid
     */
    @FormUrlEncoded
    @POST("topic/top-list")
    fun getTopListString(@Field("lguid") lguid: Long, @Field("gid") gid: Long): Observable<String>

    /**
     * 根据登录人，获取topTopicsTop3  gid lguid
     */
    @FormUrlEncoded
    @POST("topic/top-list")
    fun getTopTopicsTop3(@Field("lguid") lguid: Long, @Field("gid") gid: Long): Observable<BaseModle<MutableList<TopicGeneralTop3>>>

    /**
     * 删除提交回复
     * uid     是 long         当前用户的id
     * rid     是 long         回复的id
     */
    @FormUrlEncoded
    @POST(value = "reply/delete")
    fun deleteReply(@Field("uid") userId: Long,
                    @Field("rid") replyId: Long): Observable<BaseModleNoinfo>


    /**
     * 回复接口
     * uid     是 long     当前登录的用户uid
     * tid     是 long     话题id   话题id 不能小于 0 ，大于 0才能回复
     * at      是 int      登录用户app类型 1-根据前端传的id查询 》0才允许回复
     * frid    否 long     回复的评论id    回复回复  需要传  别的时候不传
     * ct      是 string    回复的内容  ct   不支持 /r/n
     * s       否 int      用户使用的请求渠道，10-Android 11,IOS 20 WEB，30其他
     */
    @FormUrlEncoded
    @POST(value = "reply/publish")
    fun publishReply(@Field("uid") userId: Long,
                     @Field("tid") topicId: Long,
                     @Field("at") appType: Int,
                     @Field("frid") replyId: Long,
                     @Field("ct") content: String,
                     @Field("s") clintId: Int):
            Observable<BaseModleNoinfo>

    /**
     * 回复接口---带传分数参数
     * uid     是 long     当前登录的用户uid
     * tid     是 long     话题id   话题id 不能小于 0 ，大于 0才能回复
     * at      是 int      登录用户app类型 1-根据前端传的id查询 》0才允许回复     ----传抽象前端传3
     * frid    否 long     回复的评论id    回复回复  需要传  别的时候不传
     * ct      是 string    回复的内容  ct   不支持 /r/n
     * s       否 int      用户使用的请求渠道，10-Android 11,IOS 20 WEB，30其他
     * tno 是   int      用户天天回答可获得的积分（用于判断是否开启了天天回答此老师是否达到积分上限）
     * stid 是   long   抽象时候传--本次回复获取积分的抽象题id
     */
    @FormUrlEncoded
    @POST(value = "reply/publish")
    fun publishReplyWithDailyPrise(
            @Field("uid") userId: Long,
            @Field("tid") topicId: Long,
            @Field("at") appType: Int,
            @Field("frid") replyId: Long,
            @Field("ct") content: String,
            @Field("s") clintId: Int,
            @Field("tno") everyDayPriseTiNo: Int,
            @Field("stid") everyDayPriseTiId: Long): Observable<BaseModleNoinfo>

    /**
     * 回复列表
     * rid     是 long 回复id
     * uid     否 long 当前登录用户id
     * tid     是 long 话题id（需要手动传  不然没有回复）
     * signtoken  是 String
     */
    @FormUrlEncoded
    @POST(value = "reply/g-r-d")
    fun getReplyDetailReply(@Field("rid") replyId: Long,
                            @Field("tid") topicId: Long,
                            @Field("uid") userId: Long,
                            @Field("signtoken") signtoken: String): Observable<BaseModle<TopicReplyDetailObject>>

    /**
     * 红包提交，默认为 100积分，提交ID即可
     *  uid  是 long  当前用户id
     *  rid  是 long  评论id
     */
    @FormUrlEncoded
    @POST(value = "reply/red")
    fun redReply(@Field("uid") userId: Long,
                 @Field("rid") replyId: Long): Observable<BaseModleNoinfo>

}
