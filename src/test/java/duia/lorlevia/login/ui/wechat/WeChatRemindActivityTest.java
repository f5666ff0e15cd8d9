package duia.lorlevia.login.ui.wechat;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evdanix.signature.SignatureUtils;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The WeChat study reminder (from the "me" tab): the screen shows the user's reminder state
 * from the server, and a user who follows the reminder account turns it on with one tap.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatRemindActivityTest {

    private StubServer server;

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
        duia.lorlevia.login.core.helper.LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        app.facade.UserInfoHelper.clearUser();
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aFollowerTurnsTheReminderOn() throws Exception {
        server.store().user("13800000001").addProperty("wechatSubscribed", true);
        WeChatRemindActivity screen = Robolectric.buildActivity(WeChatRemindActivity.class).setup().get();
        TextView button = screen.findViewById(R.id.tv_wechat_btn);
        // the layout already reads 开启学习提醒: wait for the start's sync to answer (its progress, shown under setup(),
        // goes with the answer), as a user can't tap under it; a tap meanwhile shows the same progress twice
        androidx.fragment.app.FragmentManager fragments = screen.getSupportFragmentManager();
        await(() -> fragments.findFragmentByTag("progressDialog") == null);
        assertEquals("开启学习提醒", button.getText().toString());

        button.performClick();
        await(() -> "关闭学习提醒".contentEquals(button.getText()));

        assertEquals("关闭学习提醒", button.getText().toString());
        assertEquals("0", server.store().user("13800000001").get("wechatRemind").getAsString());
    }
}
