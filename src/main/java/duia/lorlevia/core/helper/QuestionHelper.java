package duia.lorlevia.core.helper;

import android.content.Context;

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
}
