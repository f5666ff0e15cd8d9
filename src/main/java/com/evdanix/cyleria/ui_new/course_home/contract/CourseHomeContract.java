/*
 * Declares the contract between the course home screen and its data layer. Every model method
 * except getPageData and destroy takes the request's ids and an MVPModelCallbacks for the answer.
 * The view's methods are what those answers lead to: resetting one section of the page, or showing
 * a dialog, icon or entry.
 */
package com.evdanix.cyleria.ui_new.course_home.contract;

import com.evdanix.cyleria.entity.ClassBBSInfoBean;
import com.evdanix.cyleria.entity.ClassLittleInfo;
import com.evdanix.cyleria.entity.ClassServiceAndStatusBean;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.ExtensionEntranceBean;
import com.evdanix.cyleria.entity.FeedbackBean;
import com.evdanix.cyleria.entity.MockExamPackBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.cyleria.ui_new.course_home.bean.ClassStatusBean;
import com.evdanix.cyleria.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;

/**
 * The course home of a class: its screen (IView), its requests (IModel) and the answer of the
 * checks that decide whether the class's own entries show (IfShowDYCallBack).
 */
public interface CourseHomeContract {

    /**
     * Each reset method redraws one section of the page; each show method opens a dialog or makes
     * an entry or icon visible.
     */
    interface IView {
        void finishActivity();

        void getOtherDialogData();

        void handleFirstDialog(int type);

        void showShareLoading();

        void hideShareLoading();

        void jumpInsurance(InsuranceBean bean);

        void resetBanner();

        void resetMock();

        void resetPdf(int type);

        void resetService();

        void resetSub();

        void resetTcp();

        void resetTeacherDialogue();

        void resetTitleTip();

        void showDropoutDialog();

        void showDropoutFailDialog();

        void showExtensionDialog();

        void showExtensionEntrance(boolean isShow);

        void showLivingRedDialog(ArrayList<String> list);

        void showNewNoticeDialog(NoticeBean noticeBean);

        void showRestudyDialog();

        void showRestudyFailDialog();

        void showRestudyToPayDialog();

        void showServiceFeedbackDialog(FeedbackBean feedbackBean);

        void showSwitchClassDialog();

        void showSwitchClassFailDialog();

        void showSwitchClassIcon();

        void showWxBindDialog();

        void showWxBindEntrance();

        void showWxUnbindDialog();
    }

    /**
     * Most ids are passed as long, but getClassStatus, getNewNotice and saveNotice take int ids,
     * so callers holding long values must narrow them.
     */
    interface IModel {
        void closeClass(long serial, long userId, long courseId, long skuId, MVPModelCallbacks<String> callback);

        void getClassBBS(long classId, int pageIndex, int pageSize, MVPModelCallbacks<ClassBBSInfoBean> callback);

        void getClassLittleInfo(long classId, MVPModelCallbacks<ClassLittleInfo> callback);

        void getClassServiceAndStatus(long classId, long skuId, long userId, long serial, int whichLesson,
                                      MVPModelCallbacks<ClassServiceAndStatusBean> callback);

        void getClassShortInfo(int clientType, long serial, long userId, MVPModelCallbacks<ClassShortInfo> callback);

        void getClassStatus(int userId, MVPModelCallbacks<ClassStatusBean> callbacks);

        void getExtensionEntrance(int clientType, long serial, MVPModelCallbacks<ExtensionEntranceBean> callback);

        void getFamousDialogue(long userId, int client, long serial, MVPModelCallbacks<TeacherDialogueBean> callback);

        void getMockList(long skuId, long userId, long serial, MVPModelCallbacks<MockExamPackBean> callback);

        void getNewInsurance(long serial, MVPModelCallbacks<InsuranceBean> callbacks);

        /**
         * Deprecated, and it has no callback, so a caller cannot receive its result through this
         * interface.
         */
        @Deprecated
        void getPageData(long skuId, long userId, long serial, long classId, long lessonId, int whichLesson);

        /**
         * getNewNotice and saveNotice take a raw MVPModelCallbacks, so the compiler does not check
         * the result type and the receiving code must cast it.
         */
        void getNewNotice(int boardType, int pageIndex, int boardId, int classId, MVPModelCallbacks callbacks);

        void getTextDownBean(long serial, long lessonId, int lessonType, MVPModelCallbacks<TextDownBean> callback);

        void saveNotice(int boardType, int pageIndex, int boardId, int classId, MVPModelCallbacks callbacks);

        void saveUserSubscribe(long userId, int isSubscribe, long serial, MVPModelCallbacks<String> callback);

        void destroy();
    }

    /**
     * Carries a yes-or-no answer that arrives later, so a caller passes an implementation instead
     * of reading a return value.
     */
    interface IfShowDYCallBack {
        void show(boolean isOk);
    }
}
