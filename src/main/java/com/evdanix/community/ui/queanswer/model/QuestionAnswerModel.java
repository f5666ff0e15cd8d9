/*
 * Fetches one page of question topics from the community service, stores each non-empty page as
 * JSON in the inherited cache, and remembers the id of the page's last topic. The service call
 * depends on the category: an id of 0 queries by sku, and any other value queries that category.
 * Success, errors and server exceptions all go on to the caller's MVPModelCallbacks after
 * RxSchedulers.compose() sets the threads. getCachedQuestions reads a page back with the key that
 * loadQuestions wrote, so both must build the key the same way.
 */
package com.evdanix.community.ui.queanswer.model;

import android.content.Context;

import app.community.CommunityApi;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.modle.BaseCacheModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class QuestionAnswerModel extends BaseCacheModel {
    /**
     * Middle part of every cache key, which is built as skuid + cacheKey + category id + lastId;
     * for example sku 5, category 0 and lastId 0 give "5questionAnswerData00".
     */
    public final String cacheKey = "questionAnswerData";
    //最后一条发帖id
    private long lastTopicId;
    public QuestionAnswerModel(Context context) {
        super(context);
    }

    //loadtype为下拉和底部上拉
    public void loadQuestions(final long uid, int userType,final long skuid,final long communityCategoryId, final long lastId, int loadType,final MVPModelCallbacks mvpModelCallbacks) {
        CommunityApi service = ServiceGenerator.getBBSService(CommunityApi.class);
        //没有分类时按sku查询
        (communityCategoryId == 0
                ? service.findQuestionTopics(uid,userType,skuid,lastId,loadType)
                : service.findQuestionTopicsByCategory(uid,userType,skuid,communityCategoryId,lastId,loadType))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<HomePageTopicsBean>>() {
                    @Override
                    protected void onSuccess(List<HomePageTopicsBean> result) {
                        if (result != null && result.size() > 0) {
                            // Only non-empty pages are cached, so an empty response leaves any
                            // earlier entry for the same key untouched.
                            cache.put(skuid + cacheKey + communityCategoryId + lastId, new Gson().toJson(result));
                            //记录最后一条数据的id
                            setLastTopicId(result.get(result.size() - 1).getId());
                        }
                        // Called even when result is null or empty; the presenter decides how to
                        // treat that.
                        mvpModelCallbacks.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }
                });
    }

    public long getLastTopicId() {
        return lastTopicId;
    }

    public List<HomePageTopicsBean> getCachedQuestions(long skuId,long communityCategoryId, long lastId) {
        String tmp =  cache.getAsString(skuId + cacheKey + communityCategoryId + lastId);
        Type type = new TypeToken<List<HomePageTopicsBean>>() {
        }.getType();
        // When the cache gives back a null string for this key, Gson returns null, which the
        // presenter treats as a cache miss.
        return new Gson().fromJson(tmp, type);
    }

    public void setLastTopicId(long lastTopicId) {
        this.lastTopicId = lastTopicId;
    }
}
