/*
 * Serves the home screen's model calls by wrapping endpoints of TormeVelApi. Each network method
 * builds the service, applies RxSchedulers.compose and subscribes a BaseObserver. Its success,
 * error and exception hooks feed either a ResultCallback, tagged with one fixed code per method,
 * or an MVPModelCallbacks. The error hooks call super before notifying the caller, so the base
 * observer's handling runs first. Pinned class ids and work lists are shared through the
 * TormeVelFrameHelper singleton: submitDaka reads and writes the ids, and isDakaEnabled only reads
 * the work lists, without any request.
 */
package com.evdanix.cyleria.ui.home.model;

import androidx.annotation.Nullable;

import app.tormevel.contract.TormeVelContract;
import app.facade.UserInfoHelper;
import callback.ResultCallback;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ClassesTopEntity;
import com.evdanix.cyleria.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;

import java.util.List;

public class ClassHomeModel implements TormeVelContract.DakaModel {

    private Gson gson = new Gson();


    /**
     * Fetches the current user's pinned class ids and notifies the caller only when they differ
     * from the cached ids. A successful but unchanged result produces no callback, while an error
     * or exception always reports null. resultCallback may be null, and every path checks it.
     */
    @Override
    public void submitDaka(@Nullable final ResultCallback resultCallback) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getClassTopList(UserInfoHelper.getUserId2())
                .compose(RxSchedulers.<BaseModel<ClassesTopEntity>>compose())
                .subscribe(new BaseObserver<ClassesTopEntity>() {

                    @Override
                    protected void onSuccess(ClassesTopEntity classesTopEntity) {
                        if (classesTopEntity != null) {
                            List<Integer> classStudentIdList = classesTopEntity.getClassStudentIdList();
                            // The cache is updated before the callback, so anything that reads
                            // TormeVelFrameHelper during the callback already sees the new ids.
                            if (!CommonUtils2.isSameList(classStudentIdList, TormeVelFrameHelper.getInstance().getClassTopIds())) {
                                TormeVelFrameHelper.getInstance().setClassTopIds(classStudentIdList);
                                if (resultCallback != null) {
                                    resultCallback.successCallBack(classStudentIdList, 16715797, false);
                                }
                            }
                        } else {
                            // A null body is treated as having no pinned ids: the cache is set to
                            // null and null is reported, unless isSameList already finds the cache
                            // equal to null.
                            if (!CommonUtils2.isSameList(null, TormeVelFrameHelper.getInstance().getClassTopIds())) {
                                TormeVelFrameHelper.getInstance().setClassTopIds(null);
                                if (resultCallback != null) {
                                    resultCallback.successCallBack(null, 16715797, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures leave the cached ids untouched but still report null with the
                        // same code, so the caller cannot tell a failure from a reply with no ids.
                        super.onError(e);
                        if (resultCallback != null) {
                            resultCallback.successCallBack(null, 16715797, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        if (resultCallback != null) {
                            resultCallback.successCallBack(null, 16715797, false);
                        }
                    }
                });
    }

    /**
     * Sends type to the signIn endpoint and hands back its string result as is. The callbacks
     * object must be non-null, because every path calls it without a check.
     */
    @Override
    public void loadShareText(int type, final MVPModelCallbacks<String> resultModelMVPModelCallbacks) {
        ServiceGenerator
                .getService(TormeVelApi.class)
                .signIn(type)
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        resultModelMVPModelCallbacks.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        resultModelMVPModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        resultModelMVPModelCallbacks.onException(model);
                    }
                });
    }

    /**
     * 消息数不为 0 时回调 true,失败时回调 false
     */
    @Override
    public void loadDakaInfo(final ResultCallback resultCallback) {
        // Asks for the user's message count with a fixed second argument of 1 and reduces it to a
        // Boolean: a count of 3 reports true and 0 reports false.
        ServiceGenerator.getService(TormeVelApi.class)
                .getMessageNum(UserInfoHelper.getUserId2(), 1)

                .compose(RxSchedulers.<BaseModel<Integer>>compose())
                .subscribe(new BaseObserver<Integer>() {

                    @Override
                    protected void onSuccess(Integer integer) {
                        resultCallback.successCallBack(integer != 0, 16715794, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors and exceptions also report false, so false covers both "no
                        // messages" and a failed request.
                        resultCallback.successCallBack(false, 16715794, false);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        resultCallback.successCallBack(false, 16715794, false);
                    }
                });

    }

    /**
     * Passes type to the sign-in status endpoint and relays the DakaInfoEntity, error or failed
     * model unchanged. mvpModelCallbacks must be non-null.
     */
    @Override
    public void fetchDakaInfo(int type, final MVPModelCallbacks<DakaInfoEntity> mvpModelCallbacks) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getSignInStatus(type)
                .compose(RxSchedulers.<BaseModel<DakaInfoEntity>>compose())
                .subscribe(new BaseObserver<DakaInfoEntity>() {
                    @Override
                    protected void onSuccess(DakaInfoEntity dakaInfoEntity) {
                        mvpModelCallbacks.onSuccess(dakaInfoEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        mvpModelCallbacks.onException(model);
                    }
                });
    }

    @Override
    public void requestDakaText(long playSuccessTime, final MVPModelCallbacks<String> mvpModelCallbacks) {
        // Sends playSuccessTime to the delPastClass endpoint and relays its string reply, error or
        // failed model unchanged.
        ServiceGenerator.getService(TormeVelApi.class)
                .delPastClass(playSuccessTime)
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        mvpModelCallbacks.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        mvpModelCallbacks.onException(model);
                    }
                });
    }

    /**
     * 缓存的作业列表不为空时直接回调
     *
     * @return 已回调时为 true
     */
    @Override
    public boolean isDakaEnabled(ResultCallback resultCallback) {
        // Answers from the cache only, with no request. A non-empty work list is passed on with
        // true as the third argument, where the network methods pass false. When the list holds no
        // items, no callback fires, so the caller must act on the false return itself.
        List<ClassListBean> classListBeans = TormeVelFrameHelper.getInstance().getWorkLists();
        if (CommonUtils2.isListNotEmpty(classListBeans)) {
            resultCallback.successCallBack(classListBeans, 16715793, true);
            return true;
        }
        return false;
    }

    @Override
    public void loadDakaShare(MVPModelCallbacks<DakaShareMsgEntity> msgEntityModelMVPModelCallbacks) {
        // Relays the share message entity from getDakaShareMsg, or the error or failed model,
        // unchanged.
        ServiceGenerator
                .getService(TormeVelApi.class)
                .getDakaShareMsg()
                .compose(RxSchedulers.<BaseModel<DakaShareMsgEntity>>compose())
                .subscribe(new BaseObserver<DakaShareMsgEntity>() {
                    @Override
                    protected void onSuccess(DakaShareMsgEntity msgEntity) {
                        msgEntityModelMVPModelCallbacks.onSuccess(msgEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msgEntityModelMVPModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        msgEntityModelMVPModelCallbacks.onException(model);
                    }
                });
    }


    @Override
    public void saveDakaState(long playSuccessTime, final ResultCallback resultCallback) {
        // Sends playSuccessTime to getSaleFissionDelay. Only a non-empty string reaches
        // successCallBack; an empty reply, an error and an exception all go to noNetCallBack with
        // the same code, so the caller sees them alike.
        ServiceGenerator
                .getService(TormeVelApi.class)
                .getSaleFissionDelay(playSuccessTime)
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (CommonUtils2.isNotEmpty(s)) {
                            resultCallback.successCallBack(s, 16715796, false);
                        } else {
                            resultCallback.noNetCallBack(16715796, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        resultCallback.noNetCallBack(16715796, false);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        resultCallback.noNetCallBack(16715796, false);
                    }
                });
    }

    @Override
    public void loadDakaCount(final MVPModelCallbacks<Integer> resultModelMVPModelCallbacks) {
        // Requests a count for the user, with the id cast to int and fixed arguments 0 and true,
        // and always ends in onSuccess. The reply "5" yields 5, while an empty reply, "abc", an
        // error or an exception all yield 0, so onError and onException are never called here.
        ServiceGenerator.getService(TormeVelApi.class)
                .hasClassPast((int) UserInfoHelper.getUserId2(), 0, true)
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        int numbers = 0;
                        if (CommonUtils2.isNotEmpty(s)) {
                            try {
                                // parseInt throws on non-numeric or out-of-range text, and the
                                // catch turns that into 0.
                                numbers = Integer.parseInt(s);
                            } catch (Exception e) {
                                numbers = 0;
                            }
                        }
                        resultModelMVPModelCallbacks.onSuccess(numbers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        resultModelMVPModelCallbacks.onSuccess(0);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        resultModelMVPModelCallbacks.onSuccess(0);
                    }
                });
    }

}
