package com.evdanix.duiba.luntan.http;

import com.evdanix.duiba.base_core.http.BaseModle;
import com.evdanix.duiba.base_core.http.HttpServer;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;

import java.util.List;

import io.reactivex.Observable;

/**
 * Hands the forum's request interfaces to their callers (ForumHttpServices.apiHolder): the base-URL calls
 * (ForumHttpApi) under the names the callers use, the send calls (ForumTopicHttpApi) and the core calls
 * (LunTanService); each is built once, on first use.
 */
public class ForumApiHolder {

    private LunTanService lunTanService;

    public ForumHttpApi getForumHttpApiLazy() {
        return ForumHttpServices.Companion.getForumHttpApi();
    }

    public ForumTopicHttpApi getForumTopicHttpApiLazy() {
        return ForumHttpServices.Companion.getForumSendTopicApi();
    }

    public ForumHttpApi getApiService() {
        return getForumHttpApiLazy();
    }

    public ForumHttpApi getApi() {
        return getForumHttpApiLazy();
    }

    public ForumHttpApi forumApi() {
        return getForumHttpApiLazy();
    }

    public synchronized LunTanService coreApi() {
        if (lunTanService == null) {
            lunTanService = HttpServer.Companion.createBaseService(HttpUrlUtils.Companion.getBaseUrl(), LunTanService.class, HttpServer.Companion.getReadTimeNormal());
        }
        return lunTanService;
    }

    public String getTalkingPath() {
        return ForumHttpServices.Companion.getTalkingPath();
    }

    /** the labels of a group, for the label filter */
    public Observable<BaseModle<List<LabelLunTanHomeSearch>>> getLabelsByGroup(long groupId) {
        return (Observable) getForumHttpApiLazy().getLabelSearch(groupId);
    }
}
