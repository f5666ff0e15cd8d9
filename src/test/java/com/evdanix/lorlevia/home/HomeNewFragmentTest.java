package com.evdanix.lorlevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.adapter.HomeAdapter;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.TkSubjectUtils;
import com.evdanix.qbank.ui.answer.QbankAnswerActivity;
import com.evdanix.qbank.utils.PaperTimer;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.facade.StudyDataHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

import stubserver.StubServer;

/**
 * The home tab (HomeNewFragment) on a start with the exam chosen: its presenter takes the exam's function codes
 * from the server and loads each section they name (banner, open classes of today, question bank, class offers
 * with their buyers, recommended courses, forum); once all have answered the refresh ends, with no failure text.
 * A server that can't be reached shows the failure text.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    private StubServer server;
    private boolean serverStopped;
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        HomeSkuChoiceTest.signOut();
        HomeSkuChoiceTest.chooseNoExam();
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        SkuHelper.getInstance().setHomeTab(0);
        // Junior accountant (menu 11, sku 1) chosen earlier; its sections are not known yet
        SingleSkuEntity sku = new SingleSkuEntity();
        sku.setId(11);
        sku.setSkuId(1L);
        sku.setName("Junior accountant");
        sku.setIsSelect(true);
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().insertOrReplace(sku);
    }

    @After
    public void stop() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        if (!serverStopped) {
            server.stop();
        }
        // the answer page's paper timer is a singleton ticking on its own thread into the next test's main looper
        PaperTimer.getInstance().stop();
        HomeSkuChoiceTest.signOut();
        // the question bank's subject chosen for the exam (a tile)
        StudyDataHelper.setProgress(RuntimeEnvironment.getApplication(), 1L, 0L);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        HomeSkuChoiceTest.chooseNoExam();
        SharedPrefsHelper.setPrivateGuide489(false);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Set<Integer> rowTypes(RecyclerView list) {
        Set<Integer> types = new HashSet<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** The drawn row of a type (the first), or null while it is not drawn (the list is then scrolled to it). */
    private static View row(RecyclerView list, int type) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder == null) {
                    list.scrollToPosition(i);
                }
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static View shown(RecyclerView list, int type, int id) throws InterruptedException {
        waitFor(() -> row(list, type) != null);
        return row(list, type).findViewById(id);
    }

    /** The question bank's subject tile at a place, drawn. */
    private static View tile(RecyclerView list, int at) throws InterruptedException {
        RecyclerView tiles = (RecyclerView) shown(list, HomeAdapter.TYPE_TK_SUBJECT, R.id.rlv_tk_subject);
        waitFor(() -> tiles.findViewHolderForAdapterPosition(at) != null);
        return tiles.findViewHolderForAdapterPosition(at).itemView;
    }

    private static String text(RecyclerView list, int type, int id) {
        View row = row(list, type);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int drawn(RecyclerView list, int type, int id) {
        View row = row(list, type);
        return row == null ? 0 : shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static JsonObject answer(int status, String given) {
        JsonObject answer = new JsonObject();
        answer.add("answers", new JsonArray());
        answer.getAsJsonArray("answers").add(given);
        answer.addProperty("status", status);
        answer.addProperty("userScore", status == 1 ? 2 : 0);
        answer.addProperty("useTime", 0);
        return answer;
    }

    /** The screen that the link started answers it: the answer page, shown with its questions; its attempt's id. */
    private static String answered(Intent link) throws InterruptedException {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(QbankAnswerActivity.class.getName(), target.activityInfo.name);
        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        ActivityController<QbankAnswerActivity> answer = Robolectric.buildActivity(QbankAnswerActivity.class, link).setup();
        ViewPager pager = answer.get().findViewById(R.id.qbank_answer_vp_title);
        waitFor(() -> pager.getChildCount() > 0);
        assertTrue(pager.getChildCount() > 0);
        String attempt = answer.get().mViewModel.getPaper().getUserPaperId();
        answer.pause().stop().destroy();
        return attempt;
    }

    /**
     * The home's taps: the question bank's card sends a signed-out user to sign in; a subject tile makes its subject
     * the chosen one, the card then shows the user's record in it (correct rate, count, continue) and opens its begun
     * paper on the answer page (a subject with none begun: a new practice of its questions); 换一换 goes round today's
     * open classes; 预约 reserves the class shown and a second tap cancels it.
     */
    @Test
    public void theHomesTapsChooseASubjectOpenItsPracticeTurnTheOpenClassesAndReserveOne() throws Exception {
        // user 1001's begun paper of Accounting basics (subject 1): two questions answered, one of them right; his
        // papers of the stand-in's data are dropped, for a subject with nothing begun (Economic law) and this record
        for (String seeded : new String[]{"tp1", "tp2", "tp3", "tp4"}) {
            server.store().list("qbankUserPapers").remove(server.store().find("qbankUserPapers", "userPaperId", seeded));
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("userPaperId", "up7");
        attempt.addProperty("paperId", 501);
        attempt.addProperty("userId", "1001");
        attempt.addProperty("status", 2);
        attempt.addProperty("useTime", 300);
        attempt.add("answers", new JsonObject());
        attempt.getAsJsonObject("answers").add("90001", answer(1, "B"));
        attempt.getAsJsonObject("answers").add("90002", answer(0, "B"));
        server.store().list("qbankUserPapers").add(attempt);
        // today's first open class is still to come whenever this runs: it starts at today's last instant
        JsonObject first = server.store().find("openCourses", "id", "806");
        first.addProperty("start", "today 23:59:59.999999999");
        first.addProperty("end", "today 23:59:59.999999999");
        String second = server.store().find("openCourses", "id", "807").get("title").getAsString();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.rv_home);
        int card = HomeAdapter.TYPE_TK_NORMAL;
        int openClass = HomeAdapter.TYPE_OPEN_COURSE;

        // no subject chosen, signed out: the card's intro and start; its tap asks for the sign-in
        assertEquals(View.VISIBLE, shown(list, card, R.id.tv_tk_tip_first).getVisibility());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its start
        }
        shown(list, card, R.id.v_tk_replace).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("login", login.getData().getHost());
        assertEquals("home_page", login.getBundleExtra("scheme").getString("scene"));

        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        // a subject with nothing done in it: the intro and start
        assertEquals("Economic law", ((TextView) tile(list, 1).findViewById(R.id.tv_tk_subject_name)).getText().toString());
        tile(list, 1).findViewById(R.id.iv_tk_subjeck_bg).performClick();
        assertEquals(2, TkSubjectUtils.getTkSubjectSelectId(1L));
        assertEquals(View.VISIBLE, shown(list, card, R.id.tv_tk_tip_first).getVisibility());
        assertEquals(R.drawable.v489_ic_home_tk_start, drawn(list, card, R.id.iv_tk_bt));
        // its start opens a new practice of its questions
        shown(list, card, R.id.v_tk_replace).performClick();
        String begun = answered(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("2", server.store().find("qbankPapers", "id", server.store().find("qbankUserPapers", "userPaperId",
                begun).get("paperId").getAsString()).get("subId").getAsString());
        // the subject with the begun paper: its record, continue
        tile(list, 0).findViewById(R.id.iv_tk_subjeck_bg).performClick();
        assertEquals(1, TkSubjectUtils.getTkSubjectSelectId(1L));
        waitFor(() -> drawn(list, card, R.id.iv_tk_bt) == R.drawable.v489_ic_home_tk_continue);
        assertEquals(R.drawable.v489_ic_home_tk_continue, drawn(list, card, R.id.iv_tk_bt));
        assertEquals("50", text(list, card, R.id.tv_tk_rate));
        assertEquals("2", text(list, card, R.id.tv_tk_num));
        shown(list, card, R.id.v_tk_replace).performClick();
        Intent practice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/QbankAnswerActivity", practice.getData().getPath());
        assertEquals(8, practice.getIntExtra("QBANK_PAPER_SOURCE", 0));
        assertEquals("up7", practice.getStringExtra("QBANK_PRIMARY_KEY"));
        assertEquals("up7", answered(practice));

        // the exam's two open classes of today, one at a time, round again after the last
        assertEquals(first.get("title").getAsString(), ((TextView) shown(list, openClass, R.id.tv_course_name)).getText().toString());
        shown(list, openClass, R.id.iv_open_course_replace).performClick();
        waitFor(() -> second.equals(text(list, openClass, R.id.tv_course_name)));
        assertEquals(second, text(list, openClass, R.id.tv_course_name));
        shown(list, openClass, R.id.iv_open_course_replace).performClick();
        waitFor(() -> first.get("title").getAsString().equals(text(list, openClass, R.id.tv_course_name)));
        assertEquals(first.get("title").getAsString(), text(list, openClass, R.id.tv_course_name));

        // 预约, then its cancel: the row drawn again each time
        shown(list, openClass, R.id.iv_open_course_state).performClick();
        waitFor(() -> "1预约".equals(text(list, openClass, R.id.tv_open_sub_num)));
        assertEquals("1预约", text(list, openClass, R.id.tv_open_sub_num));
        assertEquals(R.drawable.v489_ic_home_open_sub, drawn(list, openClass, R.id.iv_open_course_state));
        shown(list, openClass, R.id.iv_open_course_state).performClick();
        waitFor(() -> "0预约".equals(text(list, openClass, R.id.tv_open_sub_num)));
        assertEquals("0预约", text(list, openClass, R.id.tv_open_sub_num));
        assertEquals(R.drawable.v489_ic_home_open_unsub, drawn(list, openClass, R.id.iv_open_course_state));
    }

    @Test
    public void theExamsSectionsLoadAndTheRefreshEndsWithoutTheFailureText() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.rv_home);
        View retry = main.get().findViewById(R.id.tv_home_retry);
        Set<Integer> sections = new HashSet<>(Arrays.asList(HomeAdapter.TYPE_BANNER, HomeAdapter.TYPE_OPEN_COURSE,
                HomeAdapter.TYPE_TK_SUBJECT, HomeAdapter.TYPE_SOLLEZO, HomeAdapter.TYPE_VIDEO, HomeAdapter.TYPE_LUNTAN));
        waitFor(() -> rowTypes(list).containsAll(sections));
        assertTrue(rowTypes(list).toString(), rowTypes(list).containsAll(sections));
        // the question bank's user state answers last: were the failure text shown, it would be within this wait
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && !retry.isShown(); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, retry.getVisibility());

        int offer = 0;
        while (list.getAdapter().getItemViewType(offer) != HomeAdapter.TYPE_SOLLEZO) {
            offer++;
        }
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, HomeAdapter.TYPE_SOLLEZO);
        list.getAdapter().bindViewHolder(row, offer);
        assertEquals(server.store().find("homeClassOffers", "id", "702").get("respStuNum").getAsInt() + "人购买",
                ((TextView) row.itemView.findViewById(R.id.tv_sollezo_people)).getText().toString());
    }

    @Test
    public void aServerThatCantBeReachedShowsTheFailureText() throws Exception {
        server.stop();
        serverStopped = true;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View retry = main.get().findViewById(R.id.tv_home_retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
    }
}
