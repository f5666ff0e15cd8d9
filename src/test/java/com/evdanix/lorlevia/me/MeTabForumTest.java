package com.evdanix.lorlevia.me;

import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.ui.replay.view.ReplyActivity;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.google.gson.JsonElement;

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
 * Job 15 from the start: the me tab's forum counts come from the forum (MePresenter -> MeModelImpl -> the
 * forum's export -> LunTanAppUtils -> the forum server), once the app's start has handed the forum its
 * application; the "my topics" entry opens the reply page holding the forum's own list of the user's topics, which lists
 * the topics the server counted, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabForumTest {

    private static final long USER = 1701L;
    private StubServer server;
    private SingleSkuEntity sku;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // no class list kept from an earlier test of the sandbox (the my-posts page opens on its class tab then)
        TormeVelFrameHelper.appLoginOut();
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        // the exam chosen (the me tab loads its counts only with one)
        sku = new SingleSkuEntity();
        sku.setId(1501);
        sku.setSkuId(1L);
        sku.setName("Intermediate accountant");
        sku.setIsSelect(true);
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().insertOrReplace(sku);
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return USER;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().delete(sku);
        SkuHelper.destroy();
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    private int count(String list, String field, long value) {
        int n = 0;
        for (JsonElement e : server.store().list(list)) {
            if (e.getAsJsonObject().get(field).getAsLong() == value) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theMeTabShowsTheForumCountsAndItsTopicsEntryOpensTheForumList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cl_tab_main_five).performClick();
        String topics = String.valueOf(count("forumTopics", "uid", USER));
        String collects = String.valueOf(count("forumCollects", "uid", USER));
        TextView topNum = null;
        TextView collectNum = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            topNum = main.findViewById(R.id.tv_me_topnum);
            collectNum = main.findViewById(R.id.tv_me_collectnum);
            if (topNum != null && topics.contentEquals(topNum.getText()) && collects.contentEquals(collectNum.getText())) {
                break;
            }
            Thread.sleep(25);
        }
        assertNotNull(topNum);
        assertEquals(topics, topNum.getText().toString());
        assertEquals(collects, collectNum.getText().toString());

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }
        main.findViewById(R.id.ll_me_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // the page the app's scheme link resolves to
        assertEquals(ReplyActivity.class.getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        ReplyActivity page = Robolectric.buildActivity(ReplyActivity.class, started).setup().get();
        boolean forumList = false;
        for (long end = System.currentTimeMillis() + 30000; !forumList && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                forumList |= f.getClass().getName().equals("com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment")
                        && f.isAdded() && !f.isHidden();
            }
        }
        assertEquals(true, forumList);
        RecyclerView[] mine = new RecyclerView[1];
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            mine[0] = page.findViewById(com.evdanix.duiba.luntan.R.id.fragment_mine_post_rv);
            if (mine[0] != null && mine[0].getAdapter() != null && mine[0].getAdapter().getItemCount() > 0) {
                break;
            }
            Thread.sleep(25);
        }
        assertEquals(topics, String.valueOf(mine[0].getAdapter().getItemCount()));
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) mine[0].getAdapter()).getData();
        assertEquals(17002L, ((TopicGeneral) rows.get(0)).getId());
        assertEquals(17001L, ((TopicGeneral) rows.get(1)).getId());
    }
}
