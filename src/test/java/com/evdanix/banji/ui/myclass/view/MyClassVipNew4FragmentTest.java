/*
 * Runs the class screen under Robolectric against a stub server and checks what its class tab
 * shows for three users: one who bought the chosen exam, that same user with a blank student name
 * on the server, and one with no purchases. The setup starts the server, picks exam 1 and signs in
 * user 1001, whose VIP entity lists sku 1. Each test builds CourseActivity, then polls with
 * waitFor until the asynchronous load has drawn the list or fragment it needs, and then taps or
 * inspects it. The teardown clears the sign-in, the exam choice and the stored VIP classes, and
 * stops the server.
 */
package com.evdanix.banji.ui.myclass.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.classhomepage.view.VIPClassActivity;
import com.evdanix.banji.ui.myclass.presenter.MyClassPresenter;
import com.evdanix.cyleria.ui_new.rollcard.view.RollForClassActivity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.HomeSkuChoiceTest;
import com.evdanix.lorlevia.test.ligang.CourseActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;
import stubserver.StubServer;

/**
 * The older class tab: the class screen (test/ligang/CourseActivity) shows the VIP class list to a user who
 * bought a class of the chosen exam; it lists the classes the stub server gives, the running one first, and a
 * tap on a class opens its VIP class page. Without a student record the tap opens the record's form instead; a
 * user who bought no class of the exam gets the free-class page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyClassVipNew4FragmentTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // The server starts first, so requests sent while the activity is being set up reach it.
        server = new StubServer().start();
        // The check means Fresco is initialised only by the first test that finds it uninitialised
        // in this process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // The flag is set here and cleared in stop, so no test outside this class sees it set.
        SharedPrefsHelper.setPrivateGuide489(true);
        // Request signing is prepared before any screen sends a request.
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        SingleSkuEntity sku = new SingleSkuEntity();
        sku.setSkuId(1L);
        sku.setName("Junior accountant");
        // The chosen exam is sku 1, the same sku the user below has bought. The third test shows
        // that dropping the purchase turns the VIP list into the free-class page.
        HomeSkuChoiceTest.chooseExam(1L, sku);
        UserVipEntity.SkuIdsBean bought = new UserVipEntity.SkuIdsBean();
        bought.setSkuId(1);
        UserVipEntity vip = new UserVipEntity();
        vip.setSkuIds(Collections.singletonList(bought));
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        user.setStudentId(5001);
        user.setUserVipEntity(vip);
        // The tab loads its classes for this signed-in user, id 1001.
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void stop() {
        // The in-memory user and the exam choice are undone, and deleteAll removes every VIP class
        // row, including any the screen kept from the server's answer, so the next test starts
        // from none.
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        HomeSkuChoiceTest.chooseNoExam();
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().deleteAll();
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
    }

    @Test
    public void theBoughtClassesAreListedAndATapOpensTheClassPage() throws Exception {
        // setup() takes the activity through create, start and resume; the class list fills later,
        // which is why the next step waits.
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // the first tab lists every class
        waitFor(() -> firstTab(screen) != null && firstTab(screen).getAdapter() != null
                && firstTab(screen).getAdapter().getItemCount() == 4 && firstTab(screen).findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder first = firstTab(screen).findViewHolderForAdapterPosition(0);
        // Position 0 holds A301, the class the tab sorts to the top as the running one among the
        // four the server gives.
        assertEquals("A301", ((TextView) first.itemView.findViewById(R.id.tv_vip_data_class_no)).getText().toString());

        first.itemView.performClick();
        // Idling the main looper runs work the click posted, so the start of the class page is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the intent passed to startActivity instead of launching it;
        // getNextStartedActivity returns that intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VIPClassActivity.class.getName(), opened.getComponent().getClassName());
        // The classId extra ties the opened page to the tapped row, class 301.
        assertEquals(301, opened.getIntExtra("classId", 0));
    }

    @Test
    public void aUserWithNoStudentRecordFillsItInBeforeEnteringAClass() throws Exception {
        // Blanking studentName in the stub's user 1001 makes the server report no student record.
        // The wait below reads this as roll-card state 0 in the presenter.
        server.store().find("users", "id", "1001").addProperty("studentName", "");
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // the list is shown and the answer of the student record (none: state 0) has come
        waitFor(() -> firstTab(screen) != null && firstTab(screen).getAdapter() != null
                && firstTab(screen).findViewHolderForAdapterPosition(0) != null
                && ReflectionHelpers.<MyClassPresenter>getField(tab(screen).getChildFragmentManager().getFragments().get(0),
                "mPresenter").getRollCardState() == 0);

        firstTab(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With state 0, the tap opens the record form, RollForClassActivity, rather than
        // VIPClassActivity.
        assertEquals(RollForClassActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aUserWhoBoughtNoClassOfTheExamGetsTheFreeClassPage() throws Exception {
        // A fresh user with no UserVipEntity replaces the one from setup, so the user has bought
        // no sku and none matches exam 1.
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        user.setStudentId(5001);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // The test waits until the tab has added a child fragment; the free-class page is that
        // first child, MyClassCommFragment.
        waitFor(() -> !tab(screen).getChildFragmentManager().getFragments().isEmpty());
        assertTrue(tab(screen).getChildFragmentManager().getFragments().get(0) instanceof MyClassCommFragment);
    }

    private static MyClassFragment tab(CourseActivity screen) {
        // fl_replace comes from the other module's R, where CourseActivity places the class tab.
        return (MyClassFragment) screen.getSupportFragmentManager().findFragmentById(com.evdanix.lorlevia.R.id.fl_replace);
    }

    private static RecyclerView firstTab(CourseActivity screen) {
        android.view.View pager = screen.findViewById(R.id.vp_myclass);
        // Returns null until the pager is inflated. The waitFor conditions check for null before
        // touching the adapter.
        return pager == null ? null : pager.findViewById(R.id.rlv_data);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes at most 400 passes, each moving the main looper clock on 20 ms and sleeping 25 ms
        // of real time so background answers can be posted. That is about 10 s of real time before
        // the final assert fails the test.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
