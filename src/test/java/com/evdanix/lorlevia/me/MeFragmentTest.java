package com.evdanix.lorlevia.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evdanix.community.ui.replay.view.ReplyActivity;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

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
 * The older me tab (MeFragment; nothing the program starts opens it, so it is hosted here in the main screen its
 * casts name, main/MainActivity): it shows the signed-in user through its presenter, opens the forum's my-posts page
 * for them, and sends a signed-out user to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private StubServer server;
    private ActivityController<MainActivity> host;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        // no one signed in: a user signed in by an earlier test is kept in memory and in the login database
        LoginUserInfoHelper.getInstance().resetUserInfo();
        app.facade.UserInfoHelper.clearUser();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void stop() {
        // the me tab leaves the event bus with its host
        if (host != null) {
            host.destroy();
        }
        server.stop();
        app.facade.UserInfoHelper.clearUser();
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    private View showMeTab() {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        MeFragment me = new MeFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its start
        }
        return me.getView();
    }

    @Test
    public void showsTheUserAndOpensTheirPosts() {
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        user.setUsername("lin");
        user.setMobile("13812345678");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        View me = showMeTab();

        assertEquals("lin", ((TextView) me.findViewById(R.id.tv_me_name)).getText().toString());
        assertEquals("ID:138****5678", ((TextView) me.findViewById(R.id.tv_me_id)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv_me_login).getVisibility());

        me.findViewById(R.id.ll_posts).performClick();
        Intent posts = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals(2, posts.getIntExtra("type", 0));
        assertEquals(1001L, posts.getLongExtra("uid", 0));
    }

    @Test
    public void aSignedOutUserIsSentToSignIn() {
        View me = showMeTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_me_login).getVisibility());
        assertEquals("0", ((TextView) me.findViewById(R.id.tv_reply_num)).getText().toString());

        me.findViewById(R.id.ll_posts).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("login", login.getData().getHost());
        Bundle scheme = login.getBundleExtra("scheme");
        assertEquals("my_index", scheme.getString("scene"));
        assertEquals("r_wdzcwz_myregister", scheme.getString("position"));
    }
}
