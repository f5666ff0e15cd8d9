package duia.lorlevia.core.helper;

import android.content.Context;
import android.content.Intent;

import app.community.CommunityApi;
import com.evdanix.community.entity.ClassbbsInfoBean;
import com.evdanix.community.ui.allquestion.view.AllQuestionActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import com.evdanix.qbank.api.QbankLauncher;
import com.evdanix.qbank_transfer.QbankConstants;

/**
 * Opens a class's homework papers in the question bank: the paper to do, its analysis once handed in, and
 * the wrong questions and favourites of the paper (the bank's lists, of the homework type, for that paper).
 */
public class QuestionHelper {

    private static final int HOMEWORK = QbankConstants.ResultCodes.homeworkPaperType();

    /** The paper (or a user paper begun before) to answer, as homework of the class. */
    public static void startPaper(Context context, String paperId, int classId) {
        new QbankLauncher(context, HOMEWORK, QbankConstants.StatusCodes.INSTANCE.answerMode())
                .setPaperId(paperId)
                .setClassId(classId)
                .launchPage();
    }

    /** The analysis of a handed-in user paper, in the answer page's review mode. */
    public static void openAnalysis(Context context, String userPaperId, int classId) {
        new QbankLauncher(context, HOMEWORK, QbankConstants.StatusCodes.INSTANCE.reviewMode())
                .setUserPaperNumber(userPaperId)
                .setClassId(classId)
                .setAnalysisType(1)
                .launchPage();
    }

    public static void openWrongQuestions(Context context, String paperId) {
        openList(context, QbankConstants.ResultCodes.wrongType(), paperId);
    }

    public static void openCollection(Context context, String paperId) {
        openList(context, QbankConstants.ResultCodes.collectType(), paperId);
    }

    private static void openList(Context context, int list, String paperId) {
        new QbankLauncher(context, list, QbankConstants.StatusCodes.INSTANCE.answerMode())
                .setPaperId(paperId)
                .setListPoint(HOMEWORK)
                .launchPage();
    }

    /**
     * The class's questions: all the questions of the class's board in the community (the board the class's bbs
     * info names; the user asks as a teacher when the user's type says so).
     */
    public static void openQuestion(final Context context, int classId) {
        UserHelper2 user = UserHelper2.getInstance();
        int teacher = user.getUserInfo() != null && user.getUserInfo().getType() > 0 ? 1 : 0;
        ServiceGenerator.getBBSService(CommunityApi.class)
                .getClassBbs(classId, teacher == 1 ? user.getUserInfo().adminId : user.getUserId(), teacher)
                .compose(RxSchedulers.<BaseModel<ClassbbsInfoBean>>compose())
                .subscribe(new BaseObserver<ClassbbsInfoBean>() {
                    @Override
                    protected void onSuccess(ClassbbsInfoBean bbs) {
                        if (bbs != null) {
                            Intent intent = new Intent(context, AllQuestionActivity.class);
                            intent.putExtra("bid", bbs.getId());
                            context.startActivity(intent);
                        }
                    }
                });
    }
}
