/*
 * Wraps the requests of the TormeVelApi service interfaces from ServiceGenerator in static helpers
 * that run each call through RxSchedulers.compose() and report to MVPModelCallbacks or
 * ResultCallback listeners. The class-list loaders compare the server's list with the matching
 * list held by TormeVelFrameHelper, and they save a copy through CourseListCache only when the two
 * differ. Sending a WeChat template takes two chained requests: pushWeChatMessage fetches an
 * access token, then pushTemplateWithToken and pushWeChatTemplate send the template with it. Both
 * subscriptions can be registered in an optional CompositeDisposable. getServiceFeedback and
 * saveServiceEvaluate never pass failures on to a caller.
 */
package com.evdanix.cyleria.api;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.evdanix.cyleria.entity.ClassListTmpBean;
import com.evdanix.cyleria.entity.FeedbackBean;
import com.evdanix.cyleria.entity.MengKeLiveInfo;
import com.evdanix.cyleria.entity.OpenWeChatPushTemplateResult;
import com.evdanix.cyleria.entity.ProUpParamBean;
import com.evdanix.cyleria.entity.PushTemplate;
import com.evdanix.cyleria.hepler.DBHelper;
import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.mock.utils.AiMockStatistic;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.RollCardInfoEntity;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.CourseListCache;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import callback.ResultCallback;

import io.reactivex.functions.Action;
import functions.BoolResultConsumer;

/**
 * API接口的二次封装
 */
public class ReuseTormeVelApi {

    /**
     * The status is a String, not a number or boolean: "0" here and "1" for the close status, so
     * compare it with equals. It is not final, so any caller can reassign it.
     */
    public static String WECHAT_REMIND_STATUS_OPEN = "0";

    public static String WECHAT_REMIND_STATUS_CLOSE = "1";

    /**
     * Package-private step of the push chain. pushWeChatMessage calls it once it has a non-blank
     * token, and it hands the same callbacks and CompositeDisposable on to the private request
     * method.
     */
    static void pushTemplateWithToken(String token, PushTemplate pushTemplate, MVPModelCallbacks<OpenWeChatPushTemplateResult> callbacks, @Nullable CompositeDisposable disposable) {
        pushWeChatTemplate(token,pushTemplate,callbacks,disposable);
    }

    /**
     * Fetches the current class list, passing false as the second flag; getPastList passes true
     * for the same endpoint. Results go into the work list held by TormeVelFrameHelper, and the
     * merged list is rebuilt from it.
     */
    public static void getClassesByNet(ResultCallback listener) {
        // The instance is fetched and then discarded, so whatever getInstance sets up happens
        // before the request is sent.
        DBHelper.getInstance();
        // Unlike getClassesByNetOld, listener is used without a null check on every path, so
        // callers must pass a non-null ResultCallback.
        ServiceGenerator.getService(TormeVelApi.class)
                .getClassList((int) UserInfoHelper.getUserId2(),false)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassListTmpBean>(){

                    @Override
                    protected void onSuccess(ClassListTmpBean data) {
                        // A null response and an empty server list both go to the no-data branch
                        // below, and neither reaches handleCustomClassList.
                        if (data != null && CommonUtils2.isNotEmpty(data.getClassList())) {
                            // The server list goes through handleCustomClassList first. Its
                            // output, not the raw list, is what gets compared, saved and passed to
                            // the listener.
                            List<ClassListBean> classList = TormeVelFrameHelper.getInstance().handleCustomClassList(data.getClassList());
                            if (CommonUtils2.isNotEmpty(classList)) {
                                List<ClassListBean> cacheClassList =  TormeVelFrameHelper.getInstance().getWorkLists();
                                // The save happens only when the cached work list is empty or not
                                // equal to the new one. Example: the cache holds [A, B] and the
                                // server returns an equal [A, B], so nothing is written and the
                                // helper keeps its lists. The listener still gets successCallBack.
                                if (!CommonUtils2.isNotEmpty(cacheClassList)
                                        ||!cacheClassList.equals(classList)){
                                    // The "_work" suffix keeps this copy apart from the past list
                                    // ("_past") and the old single list (no suffix) stored by the
                                    // other loaders.
                                    CourseListCache.saveClassListAsync(AppContext.getApplication(),new Gson().toJson(classList),"_work");
                                    // The work list is set before the no-argument setClassLists,
                                    // because that call rebuilds the merged list from the stored
                                    // parts.
                                    TormeVelFrameHelper.getInstance().setWorkLists(classList);
                                    TormeVelFrameHelper.getInstance().setClassLists();
                                }
                                // Runs whether or not the cache changed. Every listener call in
                                // this method passes the same 16715793 code and false.
                                listener.successCallBack(classList,16715793,false);
                            }else {
                                // handleCustomClassList left nothing. The work list is cleared and
                                // the merged list rebuilt, but unlike getClassesByNetOld the saved
                                // copy is not reset here.
                                TormeVelFrameHelper.getInstance().setWorkLists(null);
                                TormeVelFrameHelper.getInstance().setClassLists();
                                listener.noDataCallBack(16715793,false);
                            }
                        } else {
                            TormeVelFrameHelper.getInstance().setWorkLists(null);
                            TormeVelFrameHelper.getInstance().setClassLists();
                            listener.noDataCallBack(16715793,false);
                        }
                    }


                    // Transport errors and server-side exceptions both end in noNetCallBack, so
                    // the listener cannot tell the two apart. The held lists stay as they were.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.noNetCallBack(16715793,false);
                    }


                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        listener.noNetCallBack(16715793,false);
                    }
                });
    }

    /**
     * Older single-list variant. It calls the one-argument getClassList overload and works on
     * TormeVelFrameHelper's combined class list rather than the separate work and past lists.
     */
    public static void getClassesByNetOld(final MVPModelCallbacks listener) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getClassList((int) UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassListTmpBean>(){

                    @Override
                    protected void onSuccess(ClassListTmpBean classListTmpBean) {
                        // Three failure shapes end the same way: a null response, an empty server
                        // list, and an empty result from handleCustomClassList. Each clears the
                        // held list, resets the saved copy and reports onSuccess(null), so a
                        // successful callback can carry null.
                        if (classListTmpBean != null) {
                            if (CommonUtils2.isNotEmpty(classListTmpBean.getClassList())) {
                                List<ClassListBean> classList = TormeVelFrameHelper.getInstance().handleCustomClassList(classListTmpBean.getClassList());
                                if (CommonUtils2.isNotEmpty(classList)) {
                                    // The comparison uses the static getClassList accessor, while
                                    // the write below goes through the instance's
                                    // setClassLists(classList).
                                    List<ClassListBean> cacheClassList =  TormeVelFrameHelper.getClassList();
                                    if (!CommonUtils2.isNotEmpty(cacheClassList)
                                            ||!cacheClassList.equals(classList)){
                                        // The empty suffix stores this list under the base cache
                                        // name, apart from the "_work" and "_past" copies.
                                        CourseListCache.saveClassListAsync(AppContext.getApplication(),new Gson().toJson(classList),"");
                                        TormeVelFrameHelper.getInstance().setClassLists(classList);
                                    }
                                    if (listener != null) {
                                        listener.onSuccess(classList);
                                    }
                                } else {
                                    TormeVelFrameHelper.getInstance().setClassLists(null);
                                    CourseListCache.resetClassLists(AppContext.getApplication());
                                    if (listener != null) {
                                        listener.onSuccess(null);
                                    }
                                }
                            } else {
                                TormeVelFrameHelper.getInstance().setClassLists(null);
                                CourseListCache.resetClassLists(AppContext.getApplication());
                                if (listener != null) {
                                    listener.onSuccess(null);
                                }
                            }
                        } else {
                            TormeVelFrameHelper.getInstance().setClassLists(null);
                            CourseListCache.resetClassLists(AppContext.getApplication());
                            if (listener != null) {
                                listener.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    // listener may be null in this method; every call into it is guarded.
                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (listener != null) {
                            listener.onException(baseModel);
                        }
                    }
                });
    }

    /**
     * Forwards the server's MengKeLiveInfo unchanged, including a null body. callbacks must be
     * non-null, because every path calls it without a check.
     */
    public static void getMengKeLiveInfo(long userId, String sign, final MVPModelCallbacks<MengKeLiveInfo> callbacks) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getMengKeLiveInfo(userId, sign)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MengKeLiveInfo>() {
                    @Override
                    protected void onSuccess(MengKeLiveInfo mengKeLiveInfo) {
                        callbacks.onSuccess(mengKeLiveInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Same endpoint as getClassesByNet with true as the second flag. Its result is kept in the
     * past list and reported through MVPModelCallbacks with the whole ClassListTmpBean.
     */
    public static void getPastList(final MVPModelCallbacks<ClassListTmpBean> listener) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getClassList((int) UserInfoHelper.getUserId2(),true)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassListTmpBean>(){

                    @Override
                    protected void onSuccess(ClassListTmpBean data) {
                        if (data != null) {
                            // Starts as an empty list, so a response with no classes still reaches
                            // the listener with a non-null empty list in place of the server's own
                            // list.
                            List<ClassListBean> classList = new ArrayList<>();
                            if (CommonUtils2.isNotEmpty(data.getClassList())) {
                                classList = TormeVelFrameHelper.getInstance().handleCustomClassList(data.getClassList());
                                if (CommonUtils2.isNotEmpty(classList)) {
                                    // Same compare-then-save rule as the work list, but against
                                    // getPastLists, so an unchanged past list costs no save.
                                    List<ClassListBean> cacheClassList =  TormeVelFrameHelper.getInstance().getPastLists();
                                    if (!CommonUtils2.isNotEmpty(cacheClassList)
                                            ||!cacheClassList.equals(classList)){
                                        CourseListCache.saveClassListAsync(AppContext.getApplication(),new Gson().toJson(classList),"_past");
                                        TormeVelFrameHelper.getInstance().setPastLists(classList);
                                        TormeVelFrameHelper.getInstance().setClassLists();
                                    }
                                }else {
                                    // The processed list came back empty. The past list is cleared
                                    // and the merged list rebuilt, and the saved "_past" copy is
                                    // left as it was.
                                    TormeVelFrameHelper.getInstance().setPastLists(null);
                                    TormeVelFrameHelper.getInstance().setClassLists();
                                }
                            } else {
                                TormeVelFrameHelper.getInstance().setPastLists(null);
                                TormeVelFrameHelper.getInstance().setClassLists();
                            }
                            if (listener != null) {
                                // Replaces the server's raw list with the processed one, so the
                                // listener sees what handleCustomClassList returned. This mutation
                                // only happens when a listener is present.
                                data.setClassList(classList);
                                listener.onSuccess(data);
                            }
                        } else {
                            // A null response still rebuilds the merged list without the past
                            // part. The listener then gets onSuccess(null) rather than an error.
                            TormeVelFrameHelper.getInstance().setPastLists(null);
                            TormeVelFrameHelper.getInstance().setClassLists();
                            if (listener != null) {
                                listener.onSuccess(null);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }


                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (listener != null) {
                            listener.onException(baseModel);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * listener must be non-null on the error paths and on a usable result.
     */
    public static void getPayInfo(String certificate, final MVPModelCallbacks<String> listener) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getPayInfo(certificate)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(){

                    @Override
                    protected void onSuccess(String data) {
                        // A blank body and the literal "0" are both treated as no pending order.
                        // Example: "0" shows the toast and the listener is not called at all, so
                        // the caller gets no callback in that case.
                        if (CommonUtils2.isNotBlank(data) && !"0".equals(data)) {
                            listener.onSuccess(data);
                        } else {
                            ToastUtils2.showMessage("没有带分期支付订单");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        listener.onException(baseModel);
                    }
                });
    }

    //升级参数获取
    public static void getProUpParam(final MVPModelCallbacks<ProUpParamBean> callbacks) {
        // The user id goes through as returned by getUserId2, without the int cast the class-list
        // calls apply. callbacks must be non-null on every path.
        ServiceGenerator.getService(TormeVelApi.class)
                .getProUpParam(UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ProUpParamBean>() {
                    @Override
                    protected void onSuccess(ProUpParamBean data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    //获取学员评价
    public static void getServiceFeedback(final MVPModelCallbacks<FeedbackBean> callbacks) {
        // Only a non-null body with a non-null callbacks reaches the caller. Null data, network
        // errors and server exceptions go only to BaseObserver's own handling, so the caller hears
        // nothing in those cases.
        ServiceGenerator.getService(TormeVelApi.class)
                .getServiceFeedback(UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<FeedbackBean>() {
                    @Override
                    protected void onSuccess(FeedbackBean data) {
                        if (data != null) {
                            if (callbacks != null) {
                                callbacks.onSuccess(data);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    //获取学生身份信息
    public static void getStudentName(final MVPModelCallbacks callbacks) {
        // The roll card info is stored in TormeVelFrameHelper before the callback, so readers of
        // the helper see it by the time the caller is notified. The callbacks argument must not be
        // null.
        ServiceGenerator.getService(TormeVelApi.class)
                .getStudentName(UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<RollCardInfoEntity>() {
                    @Override
                    protected void onSuccess(RollCardInfoEntity entity) {
                        TormeVelFrameHelper.getInstance().updateUseByRollCardInfo(entity);
                        // The raw entity is wrapped in a SchoolInfoBean. Because callbacks is a
                        // raw type, the caller has to cast onSuccess's argument to SchoolInfoBean,
                        // not RollCardInfoEntity.
                        callbacks.onSuccess(new SchoolInfoBean(entity));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }

    /**
     * Goes through getAIService rather than getService, with a request body built by
     * AiMockStatistic.buildTrackBody from the entity. callbacks may be null, and every use is
     * guarded.
     */
    public static void mockAIStatistic(AIMockStatisticRequestEntity entity,final MVPModelCallbacks<String> callbacks) {
        ServiceGenerator.getAIService(TormeVelApi.class)
                .mockAiStatistic(AiMockStatistic.buildTrackBody(entity))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (callbacks != null) {
                            callbacks.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbacks != null) {
                            callbacks.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callbacks != null) {
                            callbacks.onException(baseModel);
                        }
                    }
                });
    }

    /**
     * First step of the push chain: it asks the service from getAlwaysReleaseService for an access
     * token for this app type. callbacks must be non-null.
     */
    public static void pushWeChatMessage(final PushTemplate pushTemplate, final MVPModelCallbacks<OpenWeChatPushTemplateResult> callbacks, @Nullable CompositeDisposable disposable) {
        ServiceGenerator.getAlwaysReleaseService(TormeVelApi.class)
                .getAccessToken(AppInfoHelper.getAppType2())
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the subscription to the composite lets its owner cancel the token
                        // request by clearing or disposing it. A null composite means the request
                        // is not tracked.
                        if (disposable != null) {
                            disposable.add(d);
                        }
                    }

                    @Override
                    protected void onSuccess(String data) {
                        // Only a non-blank token moves on to the template push, and the same
                        // composite is passed along so that the second request is tracked too.
                        if (CommonUtils2.isNotBlank(data)) {
                            pushTemplateWithToken(data,pushTemplate,callbacks,disposable);
                        } else {
                            // A blank token is reported as onException(null), so callers'
                            // onException must accept a null BaseModel.
                            callbacks.onException(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }

    /**
     * The Disposable returned by the four-argument subscribe is ignored, which is why CheckResult
     * is suppressed. Cancellation works only through the onSubscribe consumer below, which adds to
     * the composite.
     */
    @SuppressLint("CheckResult")
    private static void pushWeChatTemplate(String accessToken, final PushTemplate pushTemplate, final MVPModelCallbacks<OpenWeChatPushTemplateResult> callbacks, @Nullable final CompositeDisposable disposable) {
        ServiceGenerator.getWeChatApiService(TormeVelApi.class)
                .pushTemplate(accessToken, pushTemplate)
                .compose(RxSchedulers.<OpenWeChatPushTemplateResult>compose())
                .subscribe(new BoolResultConsumer<OpenWeChatPushTemplateResult>() {
                    @Override
                    public void accept(OpenWeChatPushTemplateResult result) throws Exception {
                        callbacks.onSuccess(result);
                    }
                }, new BoolResultConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callbacks.onError(throwable);
                    }
                }, new Action() {
                    // The completion action is empty on purpose. The caller learns of a finished
                    // push only through onSuccess.
                    @Override
                    public void run() throws Exception {
                    }
                }, new BoolResultConsumer<Disposable>() {
                    // Runs at subscription time, before any result, so disposing the composite can
                    // stop the push while it is still in flight.
                    @Override
                    public void accept(Disposable disposable1) throws Exception {
                        if (disposable != null) {
                            disposable.add(disposable1);
                        }
                    }
                });
    }

    /**
     * Fire-and-forget: there is no callback, and the result, errors and exceptions are left to
     * BaseObserver's default handling. The three scores and the text are sent as given, with no
     * range or null check here.
     */
    public static void saveServiceEvaluate(int serviceAttitude, int service, int teachingCapacity, String evaluateInfo) {
        ServiceGenerator.getService(TormeVelApi.class)
                .saveServiceEvaluate(UserInfoHelper.getUserId2(), serviceAttitude, service, teachingCapacity, evaluateInfo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(){

                    @Override
                    protected void onSuccess(Boolean s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }
}
