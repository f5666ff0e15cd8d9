/*
 * Implements MeModel by building a MeApi service from ServiceGenerator for the needed host,
 * running its Observable through RxSchedulers.compose() and relaying the outcome to the caller's
 * MVPModelCallbacks. Most methods subscribe a BaseObserver that passes onSuccess, onError and
 * onException straight through and registers its subscription in a shared CompositeDisposable that
 * release() disposes. fetchMyReplyCount and fetchCollectNum instead take a JSON string from
 * LunTanAppUtils and read its state and resInfo keys. fetchCollectNum then chains a second request
 * and adds that count to the forum total before it answers.
 */
package com.evdanix.lorlevia.me.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.lorlevia.entity.LuntanNumEntity;
import api.MeApi;
import com.evdanix.lorlevia.me.bean.BBSCount;
import com.evdanix.lorlevia.me.bean.PayDiscount;
import com.evdanix.lorlevia.me.bean.RedPointIsShow;
import com.evdanix.luntan_export.LunTanAppUtils;
import com.evdanix.module_frame.cyleria.ReplyMeBean;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Each fetchCollectNum call holds its own state between its nested requests, so overlapping
 * calls on one instance do not share it.
 */
public class MeModelImpl implements MeContract.MeModel {
    private String collectCount;
    private int collectCount2 = 0;
    private boolean collectAdded = false;

    /**
     * Holds the Disposable of each request whose observer adds it in onSubscribe.
     * fetchMyReplyCount, fetchCollectNum and the collect request nested in it never add theirs, so
     * release() leaves those requests running.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    public void fetchCount(int userId, final MVPModelCallbacks<Integer> callback) {
        // Built on the custom host from ApiUrls.getDpUrl(), while the other methods take their
        // host from one of ServiceGenerator's named getters.
        MeApi mineApplyApi = ServiceGenerator.getCustomService(ApiUrls.getDpUrl(), MeApi.class);
        mineApplyApi.getCustomCount(userId)
                .compose(RxSchedulers.<BaseModel<Integer>>compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer entities) {
                        callback.onSuccess(entities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In each override here super runs before the callback, so BaseObserver
                        // has finished its own handling before the caller hears of the failure.
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel mBaseModel) {
                        super.onException(mBaseModel);
                        callback.onException(mBaseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added first, so a release() made at any later point cancels this
                        // request.
                        compositeDisposable.add(d);
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void fetchPostsRedPoint(int userId, final MVPModelCallbacks<RedPointIsShow.PostsBean> callback) {
        // Uses the forum host and delivers only the posts part of RedPointIsShow, not the whole
        // object.
        MeApi mineApplyApi = ServiceGenerator.getBBSService(MeApi.class);
        mineApplyApi.getPostsRedPoint(userId)
                .compose(RxSchedulers.<BaseModel<RedPointIsShow.PostsBean>>compose())
                .subscribe(new BaseObserver<RedPointIsShow.PostsBean>() {
                    @Override
                    protected void onSuccess(RedPointIsShow.PostsBean entities) {
                        callback.onSuccess(entities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel mBaseModel) {
                        super.onException(mBaseModel);
                        callback.onException(mBaseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void fetchMyReplyCount(int userId,final MVPModelCallbacks<String> callback) {
        Observable<String> result = LunTanAppUtils.getMyReplyCountString((long) userId);
        // The helper may return null instead of an Observable. In that case no request is made and
        // the caller gets onError(null), so its onError must accept a null Throwable.
        if (null != result) {
            result.compose(RxSchedulers.<String>compose())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NotNull String s) {
                            // Starts at "0" so a reply count is still reported when the response
                            // lacks state 0 or a resInfo key.
                            String data = "0";
                            JSONObject jsonObject = JSON.parseObject(s);
                            // A missing state key leaves -1, which counts as failure like any
                            // other non-zero state.
                            int state = -1;
                            if (jsonObject.containsKey("state")) {
                                state = jsonObject.getIntValue("state");
                            }
                            // Traced: {"state":0,"resInfo":"12"} gives "12", {"state":0} gives
                            // "0", and {"state":1,"resInfo":"5"} gives "0", because resInfo is
                            // read only when state is 0.
                            if (state == 0) {
                                if (jsonObject.containsKey("resInfo")) {
                                    data = jsonObject.getString("resInfo");
                                }
                            }
                            // The try covers only the caller's onSuccess; if that call throws, the
                            // error is logged and the same callback then also receives
                            // onError(null).
                            try {
                                // A null or empty resInfo value also becomes "0", so onSuccess
                                // never receives an empty string.
                                if (!TextUtils.isEmpty(data)) {
                                    callback.onSuccess(data);
                                } else {
                                    callback.onSuccess("0");
                                }
                            } catch (Throwable e) {
                                Log.e("LG", "error:" + data + "---onSuccess崩溃信息：" + e.getMessage());
                                Log.printErrStackTrace("LG", e, "接口onSuccess里面的崩溃：");
                                callback.onError(null);
                            }

                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            // Failures of the helper's stream reach the caller unchanged.
                            callback.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            callback.onError(null);
        }

    }

    @Override
    public void fetchCollectNum(int userId,final MVPModelCallbacks<LuntanNumEntity> callback) {
        Observable<String> result = LunTanAppUtils.getUserTopicRelevantNumString((long) userId);
        // As in fetchMyReplyCount, the helper may return null. Here, though, that case and every
        // parse failure of the forum step reach the caller as onException(null), not onError.
        if (null != result) {
            result.compose(RxSchedulers.<String>compose())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NotNull String s) {
                            // Stays null unless state is 0 and resInfo is present.
                            LuntanNumEntity data = null;
                            JSONObject jsonObject = JSON.parseObject(s);
                            int state = -1;
                            if (jsonObject.containsKey("state")) {
                                state = jsonObject.getIntValue("state");
                            }
                            if (state == 0) {
                                if (jsonObject.containsKey("resInfo")) {
                                    String resInfo = jsonObject.getString("resInfo");
                                    // getString returns the resInfo value as text, and Gson then
                                    // maps that text onto LuntanNumEntity.
                                    data = new Gson().fromJson(resInfo, LuntanNumEntity.class);
                                }
                            }
                            try {
                                if (null != data) {
                                    // Copied to a final local so the nested observer can capture
                                    // it; that observer changes this same object and returns it.
                                    final LuntanNumEntity entity = data;
                                    // Held per response so the second request adds its count
                                    // exactly once.
                                    final boolean[] added = {false};
                                    // Example: a forum collect count of 3 and a share count of 2
                                    // start total at 5, and an app count of 4 then brings it to 9.
                                    final int[] total = {entity.getCollectNum() + entity.getCollectShareNum()};
                                    // add the app's own collect count to the forum's one, at most once
                                    MeApi mineApplyApi = ServiceGenerator.getService(MeApi.class);
                                    // userId goes out here as the int parameter, while the forum
                                    // helper above received it widened to long.
                                    mineApplyApi.getCollectNum(userId)
                                            .compose(RxSchedulers.<BaseModel<Integer>>compose())
                                            .subscribe(new BaseObserver<Integer>() {
                                                @Override
                                                protected void onSuccess(Integer entities) {
                                                    if (!added[0]){
                                                        added[0] = true;
                                                        // Unboxes the app count, so total[0] now holds the
                                                        // forum collect count plus the share count plus the
                                                        // app count.
                                                        total[0] = total[0] + entities;
                                                    }

                                                    // collectNum is overwritten with the sum while
                                                    // collectShareNum keeps its own value, so readers
                                                    // must not add the share count again: in the example
                                                    // 9 stays 9, not 11.
                                                    entity.setCollectNum(total[0]);
                                                    callback.onSuccess(entity);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    // A failed app request still reports success with
                                                    // the entity untouched. Its collectNum is then the
                                                    // forum count alone, 3 in the example and not 5,
                                                    // because the share count is added only on success.
                                                    callback.onSuccess(entity);
                                                }

                                                @Override
                                                protected void onException(BaseModel mBaseModel) {
                                                    super.onException(mBaseModel);
                                                    // Same as onError: an error response from the app
                                                    // host leaves the plain forum count as the result.
                                                    callback.onSuccess(entity);
                                                }
                                            });

                                } else {
                                    // Reached when state is non-zero, resInfo is absent or Gson
                                    // yields null; the caller gets onException with a null
                                    // BaseModel.
                                    callback.onException(null);
                                }
                            } catch (Throwable e) {
                                // Also catches failures thrown while building or subscribing the
                                // nested request and reports them the same way.
                                Log.e("LG", "error:" + data + "---onSuccess崩溃信息：" + e.getMessage());
                                Log.printErrStackTrace("LG", e, "接口onSuccess里面的崩溃：");
                                callback.onException(null);
                            }

                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            // A stream failure of the forum request arrives as onError with its
                            // cause, unlike the parse outcomes.
                            callback.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            callback.onException(null);
        }

    }

    @Override
    public void fetchStringById(int userId, int productId,final MVPModelCallbacks<String> callback) {
        // Uses the default host; userId and productId are sent in that order, and the String
        // result is forwarded unchanged.
        MeApi mineApplyApi = ServiceGenerator.getService(MeApi.class);
        mineApplyApi.getStringById(userId, productId)
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String entities) {
                        callback.onSuccess(entities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel mBaseModel) {
                        super.onException(mBaseModel);
                        callback.onException(mBaseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void fetchBBSCount(long subjectId, int userId, final MVPModelCallbacks<BBSCount> callback) {
        MeApi mineApplyApi = ServiceGenerator.getBBSService(MeApi.class);
        // The long is sent as subjectId and the int as userId, in that order, both to the forum
        // host.
        mineApplyApi.getBBSCount(subjectId, userId)
                .compose(RxSchedulers.<BaseModel<BBSCount>>compose())
                .subscribe(new BaseObserver<BBSCount>() {
                    @Override
                    protected void onSuccess(BBSCount entities) {
                        callback.onSuccess(entities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel mBaseModel) {
                        super.onException(mBaseModel);
                        callback.onException(mBaseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void fetchRedPointShow(int classId, int untalked,final MVPModelCallbacks<RedPointIsShow> callback) {
        // Uses the message host; classId and untalked are passed through as given.
        MeApi mineApplyApi = ServiceGenerator.getMSGService(MeApi.class);
        mineApplyApi.getRedPointShow(classId, untalked)
                .compose(RxSchedulers.<BaseModel<RedPointIsShow>>compose())
                .subscribe(new BaseObserver<RedPointIsShow>() {
                    @Override
                    protected void onSuccess(RedPointIsShow entities) {
                        callback.onSuccess(entities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel mBaseModel) {
                        super.onException(mBaseModel);
                        callback.onException(mBaseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void fetchFlag(int userId,final MVPModelCallbacks<Boolean> callback) {
        // Uses the default host; the Boolean from the response goes to the caller unchanged.
        MeApi mineApplyApi = ServiceGenerator.getService(MeApi.class);
        mineApplyApi.getFlag(userId)
                .compose(RxSchedulers.<BaseModel<Boolean>>compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean entities) {
                        callback.onSuccess(entities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel mBaseModel) {
                        super.onException(mBaseModel);
                        callback.onException(mBaseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Uses the current user id and app type, not a passed id. Its subscription is added in
     * onSubscribe, so release() can cancel this request.
     */
    @Override
    public void fetchPayDiscount(final MVPModelCallbacks<PayDiscount> callback) {
        // Uses the default host, like fetchFlag and fetchStringById.
        MeApi mineApplyApi = ServiceGenerator.getService(MeApi.class);
        mineApplyApi.getPayDiscount(UserInfoHelper.getUserId2(),AppInfoHelper.getAppType2())
                .compose(RxSchedulers.<BaseModel<PayDiscount>>compose())
                .subscribe(new BaseObserver<PayDiscount>() {
                    @Override
                    protected void onSuccess(PayDiscount entities) {
                        callback.onSuccess(entities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel mBaseModel) {
                        super.onException(mBaseModel);
                        callback.onException(mBaseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Not declared in MeModel, so callers need a MeModelImpl reference. Pages ReplyMeBean items
     * from the forum host, with subjectId, state, page and size sent as given.
     */
    public void fetchReplyMeList(long subjectId,long state,int page,int size, final MVPModelCallbacks<List<ReplyMeBean>> callback) {
        MeApi mineApplyApi = ServiceGenerator.getBBSService(MeApi.class);
        mineApplyApi.getReplyMeList(subjectId, state,page,size)
                .compose(RxSchedulers.<BaseModel<List<ReplyMeBean>>>compose())
                .subscribe(new BaseObserver<List<ReplyMeBean>>() {
                    @Override
                    protected void onSuccess(List<ReplyMeBean> entities) {
                        // The list goes to the caller as delivered; this class keeps no paging
                        // state.
                        callback.onSuccess(entities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel mBaseModel) {
                        super.onException(mBaseModel);
                        callback.onException(mBaseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.onSubscribe(d);
                    }
                });
    }

    public void release() {
        if (compositeDisposable != null) {
            // Cancels every tracked request. A disposed CompositeDisposable also disposes anything
            // added to it later, so a tracked fetch started after this call is cancelled as soon
            // as it subscribes.
            compositeDisposable.dispose();
        }
    }
}
