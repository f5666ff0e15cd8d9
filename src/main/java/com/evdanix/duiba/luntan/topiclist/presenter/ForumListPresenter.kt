/*
 * Loads one page of forum posts into the TopicListView. The endpoint is chosen by the view's
 * useWhere value and, for the home-page search case, also by lunTanHomePageSearchType. Each
 * request reads its paging state from the view at call time: pageIndex for page-numbered
 * endpoints, or lastMinTopicId, lastMinCollectId and lastInsertMinId for cursor-style endpoints.
 * The page size is always 10. The three entry points all end in startLoad. Every issued request
 * adds its Disposable to the view's disposables and sends its result through showSuccess or
 * showFailure. Those two methods update the view, choose the user feedback depending on whether
 * the first page is loading, and then pass the raw list to the caller's callback.
 */
package com.evdanix.duiba.luntan.topiclist.presenter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getBaseModleNoInfo
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.http.LunTanTopicApi
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.module.TopicListApi
import com.evdanix.duiba.luntan.topiclist.module.TopicListModuleImpl
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.duiba.luntan.topiclist.view.TopicListView
import com.evdanix.duiba.luntan.topiclist.view.TopicListView.Companion.resultCodes
import com.tencent.mars.xlog.Log
import io.reactivex.disposables.Disposable

/**
 * 论坛帖子列表的presenter，根据useWhere请求对应的帖子列表
 */
class ForumListPresenter(val iForumListRVView: TopicListView) : TopicListDataCallback {

    /**
     * Nullable and reassignable. When it is null, every module?. call below is skipped silently,
     * so neither showSuccess/showFailure nor the caller's callback ever runs for that load.
     */
    var module:TopicListApi? = TopicListModuleImpl()

    /**
     * Loading more is the same call as a fresh load. The presenter never advances pageIndex or the
     * cursor ids itself; it only reads whatever values the view holds when startLoad runs.
     */
    override fun pullDownLoadMore(function: ((List<MultiItemEntity>?)->Unit)?) = startLoad(function)

    /**
     * Goes through pullRefresh, so reLoad, pullRefresh and pullDownLoadMore all reach startLoad
     * with the same optional callback.
     */
    override fun reLoad(function: ((List<MultiItemEntity>?) -> Unit)?) = pullRefresh(function)

    override fun pullRefresh(function: ((List<MultiItemEntity>?) -> Unit)?) = startLoad(function)

    /**
     * 根据useWhere请求对应接口的帖子列表
     */
    override fun startLoad(function: ((List<MultiItemEntity>?) -> Unit)?) {
        // Each branch issues at most one request, and only for the matching useWhere. Values that
        // match no branch fall to the else at the bottom, which sends no request and never invokes
        // the callback.
        when(iForumListRVView.useWhere){
            resultCodes.loadingCode -> {
                // No paging argument is passed here, only the user and group ids. Every call of
                // this branch therefore asks for the same list.
                module?.getSpecialListPage(UserHelper.USERID,SkuHelper.GROUP_ID,object : OnHttpResponseListenner2<List<TopicSpecial>> {
                    override fun onSuccsess(data: List<TopicSpecial>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicSpecial>?, e: Throwable) = showFailure(data, e,function)
                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                })
            }
            resultCodes.emptyCode -> {
                // Stays 0L when the view reports that its last page is loaded, or when no item
                // with dtType 1 is in the list yet.
                var lastMinTypeId = 0L
                if(!iForumListRVView.isLastPageLoaded()){
                    // 传入列表中最后一个dtType为1的帖子的id，否则传0L
                    val data = iForumListRVView.datas.lastOrNull { it.dtType == 1 }
                    if(data != null)
                        // The code relies on every item with dtType 1 being a TopicPublic. Any
                        // other class would make this cast throw.
                        lastMinTypeId = (data as TopicPublic).id
                }
                // Page-numbered request of 10 items at the view's current pageIndex. The
                // lastMinTypeId from above goes as the trailing argument.
                module?.getTopicListMainPageGeneral(UserHelper.USERID,SkuHelper.GROUP_ID,iForumListRVView.pageIndex,10,object : OnHttpResponseListenner2<List<TopicGeneral>> {
                    override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                        Log.e(TAG, "getTopicListMainPageGeneral onFailure pageIndex = ${iForumListRVView.pageIndex} ")
                        showFailure(data, e,function)
                    }
                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                },lastMinTypeId)
            }
            resultCodes.errorCode -> {
                // Computed the same way as in the branch above: 0L unless more pages remain and a
                // dtType 1 item exists, in which case it is that item's id.
                var lastMinTypeId = 0L
                if(!iForumListRVView.isLastPageLoaded()){
                    // 传入列表中最后一个dtType为1的帖子的id，否则传0L
                    val data = iForumListRVView.datas.lastOrNull { it.dtType == 1 }
                    if(data != null)
                        lastMinTypeId = (data as TopicPublic).id
                }
                // Cursor-style request. It combines the view's lastMinTopicId and lastInsertMinId
                // with the lastMinTypeId computed above, rather than using pageIndex.
                module?.getGeneralListByGid(UserHelper.USERID,SkuHelper.GROUP_ID,iForumListRVView.lastMinTopicId,10,0,iForumListRVView.lastInsertMinId,object :OnHttpResponseListenner2<List<TopicGeneral>> {
                    override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                        Log.e(TAG, "getTopicListLunTanHomeMain onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} ")
                        showFailure(data, e,function)
                    }
                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                },lastMinTypeId)
            }
            // Home-page search. A nested when picks the endpoint by lunTanHomePageSearchType.
            resultCodes.timeoutCode -> {
                //首页检索
                when(iForumListRVView.lunTanHomePageSearchType){
                    // Each sub-branch passes FROM_HOME_PAGE, the group id, the view's pageIndex
                    // and a page size of 10. They differ only in the filter value taken from the
                    // view: specialType here, then topicKeyword, labelId, exampleId and
                    // categoryId.
                    LabelLunTanHomeSearch.TYPE_SPECIAL -> module?.getGeneralListByCategory(UserHelper.USERID,LunTanTopicApi.constants.FROM_HOME_PAGE,SkuHelper.GROUP_ID,iForumListRVView.specialType,iForumListRVView.pageIndex,10,object :OnHttpResponseListenner2<List<TopicGeneral>> {
                        override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                        override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                            Log.e(TAG, "getTopicListLunTanHomeMainFiltrateSpecialTopic 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                            showFailure(data, e,function)
                        }
                        override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                    })
                    //关键词搜索列表
                    LabelLunTanHomeSearch.TYPE_KEY_WORD -> module?.getGeneralListByKeyword(UserHelper.USERID, LunTanTopicApi.constants.FROM_HOME_PAGE,SkuHelper.GROUP_ID,iForumListRVView.topicKeyword,iForumListRVView.pageIndex,10,object :OnHttpResponseListenner2<List<TopicGeneral>> {
                        override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                        override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                            Log.e(TAG, "getTopicListLunTanHomeMainSearchKeyWord 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                            showFailure(data, e,function)
                        }
                        override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                    })
                    //标签
                    LabelLunTanHomeSearch.TYPE_LABEL -> module?.getGeneralListByType(UserHelper.USERID, LunTanTopicApi.constants.FROM_HOME_PAGE,SkuHelper.GROUP_ID,iForumListRVView.labelId,iForumListRVView.pageIndex,10,object :OnHttpResponseListenner2<List<TopicGeneral>> {
                        override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                        override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                            Log.e(TAG, "getTopicListLunTanHomeMainFiltrateLabel 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                            showFailure(data, e,function)
                        }
                        override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                    })
                    //典范
                    LabelLunTanHomeSearch.TYPE_EXAMPLE -> module?.getGeneralFeaturedList(UserHelper.USERID,LunTanTopicApi.constants.FROM_HOME_PAGE,SkuHelper.GROUP_ID,iForumListRVView.exampleId,iForumListRVView.pageIndex,10,object :OnHttpResponseListenner2<List<TopicGeneral>> {
                        override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                        override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                            Log.e(TAG, "getTopicListLunTanHomeMainFiltrateExample 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                            showFailure(data, e,function)
                        }
                        override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                    })
                    LabelLunTanHomeSearch.TYPE_CATEGORY -> module?.getGeneralLatestList(UserHelper.USERID,LunTanTopicApi.constants.FROM_HOME_PAGE,SkuHelper.GROUP_ID,iForumListRVView.categoryId,iForumListRVView.pageIndex,10,object :OnHttpResponseListenner2<List<TopicGeneral>> {
                        override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                        override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                            Log.e(TAG, "getTopicListLunTanHomeMainFiltrateCategory 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                            showFailure(data, e,function)
                        }
                        override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                    })
                    //兼容处理
                    else -> {
                        // In any build whose APK_LEVEL is not the release level, an unknown search
                        // type throws IllegalArgumentException from startLoad. The Log.e below is
                        // reached only in release builds, where the load ends without a request or
                        // callback.
                        if (ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE)
                            // 异常，不在当前兼容范围内
                            throw IllegalArgumentException("lunTanHomePageSearchType = ${iForumListRVView.lunTanHomePageSearchType} , 不在当前兼容范围内，若要兼容，@张三")
                        Log.e(TAG, "lunTanHomePageSearchType = ${iForumListRVView.lunTanHomePageSearchType} , 不在当前兼容范围内，若要兼容，@张三")
                    }
                }
            }
            // Cursor-style request for the current user and group, resumed from the view's
            // lastMinTopicId.
            resultCodes.noNetworkCode -> {
                // 求助
                module?.getGeneralListByUser(UserHelper.USERID,SkuHelper.GROUP_ID,iForumListRVView.lastMinTopicId,10,object :OnHttpResponseListenner2<List<TopicGeneral>> {
                    override fun onSuccsess(data: List<TopicGeneral>?) {
                        showSuccess(data,function)
                    }
                    override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                        Log.e(TAG, "getTopicListQiuZhu onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} ")
                        showFailure(data, e,function)
                    }
                    override fun onSubscribe(d: Disposable) {
                        iForumListRVView.disposables.add(d)
                    }
                })
            }
            resultCodes.serverErrorCode -> {
                // Same cursor and page size as the branch above. It adds one argument that comes
                // from the view's getQiuZhuFixedNoFixType().
                module?.getGeneralHotList(UserHelper.USERID,SkuHelper.GROUP_ID,iForumListRVView.lastMinTopicId,10,iForumListRVView.getQiuZhuFixedNoFixType(),object :OnHttpResponseListenner2<List<TopicGeneral>> {
                    override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                        Log.e(TAG, "getTopicListQiuZhuFixedNoFix onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} ")
                        showFailure(data, e,function)
                    }
                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                })
            }
            resultCodes.forbiddenCode -> {
                // 求助关键词搜索
                module?.getGeneralListByKeyword(UserHelper.USERID,LunTanTopicApi.constants.FROM_QIU_ZHU,SkuHelper.GROUP_ID,iForumListRVView.topicKeyword,iForumListRVView.pageIndex,10,object :OnHttpResponseListenner2<List<TopicGeneral>> {
                    override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                        Log.e(TAG, "getTopicListLunTanHomeMainSearchKeyWord 求助 onFailure pageIndex = ${iForumListRVView.pageIndex}")
                        showFailure(data, e,function)
                    }
                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                })
            }
            resultCodes.notFoundCode -> {
                // The notFoundCode, deniedCode and invalidCode branches call the same endpoint
                // with the same cursor. Only the type argument differs, which
                // TopicSpecial.getTypeByUseWhere derives from each branch's own code.
                module?.getSpecialListByTid(UserHelper.USERID,SkuHelper.GROUP_ID,TopicSpecial.getTypeByUseWhere(resultCodes.notFoundCode),iForumListRVView.lastMinTopicId,10,object : OnHttpResponseListenner2<List<TopicSpecial>> {
                    override fun onSuccsess(data: List<TopicSpecial>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicSpecial>?, e: Throwable) {
                        Log.e(TAG, "getTopicListSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${TopicListView.resultCodes.notFoundCode}")
                        showFailure(data, e, function)
                    }

                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                })
            }
            resultCodes.deniedCode -> {
                // The type comes from deniedCode, so this list differs from the notFoundCode one
                // only by that value.
                module?.getSpecialListByTid(UserHelper.USERID,SkuHelper.GROUP_ID,TopicSpecial.getTypeByUseWhere(resultCodes.deniedCode),iForumListRVView.lastMinTopicId,10,object : OnHttpResponseListenner2<List<TopicSpecial>> {
                    override fun onSuccsess(data: List<TopicSpecial>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicSpecial>?, e: Throwable) {
                        Log.e(TAG, "getTopicListSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${TopicListView.resultCodes.deniedCode}")
                        showFailure(data, e,function)
                    }
                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                })
            }
            resultCodes.invalidCode -> {
                // The type comes from invalidCode; the request is otherwise identical to the two
                // branches above.
                module?.getSpecialListByTid(UserHelper.USERID,SkuHelper.GROUP_ID,TopicSpecial.getTypeByUseWhere(resultCodes.invalidCode),iForumListRVView.lastMinTopicId,10,object : OnHttpResponseListenner2<List<TopicSpecial>> {
                    override fun onSuccsess(data: List<TopicSpecial>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicSpecial>?, e: Throwable) {
                        Log.e(TAG, "getTopicListSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${TopicListView.resultCodes.invalidCode}")
                        showFailure(data, e,function)
                    }
                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                })
            }
            // Unlike the other getTypeByUseWhere branches, this one is page-numbered: it uses
            // pageIndex together with the view's dianTaiSearchTopicKeyWord, not a cursor.
            resultCodes.limitCode -> module?.getSpecialTopicList(UserHelper.USERID,SkuHelper.GROUP_ID,TopicSpecial.getTypeByUseWhere(resultCodes.limitCode),iForumListRVView.dianTaiSearchTopicKeyWord,iForumListRVView.pageIndex,10,object : OnHttpResponseListenner2<List<TopicSpecial>> {
                override fun onSuccsess(data: List<TopicSpecial>?) = showSuccess(data,function)
                override fun onFailure(data: List<TopicSpecial>?, e: Throwable) {
                    Log.e(TAG, "getTopicListSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${TopicListView.resultCodes.invalidCode}")
                    showFailure(data, e,function)
                }
                override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
            })
            resultCodes.retryCode -> {
                // The first argument is the view's willSelectedUserId, and the logged-in USERID
                // goes second. Paging follows lastMinCollectId, not lastMinTopicId.
                module?.getGeneralListByUser(iForumListRVView.willSelectedUserId,UserHelper.USERID,iForumListRVView.lastMinCollectId,10,object : OnHttpResponseListenner2<List<TopicGeneral>> {
                    override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                        Log.e(TAG, "getTopicListThisUserCellectGeneral onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , willSelectedUserId = ${iForumListRVView.willSelectedUserId}")
                        showFailure(data, e,function)
                    }
                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                })
            }
            resultCodes.pendingCode -> {
                // The pendingCode, pausedCode and abortedCode branches share this endpoint, the
                // willSelectedUserId/USERID pair and the lastMinCollectId cursor. Each passes the
                // type that getTypeByUseWhere maps from its own code.
                module?.getSpecialListByGroup(iForumListRVView.willSelectedUserId,UserHelper.USERID,TopicSpecial.getTypeByUseWhere(resultCodes.pendingCode),iForumListRVView.lastMinCollectId,10,object : OnHttpResponseListenner2<List<TopicSpecial>> {
                    override fun onSuccsess(data: List<TopicSpecial>?) = showSuccess(data,function)
                    override fun onFailure(data: List<TopicSpecial>?, e: Throwable) {
                        Log.e(TAG, "getTopicListThisUserCellectSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${TopicListView.resultCodes.pendingCode}")
                        showFailure(data, e,function)
                    }
                    override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
                })
            }
            // Same request as the pendingCode branch, except that the type comes from pausedCode.
            resultCodes.pausedCode -> module?.getSpecialListByGroup(iForumListRVView.willSelectedUserId,UserHelper.USERID,TopicSpecial.getTypeByUseWhere(resultCodes.pausedCode),iForumListRVView.lastMinCollectId,10,object : OnHttpResponseListenner2<List<TopicSpecial>> {
                override fun onSuccsess(data: List<TopicSpecial>?) = showSuccess(data,function)
                override fun onFailure(data: List<TopicSpecial>?, e: Throwable) {
                    Log.e(TAG, "getTopicListThisUserCellectSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${TopicListView.resultCodes.pausedCode}")
                    showFailure(data, e,function)
                }
                override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
            })
            // Same request again, except that the type comes from abortedCode.
            resultCodes.abortedCode -> module?.getSpecialListByGroup(iForumListRVView.willSelectedUserId,UserHelper.USERID,TopicSpecial.getTypeByUseWhere(resultCodes.abortedCode),iForumListRVView.lastMinCollectId,10,object : OnHttpResponseListenner2<List<TopicSpecial>> {
                override fun onSuccsess(data: List<TopicSpecial>?) = showSuccess(data,function)
                override fun onFailure(data: List<TopicSpecial>?, e: Throwable) {
                    Log.e(TAG, "getTopicListThisUserCellectSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${TopicListView.resultCodes.abortedCode}")
                    showFailure(data, e,function)
                }
                override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
            })
            // Takes only the user id and the lastMinTopicId cursor; no group id or type is sent.
            resultCodes.stoppedCode -> module?.getSpecialList(UserHelper.USERID,iForumListRVView.lastMinTopicId,10,object : OnHttpResponseListenner2<List<TopicSpecial>> {
                override fun onSuccsess(data: List<TopicSpecial>?) = showSuccess(data,function)
                override fun onFailure(data: List<TopicSpecial>?, e: Throwable) {
                    Log.e(TAG, "getTopicListThisUserCellectSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , userId = ${UserHelper.USERID}")
                    showFailure(data, e,function)
                }
                override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
            })
            // Cursor-style request for the current user and group, resumed from lastMinTopicId.
            resultCodes.rejectedCode -> module?.getGeneralListByArea(UserHelper.USERID,SkuHelper.GROUP_ID,iForumListRVView.lastMinTopicId,10,object :OnHttpResponseListenner2<List<TopicGeneral>> {
                override fun onSuccsess(data: List<TopicGeneral>?) = showSuccess(data,function)
                override fun onFailure(data: List<TopicGeneral>?, e: Throwable) {
                    Log.e(TAG, "getTopicListShaiZheng onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} ")
                    showFailure(data, e,function)
                }
                override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
            })
            // Takes no paging arguments. Its onFailure goes straight to showFailure without the
            // Log.e that most other branches write.
            resultCodes.closedCode -> module?.getGeneralTop3List(UserHelper.USERID,SkuHelper.GROUP_ID,object :OnHttpResponseListenner2<List<TopicGeneralTop3>> {
                override fun onSuccsess(data: List<TopicGeneralTop3>?) = showSuccess(data,function)
                override fun onFailure(data: List<TopicGeneralTop3>?, e: Throwable) = showFailure(data, e,function)
                override fun onSubscribe(d: Disposable) {iForumListRVView.disposables.add(d)}
            })
            //兼容处理
            else -> {
                // Same guard as the inner else: non-release builds throw for an unknown useWhere,
                // and release builds only log it and return with no request and no callback.
                if (ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE)
                    // 异常，不在当前兼容范围内
                    throw IllegalArgumentException("userWhere = ${iForumListRVView.useWhere} , 不在当前兼容范围内，若要兼容，@张三")
                Log.e(TAG, "userWhere = ${iForumListRVView.useWhere} , 不在当前兼容范围内，若要兼容，@张三")
            }
        }
    }

    companion object {
        /**
         * Evaluated inside the companion object, so javaClass is the companion's own class and TAG
         * holds its simple name. Every Log.e in this presenter uses this tag.
         */
        val TAG: String = javaClass.simpleName
    }

    //处理请求成功的情况下
    private fun showSuccess(data: List<MultiItemEntity>?, function:((List<MultiItemEntity>?)->Unit)?) {
        // A null result is appended as an empty list and shows no message, while an empty non-null
        // list does show one below.
        if(data == null) iForumListRVView.appendTopics(ArrayList(), true)
        if(data != null) {
            iForumListRVView.appendTopics(data, true)
            if (data.isEmpty())
                // Only an empty list reaches this check. On the first page it becomes
                // onUnknownError, which leaves the page without posts. On a later page, for
                // example when pageIndex is one past firstPageIndex, it only shows the
                // no-more-data toast and keeps the existing items.
                if(iForumListRVView.pageIndex == ForumListRV.firstPageIndex) iForumListRVView.onUnknownError(Throwable("datas is null")) else iForumListRVView.showToast(iForumListRVView.mContext.getString(R.string.duia_base_no_more_data))
        }
        function?.invoke(data)
    }

    //处理请求失败的情况下
    private fun showFailure(data: List<MultiItemEntity>?, e: Throwable, it: ((List<MultiItemEntity>?) -> Unit)?) {
        when{
            !data.isNullOrEmpty() -> iForumListRVView.appendTopics(data, false)
            else -> when (e.getHttpApiFailureCause()) {
                // A no-info failure is handled like an empty success: an unknown error on the
                // first page, the no-more-data toast on later pages.
                HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> if(iForumListRVView.pageIndex == ForumListRV.firstPageIndex) iForumListRVView.onUnknownError(e) else iForumListRVView.showToast(iForumListRVView.mContext.getString(R.string.duia_base_no_more_data))
                // On the first page, onRefreshFinished is called before onNetworkError, so the
                // refresh indicator is ended before the network error is shown. Later pages only
                // toast net_error_tip.
                HttpApiWrongState.FAILURE_CAUSE_NO_NET -> if(iForumListRVView.pageIndex == ForumListRV.firstPageIndex) {iForumListRVView.onRefreshFinished();iForumListRVView.onNetworkError(e)} else iForumListRVView.showToast(iForumListRVView.mContext.getString(R.string.net_error_tip))
                // The page test is inverted compared with the other cases. A later page shows the
                // generic server-exception string, while the first page passes the Throwable to
                // showErrorToast.
                HttpApiWrongState.FAILURE_CAUSE_OHTHER -> if(iForumListRVView.pageIndex != ForumListRV.firstPageIndex) iForumListRVView.showToast(iForumListRVView.mContext.getString(R.string.mobile_wrong_server_exception)) else iForumListRVView.showErrorToast(e)
                // On later pages, the toast text is the stateInfo that getBaseModleNoInfo extracts
                // from the error. If that yields null, the generic server-exception string is
                // used. On the first page, the view's onServerError receives the error.
                HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> if(iForumListRVView.pageIndex == ForumListRV.firstPageIndex) iForumListRVView.onServerError(e) else iForumListRVView.showToast(e.getBaseModleNoInfo()?.stateInfo ?: iForumListRVView.mContext.getString(R.string.mobile_wrong_server_exception))
            }
        }
        // Runs after the view is updated for every failure cause, with the data as received
        // (possibly null or partial), so the caller sees the same list whether or not it was
        // appended.
        it?.invoke(data)
    }
}
