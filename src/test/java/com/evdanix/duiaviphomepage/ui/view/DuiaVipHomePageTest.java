package com.evdanix.duiaviphomepage.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.facade.StudyDataHelper;

import com.evdanix.duiaviphomepage.R;
import com.evdanix.duiaviphomepage.bean.UserVipInfoBean;
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper;
import com.evdanix.lorlevia.utils.HomeParamsUtils;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

import io.flutter.embedding.android.FlutterFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.state.PagingState;
import stubserver.StubServer;

/**
 * The VIP homepage as the program reaches it: at its start MainActivity asks HomeParamsUtils for the
 * signed-in user's member info, VipHomePageHelper keeps the level and experience the server reports, and with a
 * level the "me" tab's VIP centre opens DuiaVipHomePage, which shows the Flutter page of the cached engine. A privilege
 * tapped on that page (its "privilegeComper" call, which no Flutter engine runs here: the test makes the intent as the
 * page's handler does, with the user's level info) opens the privilege detail, which lists the level's privileges;
 * its "特权对比" compares the levels.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaVipHomePageTest {

    private StubServer server;
    private UserVipInfoBean info;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void stop() {
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        server.stop();
    }

    @Test
    public void thePrivilegeDetailListsTheLevelsPrivilegesFromTheServer() throws Exception {
        loadMemberInfo();
        // the level info the page hands over: the user's level and experience, every level with its privileges
        com.google.gson.JsonObject level = new com.google.gson.JsonObject();
        level.addProperty("userVipLev", info.getMemberLevelInfo().getLevel());
        level.addProperty("currentLev", info.getMemberLevelInfo().getLevel());
        level.addProperty("privilegeInfoId", 82);
        level.add("userMemberExperienceInfo", new com.google.gson.Gson().toJsonTree(info.getUserMemberInfo()));
        level.add("allLevelAndPrivilegeInfos", server.store().list("memberLevels"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FDetailActivity.class).putExtra("infoStr", level.toString());
        FDetailActivity detail = Robolectric.buildActivity(FDetailActivity.class, open).setup().get();
        for (int i = 0; i < 400 && detail.getPagerAdapter().getPrivileges().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // level 2's privileges in their order, the one tapped shown
        assertEquals(2, detail.getPagerAdapter().getPrivileges().size());
        assertEquals("Points bonus", detail.getPagerAdapter().getPrivileges().get(0).getTitle());
        assertEquals("Member badge", detail.getPagerAdapter().getPrivileges().get(1).getTitle());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.vp_detail_content)).getCurrentItem());

        // its title's "特权对比" opens the comparison, which shows the six levels, the last "V6Legend"
        android.view.ViewGroup title = detail.findViewById(R.id.tv_fdetail_title);
        title.getChildAt(title.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView levels = null;
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof FRatioDialogFragment) {
                levels = f.requireView().findViewById(R.id.rcv_fration_view);
            }
        }
        for (int i = 0; i < 400 && levels.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        levels.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("V6Legend", ((android.widget.TextView) levels.findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id.tv_frationitem_name)).getText().toString());
    }

    private void loadMemberInfo() throws Exception {
        HomeParamsUtils.getMemberInfo(new MVPModelCallbacks<UserVipInfoBean>() {
            @Override
            public void onSuccess(UserVipInfoBean bean) {
                info = bean;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            @SuppressWarnings("rawtypes")
            public void onException(BaseModel model) {
            }
        });
        for (int i = 0; i < 200 && info == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theServersMemberLevelOpensTheVipHomePage() throws Exception {
        loadMemberInfo();
        Application app = RuntimeEnvironment.getApplication();
        // user 1001 has 180 + 40 experience: level 2 ("V2", 200 to 999)
        assertEquals(2, StudyDataHelper.getRank(app));
        assertEquals(220, StudyDataHelper.getLevelCount(app));
        assertEquals("V2", StudyDataHelper.getStudyKey(app));

        VipHomePageHelper.instance.startVipHomePage(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DuiaVipHomePage.class.getName(), next.getComponent().getClassName());
        DuiaVipHomePage page = Robolectric.buildActivity(DuiaVipHomePage.class, next).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_flutter) instanceof FlutterFragment);
    }

    /**
     * A privilege's exam picker, opened on the exam and group the privilege holds (exam 5 of group 2, "Teaching"):
     * an exam tapped in another group ("Accounting", id 1) goes back to the privilege with that group, so the
     * picker opens on it the next time.
     */
    @Test
    public void anExamPickedInAnotherGroupGoesBackWithThatGroup() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FselectSkuActivity.class)
                .putExtra("skuId", 5).putExtra("collegeId", 2);
        FselectSkuActivity picker = Robolectric.buildActivity(FselectSkuActivity.class, open).setup().get();
        for (int i = 0; i < 400 && picker.getGroupIndex() != 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        androidx.recyclerview.widget.RecyclerView groups = picker.findViewById(R.id.rcv_tq_left);
        groups.measure(0, 0);
        groups.layout(0, 0, 360, 1920);
        assertEquals("Accounting", picker.getLeftAdapter().getSkus().get(1).getName());
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        androidx.recyclerview.widget.RecyclerView exams = picker.findViewById(R.id.rcv_tq_right);
        exams.measure(0, 0);
        exams.layout(0, 0, 720, 1920);
        exams.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PagingState chosen = EventBus.getDefault().removeStickyEvent(PagingState.class);
        assertEquals("Junior accountant", chosen.getQuery());
        assertEquals(1, chosen.getTotal());
        assertEquals(1, chosen.getCurrentPage());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("collegeId", -1));
        assertTrue(picker.isFinishing());
    }
}
