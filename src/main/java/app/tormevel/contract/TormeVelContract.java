/*
 * Declares the view and model contracts for a class page with daka features, plus integer code
 * constants. The view shows class info, class lists, tips, mock exams and posters, and toggles
 * loading, waiting, retry and no-network states. The model loads, submits, counts and shares daka
 * data, answering through ResultCallback or MVPModelCallbacks.
 */
package app.tormevel.contract;

import com.evdanix.cyleria.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.cyleria.entity.MockExamBean;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

import callback.ResultCallback;

public interface TormeVelContract {
    interface TormeVelView {
        void showNoNetwork();

        void setLoadingVisible(boolean isLoading);

        void showRetry();

        void refreshPage();

        void setDakaVisible(boolean daka);

        void showClassInfo(ClassListBean classListBean, CourseExtraInfoBean courseExtraInfoBean);

        /**
         * Class ids are long here, as in saveDakaState and requestDakaText.
         */
        void showTip(long classId, String tip);

        void showClassList(List<ClassListBean> list);

        void showLoading();

        void hideWait();

        void showWait();

        void hideLoading();

        void showMockExam(ClassListBean classListBean, MockExamBean mockExam, boolean liveFlag);

        void showPosters(List<PosterBean> posters);

        void hidePosters();

        void updateViewState2();

        void onResume2();
    }

    interface DakaModel {
        void loadDakaInfo(ResultCallback callback);

        /**
         * Takes an int code, the same type as the DAKA_CODE constants declared in this contract.
         */
        void fetchDakaInfo(int code, MVPModelCallbacks<DakaInfoEntity> callback);

        void submitDaka(ResultCallback callback);

        void loadShareText(int uid, MVPModelCallbacks<String> callback);

        void loadDakaShare(MVPModelCallbacks<DakaShareMsgEntity> callback);

        void saveDakaState(long classId, ResultCallback callback);

        void loadDakaCount(MVPModelCallbacks<Integer> callback);

        /**
         * The only model member that returns a value while also taking a ResultCallback.
         */
        boolean isDakaEnabled(ResultCallback callback);

        void requestDakaText(long classId, MVPModelCallbacks<String> callback);

    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * inlined into callers. Declaration order does not follow numeric order.
     */
    int DAKA_CODE_A = 0xff0105;
    int DAKA_CODE_B = 0xff0102;
    int DAKA_CODE_C = 0xff0101;
    int DAKA_CODE_D = 0xff0107;
    int DAKA_CODE_E = 0xff0104;
    int DAKA_CODE_F = 0xff0103;
    int DAKA_CODE_G = 0xff0106;

    /**
     * All sixteen codes are distinct, so any of them can serve as a switch case label.
     */
    int DAKA_CODE_H = 0xff0108;
    int DAKA_CODE_I = 0xff0109;
    int DAKA_CODE_J = 0xff0114;
    int DAKA_CODE_K = 0xff0115;
    int DAKA_CODE_L = 0xff0116;
    int DAKA_CODE_M = 0xff1011;
    int DAKA_CODE_N = 0xff1012;
    int DAKA_CODE_O = 0xff1014;
    int DAKA_CODE_P = 0xff1015;
}
