package com.evdanix.qbank.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.blankj.utilcode.util.SPUtils;
import com.evdanix.lorlevia.R;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.api.QbankLauncher;
import com.evdanix.qbank.bean.answer.PaperEntity;
import com.evdanix.qbank.bean.report.ReportEntity;
import com.evdanix.qbank.ui.report.QbankAIReportActivity;
import com.evdanix.qbank.ui.report.QbankExamReportActivity;
import com.evdanix.qbank.ui.report.QbankPractiseReportActivity;
import com.evdanix.qbank.ui.report.viewmodel.QbankReportViewModel;
import com.evdanix.qbank.ui.report.viewmodel.ReportViewModel;
import com.evdanix.qbank.ui.wrongset.WrongSetFromTab3Test;
import com.google.gson.JsonObject;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.qbank.utils.PaperTimer;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import session.LoginApi;
import stubserver.StubServer;

/**
 * Answering: the chapter paper that tab 3's chapter list opens (ChapterPracticeReportTest goes that far)
 * is answered on its page, a question collected (the page stays and says so), and handed in; the practice report
 * opens on the attempt the server scored, its analysis counts each question's answers, and practising again from it
 * opens the paper anew. An AI homework
 * handed in opens, as the class module's route opens it, on its AI report with its knowledge points computed by the server.
 * On the answer page: a question's mark is kept with the attempt, a correction (更多 → 纠错) is stored, and the
 * font size (更多 → 字号) resizes the question's text.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerAndSubmitTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 4003L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        // the answer page's paper timer is a singleton ticking on its own thread into the next test's main looper
        PaperTimer.getInstance().stop();
        QbankConfig.INSTANCE.setLastSyncTime(0L);
        // the answer page's font size setting (更多 → 字号) is kept by SPUtils, whose instances are static
        SPUtils.getInstance("qbank-setting").remove("QBANK_FONT_SIZE");
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChapterPaperIsAnsweredCollectedAndHandedInToItsReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QbankConfig.INSTANCE.setLastSyncTime(1L);
        // the chapter list's paper item opens the paper not yet begun (source 2) through QbankLauncher
        new QbankLauncher(app, 2, -1).setPaperId("501").launchPage();
        Intent answerIntent = shadowOf(app).getNextStartedActivity();
        Activity answer = Robolectric.buildActivity(QbankAnswerActivity.class, answerIntent).setup().visible().get();
        ViewPager pager = answer.findViewById(R.id.qbank_answer_vp_title);
        await(() -> pager.getChildCount() > 0);
        RecyclerView options = pager.getChildAt(0).findViewById(R.id.rcl_selects);
        await(() -> options.getChildCount() > 1);
        // question 1 (single choice, B is right): the user picks B
        options.getChildAt(1).findViewById(R.id.rl_select_bg).performClick();
        // question 2 (single choice, A is right), shown next: the user picks B
        await(() -> pager.getCurrentItem() == 1);
        ((RecyclerView) pager.getChildAt(1).findViewById(R.id.rcl_selects)).getChildAt(1)
                .findViewById(R.id.rl_select_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // collecting the question says so and keeps the page (the message is no finished attempt)
        answer.findViewById(R.id.qbank_title_iv_collect).performClick();
        await(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(answer.isFinishing());
        assertNull(shadowOf(answer).getNextStartedActivity());

        // hand in with the other questions not done: the page asks, "hand in" (the left button) submits
        answer.findViewById(R.id.qbank_title_tv_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.qbank_dialog_common_left_tv).performClick();

        Intent report = awaitStarted(answer);
        assertEquals(QbankPractiseReportActivity.class.getName(), report.getComponent().getClassName());
        String userPaperId = report.getStringExtra("QBANK_USERPAPERNUMBER");
        JsonObject attempt = server.store().find("qbankUserPapers", "userPaperId", userPaperId);
        assertEquals(100, attempt.get("status").getAsInt());
        assertEquals(1, attempt.getAsJsonObject("answers").getAsJsonObject("90001").get("status").getAsInt());

        // the report page shows the attempt the server scored
        Activity practiseReport = Robolectric.buildActivity(QbankPractiseReportActivity.class, report).setup().visible().get();
        TextView rightCount = practiseReport.findViewById(R.id.qbank_tv_r_topic_rightnum);
        await(() -> "1".contentEquals(rightCount.getText()));
        assertEquals("1", rightCount.getText().toString());
        assertEquals("/4", ((TextView) practiseReport.findViewById(R.id.qbank_tv_r_topic_num)).getText().toString());

        // 全部解析: question 2 counts the user's stored attempts, 做错次数 1 / 作答次数 1
        practiseReport.findViewById(R.id.qbank_tv_ptr_allresolution).performClick();
        Activity analysis = Robolectric.buildActivity(QbankAnswerActivity.class, awaitStarted(practiseReport)).setup().visible().get();
        ViewPager pages = analysis.findViewById(R.id.qbank_answer_vp_title);
        await(() -> pages.getChildCount() > 1);
        View counts = pages.getChildAt(1).findViewById(R.id.anserinfo_danxuan);
        assertEquals("1", ((TextView) counts.findViewById(R.id.tv_error_count)).getText().toString());
        assertEquals("1", ((TextView) counts.findViewById(R.id.tv_answer_count)).getText().toString());
    }

    @Test
    public void practisingAgainFromTheReportOpensThePaperAnew() throws Exception {
        // a chapter paper (source 2) handed in, its report opened as the answer page opens it
        PaperEntity paper = WrongSetFromTab3Test.handIn(2, new long[]{90001}, "B");
        Application app = RuntimeEnvironment.getApplication();
        new QbankLauncher(app, 2, 100).setUserPaperNumber(paper.getUserPaperId()).launchPage();
        Intent report = shadowOf(app).getNextStartedActivity();
        Activity practiseReport = Robolectric.buildActivity(QbankPractiseReportActivity.class, report).setup().visible().get();
        TextView rightCount = practiseReport.findViewById(R.id.qbank_tv_r_topic_rightnum);
        await(() -> "1".contentEquals(rightCount.getText()));

        // 再次练习: the report's paper, not begun, loads on the answer page
        practiseReport.findViewById(R.id.qbank_tv_ptr_acenter_goon).performClick();
        Intent again = awaitStarted(practiseReport);
        assertEquals(QbankAnswerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("501", again.getStringExtra("QBANK_ID"));
        Activity answer = Robolectric.buildActivity(QbankAnswerActivity.class, again).setup().visible().get();
        ViewPager pager = answer.findViewById(R.id.qbank_answer_vp_title);
        await(() -> pager.getChildCount() > 0);
        assertTrue(pager.getChildCount() > 0);
    }

    @Test
    public void aChapterReportsShareImageTitlesItsCurveAsARateCurve() throws Exception {
        PaperEntity paper = WrongSetFromTab3Test.handIn(2, new long[]{90001}, "B");
        Application app = RuntimeEnvironment.getApplication();
        new QbankLauncher(app, 2, 100).setUserPaperNumber(paper.getUserPaperId()).launchPage();
        Activity practiseReport = Robolectric.buildActivity(QbankPractiseReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        View share = practiseReport.findViewById(R.id.share_practise_view_content);
        await(() -> share.findViewById(R.id.qbank_report_share_tv_curve) != null);
        // a chapter practice (source 2) is scored by its rate right, as its report page's curve is
        assertEquals("正确率曲线", ((TextView) share.findViewById(R.id.qbank_report_share_tv_curve)).getText().toString());
    }

    @Test
    public void aTopSecretPapersShareImageShowsItsScore() throws Exception {
        PaperEntity paper = WrongSetFromTab3Test.handIn(16, new long[]{90001}, "B");
        Application app = RuntimeEnvironment.getApplication();
        new QbankLauncher(app, 16, 100).setUserPaperNumber(paper.getUserPaperId()).launchPage();
        Activity examReport = Robolectric.buildActivity(QbankExamReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        View share = examReport.findViewById(R.id.share_exam_view_content);
        await(() -> share.findViewById(R.id.tv_f) != null);
        // a 绝密押题卷 (source 16) is scored in points like the other exam papers (sources 3 and 5)
        assertEquals("分", ((TextView) share.findViewById(R.id.tv_f)).getText().toString());
        assertEquals("全站平均得分", ((TextView) share.findViewById(R.id.tv_exam_point_text)).getText().toString());
    }

    /** A report's curve is scaled to the hundred above its highest value: 150 to 200 (practice, and AI and exam reports). */
    @Test
    public void aCurveAbove100IsScaledToTheNextHundred() {
        ReportEntity.Correc highest = new ReportEntity.Correc();
        highest.setCorrect(150f);
        assertEquals(200f, new ReportViewModel().getMaxCorrectRate(Arrays.asList(highest)), 0f);
        assertEquals(200f, new QbankReportViewModel().computeRate(Arrays.asList(highest)), 0f);
    }

    @Test
    public void aHandedInAiHomeworkOpensOnItsAiReportWithItsPoints() throws Exception {
        // an AI homework (source 18) on the chapter paper, handed in with question 1 right and question 3 wrong
        PaperEntity paper = WrongSetFromTab3Test.handIn(18, new long[]{90001, 90003}, "B", "A");

        // a handed-in AI homework opens as the class module's route (QbankRouterHelper.qbankToAnswerPage: source 18,
        // state 100, its user paper, the class's info) opens it, through QbankLauncher
        Application app = RuntimeEnvironment.getApplication();
        new QbankLauncher(app, 18, 100).setUserPaperNumber(paper.getUserPaperId()).setClassInfo(new HashMap<String, String>())
                .launchPage();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(QbankAIReportActivity.class.getName(), report.getComponent().getClassName());

        Activity ai = Robolectric.buildActivity(QbankAIReportActivity.class, report).setup().visible().get();
        RecyclerView points = ai.findViewById(R.id.qbank_rv_a_knowlist);
        await(() -> {
            // the page's plain layout leaves the list no room on the screen: it is laid out on its own
            points.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            points.layout(0, 0, 1080, 1920);
            return points.getChildCount() > 0;
        });
        // one of the four questions right; of "Financial statements" (questions 1 and 3) one right; and "Double entry"
        assertEquals("25", ((TextView) ai.findViewById(R.id.qbank_tv_r_rate_rightrate)).getText().toString());
        assertEquals("Financial statements", ((TextView) points.getChildAt(0).findViewById(R.id.qbank_tv_ione_title)).getText().toString());
        String counts = ((TextView) points.getChildAt(0).findViewById(R.id.qbank_tv_ione_content)).getText().toString();
        assertTrue(counts, counts.contains("2") && counts.contains("1"));
        assertEquals(2, points.getAdapter().getItemCount());
        // its grasp of "Financial statements": done at 中等 (its questions' difficulty 3 and 5), one of two right
        RecyclerView grasp = ai.findViewById(R.id.qbank_rv_a_grasplist);
        grasp.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grasp.layout(0, 0, 1080, 1920);
        assertEquals("中等", ((TextView) grasp.getChildAt(0).findViewById(R.id.qbank_tv_grasp_diff1)).getText().toString());
    }

    @Test
    public void aMarkStaysWhenThePaperOpensAgainAndUnmarkingTakesItOff() throws Exception {
        ImageView mark = currentPage(openPaper()).findViewById(R.id.iv_mark);
        mark.performClick();
        await(() -> drawnFrom(mark) == R.drawable.nqbank_bj_xz_daynight);

        // the chapter paper opened again (the same attempt, not handed in) shows question 1 marked
        ImageView again = currentPage(openPaper()).findViewById(R.id.iv_mark);
        await(() -> drawnFrom(again) == R.drawable.nqbank_bj_xz_daynight);
        assertEquals(R.drawable.nqbank_bj_xz_daynight, drawnFrom(again));
        // 取消标记: a second tap takes the mark off, in the attempt the server keeps too
        again.performClick();
        await(() -> drawnFrom(again) == R.drawable.nqbank_bj_wxz_daynight);
        assertEquals(R.drawable.nqbank_bj_wxz_daynight, drawnFrom(again));
        assertEquals(0, server.store().find("qbankUserPapers", "userId", "4003").getAsJsonArray("marked").size());
    }

    @Test
    public void aCorrectionFromTheMorePopupIsStored() throws Exception {
        PopupWindow more = morePopup(openPaper());
        more.getContentView().findViewById(R.id.qbank_cl_answer_more_jiucuo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("The right answer is C");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject report = server.store().list("qbankFeedbacks").get(0).getAsJsonObject();
        assertEquals("The right answer is C", report.get("content").getAsString());
        assertEquals("90001", report.get("titleId").getAsString());
        assertEquals("4003", report.get("userId").getAsString());
    }

    @Test
    public void theFontSizeOfTheMorePopupResizesTheQuestionsText() throws Exception {
        Activity answer = openPaper();
        TextView stem = currentPage(answer).findViewById(R.id.tv_questions_stems);
        float medium = stem.getTextSize();
        PopupWindow more = morePopup(answer);
        more.getContentView().findViewById(R.id.qbank_tv_answer_more_size_l).performClick();
        assertEquals(medium * 1.2f, stem.getTextSize(), 0.5f);
        more.getContentView().findViewById(R.id.qbank_tv_answer_more_size_s).performClick();
        assertEquals(medium * 0.8f, stem.getTextSize(), 0.5f);
    }

    /** The chapter list's paper 501 (source 2) opened on the answer page, as tab 3 opens it, with its questions shown. */
    private static Activity openPaper() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        QbankConfig.INSTANCE.setLastSyncTime(1L);
        new QbankLauncher(app, 2, -1).setPaperId("501").launchPage();
        Activity answer = Robolectric.buildActivity(QbankAnswerActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        ViewPager pager = answer.findViewById(R.id.qbank_answer_vp_title);
        await(() -> pager.getChildCount() > 0);
        return answer;
    }

    private static View currentPage(Activity answer) {
        return ((ViewPager) answer.findViewById(R.id.qbank_answer_vp_title)).getChildAt(0);
    }

    private static PopupWindow morePopup(Activity answer) {
        answer.findViewById(R.id.qbank_title_iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int drawnFrom(ImageView image) {
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent[] got = new Intent[1];
        await(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(got[0]);
        return got[0];
    }
}
