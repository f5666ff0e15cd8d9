/*
 * Drives the short-video list screen. It pulls pages of videos through JalbeRexModel into
 * JalbeRexView, and falls back to the HTTP cache when a refresh fails or the network is down.
 * refresh loads page 1 and records the sku id and login state it used; checkNeedRefresh compares
 * those with SmallVideoManager to decide whether to reload. loadMore works out the next page from
 * the number of loaded items, and both paths drop replies whose categoryId no longer matches the
 * selected one. Item actions go through the model, watch progress goes straight to the service,
 * and destroy cancels the model's tracked requests.
 */
package com.evdanix.solsatia.ui.jalberex.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.solsatia.core.view.ShortVideoView;
import com.evdanix.solsatia.entity.CategoryEntity;
import com.evdanix.solsatia.entity.CollectEntity;
import com.evdanix.solsatia.entity.JalbeRexEntityPack;
import com.evdanix.solsatia.helper.RedDotRequestHelper;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.evdanix.solsatia.ui.jalberex.adapter.CommentListAdapter;
import com.evdanix.solsatia.ui.jalberex.model.JalbeRexModel;
import app.facade.UserInfoHelper;
import app.telratro.contract.JalbeRexContract;
import app.video.api.SolsatiaApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JalbeRexPresenter {


    private JalbeRexContract.JalbeRexView view;
    private JalbeRexContract.JalbeRexModel model;
    /**
     * loadMore divides the loaded item count by this value to find the page number, so if it
     * differs from the server's page size the computed page is wrong.
     */
    private final int pageSize = 5;//每页数据条数
    private Activity activity;
    /**
     * Sku id used by the latest refresh; 0 means no refresh has run yet, and checkNeedRefresh
     * treats that as no change.
     */
    private int lastSkuId = 0;
    /**
     * Login state recorded at the last successful refresh or search load; checkNeedRefresh reloads
     * when it no longer equals the current state.
     */
    private boolean needRefresh = false;
    /**
     * Selected category, sent with every page request and used to discard replies for a category
     * the user has left.
     */
    public int categoryId = 0;
    /**
     * Must be set before setSearchData is called, because that method reads it without a null
     * check.
     */
    public JalbeRexEntityPack searchPack = null;


    public JalbeRexPresenter(JalbeRexContract.JalbeRexView view, Activity context) {
        this.view = view;
        model = new JalbeRexModel();
        activity = context;
    }


    /**
     * 刷新
     */
    public void refresh(final boolean loadCacheFalse) {
        // With loadCacheFalse set, the error state is shown before the request, and a failure with
        // no items loaded hides the loading indicator; checkNeedRefresh and refreshList both pass
        // true.
        view.onRefreshStart();
        if (loadCacheFalse) {
            view.showSpeakError();
        }
        final int skipIndex = SmallVideoManager.getInstance().getSkuId();
        // Recorded before the request, so even a failed refresh updates the sku id that
        // checkNeedRefresh compares against.
        lastSkuId = skipIndex;
        //刷新的话从第一页开始
        model.loadSpeakPage(skipIndex, SmallVideoManager.getInstance().getUserId(), 1, categoryId, new MVPModelCallbacks<JalbeRexEntityPack>() {
            @Override
            public void onSuccess(JalbeRexEntityPack data) {
                // A reply for any category other than the one now selected is ignored completely:
                // no list update and no end-of-refresh calls.
                if (data.getCategoryId() == categoryId) {
                    view.showSpeakList(data.getVideos());
                    //记录登录状态
                    needRefresh = SmallVideoManager.getInstance().isLogin();
                    // Stores the time only while view.isLoading() is true; see saveRefreshTime.
                    saveRefreshTime(skipIndex);
                    view.onRefreshEnd();

                    // A value of 0 right after the list was replaced is treated as an empty
                    // result.
                    if (view.getCurrentPage() == 0) {
                        view.showSpeakEmpty();
                    }
                    view.stopRefresh(true);
                    // Clears any end-of-list flag that loadMore set for the previous list.
                    view.setNoMoreData(false);

                }

            }

            @Override
            public void onError(Throwable e) {
                view.stopRefresh(false);
                // Replaces the list with the cached first page of the current category, if a cache
                // entry can be read.
                loadFromCache();
                view.onRefreshEnd();
                //加载失败时，让可以一直尝试加载更多
                view.setNoMoreData(false);
                if (view.getCurrentPage() == 0 && loadCacheFalse) {
                    view.hideSpeakLoading();
                }


            }

            @Override
            public void onException(BaseModel baseModel) {
                view.stopRefresh(false);
                loadFromCache();
                view.onRefreshEnd();
                //加载失败时，让可以一直尝试加载更多
                view.setNoMoreData(false);
                if (view.getCurrentPage() == 0 && loadCacheFalse) {
                    view.hideSpeakLoading();
                }


            }
        });


    }

    /**
     * 搜索跳转进来的返回的数据
     */
    public void setSearchData() {
        android.util.Log.e("JalbeRexPresenter", "(setSearchData:" + Thread.currentThread().getStackTrace()[2].getLineNumber() +
                ") setSearchData" + searchPack.getTotal());
        view.onRefreshStart();

        view.showSpeakList(searchPack.getVideos());
        //记录登录状态
        needRefresh = SmallVideoManager.getInstance().isLogin();
        view.onRefreshEnd();
        view.stopRefresh(true);
        // Search results come as one set with no further pages, so load-more is switched off and
        // the empty view is hidden.
        view.setNoMoreData(true);

        view.setEmptyVisible(false);
    }


    /**
     * 加载更多
     */
    public void loadMore() {
        // Treats getCurrentPage() as the number of loaded items: with 10 items, 10 / 5 = 2, so
        // page 3 is requested; with 7 items, integer division gives 1, so page 2 is requested
        // again.
        final int currentPage = view.getCurrentPage() / pageSize;
        model.loadSpeakPage(SmallVideoManager.getInstance().getSkuId(), SmallVideoManager.getInstance().getUserId(),currentPage + 1, categoryId, new MVPModelCallbacks<JalbeRexEntityPack>() {
            @Override
            public void onSuccess(JalbeRexEntityPack data) {

                if (data.getCategoryId() == categoryId) {
                    // Comparing the count before and after appending detects an empty page: if the
                    // count did not grow, the end of the list has been reached.
                    int oldPage = view.getCurrentPage();
                    view.setRefreshing(true);
                    view.appendSpeakList(data.getVideos());
                    if (view.getCurrentPage() == oldPage) {
                        view.setNoMoreData(true);
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                // On failure the no-more-data flag is left as it is, so a later load-more retries
                // the same page.
                view.setRefreshing(false);


            }

            @Override
            public void onException(BaseModel baseModel) {
                view.setRefreshing(false);

            }
        });


    }


    /**
     * Rebuilds the cache key from the list URL and the same four parameters a first-page request
     * uses, with currentPage fixed at 1, then shows the stored videos.
     */
    private void loadFromCache() {
        final String url = ApiUrls.getKetangApiUrl() + "smaliVideo/list";
        Map<String, String> postMap = new HashMap<String, String>();
        postMap.put("skuId", String.valueOf(SmallVideoManager.getInstance().getSkuId()));
        postMap.put("userId", String.valueOf(SmallVideoManager.getInstance().getUserId()));
        postMap.put("currentPage", 1 + "");
        // Category follows the selected categoryId, so the cache shows that category's first
        // page.
        postMap.put("categoryId", String.valueOf(categoryId));
        String cacheKey = HttpCacheHelper2.buildCacheKey(url, postMap);
        Type dataCallbackType = new TypeToken<BaseModel<JalbeRexEntityPack>>() {
        }.getType();
        try {
            String cacheValue = HttpCacheHelper2.getCachedString(cacheKey);
            // If the cached string is null, Gson returns null, and the getResInfo call that
            // follows throws; that lands in the catch like a parse failure.
            BaseModel<JalbeRexEntityPack> model = new Gson().fromJson(cacheValue, dataCallbackType);
            view.showSpeakList(model.getResInfo().getVideos());
        } catch (Exception e) {
            com.tencent.mars.xlog.Log.e("LH", "getLuntanTopByCache缓存解析失败===" + e.getMessage());
            // Any failure to read or parse the cache only hides the loading indicator and leaves
            // the current list as it is.
            view.hideSpeakLoading();
        }
    }

    /**
     * When online, runs a full refresh with loadCacheFalse set to true; when offline, shows only
     * the cached first page.
     */
    public void refreshList() {
        if (NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            Log.e("changeRecyclerView","老实说接口请求2222");
            refresh(true);
        } else {
            loadFromCache();
        }
    }

    /**
     * Reloads when any of three things changed: the sku id differs from the last refresh (ignored
     * before the first refresh), the login state flipped since the last load, or the
     * telratroRefresh flag in the duiaTelratro preference file is true. The local variable shadows
     * the field, so this.needRefresh reads the stored state. Example: if the stored state is false
     * and the user is now logged in, false ^ true is true, so refresh(true) runs and true is
     * returned.
     */
    public boolean checkNeedRefresh() {
        boolean needRefresh = false;
        if (lastSkuId != 0 && lastSkuId != SmallVideoManager.getInstance().getSkuId()) {
            needRefresh = true;
        }
        if (this.needRefresh ^ SmallVideoManager.getInstance().isLogin()) {
            needRefresh = true;
        }
        // The flag is only read here, never cleared, so while it stays true every call triggers a
        // refresh.
        if (PreferenceUtils.getBooleanInFile(AppContext.getApplication(), "duiaTelratro", "telratroRefresh", false))
            needRefresh = true;
        if (needRefresh) {
            refresh(true);
        }
        return needRefresh;
    }

    /**
     * Saves the current time for the given sku only when the view reports that it is loading.
     */
    public void saveRefreshTime(int skuId) {
        if (view.isLoading()) {
            RedDotRequestHelper.saveLastRequestTime(skuId, System.currentTimeMillis());
        }
    }

    /**
     * Passes the title to loadTitle, which records a click and returns nothing to the presenter.
     */
    public void reportView(String title) {
        model.loadTitle(title);
    }

    /**
     * Requests the share count for title, sending duration as the request type, then gives the
     * view the title, the returned num and the unchanged longitude; failures are ignored.
     */
    public void updateShareCount(String title, int duration, int longitude) {
        model.loadNumByTitle(title, duration, new MVPModelCallbacks<NumResultEntity>() {
            @Override
            public void onSuccess(NumResultEntity data) {
               view.onSearch(title,data.getNum(),longitude);
            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Toggles the collect state for the current user; the result and any failure are discarded, so
     * the view is not updated from here.
     */
    public void collectVideo(int skuId, int packId) {
        model.loadCollect(SmallVideoManager.getInstance().getUserId(), skuId, packId, new MVPModelCallbacks<CollectEntity>() {
            @Override
            public void onSuccess(CollectEntity data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * Sends a praise request with the current sku and user from SmallVideoManager; the reply is
     * discarded.
     */
    public void praiseVideo(int skuId, int pid) {
        model.loadNumResult(SmallVideoManager.getInstance().getSkuId(), skuId
                , SmallVideoManager.getInstance().getUserId(), pid, new MVPModelCallbacks<NumResultEntity>() {

                    @Override
                    public void onSuccess(NumResultEntity data) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onException(BaseModel baseModel) {

                    }

                });
    }

    /**
     * Cancels the model's tracked requests and drops the Activity reference.
     */
    public void destroy() {
        model.onDestroy();
        activity = null;
    }

    /**
     * 上报视频进度
     */
    public void reportVideoProgress(ShortVideoView shortVideoView) {
        String videoId = shortVideoView.getVideoId();
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        DuiaIjkVideoView videoView = shortVideoView.getVideoView();
        long currentPosition = videoView.currentPosition;
        // Progress is reported only once the position passes 500, and the duration check prevents
        // division by zero. Example: position 30000 of duration 120000 gives 30000 / 120000.0 *
        // 100 = 25.
        if (currentPosition > 500) {
            long duration = videoView.duration;
            if (duration <= 0) {
                return;
            }
            // The cast truncates, so 99.9 becomes 99.
            int playProgress = (int) (currentPosition / (double) duration * 100);
            reportPlayProgress(shortVideoView.videoId, playProgress);
        }

    }

    /**
     * 上报观看进度
     */
    public void reportPlayProgress(String videoId, int playProgress) {
        // A missing or non-numeric id leaves 0, and 0 stops the report; the id "12" reports pack
        // 12.
        int skipIndex = 0;
        if (!TextUtils.isEmpty(videoId)) {
            try {
                skipIndex = Integer.parseInt(videoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int packId = skipIndex;
        if (packId == 0) {
            return;
        }
        // Sent directly to the service rather than through the model, and not added to any
        // CompositeDisposable, so destroy does not cancel it.
        ServiceGenerator.getService(SolsatiaApi.class).
                saveWatchRecord(packId, playProgress, (int) UserInfoHelper.getUserId2()).
                compose(RxSchedulers.<BaseModel<Integer>>compose()).subscribe(new BaseObserver<Integer>() {
            @Override
            protected void onSuccess(Integer in) {

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);

            }
        });
    }

    /**
     * 获取分类
     */
    @Deprecated
    public void loadCategories() {
        // Still callable even though deprecated: the categories are sorted ascending by position
        // in place with a bubble sort before they are shown.
        model.loadCategories(new MVPModelCallbacks<List<CategoryEntity>>() {
            @Override
            public void onSuccess(List<CategoryEntity> data) {

                // A null or empty list leaves the view untouched, while errors and exceptions call
                // showCategories(null).
                if (data != null && data.size() > 0) {
                    for (int j = 0; j < data.size(); j++) {
                        for (int i = 0; i < data.size() - 1 - j; i++) {
                            // Swaps only when strictly greater, so equal positions keep their
                            // server order. Example: positions 3, 1, 2 are already 1, 2, 3 after
                            // the first pass, and the later passes make no swaps.
                            if (data.get(i).getPosition() > data.get(i + 1).getPosition()) {
                                CategoryEntity temp = data.get(i);
                                data.set(i, data.get(i + 1));
                                data.set(i + 1, temp);
                            }
                        }
                    }
                    view.showCategories(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showCategories(null);
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.showCategories(null);
            }
        });
    }

    /**
     * 提交评论
     */
    public void submitComment(final String cid, final String sid, final String content, final RecyclerView recyclerView, final CommentListAdapter adapter, final int pid, final int pos) {
        // Only a success reaches the view, through bindAdapter with the RecyclerView, adapter,
        // pid, pos and the submitted content; failures are silent.
        model.submitSpeak(cid, sid, content, new MVPModelCallbacks<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.bindAdapter(recyclerView, adapter, pid, pos, content);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * 点赞
     */
    public void updateScore(String id, String uid, int isLiked) {
        // isLiked is passed as the type argument of saveSpeak; the returned count and any failure
        // are discarded.
        model.saveSpeak(id, uid, isLiked, new MVPModelCallbacks<Integer>() {
            @Override
            public void onSuccess(Integer data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }
}
