package com.evdanix.lorlevia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdanix.lorlevia.application.AppPayCallBack;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.example.duia_customerService.CustomerServiceActivity;
import com.example.duia_customerService.R;
import com.example.duia_customerService.holders.ReplyMsgsHolder;
import com.example.duia_customerService.model.ChatInfo;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.webview.PayJsBridge;
import pay.webview.PayWebActivity;

import stubserver.StubServer;

/**
 * The robot customer service reached from a goods page: the page's script asks the pay
 * screen's bridge for the robot (type 31), the app's pay callback hands it to ChatHelper, which sets the robot
 * chat up for the chosen exam and opens CustomerService's chat screen; the chat greets and answers from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotChatFromGoodsPageTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        // a returning user's start: consent was given, so the Application's set-up has run (it signs requests
        // and hands the app's side to the pay module)
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        PayCreater.getInstance().callBack = new AppPayCallBack();
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        server.stop();
        UserInfoHelper.clearUser();
    }

    @Test
    public void theGoodsPagesRobotLinkOpensTheChatWhichAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, PayWebActivity.class)
                .putExtra("url", "https://item.edusite.example/c/3301.html").putExtra("urlType", "2");
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, open).setup().get();
        PayJsBridge bridge = (PayJsBridge) shadowOf((android.webkit.WebView) page.findViewById(
                pay.clientZfb.R.id.pay_web_view)).getJavascriptInterface("supportJs");

        bridge.interactiveFun("{\"type\":31,\"data\":\"2\"}");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ChatHelper.GOODS_DETAIL_CONSULT, started.getIntExtra("entNumber", 0));
        CustomerServiceActivity chat = Robolectric.buildActivity(CustomerServiceActivity.class, started).setup().get();
        View list = chat.findViewById(R.id.customerservice_list);
        assertNotNull(await(list, "Hello, what would you like to know?"));
        TextView option = await(list, "Courses");
        assertNotNull(option);
        ((View) option.getParent()).performClick();
        assertNotNull(await(list, "Which course suits me?"));
        assertNotNull(await(list, "Start with the basic course of your exam."));
    }

    /** A reply row rebound to a reply already shown, while its typing still runs, keeps the new reply's text. */
    @Test
    public void aReboundReplyRowShowsItsOwnText() throws Exception {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.customerservice_item_replymsgs, null, false);
        ReplyMsgsHolder holder = new ReplyMsgsHolder(row);
        holder.render(new ChatInfo<Object>(0, "first"), "");
        ChatInfo<Object> shown = new ChatInfo<Object>(0, "second");
        shown.setRunFirst(false);
        holder.render(shown, "");

        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", ((TextView) row.findViewById(R.id.teacher_text)).getText().toString());
    }

    /** Runs the main looper until a view showing the text is in the list (the robot answers after its delays). */
    private static TextView await(View root, String text) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return (TextView) found.get(0);
            }
            Thread.sleep(25);
        }
        return null;
    }
}
