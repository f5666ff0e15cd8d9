package com.evdanix.cyleria.ui.textdown.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.TextBookEntity;
import com.evdanix.cyleria.hepler.ClassListFiltHelper;
import com.evdanix.cyleria.ui_new.course_home.CourseHomeActivity;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Class textbooks (job 13): once tab 1 has the user's classes, the course home's textbook entry opens the
 * textbook screen, which lists the books of the class's type from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TextbookActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "getStudentId": return 5001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void courseHomeOpensTheClassTypesTextbooks() throws Exception {
        // Tab 1, made as the main screen makes it, loads the user's classes.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), TormeVelFrameHelper.getClassListFragment());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        List<ClassListBean> classes = null;
        for (int i = 0; i < 400 && (classes == null || classes.isEmpty()); i++) {
            idle(20);
            Thread.sleep(25);
            classes = TormeVelFrameHelper.getInstance().getWorkLists();
        }
        assertEquals(1, classes.size());

        Intent homeIntent = new Intent(RuntimeEnvironment.getApplication(), CourseHomeActivity.class);
        homeIntent.putExtra("classBean", classes.get(0));
        CourseHomeActivity home = Robolectric.buildActivity(CourseHomeActivity.class, homeIntent).setup().get();
        // The course home takes no tap until the class's checks (opening notice, roll card, agreement) have come
        // from the server and are clear.
        for (int i = 0; i < 400 && ClassListFiltHelper.getInstance().isNeedInterceptByNet(classes.get(0).getClassStudentId()); i++) {
            idle(20);
            Thread.sleep(25);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        home.OnItemClick(0, null, 24);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0);
        assertEquals(TextbookActivity.class.getName(), target.activityInfo.name);

        TextbookActivity books = Robolectric.buildActivity(TextbookActivity.class, opened).setup().get();
        ListView list = books.findViewById(R.id.lv_textbooks_content);
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            idle(20);
            Thread.sleep(25);
        }
        ListAdapter shown = list.getAdapter();
        assertEquals(2, shown.getCount());
        assertEquals("Accounting basics", ((TextBookEntity) shown.getItem(0)).getTitle());
        assertEquals("Economic law", ((TextBookEntity) shown.getItem(1)).getTitle());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
