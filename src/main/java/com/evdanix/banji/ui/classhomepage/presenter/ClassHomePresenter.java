/*
 * Requests each part of the VIP class page separately and passes each answer to ClassHomeView,
 * tracking most of its Rx subscriptions in one CompositeDisposable. Some loads chain:
 * loadClassHome moves on to the view's resume check when no unread notice comes back or the
 * request fails, loadResumeData starts loadClassStatus when the user has no resume progress, and
 * loadClassStatus asks for the application states before the services. loadChatStatus must run
 * before loadBbsInfo because it stores the ids the circle request reuses. release nulls the view,
 * so the callbacks that touch it check for null first.
 */
package com.evdanix.banji.ui.classhomepage.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import com.evdanix.banji.entity.StudyProgressBean;
import com.evdanix.banji.ui.classhomepage.view.ClassHomeView;
import com.evdanix.community.entity.ClassbbsInfoBean;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.cyleria.ui_new.course_home.model.CourseHomeModelImpl;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.model.MockExamModelImpl;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.helper.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import app.community.CommunityApi;
import duia.lorlevia.core.api.RestCoreApi;
import duia.lorlevia.core.dialog.OneBtTitleDialog;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.model.MyClassBean;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.StudentServiceBean;
import duia.lorlevia.core.model.StudentServiceStatusBean;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.net.ApiSubscriber;
import duia.lorlevia.core.net.RetrofitClient;
import duia.lorlevia.core.net.RxTransformers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The VIP class page's data: the class (classes/getMyClasses, kept in the core database), its newest notice
 * (the class module's notice board), mock exams (the mock module's model), study progress (the class learning
 * report), Q&A circle (the community's class board), the student's services and their states, and the class as a
 * training on the user's resume. Answers reach the page until release().
 */
public class ClassHomePresenter {
    /**
     * Not final: release sets it to null, and a null view means the page is gone, so late answers
     * are dropped.
     */
    private ClassHomeView view;
    /**
     * Holds the subscriptions made here through onSubscribe; clear in release cancels them but,
     * unlike dispose, leaves the container usable, so a load started afterwards is still tracked.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CourseHomeModelImpl courseHomeModel = new CourseHomeModelImpl();
    private final MockExamModelImpl mockExamModel = new MockExamModelImpl();
    /**
     * Set by loadChatStatus and reused by each circle request; all three stay 0 until it runs, so
     * loadBbsInfo before it asks with zeros.
     */
    private int bbsClassId;
    private int bbsUserId;
    private int bbsUserType;

    public ClassHomePresenter(ClassHomeView view) {
        this.view = view;
    }

    /** The class as the user's enrolment gives it; it is stored, so the class's other screens find it. */
    public void loadClassInfo(int userId, String token, final int classId) {
        // Asks for the user's classes for this student and class id, then stores the one whose id
        // matches; insertOrReplace means loading again overwrites the row rather than adding a
        // duplicate.
        RetrofitClient.createApi(RestCoreApi.class)
                .getMyClass(userId, UserHelper2.getInstance().getStudentId(), classId)
                .compose(RxTransformers.<BaseModel<List<MyClassBean>>>ioToMain())
                .subscribe(new ApiSubscriber<List<MyClassBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so release cancels the request if it is still running.
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(List<MyClassBean> classes) {
                        // A null list is treated as empty; with no matching id nothing is stored
                        // and the view is not told.
                        for (MyClassBean bean : classes == null ? new ArrayList<MyClassBean>() : classes) {
                            if (bean.getId() == classId) {
                                VipClassEntity entity = new VipClassEntity(bean);
                                // Stored before the view check, so the class is saved even when
                                // the page has already been released.
                                DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().insertOrReplace(entity);
                                if (view != null) {
                                    view.setMyClassBeanData(entity);
                                }
                                // Stops at the first match, so later entries with the same id are
                                // ignored.
                                return;
                            }
                        }
                    }
                });
    }

    /** The class's newest notice the user has not read, else on to the resume and service steps. */
    public void loadClassHome(int skuId, int classTypeId, int classId, int userId, long classStudentId) {
        courseHomeModel.getNewNotice(1, 1, classId, userId, new MVPModelCallbacks<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean notice) {
                if (view == null) {
                    return;
                }
                // A notice counts only when present with an id above 0; a null notice or id 0
                // falls through to the resume check, as do both failure callbacks below.
                if (notice != null && notice.getId() > 0) {
                    view.showNewNoticeDialog(notice);
                } else {
                    view.isNeedSynchronizationResume();
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (view != null) {
                    view.isNeedSynchronizationResume();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.isNeedSynchronizationResume();
                }
            }
        });
    }

    public void readNotice(int userId, int noticeId, int classId) {
        // Marks the notice read and ignores every outcome, so the page is never told whether the
        // save worked.
        courseHomeModel.saveNotice(userId, 1, noticeId, classId, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onException(BaseModel model) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /** The class's first mock exam, and whether it has more. */
    public void loadMockExams(int classId, int userId, int skuId) {
        mockExamModel.getMockExaminations2(classId, userId, skuId, new MVPModelCallbacks<MockExamBean>() {
            @Override
            public void onSuccess(MockExamBean result) {
                List<ClassMockExamsBean> exams = result == null ? null : result.getClassMockExams();
                if (view != null) {
                    // Worked cases: three exams give the first exam and true, one exam gives it
                    // and false, and a null result or empty list gives null and false.
                    boolean none = exams == null || exams.isEmpty();
                    view.setMockExam(none ? null : exams.get(0), !none && exams.size() > 1);
                }
            }

            // Failures leave the mock exam part of the page unchanged.
            @Override
            public void onException(BaseModel model) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /** The user's and the class's average progress, from the class learning report. */
    public void loadStudyProgress(String token, int classId) {
        // The sku id comes from VipClassHelper's record of the class; without one the report is
        // asked for with sku 0.
        VipClassEntity entity = VipClassHelper.getVipClass(classId);
        ServiceGenerator.getService(TormeVelApi.class)
                .classLearnReport(classId, entity == null ? 0 : entity.getSkuId(), "", 0, UserHelper2.getInstance().getUserId())
                .compose(RxSchedulers.<BaseModel<ClassLearnReportBean>>compose())
                .subscribe(new BaseObserver<ClassLearnReportBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(ClassLearnReportBean report) {
                        if (view != null && report != null) {
                            // The user's rate arrives as text and is parsed and rounded, so "66.5"
                            // gives 67 and an empty value gives 0. Teacher progress is always 0
                            // from here, and the class average passes through as given.
                            int mine = TextUtils.isEmpty(report.getMyRateOfLearn()) ? 0 : Math.round(Float.parseFloat(report.getMyRateOfLearn()));
                            view.setStudyProgress(new StudyProgressBean(0, mine, report.getClassAvg()));
                        }
                    }
                });
    }

    /** The page's top picture: the picture of the class's sku. */
    public void loadSkuInfo(int skuId) {
        // Nothing is shown when SkuHelper2 knows no such sku or its checked picture url is empty.
        SingleSkuEntity sku = SkuHelper2.getSingleSku(skuId);
        if (view != null && sku != null && !TextUtils.isEmpty(sku.getCheckedSkuImgUrl())) {
            view.setTopPic(sku.getCheckedSkuImgUrl());
        }
    }

    /** The class's Q&A circle: shown when the class has one, else the class chat's state (not open). */
    public void loadChatStatus(int classId, int nickId, int isAdmin) {
        // Kept for loadBbsInfo, which has no ids of its own; first is true so only this initial
        // load may turn the chat off.
        bbsClassId = classId;
        bbsUserId = nickId;
        bbsUserType = isAdmin;
        loadBbs(true);
    }

    /** Asks again for the circle of the class the page shows. */
    public void loadBbsInfo(long classStudentId) {
        // Uses the ids stored by loadChatStatus; with first false, a missing circle leaves the
        // chat state as it is.
        loadBbs(false);
    }

    private void loadBbs(final boolean first) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .getClassBbs(bbsClassId, bbsUserId, bbsUserType)
                .compose(RxSchedulers.<BaseModel<ClassbbsInfoBean>>compose())
                .subscribe(new BaseObserver<ClassbbsInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(ClassbbsInfoBean bean) {
                        // A circle is shown when one comes back; on the first load a null answer
                        // instead turns the chat state off, while on a refresh it changes nothing.
                        if (view != null && bean != null) {
                            view.setClassbbsInfo(bean);
                        } else if (view != null && first) {
                            view.setChatState(false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // The base handling runs first; then only the first load turns the chat
                        // off, as for a null answer.
                        super.onException(model);
                        if (view != null && first) {
                            view.setChatState(false);
                        }
                    }
                });
    }

    /** The services the student may apply for and the state of each application. */
    public void loadClassStatus(String token, final int classId, final long classStudentId) {
        // Two requests in a row: the services are asked for only after the states arrive, so the
        // view gets both together in one call, and only when both succeed.
        final RestCoreApi api = RetrofitClient.createApi(RestCoreApi.class);
        final int studentId = UserHelper2.getInstance().getStudentId();
        api.getStudentServiceStatus(classId, studentId)
                .compose(RxTransformers.<BaseModel<StudentServiceStatusBean>>ioToMain())
                .subscribe(new ApiSubscriber<StudentServiceStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(final StudentServiceStatusBean status) {
                        // Nested inside the first answer so status is in hand; its subscription is
                        // tracked too, so release cancels whichever request is running.
                        api.getStudentService(classId, studentId, classStudentId)
                                .compose(RxTransformers.<BaseModel<StudentServiceBean>>ioToMain())
                                .subscribe(new ApiSubscriber<StudentServiceBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        disposables.add(d);
                                    }

                                    @Override
                                    protected void onSuccess(StudentServiceBean service) {
                                        if (view != null) {
                                            view.setClassServiceStatus(status, service);
                                        }
                                    }
                                });
                    }
                });
    }

    /** An application under review is handled on its own application page. */
    public void cancelService(StudentServiceBean service, StudentServiceStatusBean status) {
        if (view == null || status == null) {
            return;
        }
        // Checked in this order, and only the first application under review (state 1) acts: with
        // transfer 0, retake 1 and drop-out 1 it goes to toRenovate.
        if (status.getClassStudentChangeStatus() == 1) {
            view.toTransfer();
        } else if (status.getClassRebuildStatus() == 1) {
            view.toRenovate();
        } else if (status.getClassDropOutStatus() == 1) {
            view.toDropOut();
        }
    }

    /** An approved retake is paid through its order. */
    public void refundService(StudentServiceBean service, StudentServiceStatusBean status) {
        // Only the order id is checked here, not the retake state; an id of 0 or below does
        // nothing.
        if (view != null && status != null && status.getClassRebuildOrderId() > 0) {
            view.toPayRebuild(status.getClassRebuildOrderId());
        }
    }

    /** The services the student may apply for, to choose one. */
    public void showServiceDialog(StudentServiceBean service, StudentServiceStatusBean status, FragmentManager fm) {
        // The dialog needs a Context, so it opens only when the view is itself one, such as an
        // activity, and a service answer is present.
        if (!(view instanceof Context) || service == null) {
            return;
        }
        final List<String> names = new ArrayList<>();
        // Kept parallel to names so a tapped row index maps to its kind: with change 0, retake 1
        // and drop-out 1, names holds the retake and drop-out rows, kinds holds 2 and 3, and
        // tapping row 1 gives kind 3, toDropOut.
        final List<Integer> kinds = new ArrayList<>();
        if (service.getChange() == 1) {
            names.add("转班申请");
            kinds.add(1);
        }
        if (service.getRebuild() == 1) {
            names.add("重修申请");
            kinds.add(2);
        }
        if (service.getDropout() == 1) {
            names.add("退班申请");
            kinds.add(3);
        }
        new AlertDialog.Builder((Context) view)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    // The tap can come after release, so the view is checked again here.
                    if (view == null) {
                        return;
                    }
                    int kind = kinds.get(which);
                    if (kind == 1) {
                        view.toTransfer();
                    } else if (kind == 2) {
                        view.toRenovate();
                    } else {
                        view.toDropOut();
                    }
                })
                .show();
    }

    /** The outcome of an application the service has closed (its message), once per load of the states. */
    public void showStatusDialog(StudentServiceStatusBean status, FragmentManager fm) {
        if (status == null) {
            return;
        }
        String message = null;
        // Only the first closed application (state 2) in the order transfer, retake, drop-out
        // supplies the message; that text is what the dialog shows.
        if (status.getClassStudentChangeStatus() == 2) {
            message = status.getClassStudentChangeView();
        } else if (status.getClassRebuildStatus() == 2) {
            message = status.getClassRebuildView();
        } else if (status.getClassDropOutStatus() == 2) {
            message = status.getClassDropOutView();
        }
        // An empty or missing message shows no dialog.
        if (!TextUtils.isEmpty(message)) {
            OneBtTitleDialog.getInstance(true, true, Gravity.CENTER).setTitleTv(message).setActionTv("知道了").show(fm, null);
        }
    }

    /** Offers to add the ended class to the user's resume when the user has one; else on to the services. */
    public void loadResumeData(int userId, final int classId, final long classStudentId) {
        RetrofitClient.createApi(RestCoreApi.class)
                .getResumeProgress(userId)
                .compose(RxTransformers.<BaseModel<String>>ioToMain())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(String progress) {
                        if (view == null) {
                            return;
                        }
                        // Progress is text: an empty value or "0" counts as no resume and moves on
                        // to the services, while any other value, such as "40", offers the resume
                        // dialog instead.
                        if (!TextUtils.isEmpty(progress) && !"0".equals(progress)) {
                            view.showResumeDialog();
                        } else {
                            // The status request is only started here; its answer reaches
                            // setClassServiceStatus later, after initCourseServiceModule has
                            // already run.
                            loadClassStatus(UserHelper2.getInstance().getLoginToken(), classId, classStudentId);
                            view.initCourseServiceModule();
                        }
                    }
                });
    }

    /** Adds the class to the resume's trainings; the class then counts as synced. */
    public void saveResume(final ResumeTrainExperienceBean bean) {
        // Not added to disposables, so release does not cancel it and a late success still marks
        // the class synced.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveResumeTrain(bean.getId(), bean.getUserId(), bean.getMark(), bean.getClassId(), bean.getOrgan(),
                        bean.getTitle(), bean.getStartDate(), bean.getEndDate())
                .compose(RxSchedulers.<BaseModel<ResumeTrainExperienceBean>>compose())
                .subscribe(new BaseObserver<ResumeTrainExperienceBean>() {
                    @Override
                    protected void onSuccess(ResumeTrainExperienceBean saved) {
                        // Marks the class id of the bean that was sent, not of the saved answer,
                        // and only on success.
                        ResumeHelper.setResumeSynced(AppContextHelper.getContext(), bean.getClassId());
                    }
                });
    }

    public void release() {
        // The view is cleared first so any callback still arriving is dropped, then tracked
        // requests are cancelled and the course home model destroyed.
        view = null;
        disposables.clear();
        courseHomeModel.destroy();
    }
}
