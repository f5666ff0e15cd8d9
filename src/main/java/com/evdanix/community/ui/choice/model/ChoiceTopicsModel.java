/*
 * Fetches choice topics from the BBS service, caches each non-null page as JSON through the ACache
 * inherited from BaseCacheModel, and can read a cached page back. The cache key joins subject, the
 * choice prefix, child and the last argument. loadCachedTopics therefore finds a page only when
 * called with the same three values that were passed to loadChoiceTopics. After each non-empty
 * page, the id of its final topic is stored in lastId and exposed through getLastId.
 */
package com.evdanix.community.ui.choice.model;

import android.content.Context;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.modle.BaseCacheModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.community.CommunityApi;

import java.lang.reflect.Type;
import java.util.List;

public class ChoiceTopicsModel extends BaseCacheModel {

    /**
     * Changed only by a non-empty successful page or by setLastId. It starts at 0 and keeps its
     * value when a page comes back empty or null.
     */
    private long lastId;

    public ChoiceTopicsModel(Context context) {
        super(context);
    }

    public List<HomePageTopicsBean> loadCachedTopics(long subject, long child, long last) {
        // For subject 5, child 0 and last 0 the key is "5choicetopics00".
        String cachedTopics = cache.getAsString(subject + CHOICE_TOPICS_KEY + child + last);
        Type type = new TypeToken<List<HomePageTopicsBean>>() {
        }.getType();
        // If the lookup yields null, Gson's fromJson returns null rather than an empty list.
        return new Gson().fromJson(cachedTopics, type);
    }

    public long getLastId() {
        return lastId;
    }

    /**
     * A child of zero selects getTeacherTopics; any other value selects getTeacherTopicsByCategory
     * with child inserted after subject. The values user, school, subject, last and position are
     * passed through unchanged.
     */
    public void loadChoiceTopics(long user, int school, final long subject, final long child, long last, int position, final MVPModelCallbacks callback) {
        (child == 0 ? ServiceGenerator.getBBSService(CommunityApi.class)
                .getTeacherTopics(user, school, subject, last, position) :
                ServiceGenerator.getBBSService(CommunityApi.class)
                        .getTeacherTopicsByCategory(user, school, subject, child, last, position))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<HomePageTopicsBean>>() {

                    @Override
                    protected void onSuccess(List<HomePageTopicsBean> bases) {
                        if (bases != null) {
                            // An empty page is still cached, so a later loadCachedTopics returns
                            // an empty list instead of null for this key.
                            cache.put(subject + CHOICE_TOPICS_KEY + child + last, new Gson().toJson(bases));
                            if (!bases.isEmpty()) {
                                // Takes the id of the last element, so lastId tracks the end of
                                // the most recent non-empty page.
                                setLastId(bases.get(bases.size() - 1).getId());
                            }
                        }
                        // Called after caching, and also with a null list, so callers must handle
                        // null.
                        callback.onSuccess(bases);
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

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }
}
