/*
 * Drives the course home screen for one class: each public loader asks the model or a shared
 * helper for one piece of data, stores the answer in a field and tells the view to redraw that
 * section, and the getters near the end let the view read the stored values back. Several loaders
 * feed each other: the teacher-dialogue and mock loaders chain into initCourseware, the short-info
 * and filt-status results both rebuild the agreement list through showTcp, and short-info can
 * start the extension request. Pop-up order is coordinated through dialogOrder, a list of ready
 * tags that ableShowDialog checks. Callbacks check iView before touching the view, because destroy
 * sets it to null.
 */
package com.evdanix.cyleria.ui_new.course_home.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.evdanix.cyleria.api.ReuseTormeVelApi;
import com.evdanix.cyleria.entity.ClassBBSInfoBean;
import com.evdanix.cyleria.entity.ClassServiceAndStatusBean;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.ExtensionEntranceBean;
import com.evdanix.cyleria.entity.FeedbackBean;
import com.evdanix.cyleria.entity.FiltStatusBean;
import com.evdanix.cyleria.entity.MockExamBean;
import com.evdanix.cyleria.entity.MockExamPackBean;
import com.evdanix.cyleria.entity.MockExamRecordBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.cyleria.entity.ProUpParamBean;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.hepler.ClassListFiltHelper;
import com.evdanix.cyleria.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.cyleria.ui_new.course_home.bean.TcpBean;
import com.evdanix.cyleria.ui_new.course_home.contract.CourseHomeContract;
import com.evdanix.cyleria.ui_new.course_home.model.CourseHomeModelImpl;
import com.evdanix.cyleria.ui_new.course_home.service_type.AbsServiceNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.MyServiceUtilsNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.RestudyNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.SwitchClassNew;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.facade.UserInfoHelper;

import listener.HomeSectionListener;
import callback.ResultCallback;

/**
 * One instance serves the class given by the ClassListBean passed in. Almost every field below is
 * written from network callbacks and then read by the view through the getters, so a getter
 * returns null or a default until its loader has answered.
 */
public class CourseHomePresenter {

    /**
     * Set to null by destroy. Callbacks test it before calling the view, so late responses after
     * the screen closes do not reach the view, though some still update fields.
     */
    private CourseHomeContract.IView iView;
    /**
     * Always the CourseHomeModelImpl created in the constructor; every class request except the
     * shared helper and API calls goes through it.
     */
    private CourseHomeContract.IModel iModel;

    /**
     * Getters below guard against null by returning an empty bean, -1 or an empty string instead.
     */
    private ClassListBean classListBean;//班级信息
    private ClassShortInfo classShortInfo;
    private TeacherDialogueBean teacherDialogueBean;//名师对话
    //模考
    private MockExamBean mockExamBean;//模考信息
    /**
     * True only when the last mock pack held more than one exam.
     */
    private boolean isMockMore;
    /**
     * Handout for the current mock (type 2), filled by initCourseware and returned by
     * getTextDownBean(2).
     */
    private TextDownBean textMockBean;
    /**
     * Handout for the teacher dialogue (type 6), returned by getTextDownBean(6).
     */
    private TextDownBean textTDBean;
    /**
     * Set by getFiltStatusByNet; read by handleFiltDialog, getNewInsurance and showTcp, each of
     * which does nothing useful while it is null.
     */
    private FiltStatusBean filtStatusBean;//服务 状态bean
    private ProUpParamBean proUpParamBean;
    //延期
    private ExtensionEntranceBean extensionBean;
    //班级动态与班级信息请求是否完成
    boolean classBBSPostOk=false;
    boolean classShortInfoPostOk=false;
    /**
     * These four values are side effects of getCourseTip and hold nothing until it has run.
     */
    private boolean isShowMore;
    private long warrantyStart;
    private long warrantyEnd;
    private String coursePastTime;
    //接口是否已请求完成的标识
    private boolean msgFinish;
    /**
     * Once set, getServiceFeedback makes no further request.
     */
    private boolean feedFinish;
    //服务列表和对应bean
    private List<AbsServiceNew> myServices;
    private ClassServiceAndStatusBean mServiceAndStatusBean;
    //弹窗相关的字段
    private boolean isNoticeFinish;//通知是否获取结束
    /**
     * Holds the tags "notice", "privilege_un" and "privilege_ed" as each becomes ready;
     * setDialogTag keeps entries unique.
     */
    private List<String> dialogOrder;//已就绪的弹窗标识
    //广告栏
    private List<PosterBean> bannerEntities;
    //班级动态
    private ClassBBSInfoBean classBBSInfoBean;

    /**
     * The default service list depends only on whether the class type is 6 and on the SKU id, so
     * getMyServices returns a list before any network answer.
     */
    public CourseHomePresenter(CourseHomeContract.IView iView, ClassListBean classListBean) {
        this.iView = iView;
        this.classListBean = classListBean;
        iModel = new CourseHomeModelImpl();
        myServices = MyServiceUtilsNew.getDefaultService((classListBean.getType() == 6), classListBean.getSkuId());
        dialogOrder = new ArrayList<>();
        bannerEntities = new ArrayList<>();
    }

    /**
     * On a non-null answer the dialogue is stored first, then the view is redrawn, then its
     * handout is requested; initCourseware(6) needs the stored bean to get the id. Errors leave
     * the previous dialogue in place.
     */
    public void getFamousDialogue() {
        // The same int cast of UserInfoHelper.getUserId2 is passed as the class type by most
        // loaders in this class.
        int classType = (int) UserInfoHelper.getUserId2();
        //拿到最新老师弹窗信息
        iModel.getFamousDialogue(getClassListBean().getClassId(),getClassListBean().getSkuId(), classType, new MVPModelCallbacks<TeacherDialogueBean>() {
            @Override
            public void onSuccess(TeacherDialogueBean teacherDialogueBean) {
                if (iView == null) return;
                if (teacherDialogueBean != null) {
                    CourseHomePresenter.this.teacherDialogueBean = teacherDialogueBean;
                    if (iView != null)
                        iView.resetTeacherDialogue();
                    initCourseware(6);
                }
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
     * Fetches class forum info and reports, through the callback, whether the forum entry can be
     * shown once the short-info request has also finished.
     */
    public void getClassBBSInfo(final CourseHomeContract.IfShowDYCallBack ifShowDYCallBack) {
        final int classType = (int) UserInfoHelper.getUserId2();
        iModel.getClassBBS(getClassListBean().getClassId(), classType, 0, new MVPModelCallbacks<ClassBBSInfoBean>() {
            @Override
            public void onSuccess(ClassBBSInfoBean classBBSInfoBean) {
                classBBSPostOk=true;
                CourseHomePresenter.this.classBBSInfoBean = classBBSInfoBean;
                if (classBBSPostOk&&classShortInfoPostOk) {
                    if(ifShowDYCallBack!=null) ifShowDYCallBack.show(ableJumpDY());
                }
            }
            @Override
            public void onError(Throwable e) {
                classBBSPostOk=true;
                if (classShortInfoPostOk) {
                    if(ifShowDYCallBack!=null) ifShowDYCallBack.show(ableJumpDY());
                }
            }
            @Override
            public void onException(BaseModel baseModel) {
                // State -2 drops the stored forum info, so ableJumpDY then returns false for forum
                // type 1; other states keep whatever was stored before.
                if (baseModel.getState() == -2) {
                    CourseHomePresenter.this.classBBSInfoBean = null;
                }
                classBBSPostOk=true;
                if (classShortInfoPostOk) {
                    if(ifShowDYCallBack!=null) ifShowDYCallBack.show(ableJumpDY());
                }
            }
        });
    }
    /**
     * Stores the short info even when null, rebuilds the agreement list, and then, for a non-null
     * answer, applies its download interval, starts the extension request or redraws the title
     * tip, and joins the forum-entry check.
     */
    public void getClassDateInfo(final CourseHomeContract.IfShowDYCallBack ifShowDYCallBack) {
        final int classType = (int) UserInfoHelper.getUserId2();
        iModel.getClassShortInfo(classType, UserInfoHelper.getStudentId2(), getClassListBean().getClassStudentId(), new MVPModelCallbacks<ClassShortInfo>() {
            @Override
            public void onSuccess(ClassShortInfo classShortInfo) {
                setClassShortInfo(classShortInfo);
                showTcp();
                if (classShortInfo != null) {
                    TormeVelHelper.handleDownloadInterval(classListBean, classShortInfo.getDownloadInterval());
                    // A value of 1 starts the extension request, whose own success redraws the
                    // title tip; any other value redraws it at once.
                    if (classShortInfo.getAllowGua() == 1) {
                        getExtensionEntrance();
                    } else {
                        if (iView != null) iView.resetTitleTip();
                    }
                    // With a null answer neither this flag nor the show callback is set or called
                    // by this method.
                    classShortInfoPostOk=true;
                    if (classBBSPostOk) {
                        if(ifShowDYCallBack!=null) ifShowDYCallBack.show(ableJumpDY());
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                // Failure marks the request finished without calling the show callback here; the
                // BBS callback calls it if it finishes afterwards.
                classShortInfoPostOk = true;
            }
            @Override
            public void onException(BaseModel baseModel) {
                classShortInfoPostOk = true;
            }
        });
    }
    /**
     * 关闭班级
     */
    public void closeClass() {
        // Success shows a toast and finishes the activity; either failure path only shows a
        // failure toast.
        int uId = (int) UserInfoHelper.getUserId2();
        iModel.closeClass(getClassListBean().getClassStudentId(), uId, UserInfoHelper.getStudentId2(), getClassListBean().getClassTypeId(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils2.showMessage("班级已关闭");
                if (iView != null) iView.finishActivity();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage("关闭班级失败");
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showMessage("关闭班级失败");
            }
        });

    }
    /**
     * 通知
     */
    public void getMsgByNet() {
        // The notice request runs at most until one answer arrives; msgFinish is set in every
        // outcome, even when the view is gone.
        if (!msgFinish) {
            int skuId = getClassListBean().getSkuId();
            int ctypeId = getClassListBean().getClassTypeId();
            int classId = getClassListBean().getClassId();
            int classType = (int) UserInfoHelper.getUserId2();
            iModel.getNewNotice(skuId, ctypeId, classId, classType, new MVPModelCallbacks<NoticeBean>() {
                @Override
                public void onSuccess(NoticeBean noticeBean) {
                    if (iView != null) {
                        // With a notice its dialog is shown and the "notice" tag is not set here,
                        // so ableShowDialog keeps holding the privilege and evaluate dialogs; with
                        // no notice the notice step counts as done at once.
                        if (noticeBean!=null) {
                            iView.showNewNoticeDialog(noticeBean);
                        }else {
                            resetNoticeState();
                            setDialogTag("notice");
                        }
                        // Requested in every outcome while the view exists, so the rest of the
                        // pop-up chain always gets a chance to load.
                        iView.getOtherDialogData();
                    }
                    msgFinish = true;
                }

                @Override
                public void onError(Throwable e) {
                    if (iView != null) {
                        resetNoticeState();
                        setDialogTag("notice");
                        iView.getOtherDialogData();
                    }
                    msgFinish = true;
                }

                @Override
                public void onException(BaseModel baseModel) {
                    if (iView != null) {
                        resetNoticeState();
                        setDialogTag("notice");
                        iView.getOtherDialogData();
                    }
                    msgFinish = true;
                }
            });

        } else {
            // Later calls skip the notice and only ask the view to load the other dialog data.
            if (iView != null) iView.getOtherDialogData();
        }
    }

    /**
     * 模考
     */
    public void getMock() {
        int classType = (int) UserInfoHelper.getUserId2();
        iModel.getMockList(getClassListBean().getClassId(), getClassListBean().getSkuId(), classType, new MVPModelCallbacks<MockExamPackBean>() {
            @Override
            public void onSuccess(MockExamPackBean mockExamPackBean) {
                if (iView == null) return;
                // A missing pack or an empty list clears the current mock and hides the "more"
                // state.
                if (mockExamPackBean != null && CommonUtils2.isListNotEmpty(mockExamPackBean.getClassMockExams())) {
                    // Records are attached before the choice, so the chosen exam already carries
                    // its record.
                    convertMockData(mockExamPackBean);
                    // The exam chosen by getRightMockExam is shown, and "more" means at least two
                    // exams exist.
                    mockExamBean = getRightMockExam(mockExamPackBean.getClassMockExams());
                    isMockMore = mockExamPackBean.getClassMockExams().size() > 1;
                } else {
                    mockExamBean = null;
                    isMockMore = false;
                }
                if (iView != null) {
                    iView.resetMock();
                }
                // Only a chosen exam gets its handout loaded; initCourseware would skip a null
                // exam anyway.
                if (mockExamBean != null) {
                    initCourseware(2);
                }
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
     * 处理讲义数据
     */
    public void initCourseware(final int type) {
        // Type 2 needs a mock and type 6 needs a teacher dialogue; when the matching bean is null
        // no request is made. Any other type is requested with id 0. Example: type 2 with
        // mockExamBean null makes no call.
        if (!(type == 2 && mockExamBean == null) && !(type == 6 && teacherDialogueBean == null)) {
            int cId = 0;
            switch (type) {
                case 2:
                    cId = mockExamBean != null ? mockExamBean.getId() : 0;
                    break;
                case 6:
                    cId = teacherDialogueBean != null ? teacherDialogueBean.getId() : 0;
                    break;
            }
            iModel.getTextDownBean(getClassListBean().getClassId(), cId, type, new MVPModelCallbacks<TextDownBean>() {
                @Override
                public void onSuccess(TextDownBean textDownBean) {
                    // Answers for types other than 2 and 6, null answers and answers after destroy
                    // are dropped.
                    if (iView != null) {
                        if (textDownBean != null) {
                            if (type == 2) {
                                textMockBean = textDownBean;
                                iView.resetPdf(2);
                            } else if (type == 6) {
                                textTDBean = textDownBean;
                                // A download state of 1 marks the dialogue's PDF as 2, any other
                                // value marks it as 1.
                                teacherDialogueBean.setStatePdf(textTDBean.getDownState() == 1 ? 2 : 1);
                                iView.resetPdf(6);
                            }
                        }
                    }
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

    /**
     * 服务数据
     */
    public void getMyServiceByNet() {
        // Fetches the service statuses for this class and student, stores them, runs the dialog
        // rules and rebuilds the service list from the answer.
        iModel.getClassServiceAndStatus(UserInfoHelper.getStudentId2(), getClassListBean().getClassId(), getClassListBean().getClassStudentId(), getClassListBean().getSkuId(), getClassListBean().getClassTypeId(), new MVPModelCallbacks<ClassServiceAndStatusBean>() {
            @Override
            public void onSuccess(ClassServiceAndStatusBean classServiceAndStatusBean) {
                if (iView == null) return;
                mServiceAndStatusBean = classServiceAndStatusBean;
                // The bean must be stored before this call, because showDialogRule reads it; if
                // the notice step already finished, the status dialogs can fire now.
                showDialogRule();
                myServices = MyServiceUtilsNew.getServicesFromApi(mServiceAndStatusBean, getClassListBean());
                iView.resetService();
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
     * 延期
     */
    public void getExtensionEntrance() {
        // The int cast of UserInfoHelper.getUserId2 is sent here as the student id.
        int studentId = (int) UserInfoHelper.getUserId2();
        iModel.getExtensionEntrance(studentId, getClassListBean().getClassStudentId(), new MVPModelCallbacks<ExtensionEntranceBean>() {
            @Override
            public void onSuccess(ExtensionEntranceBean extensionEntranceBean) {
                if (extensionEntranceBean != null) {
                    extensionBean = extensionEntranceBean;
                    if (iView != null) {
                        iView.resetTitleTip();
                        // The entry is shown only when the bean allows it; its flag is true only
                        // for apply status 1 with result 0.
                        if (extensionEntranceBean.isShowEntrance())
                            iView.showExtensionEntrance((extensionEntranceBean.getDelayApplyStatus() == 1 && extensionEntranceBean.getDelayApplyResult() == 0));
                        if (extensionEntranceBean.isNoticeStatus()) {
                            iView.showExtensionDialog();
                        }
                    }
                }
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
     * With isShowDialog the helper gets a listener that drives the loading indicator and the
     * intercept dialog runs after the answer; without it, null is passed and only the stored
     * status and agreement list change.
     */
    public void getFiltStatusByNet(final boolean isShowDialog) {
        ClassListFiltHelper.getInstance().getFiltStatusByNet(getClassStudentId(), new ResultCallback<FiltStatusBean>() {
            @Override
            public void successCallBack(FiltStatusBean filtStatusBean, int classType, boolean isHasClass) {
                CourseHomePresenter.this.filtStatusBean = filtStatusBean;
                if (isShowDialog) {
                    handleFiltDialog();
                }
                // Runs after the status is stored so the agreement list reflects the new status.
                showTcp();
            }

            @Override
            public void noDataCallBack(int classType, boolean isHasClass) {
            }

            @Override
            public void noNetCallBack(int classType, boolean isHasClass) {
            }
        }, isShowDialog ? new HomeSectionListener() {
            @Override
            public void showShareLoading() {
                if (iView != null) iView.showShareLoading();
            }

            @Override
            public void hideShareLoading() {
                if (iView != null) iView.hideShareLoading();
            }

            @Override
            public void onShareSubscribe(Disposable lead) {
            }
        } : null);
    }

    /**
     * 处理拦截弹窗，没有状态数据时视为需要拦截
     */
    public boolean handleFiltDialog() {
        // Returns true, meaning intercept, when no status is stored or the helper's result is
        // non-zero. The helper's result is passed to the view in both cases. Example: a result of
        // 0 gives false; a result of 2 gives true.
        boolean intercept = true;
        if (filtStatusBean != null) {
            int i = ClassListFiltHelper.getInstance().isNeedIntercept(getClassStudentId(), filtStatusBean.getClassOpenNoticeStatus(), filtStatusBean.getAgreementStatus(), filtStatusBean.getAgreementType(), filtStatusBean.getInsuranceId());
            if (iView != null) {
                iView.handleFirstDialog(i);
            }
            if (i == 0) {
                intercept = false;
            }
        }
        return intercept;
    }

    public void saveNotice(int status, int businessType, int businessId) {
        // The second argument is always 1; the answer and any failure are ignored.
        iModel.saveNotice(status, 1, businessType, businessId, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }

    public void destroy() {
        // After this, callbacks still running find iView null and skip the view.
        iView = null;
    }

    /**
     * 获取广告
     */
    public void getAdByNet() {
        // An empty or null poster list keeps the previous banners, and a failure is ignored.
        PosterManager.INSTANCE.requestPosters(AppContext.getApplication(), "0", TormeVelFrameHelper.getInstance().getCourseHomeAdPosition(), new Function1<List<PosterBean>, Unit>() {
            @Override
            public Unit invoke(List<PosterBean> posterEntities) {
                if (iView == null) return null;
                if (CommonUtils2.isListNotEmpty(posterEntities)) {
                    setBannerEntities(posterEntities);
                    iView.resetBanner();
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String o) {
                return null;
            }
        });
    }


    public void setDialogTag(@NonNull String tag) {
        // Duplicates are refused, so removeDialogTag's single remove clears the tag completely.
        if (!dialogOrder.contains(tag)) {
            dialogOrder.add(tag);
        }
    }

    public void removeDialogTag(@NonNull String tag) {
        dialogOrder.remove(tag);
    }

    /**
     * Toggles the teacher-dialogue subscription. A status of 0 sends a subscribe and any other
     * status sends a cancel. Example: status 0 with count 5 becomes status 1 with count 6 on
     * success; status 1 with count 6 returns to status 0 and 5.
     */
    public void changeSubNum() {
        if (iView != null) {
            iView.showShareLoading();
        }
        final int subStatus = getTeacherDialogueBean().getSubscribeStatus() == 0 ? 0 : 1;
        iModel.saveUserSubscribe(getTeacherDialogueBean().getId(), subStatus, (int) UserInfoHelper.getUserId2(), new MVPModelCallbacks<String>() {
            // The toast label is fixed when the callback is built, from the same subStatus that
            // chose the request.
            String tmp = subStatus == 0 ? "预约" : "取消预约";
            @Override
            public void onSuccess(String s) {
                if (iView != null) {
                    iView.hideShareLoading();
                    // Count and status are updated locally from the request sent instead of being
                    // fetched again.
                    int num = getTeacherDialogueBean().getSubscribCount() + (subStatus == 0 ? 1 : -1);
                    getTeacherDialogueBean().setSubscribCount(num);
                    int status = subStatus == 0 ? 1 : 0;
                    getTeacherDialogueBean().setSubscribeStatus(status);
                    iView.resetSub();
                    ToastUtils2.showMessage(tmp + "成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iView != null) {
                    iView.hideShareLoading();
                    ToastUtils2.showMessage(tmp + "失败");
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (iView != null) {
                    iView.hideShareLoading();
                    ToastUtils2.showMessage(tmp + "失败");
                }
            }
        });
    }
    public void resetNoticeState() {
        // Marks the notice step done and retries the rules, so whichever of the notice and service
        // answers arrives last triggers the status dialogs.
        isNoticeFinish = true;
        showDialogRule();
    }

    /**
     * Runs three independent checks, for class switch, drop-out and rebuild, so up to three
     * dialogs can open in one pass. Each status is stored in shared preferences per id and a
     * dialog opens only when the stored value differs. Example: switch status 1 with stored 0
     * stores 1 and shows the dialog; the next pass finds 1 and shows nothing; a later status 3
     * shows the failure dialog.
     */
    private void showDialogRule() {
        if (isNoticeFinish && mServiceAndStatusBean != null) {
            int studentChangeId = mServiceAndStatusBean.getClassStudentChangeId();
            int dropOutId = mServiceAndStatusBean.getClassDropOutId();
            int rebuildId = mServiceAndStatusBean.getClassRebuildId();

            if (mServiceAndStatusBean.getClassStudentChangeStatus() == 1 && SharedPrefsHelper.getClassChangeStatus(studentChangeId) != 1) {
                SharedPrefsHelper.setClassChangeStatus(studentChangeId, 1);
                if (iView != null) iView.showSwitchClassDialog();
            } else if (mServiceAndStatusBean.getClassStudentChangeStatus() == 3 && SharedPrefsHelper.getClassChangeStatus(studentChangeId) != 3) {
                SharedPrefsHelper.setClassChangeStatus(studentChangeId, 3);
                if (iView != null) iView.showSwitchClassFailDialog();
            }
            if (mServiceAndStatusBean.getClassDropOutStatus() == 1 && SharedPrefsHelper.getClassDropOutStatus(dropOutId) != 1) {
                SharedPrefsHelper.setClassDropOutStatus(dropOutId, 1);
                if (iView != null) iView.showDropoutDialog();
            } else if (mServiceAndStatusBean.getClassDropOutStatus() == 3 && SharedPrefsHelper.getClassDropOutStatus(dropOutId) != 3) {
                SharedPrefsHelper.setClassDropOutStatus(dropOutId, 3);
                if (iView != null) iView.showDropoutFailDialog();
            }
            // A rebuild status of 1 also needs the per-class stored rebuild status to be 0;
            // statuses 3 and 4 have no such check.
            if (mServiceAndStatusBean.getClassRebuildStatus() == 1 && SharedPrefsHelper.getClassRebuildStatus(rebuildId) != 1 && SharedPrefsHelper.getClassRebuildStatusByClassId(getClassId()) == 0) {
                SharedPrefsHelper.setClassRebuildStatus(rebuildId, 1);
                if (iView != null) iView.showRestudyDialog();
            } else if (mServiceAndStatusBean.getClassRebuildStatus() == 3 && SharedPrefsHelper.getClassRebuildStatus(rebuildId) != 3) {
                SharedPrefsHelper.setClassRebuildStatus(rebuildId, 3);
                if (iView != null) iView.showRestudyFailDialog();
            } else if (mServiceAndStatusBean.getClassRebuildStatus() == 4 && SharedPrefsHelper.getClassRebuildStatus(rebuildId) != 4) {
                SharedPrefsHelper.setClassRebuildStatus(rebuildId, 4);
                if (iView != null) iView.showRestudyToPayDialog();
            }
        }
    }

    /**
     * 现场直播红包
     */
    public void getExamQuery() {
        // A list already held on ReuseCoreApi is shown at once; otherwise it is fetched with the
        // loading indicator, and a failure still opens the dialog with null.
        if (CommonUtils2.isListNotEmpty( ReuseCoreApi.livePlayRedCopywritings)) {
            if (iView != null) iView.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
        } else {
            if (iView != null) iView.showShareLoading();
            ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> list) {
                    if (iView != null) {
                        iView.hideShareLoading();
                        iView.showLivingRedDialog(list);
                    }
                }
                @Override
                public void onError(Throwable e) {
                    if (iView != null) {
                        iView.hideShareLoading();
                        iView.showLivingRedDialog(null);
                    }

                }
                @Override
                public void onException(BaseModel baseModel) {
                    if (iView != null) {
                        iView.hideShareLoading();
                        iView.showLivingRedDialog(null);
                    }
                }
            });
        }
    }

    public void getProUpParam() {
        // A null answer or a gone view marks the WeChat dialog as not needed and both privilege
        // tags as ready; errors set the tags but leave noNeedWxDialogByNet unchanged.
        ReuseTormeVelApi.getProUpParam(new MVPModelCallbacks<ProUpParamBean>() {
            @Override
            public void onSuccess(ProUpParamBean proUpParamBean) {
                if (iView == null || proUpParamBean == null) {
                    CourseHomePresenter.this.noNeedWxDialogByNet = true;
                    setDialogTag("privilege_un"); setDialogTag("privilege_ed");
                    return;
                }
                CourseHomePresenter.this.proUpParamBean =proUpParamBean;
                judgeWxDialog();
            }
            @Override
            public void onError(Throwable e) {
                setDialogTag("privilege_un"); setDialogTag("privilege_ed");
            }
            @Override
            public void onException(BaseModel baseModel) {
                setDialogTag("privilege_un"); setDialogTag("privilege_ed");
            }
        });
    }

    /**
     * OpenProPu is checked before NoOpenProPu. OpenProPu "1" shows the bind dialog and sets the
     * special-exit flag, so the entry below is shown too and the privilege tags are not set here;
     * another non-empty value shows the switch-class icon and sets both tags. NoOpenProPu "1"
     * shows the unbind dialog and keeps the dialog needed; another value shows the entry and sets
     * the tags. If both are empty nothing changes.
     */
    private void judgeWxDialog() {
        if (iView == null || proUpParamBean == null) {
            setDialogTag("privilege_un"); setDialogTag("privilege_ed");
            return;
        }
        if (CommonUtils2.isStringNotEmpty(proUpParamBean.getOpenProPu())) {
            if (proUpParamBean.getOpenProPu().equals("1")) {
                iView.showWxBindDialog();
                TormeVelFrameHelper.getInstance().setHasSepecialExit(true);
            } else {
                iView.showSwitchClassIcon();
                setDialogTag("privilege_un"); setDialogTag("privilege_ed");
            }
            // After OpenProPu "1" this is always true; for other values it depends on what the
            // helper held before.
            if (TormeVelFrameHelper.getInstance().isHasSepecialExit()) {
                iView.showWxBindEntrance();
            }
            noNeedWxDialogByNet=true;
            wxHasBind=true;
        } else if (CommonUtils2.isStringNotEmpty(proUpParamBean.getNoOpenProPu())) {
            if (proUpParamBean.getNoOpenProPu().equals("1")) {
                iView.showWxUnbindDialog();
                noNeedWxDialogByNet = false;
            } else {
                iView.showWxBindEntrance();
                noNeedWxDialogByNet = true;
                setDialogTag("privilege_un"); setDialogTag("privilege_ed");
            }
            wxHasBind=false;
        }
    }

    public boolean judgeSwitchTip() {
        // True whenever OpenProPu is non-empty, the same case in which judgeWxDialog marks the
        // account as bound.
        return proUpParamBean != null && CommonUtils2.isStringNotEmpty(proUpParamBean.getOpenProPu());
    }

    /**
     * 新的保险信息
     */
    public void getNewInsurance() {
        // Nothing happens until the filt status is loaded, because the insurance id comes from it;
        // failures only hide the loading indicator.
        if (filtStatusBean != null) {
            if (iView != null) iView.showShareLoading();
            iModel.getNewInsurance(filtStatusBean.getInsuranceId(), new MVPModelCallbacks<InsuranceBean>() {
                @Override
                public void onSuccess(InsuranceBean insuranceBean) {
                    if (iView != null) {
                        iView.hideShareLoading();
                        iView.jumpInsurance(insuranceBean);
                    }
                }
                @Override
                public void onError(Throwable e) {
                    if (iView != null) {
                        iView.hideShareLoading();
                    }
                }
                @Override
                public void onException(BaseModel baseModel) {
                    if (iView != null) {
                        iView.hideShareLoading();
                    }
                }
            });
        }
    }

    /**
     * 处理模考
     */
    private void convertMockData(MockExamPackBean mockExamPackBean) {
        // Indexes records by mock id and attaches each to the exam with that id; when two records
        // share a mock id the later one wins, and exams with no record keep their current one.
        if (mockExamPackBean != null) {
            if (CommonUtils2.isListNotEmpty(mockExamPackBean.getClassMockExams()) && CommonUtils2.isListNotEmpty(mockExamPackBean.getClassMockExamRecord())) {
                SparseArray<MockExamRecordBean> mockExamRecordBeanSparseArray = new SparseArray<>();
                for (MockExamRecordBean mockExamRecordBean : mockExamPackBean.getClassMockExamRecord()) {
                    mockExamRecordBeanSparseArray.put(mockExamRecordBean.getMockId(), mockExamRecordBean);
                }
                for (int i = 0; i < mockExamPackBean.getClassMockExams().size(); i++) {
                    MockExamBean classMockExam = mockExamPackBean.getClassMockExams().get(i);
                    if (mockExamRecordBeanSparseArray.get(classMockExam.getId()) != null) {
                        classMockExam.setClassMockExamRecordBean(mockExamRecordBeanSparseArray.get(classMockExam.getId()));
                    }
                }
            }
        }
    }

    /**
     * 选出当前应展示的模考：考试中的优先，其次是上课中的，再次是最近未开始的，最后是最后一场
     */
    private MockExamBean getRightMockExam(List<MockExamBean> list) {
        // Example with now 100: an exam running from 50 to 150 is returned at once. If none is
        // running and no class window contains 100, exams starting at 120 and 90 are sorted to 90,
        // 120 and the one at 120 is returned. If every exam has started, the last after sorting,
        // the latest start, is returned.
        long now = ServerTimeHelper.getServerTime();
        for (MockExamBean mockExam : list) {
            // Both bounds are inclusive, so an exam is running exactly at its start and end time.
            if (now >= mockExam.getExamStartTime() && now <= mockExam.getExamEndTime()) {
                return mockExam;
            }
        }
        List<MockExamBean> inClassList = new ArrayList<>();
        for (MockExamBean mockExam : list) {
            // The class window comes from the class date combined with the start and end strings;
            // exams with date 0 or an empty time are never in class.
            if (mockExam.getClassDate() != 0 && CommonUtils2.isStringNotEmpty(mockExam.getClassStartTime()) && CommonUtils2.isStringNotEmpty(mockExam.getClassEndTime())
                    && now >= DateUtils.parseDateTime(mockExam.getClassDate(), mockExam.getClassStartTime())
                    && now <= DateUtils.parseDateTime(mockExam.getClassDate(), mockExam.getClassEndTime())) {
                inClassList.add(mockExam);
            }
        }
        if (CommonUtils2.isListNotEmpty(inClassList)) {
            // Among exams in class, the one whose class starts earliest is chosen.
            Collections.sort(inClassList, new Comparator<MockExamBean>() {
                @Override
                public int compare(MockExamBean first, MockExamBean second) {
                    long firstStart = DateUtils.parseDateTime(first.getClassDate(), first.getClassStartTime());
                    long secondStart = DateUtils.parseDateTime(second.getClassDate(), second.getClassStartTime());
                    if (firstStart == secondStart) {
                        return 1;
                    }
                    return Long.compare(firstStart, secondStart);
                }
            });
            return inClassList.get(0);
        }
        // This sort reorders the list passed in, which here is the mock pack's own list.
        Collections.sort(list, new Comparator<MockExamBean>() {
            @Override
            public int compare(MockExamBean first, MockExamBean second) {
                if (first.getExamStartTime() == second.getExamStartTime()) {
                    return 1;
                }
                return Long.compare(first.getExamStartTime(), second.getExamStartTime());
            }
        });
        for (MockExamBean mockExam : list) {
            if (now < mockExam.getExamStartTime()) {
                return mockExam;
            }
        }
        // An empty list yields null; getMock only passes a non-empty list.
        if (!CommonUtils2.isListNotEmpty(list)) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    private void setClassShortInfo(ClassShortInfo classShortInfo) {
        this.classShortInfo = classShortInfo;
    }

    public void getServiceFeedback() {
        // The feedback dialog is shown only with a live view; feedFinish is set in every outcome,
        // so a failed request is not retried.
        if (!feedFinish) {
            ReuseTormeVelApi.getServiceFeedback(new MVPModelCallbacks<FeedbackBean>() {
                @Override
                public void onSuccess(FeedbackBean feedbackBean) {
                    if (iView != null) {
                        iView.showServiceFeedbackDialog(feedbackBean);
                    }
                    feedFinish = true;
                }
                @Override
                public void onError(Throwable e) {
                    feedFinish = true;
                }
                @Override
                public void onException(BaseModel baseModel) {
                    feedFinish = true;
                }
            });
        }
    }

    /**
     * Tags other than these three are always allowed. Privilege dialogs need the notice tag;
     * evaluate needs all three. Example: with only "notice" stored, both privilege dialogs may
     * show but evaluate may not.
     */
    public boolean ableShowDialog(@NonNull String dialogTag) {
        boolean canShow = true;
        switch (dialogTag) {
            case "evaluate":
                canShow = dialogOrder.contains("notice")
                        && dialogOrder.contains("privilege_un")
                        && dialogOrder.contains("privilege_ed");
                break;
            case "privilege_un":
            case "privilege_ed":
                canShow = dialogOrder.contains("notice");
                break;
        }
        return canShow;
    }

    public ClassListBean getClassListBean() {
        // The empty bean lets request builders read ids without a null check.
        return classListBean == null ? new ClassListBean() : classListBean;
    }

    public String getCourseName() {
        return classListBean == null ? "" : classListBean.getClassTypeTitle();
    }

    public String getCourseNum() {
        return classListBean == null ? "" : classListBean.getClassNo();
    }

    public int getClassId() {
        return classListBean == null ? -1 : classListBean.getClassId();
    }

    public int getCourseType() {
        return classListBean == null ? -1 : classListBean.getCourseType();
    }

    public int getCourseSkuId() {
        return classListBean == null ? -1 : classListBean.getSkuId();
    }

    public int getClassStudentId() {
        return classListBean == null ? -1 : classListBean.getClassStudentId();
    }

    public ClassShortInfo getClassShortInfo() {
        return classShortInfo;
    }

    public TeacherDialogueBean getTeacherDialogueBean() {
        return teacherDialogueBean;
    }

    public MockExamBean getMockExamBean() {
        return mockExamBean;
    }

    /**
     * Codes 2 and 6 match the types used by initCourseware; any other code gives null.
     */
    public TextDownBean getTextDownBean(int codeType) {
        switch (codeType) {
            case 2:
                return textMockBean;
            case 6:
                return textTDBean;
        }
        return null;
    }

    /**
     * Both warranty values are filled only by getCourseTip.
     */
    public long getWarrantyStart() {
        return warrantyStart;
    }

    public long getWarrantyEnd() {
        return warrantyEnd;
    }

    /**
     * Prefers the short info. Its end date is the first delay when positive, otherwise the order
     * deadline; a positive class end adds the live-course end and sets isShowMore. Without short
     * info the ClassListBean is used, with a service-period-only text when all-course status is 2
     * and the type is not 6. Example: first delay 0 uses the order deadline as warrantyEnd.
     */
    public String getCourseTip() {
        isShowMore = false;
        StringBuilder builder;
        String endTime;
        if (classShortInfo != null) {
            warrantyStart = classShortInfo.getClassStartTime();
            warrantyEnd = classShortInfo.getFirstDelay() > 0 ? classShortInfo.getFirstDelay() : classShortInfo.getOrderDeadLine();
            if (classShortInfo.getClassEnd() > 0) {
                isShowMore = true;
                builder = new StringBuilder();
                builder.append("本期直播课至");
                builder.append(DateUtils.formatDay(classShortInfo.getClassEnd()));
                builder.append("结课，服务期至");
            } else {
                builder = new StringBuilder();
                builder.append("服务期至");
            }
            endTime = DateUtils.formatDay(warrantyEnd);
        } else {
            if (classListBean == null) {
                return "";
            }
            warrantyStart = classListBean.getClassStartTime();
            warrantyEnd = classListBean.getClassStopTime();
            // coursePastTime is filled only on this fallback path.
            coursePastTime = DateUtils.formatDay(classListBean.getClassStopTime());
            if (classListBean.getHasAllCourseStatus() == 2 && classListBean.getType() != 6) {
                builder = new StringBuilder();
                builder.append("服务期至");
            } else {
                builder = new StringBuilder();
                builder.append("直播课至");
                builder.append(DateUtils.formatDay(classListBean.getClassStudentStopTime()));
                builder.append("结课，服务期至");
            }
            endTime = coursePastTime;
        }
        return builder.append(endTime).toString();
    }

    public boolean hasOpenTcp() {
        // True when the class list entry records any open-notice time.
        return classListBean.getClassOpenNoticeTime() != 0;
    }

    public void setBannerEntities(List<PosterBean> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    public String getCoursePastTime() {
        return coursePastTime;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public boolean isMockMore() {
        return isMockMore;
    }

    public List<AbsServiceNew> getMyServices() {
        return myServices;
    }

    public ClassServiceAndStatusBean getServiceApiBean() {
        // An empty bean stands in before the service answer, so callers can read statuses without
        // a null check.
        return mServiceAndStatusBean == null ? new ClassServiceAndStatusBean() : mServiceAndStatusBean;
    }

    public List<PosterBean> getBannerEntities() {
        return bannerEntities;
    }

    public ProUpParamBean getProUpParamBean() {
        return proUpParamBean;
    }

    public boolean isNoNeedWxDialogByNet() {
        return noNeedWxDialogByNet;
    }

    public boolean isWxHasBind(){
        return wxHasBind;
    }

    public boolean ableJumpDY() {
        // Forum type 0 or no short info gives false; type 2 needs a non-empty group id; type 1
        // needs stored forum info whose show flag is 1; any other type gives false.
        if(classShortInfo==null||classShortInfo.getClassForum()==0){
            return false;
        }else if( classShortInfo.getClassForum()==2&&!TextUtils.isEmpty( classShortInfo.getDuibaGroupId())){
            return true;
        }else if(classShortInfo.getClassForum()==1&&classBBSInfoBean!=null&&classBBSInfoBean.getIsShow()==1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Both flags stay false until getProUpParam or judgeWxDialog sets them.
     */
    private boolean noNeedWxDialogByNet;
    private boolean wxHasBind;
    /**
     * 班级类型的一种简单处理方式
     */
    private int classType;
    /**
     * Scans the services: an open SwitchClassNew gives 1, otherwise an open RestudyNew gives 2.
     * The result is kept in the field, and once it is non-zero later scans and calls keep it. An
     * empty service list returns 0 without touching the field.
     */
    public int getClassType() {
        if (CommonUtils2.isListNotEmpty(myServices)) {
            for(AbsServiceNew baseServiceNew:myServices){
                if(classType==0&& baseServiceNew instanceof SwitchClassNew){
                    classType=((SwitchClassNew) baseServiceNew).getIsOpen()==1? 1:0;
                }
                if(classType==0&& baseServiceNew instanceof RestudyNew){
                    classType=((RestudyNew) baseServiceNew).getIsOpen()==1?2:0;
                }
            }
            return classType;
        }
        return 0;
    }

    /**
     * The helper's result object is ignored; success re-runs handleFiltDialog against the filt
     * status already stored.
     */
    public void getRollFillByNet() {
        ClassListFiltHelper.getInstance().getRollFillByNet(new ResultCallback() {
            @Override
            public void successCallBack(Object o, int res, boolean isHasClass) {
                handleFiltDialog();
            }
            @Override
            public void noDataCallBack(int res, boolean isHasClass) {
            }
            @Override
            public void noNetCallBack(int res, boolean isHasClass) {
            }
        }, new HomeSectionListener() {
            @Override
            public void showShareLoading() {
                if (iView != null) iView.showShareLoading();
            }
            @Override
            public void hideShareLoading() {
                if (iView != null) iView.hideShareLoading();
            }
            @Override
            public void onShareSubscribe(Disposable lead) {
            }
        });

    }

    public List<TcpBean> getTcpBeans() {
        return tcpBeans;
    }

    /**
     * Null until showTcp first runs, so getTcpBeans can return null before then.
     */
    private List<TcpBean> tcpBeans;

    /**
     * Rebuilds the whole list on every call from the stored filt status and short info, so it
     * reflects whichever of the two has arrived. Entries come in this order: agreement or
     * insurance, scholarship, open notice, employment, and the trailing number (1 to 6) identifies
     * each entry.
     */
    private void showTcp() {
        tcpBeans = new ArrayList<>();
        //保险和两个协议
        if (filtStatusBean != null) {
            TcpBean tcpBean;
            // With an insurance id or agreement type 0 only the insurance entry is possible.
            // Example: insurance id 5 with agreement status 2 adds one signed service-guarantee
            // entry coded 6; agreement type 0 without insurance adds nothing.
            if (filtStatusBean.getInsuranceId() > 0 || filtStatusBean.getAgreementType() == 0) {
                if (filtStatusBean.getInsuranceId() > 0) {
                    // Agreement status 3 labels the entry as expired and 2 as signed; any other
                    // status leaves the label blank.
                    if (filtStatusBean.getAgreementStatus() == 3) {
                        tcpBean = new TcpBean("《服务保障协议》", "", "已失效", 6);
                    } else if (filtStatusBean.getAgreementStatus() == 2) {
                        tcpBean = new TcpBean("《服务保障协议》", "", "已签署", 6);
                    } else {
                        tcpBean = new TcpBean("《服务保障协议》", "", "", 6);
                    }
                    tcpBeans.add(tcpBean);
                }
            } else {
                //协议 1 服务保障协议 2 课程协议
                if (filtStatusBean.getAgreementType() == 1) {
                    if (filtStatusBean.getAgreementStatus() == 3) {
                        tcpBean = new TcpBean("《服务保障协议》", "", "已失效", 1);
                    } else if (filtStatusBean.getAgreementStatus() == 2) {
                        tcpBean = new TcpBean("《服务保障协议》", "", "已签署", 1);
                    } else {
                        tcpBean = new TcpBean("《服务保障协议》", "", "", 1);
                    }
                    tcpBeans.add(tcpBean);
                } else if (filtStatusBean.getAgreementType() == 2) {
                    if (filtStatusBean.getAgreementStatus() == 3) {
                        tcpBean = new TcpBean("《课程协议》", "", "已失效", 2);
                    } else if (filtStatusBean.getAgreementStatus() == 2) {
                        tcpBean = new TcpBean("《课程协议》", "", "已签署", 2);
                    } else {
                        tcpBean = new TcpBean("《课程协议》", "", "", 2);
                    }
                    tcpBeans.add(tcpBean);
                }
            }
        }
        //奖学金
        if (classShortInfo != null) {
            if (classShortInfo.getBurse() == 1) {
                TcpBean tcpBean = new TcpBean("晨光奖学金", "", "", 3);
                tcpBeans.add(tcpBean);
            }
        }
        //开课通告
        TcpBean tcpBean;
        if (filtStatusBean != null) {
            if (filtStatusBean.getClassOpenNoticeTime() != 0) {
                // The entry label carries the signing date formatted as yyyy.MM.dd.
                tcpBean = new TcpBean("课程开课协议", "", "签署时间" + DateUtils.formatMillis(filtStatusBean.getClassOpenNoticeTime(), "yyyy.MM.dd"), 4);
                tcpBeans.add(tcpBean);
            }
        }
        //就业协议
        if (classShortInfo != null) {
            if (classShortInfo.getEmploymentAgreementTemplateId() != 0) {
                TcpBean jyBean = new TcpBean("就业协议", "", "", 5);
                tcpBeans.add(jyBean);
            }
        }
        // The list is rebuilt in any case, but the view is only redrawn when the helper allows
        // agreements to be shown.
        if (TormeVelFrameHelper.getInstance().isShowAgreement()) {
            if (iView != null) {
                iView.resetTcp();
            }
        }
    }
}
