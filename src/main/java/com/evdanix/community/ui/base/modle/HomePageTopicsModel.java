/*
 * Loads the top topics for a user and subject from the BBS service, caches each non-null result as
 * JSON in ACache and passes the list to the caller's callback. A child of zero selects the
 * uncategorized endpoint; any other value selects the by-category endpoint with child as the extra
 * argument. Errors and exception models go first to BaseObserver and then to the callback, and
 * nothing is cached for them.
 */
package com.evdanix.community.ui.base.modle;

import android.content.Context;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

import app.community.CommunityApi;

import io.reactivex.Observable;

import java.util.List;

public class HomePageTopicsModel {
    private Context context;
    public ACache cache;
    public static final String SUB_HOME_PAGE_TOPICS_KEY = "subhomepagetopics";
    public static final String HOME_PAGE_TOPICS_KEY = "homepagetopics";
    /**
     * Holds the same string as BaseCacheModel.CHOICE_TOPICS_KEY, so keys built with either
     * constant share the same prefix.
     */
    public static final String CHOICE_TOPICS_KEY2 = "choicetopics";
    public static final String TOP_TOPICS_KEY = "toptopics";
    public static final String CHILDS_BBS_KEY = "childsBbs";
    public static final String CLASS_BBS_KEY = "classBbs";

    public HomePageTopicsModel(Context context) {
        cache = ACache.get(context);
    }

    public void loadHomePageTopics(final long userId, long child, final long subjectId, final int type, final MVPModelCallbacks callback) {
        Observable<BaseModel<List<HomePageTopicsBean>>> topics;
        // Both branches yield the same Observable type, so one subscription below serves either
        // endpoint.
        if (child == 0) topics = ServiceGenerator.getBBSService(CommunityApi.class).getTopTopics(userId, subjectId, type);
        else
            topics = ServiceGenerator.getBBSService(CommunityApi.class).getTopTopicsByCategory(userId, child, subjectId, type);
        topics.compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<HomePageTopicsBean>>() {
            @Override
            protected void onSuccess(List<HomePageTopicsBean> list) {
                if (list != null) {
                    // The key is a plain concatenation of userId, the prefix, child and subjectId.
                    // For userId 7, child 0 and subjectId 3 it is "7toptopics03".
                    cache.put(userId + TOP_TOPICS_KEY + child + subjectId, new Gson().toJson(list));
                }
                // A null list is not cached but is still passed to the callback, so callers must
                // handle null.
                callback.onSuccess(list);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Only delegates to BaseObserver; the Disposable is not kept here.
                super.onSubscribe(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onError(e);
            }

            @Override
            protected void onException(BaseModel model) {
                super.onException(model);
                callback.onException(model);
            }
        });
    }
}
