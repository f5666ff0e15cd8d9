package com.evdanix.cyleria.ui.home.presenter;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.MockExamBean;
import com.evdanix.cyleria.ui.home.model.ClassHomeModel;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

import app.tormevel.contract.TormeVelContract;
import callback.ResultCallback;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Presenter of the class list tab (ClassListNewFragment): the class list (cache first, then the
 * network), the pinned classes, the count of expired classes, deleting an expired class, the
 * extend-service check of an expired class, the message red dot, the posters and the live or mock
 * exam of today's course. Every network answer goes back to the view only while it is attached.
 */
public class ClassHomePresenter {

    private TormeVelContract.TormeVelView view;
    private final ClassHomeModel model = new ClassHomeModel();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** true while a class-list request is out, so a second caller does not send another. */
    private boolean loadingList;
    /** true when the user has classes whose service period has ended (the past-class entry). */
    private boolean classEnded;
    /** The expired class whose extend-service check ran last; the expiry dialogs show it. */
    private ClassListBean expiredClass;

    public ClassHomePresenter(TormeVelContract.TormeVelView view) {
        this.view = view;
    }

    /**
     * Shows the cached work list at once when there is one, then asks the server. showWait puts
     * the page into its loading state when nothing is cached.
     */
    public void loadClassList(boolean showWait) {
        boolean cached = model.isDakaEnabled(listCallback);
        if (showWait && !cached && view != null) {
            view.showWait();
        }
        if (loadingList) {
            return;
        }
        loadingList = true;
        TormeVelFrameHelper.getClassListByNet(listCallback);
    }

    private final ResultCallback listCallback = new ResultCallback() {
        @Override
        public void successCallBack(Object data, int code, boolean isCache) {
            if (!isCache) {
                loadingList = false;
            }
            if (view == null) return;
            view.hideWait();
            view.showClassList((List<ClassListBean>) data);
            if (!isCache) view.onResume2();
        }

        @Override
        public void noDataCallBack(int code, boolean isCache) {
            loadingList = false;
            if (view == null) return;
            view.showClassList(null);
            view.onResume2();
        }

        @Override
        public void noNetCallBack(int code, boolean isCache) {
            loadingList = false;
            if (view == null) return;
            // A failed refresh keeps a list already shown; with nothing shown the page offers a retry.
            if (!CommonUtils2.isNotEmpty(TormeVelFrameHelper.getInstance().getWorkLists())) {
                view.showNoNetwork();
            }
            view.onResume2();
        }
    };

    /**
     * The header of the list: the pinned classes. When they changed the page is drawn again;
     * then the list itself is fetched again.
     */
    public void loadHeaderInfo() {
        model.submitDaka(new ResultCallback() {
            @Override
            public void successCallBack(Object data, int code, boolean isCache) {
                if (view != null) view.refreshPage();
            }

            @Override
            public void noDataCallBack(int code, boolean isCache) {
            }

            @Override
            public void noNetCallBack(int code, boolean isCache) {
            }
        });
        loadClassList(false);
    }

    /** Asks for the count of the user's expired classes; the view then shows or hides the entry. */
    public void loadPastClassState() {
        model.loadDakaCount(new MVPModelCallbacks<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                classEnded = count != null && count > 0;
                if (view != null) view.showRetry();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel model) {
            }
        });
    }

    public boolean isClassEnded() {
        return classEnded;
    }

    public ClassListBean getExpiredClass() {
        return expiredClass;
    }

    /**
     * An expired class of the extend-service type may get its service period extended: the server
     * answers with the offer when it has one (the view shows the planner dialog), else the view
     * shows the expired-class dialog. The class stays expired either way.
     */
    public void checkExtendService(ClassListBean bean) {
        expiredClass = bean;
        if (view != null) view.showLoading();
        model.saveDakaState(bean.getClassStudentId(), new ResultCallback() {
            @Override
            public void successCallBack(Object data, int code, boolean isCache) {
                if (view == null) return;
                view.hideLoading();
                view.setLoadingVisible(true);
            }

            @Override
            public void noDataCallBack(int code, boolean isCache) {
                noNetCallBack(code, isCache);
            }

            @Override
            public void noNetCallBack(int code, boolean isCache) {
                if (view == null) return;
                view.hideLoading();
                view.setLoadingVisible(false);
            }
        });
    }

    /** Deletes an expired class; a blank tip tells the view it is gone, else the tip is the error. */
    public void deletePastClass(final long classStudentId) {
        if (view != null) view.showLoading();
        model.requestDakaText(classStudentId, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String s) {
                if (view == null) return;
                view.hideLoading();
                view.showTip(classStudentId, "");
                loadPastClassState();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                view.hideLoading();
                view.showTip(classStudentId, "删除失败，请检查网络");
            }

            @Override
            public void onException(BaseModel model) {
                if (view == null) return;
                view.hideLoading();
                view.showTip(classStudentId, model != null && CommonUtils2.isNotBlank(model.getStateInfo())
                        ? model.getStateInfo() : "删除失败");
            }
        });
    }

    /** The red dot of the title: unread class messages. */
    public void loadRedPointState() {
        model.loadDakaInfo(new ResultCallback() {
            @Override
            public void successCallBack(Object data, int code, boolean isCache) {
                if (view != null) view.setDakaVisible(Boolean.TRUE.equals(data));
            }

            @Override
            public void noDataCallBack(int code, boolean isCache) {
            }

            @Override
            public void noNetCallBack(int code, boolean isCache) {
            }
        });
    }

    public void loadPosters() {
        disposables.add(PosterManager.INSTANCE.loadPosters(AppContext.getApplication(), "0",
                TormeVelFrameHelper.getInstance().getClassListAdPosition(), new Function1<List<PosterBean>, Unit>() {
                    @Override
                    public Unit invoke(List<PosterBean> posters) {
                        if (view == null) return Unit.INSTANCE;
                        if (CommonUtils2.isNotEmpty(posters)) view.showPosters(posters); else view.hidePosters();
                        return Unit.INSTANCE;
                    }
                }));
    }

    /** Today's live course of the class: its extra information, then the view opens the live room. */
    public void loadCourseLiving(final ClassListBean bean) {
        if (view != null) view.showLoading();
        TormeVelFrameHelper.getCourseExtraInfo(bean.getTodayCourseId(), bean.getClassStudentId(), bean.getClassTypeId(),
                new MVPModelCallbacks<CourseExtraInfoBean>() {
                    @Override
                    public void onSuccess(CourseExtraInfoBean info) {
                        if (view == null) return;
                        view.hideLoading();
                        view.showClassInfo(bean, info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onException(BaseModel model) {
                        if (view != null) view.hideLoading();
                    }
                });
    }

    /** Today's mock exam of the class (its id is today's course id). */
    public void loadMockExam(final ClassListBean bean, final boolean isReload) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getMockplay(bean.getTodayCourseId())
                .compose(RxSchedulers.<BaseModel<MockExamBean>>compose())
                .subscribe(new BaseObserver<MockExamBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(MockExamBean mockExamBean) {
                        if (view != null) view.showMockExam(bean, mockExamBean, isReload);
                    }
                });
    }

    public void onPageResume() {
        if (view != null && !loadingList) view.onResume2();
    }

    /** Forgets what belonged to the user before (another user signed in, or none). */
    public void resetData() {
        classEnded = false;
        expiredClass = null;
        loadingList = false;
    }

    public void release() {
        disposables.clear();
        view = null;
    }
}
