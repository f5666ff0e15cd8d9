package com.evdanix.lorlevia.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * On the home tab the exam name opens the exam choice (the "ixnetro" link), the exams come from the
 * server, one is tapped, and back on the main screen the home tab shows that exam's home, with the class offers the
 * server lists for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSkuChoiceTest {

    private StubServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        // no one signed in and no exam chosen, whatever earlier tests of the sandbox left
        signOut();
        chooseNoExam();
        // a returning user's start: consent was given, so the Application's set-up has run
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        // a fresh start opens on the home tab (the tab shown last is kept by a holder that outlives tests)
        SkuHelper.getInstance().setHomeTab(0);
    }

    @After
    public void stop() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        chooseNoExam();
        SharedPrefsHelper.setPrivateGuide489(false);
    }

    /** No exam chosen, as on a first start: the app's sku tables and SkuHelper's chosen sku outlive a test. */
    public static void chooseNoExam() {
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().deleteAll();
        DBHelper.getInstance().getDaoSession().getCollegeSkuEntityDao().deleteAll();
        SkuHelper.destroy();
    }

    /** The exam chosen as the program does: the exam list stored (its one college, "Accounting"), then the choice. */
    public static void chooseExam(long chosen, SingleSkuEntity... skus) {
        CollegeSkuEntity college = new CollegeSkuEntity(1L, 0, "Accounting", "", "", 0);
        college.changeChildrenList(new ArrayList<>(Arrays.asList(skus)));
        SkuHelper.getInstance().addRelations(Collections.singletonList(college));
        SkuHelper.getInstance().setSelectSingleSku(chosen);
    }

    /** No one signed in: the user is kept in memory and in the login database across tests. */
    public static void signOut() {
        LoginUserInfoHelper.getInstance().resetUserInfo();
        UserInfoHelper.clearUser();
    }

    @Test
    public void theChosenExamsHomeIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView skuName = main.get().findViewById(R.id.tv_home_sku);
        waitFor(() -> skuName.isShown());
        assertEquals("选择考试", skuName.getText().toString());

        IxneTroNewActivity choice = chooseOnTheHomeTitle(skuName, "Intermediate accountant");
        assertEquals(true, choice.isFinishing());
        assertEquals(2L, StudyDataHelper.getSkuId2(app));
        // the exam's "bb" section: its class offers (HomeApi.getCommodityList)
        RecyclerView list = main.get().findViewById(R.id.rv_home);
        waitFor(() -> shownInList(list, "Intermediate accountant exam class"));
    }

    /** The core module's chosen exam (SkuHelper2, read by the older class module and the core) is the one chosen. */
    @Test
    public void theCoresChosenExamIsTheOneChosenAndThenChanged() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView skuName = main.get().findViewById(R.id.tv_home_sku);
        waitFor(() -> skuName.isShown());

        chooseOnTheHomeTitle(skuName, "Intermediate accountant");
        assertEquals(2L, SkuHelper2.getInstance().getCurrentSku().getSkuId().longValue());
        // the title takes the first tap of each 1.5 s (BindingClickHelper)
        Thread.sleep(1500);
        chooseOnTheHomeTitle(skuName, "Junior accountant");
        assertEquals(1L, SkuHelper2.getInstance().getCurrentSku().getSkuId().longValue());
    }

    /** The home title opens the exam choice (the "ixnetro" link), the exam is tapped, and the home shows it. */
    private IxneTroNewActivity chooseOnTheHomeTitle(TextView skuName, String exam) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        skuName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(IxneTroNewActivity.class.getName(), target.activityInfo.name);
        IxneTroNewActivity choice = Robolectric.buildActivity(IxneTroNewActivity.class, link).setup().get();
        waitFor(() -> find(choice.getWindow().getDecorView(), exam) != null);
        View view = find(choice.getWindow().getDecorView(), exam);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        main.pause();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.resume();
        waitFor(() -> exam.contentEquals(skuName.getText()));
        return choice;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(true, condition.getAsBoolean());
    }

    /** Whether a row of the list shows the text, the list scrolled to each row in turn. */
    private static boolean shownInList(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            if (find(list, text) != null) {
                return true;
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
