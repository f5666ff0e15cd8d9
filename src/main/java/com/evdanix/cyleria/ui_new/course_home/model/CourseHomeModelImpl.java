/*
 * Serves as the data layer behind the course home screen. Almost every method sends one request
 * through a TormeVelApi service from ServiceGenerator, applies the shared RxSchedulers transformer
 * and hands the outcome to an MVPModelCallbacks. A successful response goes to onSuccess, a
 * BaseModel that BaseObserver routes to onException goes to onException, and a thrown failure goes
 * to onError. getTextDownBean instead reads the local courseware database through
 * getDownInfoKejian, wrapped in an Observable so it reaches the caller through the same callback
 * shape. The shared state is mDisposable, which collects subscriptions registered in onSubscribe
 * overrides so that destroy() can cancel them together.
 */
package com.evdanix.cyleria.ui_new.course_home.model;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ClassBBSInfoBean;
import com.evdanix.cyleria.entity.ClassLittleInfo;
import com.evdanix.cyleria.entity.ClassServiceAndStatusBean;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.ExtensionEntranceBean;
import com.evdanix.cyleria.entity.MockExamPackBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.cyleria.ui_new.course_home.bean.ClassStatusBean;
import com.evdanix.cyleria.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.cyleria.ui_new.course_home.contract.CourseHomeContract;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.UserInfoHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CourseHomeModelImpl implements CourseHomeContract.IModel {

    /**
     * Only disposables passed to mDisposable.add are tracked here. getClassStatus,
     * getNewInsurance, getNewNotice and saveNotice do not override onSubscribe, so their
     * subscriptions are outside this composite and destroy() does not cancel them. Once the
     * composite is disposed, RxJava's CompositeDisposable disposes any disposable added later
     * straight away.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void closeClass(long serial, long userId, long courseId, long skuId, final MVPModelCallbacks<String> callback) {
        // Passes serial, userId, courseId and skuId to the closeClass endpoint in that order and
        // forwards the String result. Every branch dereferences callback without a null check, so
        // callers must supply one.
        ServiceGenerator.getService(TormeVelApi.class)
                .closeClass(serial, userId, courseId, skuId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, and the caller's
                        // callback is notified only after it returns.
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        callback.onException(bean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // super.onSubscribe runs first so BaseObserver still receives the
                        // disposable. Adding it to the composite afterwards is what lets destroy()
                        // cancel this request while it is in flight.
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void destroy() {
        // Cancels every tracked request that is still running, so no callback fires for it
        // afterwards. Because a disposed CompositeDisposable disposes anything added later, a
        // tracked request started after this call is cancelled as soon as it subscribes.
        mDisposable.dispose();
        mDisposable.dispose();
    }

    @Override
    public void getClassBBS(long classId, int pageIndex, int pageSize, final MVPModelCallbacks<ClassBBSInfoBean> callback) {
        // Unlike most methods here, this builds the service against the board base URL from
        // ApiUrls.getClassbbsUrl() instead of the default one. pageIndex and pageSize go to the
        // server unchanged, so their base and limits are set by the endpoint.
        ServiceGenerator.getCustomService(ApiUrls.getClassbbsUrl(), TormeVelApi.class)
                .getClassBBS(classId, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassBBSInfoBean>() {
                    @Override
                    protected void onSuccess(ClassBBSInfoBean value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        callback.onException(bean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getClassLittleInfo(long classId, final MVPModelCallbacks<ClassLittleInfo> callback) {
        // Fetches summary data for a single class id and forwards it as is. callback must be
        // non-null, because none of the branches check it.
        ServiceGenerator.getService(TormeVelApi.class)
                .getClassLittleInfo(classId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassLittleInfo>() {
                    @Override
                    protected void onSuccess(ClassLittleInfo value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        callback.onException(bean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getClassServiceAndStatus(long classId, long skuId, long userId, long serial, int whichLesson, final MVPModelCallbacks<ClassServiceAndStatusBean> callback) {
        // The service method is getStudentServiceAndStatus and takes classId, skuId, userId,
        // serial and whichLesson in that order. Every branch checks callback for null first, so a
        // caller may pass null to fire the request without receiving a result.
        ServiceGenerator.getService(TormeVelApi.class)
                .getStudentServiceAndStatus(classId, skuId, userId, serial, whichLesson)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassServiceAndStatusBean>() {
                    @Override
                    protected void onSuccess(ClassServiceAndStatusBean value) {
                        if (callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        if (callback != null) {
                            callback.onException(bean);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getClassShortInfo(int clientType, long serial, long userId, final MVPModelCallbacks<ClassShortInfo> callback) {
        // clientType, serial and userId go to the endpoint in that order. callback is used without
        // a null check in every branch.
        ServiceGenerator.getService(TormeVelApi.class)
                .getClassShortInfo(clientType, serial, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassShortInfo>() {
                    @Override
                    protected void onSuccess(ClassShortInfo value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        callback.onException(bean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getClassStatus(int userId, MVPModelCallbacks<ClassStatusBean> callbacks) {
        // onError and onException accept a null callbacks, but onSuccess dereferences it, so a
        // successful response needs a non-null callback. Because there is no onSubscribe override,
        // this request is not added to mDisposable.
        ServiceGenerator.getService(TormeVelApi.class)
                .getClassStatus(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassStatusBean>() {
                    @Override
                    protected void onSuccess(ClassStatusBean bean) {
                        callbacks.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbacks != null)callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        if (callbacks != null)callbacks.onException(bean);
                    }
                });
    }

    // Looks up the first local download record matching course, class and download type.
    public TextDownBean getDownInfoKejian(long serial,long lessonId, int lessonType) {
        // Fetches the DAO from the singleton session on each call, so every lookup goes against
        // whichever session CoursewareDbSession currently holds.
        TextDownBeanDao userDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        // The where clause combines its conditions with AND, so a row must match all three.
        // lessonId is compared with the CourseId column and serial with the ClassId column. For
        // example, serial 7, lessonId 42 and lessonType 1 select only rows with CourseId 42,
        // ClassId 7 and DownType 1.
        List<TextDownBean> list = userDao.queryBuilder().where(TextDownBeanDao.Properties.CourseId.eq(lessonId),
                TextDownBeanDao.Properties.ClassId.eq(serial), TextDownBeanDao.Properties.DownType.eq(lessonType)).build().list();
        // The query sets no ordering, so when several rows match, the row returned is whichever
        // the database lists first. When nothing matches, the method falls through and returns
        // null.
        if (CommonUtils2.isNotEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public void getExtensionEntrance(int clientType, long serial, final MVPModelCallbacks<ExtensionEntranceBean> callback) {
        // Passes clientType and serial to the extension entrance endpoint. callback must be
        // non-null in every branch.
        ServiceGenerator.getService(TormeVelApi.class)
                .getExtensionEntrance(clientType, serial)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ExtensionEntranceBean>() {
                    @Override
                    protected void onSuccess(ExtensionEntranceBean value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        callback.onException(bean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getFamousDialogue(long userId, int client, long serial, MVPModelCallbacks<TeacherDialogueBean> callback) {
        // Every branch checks callback for null, so passing null just discards the teacher
        // dialogue result.
        ServiceGenerator.getService(TormeVelApi.class)
                .getFamousDialogue(userId, client, serial)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<TeacherDialogueBean>() {
                    @Override
                    protected void onSuccess(TeacherDialogueBean value) {
                        if (callback != null) callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) callback.onError(e);

                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        if (callback != null) callback.onException(bean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }


    @Override
    public void getMockList(long skuId, long userId, long serial, final MVPModelCallbacks<MockExamPackBean> callback){
        // Calls the getMockExaminations endpoint with skuId, userId and serial. A null callback is
        // tolerated on every path.
        ServiceGenerator.getService(TormeVelApi.class)
                .getMockExaminations(skuId, userId, serial)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MockExamPackBean>() {
                    @Override
                    protected void onSuccess(MockExamPackBean value) {
                        if (callback != null) callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) callback.onError(e);

                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        if (callback != null) callback.onException(bean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    @Override
    public void getNewInsurance(long serial, MVPModelCallbacks<InsuranceBean> callbacks) {
        // The student id is not a parameter. It is read from UserInfoHelper.getStudentId2() when
        // the request is built, so it reflects whoever is logged in at call time. This
        // subscription is not tracked in mDisposable, so destroy() does not cancel it.
        ServiceGenerator.getService(TormeVelApi.class)
                .getNewInsurance(serial, UserInfoHelper.getStudentId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<InsuranceBean>() {
                    @Override
                    protected void onSuccess(InsuranceBean value) {
                        if (callbacks != null) callbacks.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbacks != null) callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        if (callbacks != null) callbacks.onException(bean);
                    }
                });
    }

    @Override
    public void getNewNotice(int boardType, int pageIndex, int boardId, int classId, MVPModelCallbacks callbacks) {
        // Uses the board base URL, as getClassBBS does. callbacks is a raw MVPModelCallbacks, so
        // the NoticeBean is passed through without a compile-time type check. The caller must
        // expect that type and must pass a non-null callbacks. The request is not added to
        // mDisposable.
        ServiceGenerator.getCustomService(ApiUrls.getClassbbsUrl(), TormeVelApi.class)
                .getNewNotice(boardType,pageIndex,boardId,classId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<NoticeBean>() {
                    @Override
                    protected void onSuccess(NoticeBean value) {
                        callbacks.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        callbacks.onException(bean);
                    }
                });
    }


    @Override
    @Deprecated
    public void getPageData(long skuId, long userId, long serial, long classId, long lessonId, final int whichLesson) {
        Observable<BaseModel<MockExamPackBean>> observable1 = ServiceGenerator.getService(TormeVelApi.class)
                .getMockExaminations(skuId, userId, serial)
                .compose(RxSchedulers.compose());
        Observable<BaseModel<ClassServiceAndStatusBean>> observable2 = ServiceGenerator.getService(TormeVelApi.class)
                .getStudentServiceAndStatus(classId, skuId, userId, serial, whichLesson)
                .compose(RxSchedulers.compose());
        Observable.zip(observable1, observable2, new BiFunction<BaseModel<MockExamPackBean>, BaseModel<ClassServiceAndStatusBean>, Object>() {
            @Override
            public Object apply(BaseModel<MockExamPackBean> mockExamPackBeanBaseModel, BaseModel<ClassServiceAndStatusBean> classServiceAndStatusBeanBaseModel) throws Exception {
                return new Object();
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    @Override
    public void getTextDownBean(final long serial, final long lessonId, final int lessonType, final MVPModelCallbacks<TextDownBean> callback) {
        // The database lookup runs only when the Observable is subscribed, and it passes through
        // the same scheduler transformer as the network calls. A found record is therefore
        // delivered on the same scheduler path as the network results.
        Observable.create(new ObservableOnSubscribe<TextDownBean>() {
            @Override
            public void subscribe(ObservableEmitter<TextDownBean> e) throws Exception {
                // Emits the lookup result, if any, and then completes. The lookup returns null
                // when no record matches, and RxJava does not carry null items.
                TextDownBean bean = getDownInfoKejian(serial, lessonId, lessonType);
                if (bean != null) {
                    e.onNext(bean);
                }
                e.onComplete();
            }
        }).compose(RxSchedulers.compose()).subscribe(new Observer<TextDownBean>() {
            // Each call creates its own observer, so this flag belongs to one lookup. It records
            // whether a record was emitted, which lets onComplete tell "found" apart from "nothing
            // matched".
            private boolean mDelivered;

            @Override
            public void onSubscribe(Disposable d) {
                // This is a plain Observer with no base class to notify, so the only step needed
                // is registering the disposable for destroy().
                mDisposable.add(d);
            }

            @Override
            public void onNext(TextDownBean value) {
                mDelivered = true;
                callback.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                // Observable.create routes any exception thrown inside subscribe, such as a
                // failing DAO query, to this method. The caller then gets onError and never
                // receives a null onSuccess for that lookup.
                callback.onError(e);
            }

            // Completion without an item means no record matched, so null is delivered then.
            @Override
            public void onComplete() {
                if (!mDelivered) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    @Override
    public void saveNotice(int boardType, int pageIndex, int boardId, int classId, MVPModelCallbacks callbacks) {
        // Takes the same four board arguments as getNewNotice but calls the saveNotice endpoint,
        // which returns a String. It uses the board base URL and a raw callbacks, which must be
        // non-null. The request is not tracked in mDisposable.
        ServiceGenerator.getCustomService(ApiUrls.getClassbbsUrl(), TormeVelApi.class)
                .saveNotice(boardType,pageIndex,boardId,classId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String value) {
                        callbacks.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        callbacks.onException(bean);
                    }
                });
    }

    @Override
    public void saveUserSubscribe(long userId, int isSubscribe, long serial, final MVPModelCallbacks<String> callback) {
        // userId, isSubscribe and serial are passed through unchanged. The fourth argument is a
        // fixed string literal, so every call sends the same value there. A null callback is
        // tolerated on each path.
        ServiceGenerator.getService(TormeVelApi.class)
                .saveUserSubscribe(userId, isSubscribe, serial, "DFT")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String value) {
                        if (callback != null) callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel bean) {
                        super.onException(bean);
                        if (callback != null) callback.onException(bean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }
}
