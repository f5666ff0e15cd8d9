package com.evdanix.lorlevia.me;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.community.ui.replay.view.ReplyActivity;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userinfo.view.UserInfoActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The older me tab (MeFragment; nothing the program starts opens it, so it is hosted here in the main screen its
 * casts name, main/MainActivity): it shows the signed-in user through its presenter, opens the forum's my-posts page
 * for them, and sends a signed-out user to sign in. The main screen's me tab (MeNewFragment1): its 个人信息 opens the
 * account screen, where the network identity is unbound and a new avatar is kept as the user's picture.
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

    /** User 1001 signed in, on this device as the server records a sign-in: by the device's request token. */
    private void signIn() {
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        user.setUsername("lin");
        user.setMobile("13800000001");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        String device = RuntimeEnvironment.getApplication().getSharedPreferences("mac", 0).getString("token", "");
        server.store().find("users", "id", "1001").addProperty("device", device);
    }

    /** The main screen's me tab, and the account screen its head (个人信息) opens. */
    private UserInfoActivity openUserInfo() {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        host.get().findViewById(R.id.cl_tab_main_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its start
        }
        meTab().findViewById(R.id.dv_me_head).performClick();
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        return Robolectric.buildActivity(UserInfoActivity.class, info).setup().get();
    }

    private View meTab() {
        ViewPager pager = host.get().findViewById(R.id.vp_main);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void unbindingTheNetworkIdentityShowsItUnbound() throws Exception {
        signIn();
        UserInfoActivity info = openUserInfo();
        TextView state = info.findViewById(R.id.user_wauthBind_state);
        await(() -> "已认证".contentEquals(state.getText()));

        info.findViewById(R.id.act_wauth).performClick();
        await(() -> unbindButton(info) != null);
        unbindButton(info).performClick();
        await(() -> "未认证".contentEquals(state.getText()));
        assertEquals("未认证", state.getText().toString());
        assertNull(server.store().find("wauthBinds", "userId", "1001"));
    }

    /** The "解除绑定" button of the account screen's dialog, once it shows. */
    private static View unbindButton(UserInfoActivity info) {
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                TextView left = f.getView().findViewById(R.id.tv_action_left);
                if (left != null && "解除绑定".contentEquals(left.getText())) {
                    return left;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewAvatarIsTheUsersPictureOnTheMeTab() throws Exception {
        signIn();
        UserInfoActivity info = openUserInfo();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        info.findViewById(R.id.act_user_center_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the gallery gives a picture
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/1");
        shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        com.google.gson.JsonObject user = server.store().find("users", "id", "1001");
        await(() -> !user.get("picUrl").getAsString().isEmpty() && LoginUserInfoHelper.getInstance().getUserInfo()
                .getPicUrl() != null && !LoginUserInfoHelper.getInstance().getUserInfo().getPicUrl().isEmpty());
        String address = ImageUrlUtils.encodeUrl(user.get("picUrl").getAsString());
        assertEquals(address, LoginUserInfoHelper.getInstance().getUserInfo().getPicUrl());
        // back on the me tab, its head shows the new picture
        host.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((SimpleDraweeView) meTab().findViewById(R.id.dv_me_head)).getController().toString().contains(address));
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
