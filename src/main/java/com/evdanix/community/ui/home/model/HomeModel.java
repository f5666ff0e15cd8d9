/*
 * Wraps the community network calls: each load method sends a CommunityApi request through
 * ServiceGenerator, applies RxSchedulers.compose(), and passes the result to the caller's
 * MVPModelCallbacks. On success, several loads record ids (class bbs, first child forum, sku, last
 * topic, notice) in fields, and some also write the response as JSON into the inherited cache. The
 * synchronous get methods read JSON back from that cache with Gson and may update the same id
 * fields. Cache keys start with classBbsId, so they depend on a class load or getClassBbs2 having
 * run first; before that the field is 0.
 */
package com.evdanix.community.ui.home.model;

import android.content.Context;

import app.community.CommunityApi;
import com.evdanix.community.entity.ADBean;
import com.evdanix.community.entity.ChildsbbsInfoBean;
import com.evdanix.community.entity.ClassbbsInfoBean;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.community.ui.base.modle.HomePageTopicsModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

public class HomeModel extends HomePageTopicsModel {
    /**
     * Set by loadClassBbs and getClassBbs2 and used as the prefix of the child forum, home topics
     * and top topics cache keys; it stays 0 until one of those succeeds.
     */
    private long classBbsId;
    private long childsBbsId = 0;//子论坛bbsId
    /**
     * Only loadClassBbs sets this, from the sku id in the server's class response.
     */
    private long skuId;
    /**
     * Holds the id of the last item in the most recent non-empty home topics page; each new page
     * overwrites it.
     */
    private long topicsLastId;
    private Context context;
    /**
     * Updated only when loadNotice receives a non-null notice.
     */
    private long noticeId = 0;//公告ID

    public HomeModel(Context context) {
        super(context);
    }

    //获取广告
    public void requestAd(int source, int _type, long bbsId, long skuId, final MVPModelCallbacks callbacks) {
        // The callbacks are forwarded without caching, so an ad is never stored and callers must
        // request it again each time.
        ServiceGenerator.getBBSService(CommunityApi.class).getAd(source, _type, bbsId, skuId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ADBean>() {
                    @Override
                    protected void onSuccess(ADBean model) {
                        callbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure override calls the BaseObserver handling first and only
                        // then notifies the caller, so both run on every error.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }

    public long getClassBbsId() {
        return classBbsId;
    }

    //获取子论坛
    public List<ChildsbbsInfoBean> getChildsBbs(long skuId) {
        // The key joins the class bbs id, a fixed word and the sku id with no separator; for
        // example, classBbsId 12 and skuId 3 give "12childsBbs3". With no entry under the key,
        // Gson returns null, and so does this method.
        String json = cache.getAsString(classBbsId + "childsBbs" + skuId);
        Type type = new TypeToken<List<ChildsbbsInfoBean>>() {
        }.getType();
        List<ChildsbbsInfoBean> childsbbsInfoBeans = new Gson().fromJson(json, type);
        // Reading the cache also selects the first child forum as current, so getChildsBbsId
        // changes as a side effect of this read.
        if (childsbbsInfoBeans != null && childsbbsInfoBeans.size() > 0) {
            setChildsBbsId(childsbbsInfoBeans.get(0).getId());
        }
        return childsbbsInfoBeans;
    }

    //获取班级的缓存
    public ClassbbsInfoBean getClassBbs2(long skuId, long classType) {
        // For example, skuId 5 and classType 2 read the key "5classBbs2". A hit stores the class
        // id, which later cache keys in this model use as their prefix.
        String classBbsJson = cache.getAsString(skuId + "classBbs" + classType);
        ClassbbsInfoBean classbbsInfoBean = new Gson().fromJson(classBbsJson, ClassbbsInfoBean.class);
        if (classbbsInfoBean != null) {
            setClassBbsId(classbbsInfoBean.getId());
        }
        return classbbsInfoBean;
    }

    //获取首页帖子
    public List<HomePageTopicsBean> getHomeTopics(long childsBbsId) {
        // For example, classBbsId 12 and childsBbsId 40 read "12homepagetopics40"; a missing entry
        // returns null, not an empty list.
        String homeTopicsJson = cache.getAsString(classBbsId + "homepagetopics" + childsBbsId);
        Type type = new TypeToken<List<HomePageTopicsBean>>() {
        }.getType();
        List<HomePageTopicsBean> homePageTopicsBeans = new Gson().fromJson(homeTopicsJson, type);
        return homePageTopicsBeans;
    }

    //获取精华贴
    public List<HomePageTopicsBean> getTopTopics(long skuId) {
        // Four values are joined with no separators; for example, classBbsId 12, childsBbsId 40
        // and skuId 3 give "12toptopics403".
        String topTopicsJson = cache.getAsString(classBbsId + "toptopics" + childsBbsId + skuId);
        Type type = new TypeToken<List<HomePageTopicsBean>>() {
        }.getType();
        List<HomePageTopicsBean> topPageTopicsBeans = new Gson().fromJson(topTopicsJson, type);
        return topPageTopicsBeans;
    }

    //获取子论坛
    public void loadChildsBbs(final long userId, long skuId, int classType, final MVPModelCallbacks callbacks) {
        // On success the list is cached and its first entry becomes the current child forum before
        // the caller hears of it.
        ServiceGenerator.getBBSService(CommunityApi.class).getChildBbsList(userId, skuId, classType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<ChildsbbsInfoBean>>() {
                    @Override
                    protected void onSuccess(List<ChildsbbsInfoBean> model) {

                        // A null body triggers no callback at all, so the caller gets neither
                        // success nor error in that case.
                        if (model != null) {
                            // This write uses userId, not classBbsId, as the key prefix; for
                            // example, userId 7 and skuId 3 give "7childsBbs3".
                            cache.put(userId + "childsBbs" + skuId, new Gson().toJson(model));
                            if (model.size() > 0) { //保存第一子论坛的Id
                                setChildsBbsId(model.get(0).getId());
                            }
                            callbacks.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Delegates to BaseObserver unchanged; the Disposable is not kept here, so
                        // this model cannot cancel the request.
                        super.onSubscribe(d);
                    }
                });
    }

    public long getChildsBbsId() {
        return childsBbsId;
    }

    //获取班级
    public void loadClassBbs(final long bbsId, final long skuId, int state, final MVPModelCallbacks callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class).getClassBbs(bbsId, skuId, state)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassbbsInfoBean>() {
                    @Override
                    protected void onSuccess(ClassbbsInfoBean model) {
                        // The class JSON, the class id and the sku id are saved only for a
                        // non-null body, but the callback at the end runs in both cases, so
                        // callers must handle null.
                        if (model != null) {
                            cache.put(bbsId + "classBbs" + skuId, new Gson().toJson(model));
                            setClassBbsId(model.getId());
                            setSkuId(model.getSkuId());
                            // The class and sku ids are also stored as strings under the fixed
                            // keys "bbsId" and "skuId", which each successful load overwrites.
                            cache.put("bbsId", model.getId() + "");
                            cache.put("skuId", model.getSkuId() + "");
                        }
                        callbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    //获取首页帖子
    public void loadHomeTopics(long childsbbsId, int isMine, long offset, long percount, int userId, final MVPModelCallbacks callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class).getHomePageTopics(childsbbsId, isMine, offset, percount, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<HomePageTopicsBean>>() {
                    @Override
                    protected void onSuccess(List<HomePageTopicsBean> model) {
                        // Only non-empty pages are cached. For example, offset 0 and percount 20
                        // write "0homepagetopics20". An empty or null page leaves both the cache
                        // and topicsLastId unchanged.
                        if (model != null && model.size() > 0) {
                            cache.put(offset + "homepagetopics" + percount, new Gson().toJson(model));
                            //保存首页帖子的最后的一个ID
                            setTopicsLastId(model.get(model.size() - 1).getId());
                        }
                        // The callback runs even for a null or empty page, so emptiness is left to
                        // the presenter.
                        callbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    public long getTopicsLastId() {
        return topicsLastId;
    }

    //获取公告
    public void loadNotice(int loadType, long page, long pageSize, long noticeId, final MVPModelCallbacks callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class).getNoticeDetail(loadType, page, pageSize, noticeId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<NoticeBean>() {
                    @Override
                    protected void onSuccess(NoticeBean model) {
                        // The notice id is updated only when a notice comes back, and null bodies
                        // still reach onSuccess.
                        if (model != null) {
                            setNoticeId(model.getId());
                        }
                        callbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }

                });
    }

    //获取更多公告
    public void loadNoticeList(int loadType, int page, int size, int isMine, int userId, final MVPModelCallbacks callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class).getNoticeList(loadType, page, size, isMine, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<NoticeBean>>() {
                    @Override
                    protected void onSuccess(List<NoticeBean> model) {
                        // The list is passed through without caching and without touching any id
                        // field.
                        callbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }

    public long getNoticeId() {
        return noticeId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void postContent(long boardId, int articleId, long vipClassId, long skuId, final MVPModelCallbacks callbacks) {
        // The ids are sent to the fetchNotice endpoint and its String reply is forwarded
        // unchanged.
        ServiceGenerator.getBBSService(CommunityApi.class).fetchNotice(boardId, articleId, vipClassId, skuId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    protected void onSuccess(String model) {
                        callbacks.onSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }
                });
    }

    /**
     * These public setters let callers overwrite the state the loads record, which changes the
     * cache keys the get methods read next.
     */
    public void setClassBbsId(long classBbsId) {
        this.classBbsId = classBbsId;
    }

    public void setChildsBbsId(long childsBbsId) {
        this.childsBbsId = childsBbsId;
    }

    public void setTopicsLastId(long topicsLastId) {
        this.topicsLastId = topicsLastId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

}
