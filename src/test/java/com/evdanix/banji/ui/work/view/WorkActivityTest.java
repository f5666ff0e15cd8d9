package com.evdanix.banji.ui.work.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import duia.lorlevia.core.dialog.WorkSeeAnswerDialog;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import stubserver.StubServer;

/**
 * The older class module's homework page (job 8): the class's chapters and lessons are listed with the user's
 * paper of each lesson; a handed-in paper is charted and opens its answers; offline the chapters kept are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1003);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        VipClassEntity vipClass = new VipClassEntity();
        vipClass.setId(301L);
        vipClass.setSkuId(4);
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().insertOrReplace(vipClass);
    }

    @After
    public void stop() {
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        server.stop();
    }

    @Test
    public void aHandedInPaperIsChartedAndOpensItsAnswers() throws Exception {
        WorkActivity screen = Robolectric.buildActivity(WorkActivity.class, open()).setup().get();
        ExpandableListView list = screen.findViewById(R.id.elv_work);
        TextView noMarks = screen.findViewById(R.id.tv_no_marks);
        waitFor(() -> rowOf(list, "正确率90%") != null);

        assertEquals(View.GONE, noMarks.getVisibility());
        rowOf(list, "正确率90%").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WorkFragment page = (WorkFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkSeeAnswerDialog).findFirst().orElse(null));
    }

    @Test
    public void offlineTheStoredChaptersAreListedWithoutPapers() throws Exception {
        WorkActivity online = Robolectric.buildActivity(WorkActivity.class, open()).setup().get();
        waitFor(() -> rowOf(online.findViewById(R.id.elv_work), "正确率90%") != null);
        online.finish();
        server.store().list("classChapters").remove(0);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        WorkActivity offline = Robolectric.buildActivity(WorkActivity.class, open()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(rowOf(offline.findViewById(R.id.elv_work), "暂无作业"));
    }

    private static Intent open() {
        return new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class)
                .putExtra("classId", 301).putExtra("ClassScheduleId", 1);
    }

    /** The lesson row showing this paper state, once the list is laid out. */
    private static View rowOf(ExpandableListView list, String state) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_paper_state);
            if (text != null && state.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
